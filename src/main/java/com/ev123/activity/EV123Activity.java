/*
 * Main screen: a full-screen WebView page. When a network is up, the page loads at once. Otherwise
 * NetActivity is started for a result, and the page loads only after it returns RESULT_OK. The
 * address comes from the launching intent's "imgurl" extra, or from the "URL" entry in the app's
 * properties file, and the request carries the common headers.
 */
package com.ev123.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.base.FullScreenActivity;
import com.controller.HeaderHandler;
import com.fenrovio.R;

import xt.crm.mobi.c.base.Ctrler;

/**
 * 主界面：网页
 */
public class EV123Activity extends FullScreenActivity {

    private static final int REQUEST_NET = 1;
    /**
     * Set in setContent and used again by load, which may run later from onActivityResult.
     */
    WebView webView;

    @Override
    protected void setContent() {

        // Must come first: the title-bar feature request fails once content has been added.
        super.setContent();
        setContentView(R.layout.activity_main);
        webView = findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link clicks inside this WebView instead of handing them to a
        // browser.
        webView.setWebViewClient(new WebViewClient());
        // Without a network the page waits until NetActivity comes back RESULT_OK.
        if (NetActivity.isNetworkAvailable(this)) {
            load();
        } else {
            startActivityForResult(new Intent(this, NetActivity.class), REQUEST_NET);
        }
    }

    private void load() {

        String url = getIntent().getStringExtra("imgurl");
        // A null or empty extra falls back to the configured home page.
        if (TextUtils.isEmpty(url)) url = Ctrler.getInstance(this).getSystemProperty("URL");
        webView.loadUrl(url, HeaderHandler.buildHeader());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as the user backing out of NetActivity, leaves the page unloaded.
        if (requestCode == REQUEST_NET && resultCode == RESULT_OK) load();
    }
}
