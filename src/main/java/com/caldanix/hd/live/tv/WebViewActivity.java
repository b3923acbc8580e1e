/*
 * Sets a WebView as the whole content, enables JavaScript, and loads the address returned by
 * pageUrl(). Subclasses override pageUrl() to choose another page, while the setup stays here.
 */
package com.caldanix.hd.live.tv;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Loads the "url" extra in a WebView with JavaScript on.
 */
public class WebViewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // With a WebViewClient set, links clicked in the page load inside this WebView rather than
        // being handed to a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(pageUrl());
    }

    protected String pageUrl() {
        // Null when the intent has no "url" extra.
        return getIntent().getStringExtra("url");
    }
}
