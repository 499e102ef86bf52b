/*
 * Calls MyWebView's client callbacks directly on a view hosted in a bare Activity, and reads the
 * effects from Robolectric shadows: loaded URLs, started intents, toasts and SSL handler state.
 * setUp builds a new activity and view for each test, so started intents and listeners never carry
 * over between tests.
 */
package com.alveno.ronghaoq;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyWebViewTest {
    private Activity activity;
    private MyWebView webView;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        webView = new MyWebView(activity);
    }

    @Test
    public void httpsLinksLoadInTheView() {
        // An https link returns true and is loaded into this same view. A plain http link returns
        // false, which leaves it to the WebView's default handling.
        assertTrue(webView.webViewClient.shouldOverrideUrlLoading(webView, "https://page.example/next"));
        assertEquals("https://page.example/next", shadowOf(webView).getLastLoadedUrl());
        assertFalse(webView.webViewClient.shouldOverrideUrlLoading(webView, "http://page.example/plain"));
    }

    @Test
    public void sslErrorCancels() {
        // Shadow.newInstanceOf gives a handler with no real connection. Passing a null SslError
        // shows that the client cancels without reading the error.
        SslErrorHandler handler = Shadow.newInstanceOf(SslErrorHandler.class);
        webView.webViewClient.onReceivedSslError(webView, handler, null);
        assertTrue(shadowOf(handler).wasCancelCalled());
    }

    @Test
    public void imageDownloadIsSharedFromCache() throws Exception {
        // An image data URL is written to a file in the cache directory and offered through a
        // chooser. The chooser's inner intent carries a FileProvider URI under the app's
        // authority.
        shadowOf(webView).getDownloadListener().onDownloadStart("data:image/png;base64,AQID", "", "", "image/png", 3);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.alveno.ronghaoq.fileprovider", uri.getAuthority());
        // The URI's last segment is the file name directly under getCacheDir. The file's bytes
        // must equal the payload listed in the assertion.
        File file = new File(activity.getCacheDir(), uri.getLastPathSegment());
        assertArrayEquals(new byte[] {1, 2, 3}, Files.readAllBytes(file.toPath()));
    }

    @Test
    public void otherDownloadOpensBrowser() {
        // A URL that is not an image data URL is handed to an ACTION_VIEW intent for another app.
        shadowOf(webView).getDownloadListener().onDownloadStart("https://page.example/a.zip", "", "", "", 0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://page.example/a.zip", intent.getDataString());
    }

    @Test
    public void downloadNoAppOpensShowsToast() {
        // checkActivities(true) makes startActivity throw when no activity resolves the intent, so
        // the magnet link reaches the toast branch.
        shadowOf(activity.getApplication()).checkActivities(true);
        shadowOf(webView).getDownloadListener().onDownloadStart("magnet:?xt=urn:btih:a", "", "", "", 0);
        assertEquals("无法打开下载链接", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void mixedContentIsBlocked() {
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, webView.getSettings().getMixedContentMode());
    }

    @Test
    public void fileChooserReachesCallback() {
        List<ValueCallback<Uri[]>> received = new ArrayList<>();
        webView.setOnFileWeb((callback, params) -> received.add(callback));
        ValueCallback<Uri[]> callback = uris -> { };
        // The callback reaches setOnFileWeb's listener unchanged. Returning true tells the WebView
        // that the request is being handled.
        assertTrue(webView.chromeClient.onShowFileChooser(webView, callback, null));
        assertSame(callback, received.get(0));
    }

    @Test
    public void backGoesBackInHistory() {
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // With no history, back returns false so the key goes on to the activity. With history, it
        // calls goBack once and consumes the key.
        assertFalse(webView.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        shadowOf(webView).setCanGoBack(true);
        assertTrue(webView.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
    }
}
