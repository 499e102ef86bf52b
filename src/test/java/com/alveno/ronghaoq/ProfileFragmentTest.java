/*
 * Checks the profile tab for logged-out and logged-in users: the header picture and name, the rows
 * that open dialogs, toasts or other screens, and the logout and delete-account paths that change
 * Prefs. openProfile goes through the real startup with a served config and stored agreement, so
 * whatever logIn writes beforehand decides which header is built. click performs a view click,
 * idles the main looper, and returns the next started intent, or null when nothing was started.
 */
package com.alveno.ronghaoq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.fragment.ProfileFragment;
import com.alveno.ronghaoq.activity.LoginActivity;
import com.alveno.ronghaoq.activity.PrivacyActivity;
import dialog.DialogBuilder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import util.Prefs;

@RunWith(RobolectricTestRunner.class)
public class ProfileFragmentTest {
    /** Starts the app with the agreement accepted and opens the profile tab. */
    public static ProfileFragment openProfile() throws Exception {
        ConfigStub.serve("", false);
        Prefs.putBoolean("privacyAgreement", true);
        MainActivity activity = ConfigStub.launch().get();
        activity.bottomNav.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (ProfileFragment) activity.fragments[1];
    }

    /**
     * Must run before openProfile, because the header is filled from these Prefs when the
     * fragment's view is created.
     */
    private static void logIn() {
        Prefs.putBoolean("isLogin", true);
        Prefs.putString("username", "alice");
        Prefs.putString("password", "secret");
    }

    private static Intent click(ProfileFragment fragment, int id) {
        fragment.getView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(fragment.getActivity()).getNextStartedActivity();
    }

