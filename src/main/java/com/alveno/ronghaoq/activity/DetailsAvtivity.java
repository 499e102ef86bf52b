/*
 * Screen that loads into MyWebView the address passed as the launching intent's "url" extra, and
 * destroys the web view when the activity is destroyed.
 */
package com.alveno.ronghaoq.activity;

import android.app.Activity;
import android.os.Bundle;

import com.alveno.ronghaoq.MyWebView;
import com.alveno.ronghaoq.R;

/**
 * 在网页中打开远程配置给出的地址
 */
public class DetailsAvtivity extends Activity {
    public MyWebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);
        webView = findViewById(R.id.webview);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        webView.destroy();
    }
}
