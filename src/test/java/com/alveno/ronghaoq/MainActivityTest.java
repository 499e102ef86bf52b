/*
 * Covers how MainActivity routes on the served config. An empty url, or a failed request, leads to
 * the agreement dialog, or to the home tab once agreement is stored. A url with setting false
 * opens DetailsAvtivity and finishes MainActivity; with setting true it is handed to a browser
 * intent and MainActivity stays. Each test serves the config, and optionally stores
 * privacyAgreement, before launch. The helpers read the home WebView's last loaded URL and tap
 * bottom tabs, idling the looper so fragment transactions complete.
 */
package com.alveno.ronghaoq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.Checkable;
import android.widget.TextView;

import app.ui.fragment.HomeFragment;
import com.alveno.ronghaoq.activity.DetailsAvtivity;
import com.alveno.ronghaoq.activity.PrivacyActivity;
import dialog.AgreementDialog;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import util.Prefs;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static final String HOME_PAGE = "file:///android_asset/index.html";

    /**
     * fragments[0] is the home tab. The shadow reports the last URL passed to loadUrl.
     */
    private static String lastLoadedUrl(MainActivity activity) {
        return shadowOf(((HomeFragment) activity.fragments[0]).webView).getLastLoadedUrl();
    }

    private static void tap(MainActivity activity, int tab) {
        activity.bottomNav.getChildAt(tab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void emptyUrlAsksForAgreementThenShowsHome() throws Exception {
        ConfigStub.serve("", false);
        MainActivity activity = ConfigStub.launch().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AgreementDialog && dialog.isShowing());
        // Back does not dismiss the agreement dialog, so the user must press one of its buttons.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());

        // Collects the clickable spans in the first 100 characters of the message. The second span
        // opens PrivacyActivity with privacy_type 1.
        ClickableSpan[] links = ((Spanned) ((TextView) dialog.findViewById(R.id.message)).getText())
                .getSpans(0, 100, ClickableSpan.class);
        links[1].onClick(dialog.findViewById(R.id.message));
        Intent privacy = shadowOf(activity).getNextStartedActivity();
        assertEquals(PrivacyActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals(1, privacy.getIntExtra("privacy_type", -1));

        // Confirming dismisses the dialog and stores privacyAgreement. Once the looper runs, the
        // local home page is loaded.
        dialog.findViewById(R.id.qd).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertTrue(Prefs.getBoolean("privacyAgreement"));
        assertEquals(HOME_PAGE, lastLoadedUrl(activity));
    }

    @Test
    public void failedConfigAsksForAgreement() throws Exception {
        ConfigStub.serveNothing();
        // A 404 from the server is handled like an empty url: the agreement dialog still appears.
        ConfigStub.launch();
        assertTrue(ShadowDialog.getLatestDialog() instanceof AgreementDialog);
    }

    @Test
    public void laterStartShowsMainLayoutAtOnce() throws Exception {
        ConfigStub.serve("", false);
        // With agreement already stored, no dialog is created at all and the fragment container
        // shows at once.
        Prefs.putBoolean("privacyAgreement", true);
        MainActivity activity = ConfigStub.launch().get();
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(activity.findViewById(R.id.fragment_container).isShown());
    }

    @Test
    public void disagreeClosesTheApp() throws Exception {
        ConfigStub.serve("", false);
        MainActivity activity = ConfigStub.launch().get();
        // Disagreeing finishes the activity and stores no agreement.
        ShadowDialog.getLatestDialog().findViewById(R.id.qx).performClick();
        assertTrue(activity.isFinishing());
        assertFalse(Prefs.getBoolean("privacyAgreement"));
    }

    @Test
    public void urlWithSettingFalseOpensDetails() throws Exception {
        ConfigStub.serve("https://page.example/app", false);
        MainActivity activity = ConfigStub.launch().get();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailsAvtivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // Replays the started intent into a new DetailsAvtivity to check that the url reaches its
        // WebView.
        DetailsAvtivity details = Robolectric.buildActivity(DetailsAvtivity.class, intent).setup().get();
        assertEquals("https://page.example/app", shadowOf(details.webView).getLastLoadedUrl());
    }

    @Test
    public void urlWithSettingTrueOpensBrowser() throws Exception {
        ConfigStub.serve("https://page.example/app", true);
        MainActivity activity = ConfigStub.launch().get();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://page.example/app", intent.getDataString());
        // Unlike the details route, the browser route leaves MainActivity running.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void bottomNavSwitchesTabs() throws Exception {
        ConfigStub.serve("", false);
        Prefs.putBoolean("privacyAgreement", true);
        MainActivity activity = ConfigStub.launch().get();
        // bottomNav children follow fragment order. A tap shows its fragment, hides the other
        // rather than removing it, and checks the tapped child.
        tap(activity, 1);
        assertTrue(activity.fragments[1].isVisible());
        assertTrue(activity.fragments[0].isHidden());
        assertTrue(((Checkable) activity.bottomNav.getChildAt(1)).isChecked());
        tap(activity, 0);
        assertTrue(activity.fragments[0].isVisible());
        assertTrue(activity.fragments[1].isHidden());
    }

    @Test
    public void homePageLoadsOncePerView() throws Exception {
        ConfigStub.serve("", false);
        Prefs.putBoolean("privacyAgreement", true);
        ActivityController<MainActivity> controller = ConfigStub.launch();
        MainActivity activity = controller.get();
        assertEquals(HOME_PAGE, lastLoadedUrl(activity));
        ((HomeFragment) activity.fragments[0]).webView.loadUrl("about:blank");
        tap(activity, 1);
        tap(activity, 0);
        controller.pause().resume();
        assertEquals("about:blank", lastLoadedUrl(activity));

        // Detach and attach destroy and recreate the fragment's view, and only then is the home
        // page loaded again. This shows the load is tied to view creation.
        activity.getFragmentManager().beginTransaction().detach(activity.fragments[0]).commitNow();
        activity.getFragmentManager().beginTransaction().attach(activity.fragments[0]).commitNow();
        assertEquals(HOME_PAGE, lastLoadedUrl(activity));
    }
}