    /**
     * Returns the resource id the avatar drawable was made from, so the login picture and the
     * logged-in picture can be told apart.
     */
    private static int shownImage(ProfileFragment fragment) {
        return shadowOf(((ImageView) fragment.getView().findViewById(R.id.iv_avatar)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void loggedOutHeaderOpensLogin() throws Exception {
        ProfileFragment fragment = openProfile();
        assertEquals(R.mipmap.login_head, shownImage(fragment));
        assertEquals("去登录", fragment.usernameView.getText().toString());
        assertEquals(View.GONE, fragment.exitLoginButton.getVisibility());
        // When logged out, both the avatar and the name text lead to LoginActivity, and the exit
        // button is hidden.
        assertEquals(LoginActivity.class.getName(), click(fragment, R.id.iv_avatar).getComponent().getClassName());
        assertEquals(LoginActivity.class.getName(), click(fragment, R.id.tv_username).getComponent().getClassName());
    }

    @Test
    public void loggedInHeaderShowsName() throws Exception {
        logIn();
        ProfileFragment fragment = openProfile();
        assertEquals(R.mipmap.my_head, shownImage(fragment));
        assertEquals("alice", fragment.usernameView.getText().toString());
        // When logged in, tapping the avatar starts nothing, so click returns null.
        assertNull(click(fragment, R.id.iv_avatar));

        // Recreating the view must rebuild the same logged-in header from Prefs.
        fragment.getFragmentManager().beginTransaction().detach(fragment).commitNow();
        fragment.getFragmentManager().beginTransaction().attach(fragment).commitNow();
        assertEquals(R.mipmap.my_head, shownImage(fragment));
        assertEquals("alice", fragment.usernameView.getText().toString());
    }

    @Test
    public void aboutOpensInfoDialog() throws Exception {
        ProfileFragment fragment = openProfile();
        click(fragment, R.id.layout_about);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof DialogBuilder && dialog.isShowing());
        assertEquals("关于我们", ((TextView) dialog.findViewById(R.id.message_title)).getText().toString());
        // The about dialog is a DialogBuilder whose body must mention the email label. Its confirm
        // button only dismisses it.
        assertTrue(((TextView) dialog.findViewById(R.id.message_body)).getText().toString().contains("邮箱"));
        dialog.findViewById(R.id.qd).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void infoDialogConfirmActsOnTitle() throws Exception {
        logIn();
        ProfileFragment fragment = openProfile();
        // showInfoDialog chooses its confirm action by the title text. The logout title clears
        // only isLogin and opens LoginActivity, keeping the stored name.
        fragment.showInfoDialog("退出登录", "");
        ShadowDialog.getLatestDialog().findViewById(R.id.qd).performClick();
        assertFalse(Prefs.getBoolean("isLogin"));
        assertEquals("alice", Prefs.getString("username"));
        assertEquals(LoginActivity.class.getName(),
                shadowOf(fragment.getActivity()).getNextStartedActivity().getComponent().getClassName());

        // The account-cancel title removes both the stored username and the password.
        fragment.showInfoDialog("注销账号", "");
        ShadowDialog.getLatestDialog().findViewById(R.id.qd).performClick();
        assertNull(Prefs.getString("username"));
        assertNull(Prefs.getString("password"));
    }

    @Test
    public void versionRowShowsVersionName() throws Exception {
        click(openProfile(), R.id.layout_version);
        // The expected text depends on the build's version name being 1.0.
        assertEquals("当前版本：1.0", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rewardRowOpensMarket() throws Exception {
        Intent intent = click(openProfile(), R.id.layout_reward);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The market link uses a fixed package id, not the app's own id.
        assertEquals("market://details?id=com.example.app", intent.getDataString());
    }

    @Test
    public void agreementAndPrivacyRowsOpenTheirTexts() throws Exception {
        ProfileFragment fragment = openProfile();
        // Each row's intent is replayed into a fresh PrivacyActivity. The agreement shows its text
        // in a scroll view with the WebView hidden.
        PrivacyActivity agreement = Robolectric.buildActivity(PrivacyActivity.class,
                click(fragment, R.id.layout_agreement)).setup().get();
        assertTrue(((TextView) agreement.findViewById(R.id.privace_tv)).getText().toString().startsWith("示例应用用户协议"));
        assertEquals(View.GONE, agreement.webView.getVisibility());

        PrivacyActivity privacy = Robolectric.buildActivity(PrivacyActivity.class,
                click(fragment, R.id.layout_privacy)).setup().get();
        // The privacy row instead loads an asset HTML page in the WebView and hides the scroll
        // view.
        assertEquals("file:///android_asset/yinsi.html", shadowOf(privacy.webView).getLastLoadedUrl());
        assertEquals(View.GONE, privacy.findViewById(R.id.privece_Scrollview).getVisibility());
        privacy.findViewById(R.id.ib_back).performClick();
        assertTrue(privacy.isFinishing());
    }

    @Test
    public void exitLoginKeepsAccount() throws Exception {
        logIn();
        ProfileFragment fragment = openProfile();
        assertEquals(View.VISIBLE, fragment.exitLoginButton.getVisibility());
        // The exit button goes straight to LoginActivity with no dialog, clears isLogin, keeps the
        // password and finishes MainActivity.
        Intent intent = click(fragment, R.id.btn_tuichu_logout);
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        assertFalse(Prefs.getBoolean("isLogin"));
        assertEquals("secret", Prefs.getString("password"));
        assertTrue(fragment.getActivity().isFinishing());
    }

    @Test
    public void deleteAccountAsksFirst() throws Exception {
        logIn();
        ProfileFragment fragment = openProfile();
        // Deleting the account first shows an AlertDialog. Its negative button leaves the login
        // state and the account untouched.
        click(fragment, R.id.btn_logout);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Prefs.getBoolean("isLogin"));
        assertEquals("alice", Prefs.getString("username"));

        click(fragment, R.id.btn_logout);
        // Only the positive button clears isLogin and the stored account, then finishes the
        // activity.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(Prefs.getBoolean("isLogin"));
        assertNull(Prefs.getString("username"));
        assertNull(Prefs.getString("password"));
        assertTrue(fragment.getActivity().isFinishing());
    }
}
