/*
 * Shows web content in a WebView with JavaScript enabled. With the "home" extra the "data" string
 * is loaded as a URL; without it, the string is rendered as HTML. Back walks the page history
 * before leaving.
 */
package com.beltevio.jflm.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.beltevio.jflm.R;
import com.beltevio.jflm.base.BaseActivity;

/** A web page: with the "home" extra it loads the "data" URL, else renders "data" as HTML. */
public class PayActivity extends BaseActivity {
    private WebView mWebView;

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_pay;
    }

    @Override
    protected void initView() {
        setTitles("详情");
        setOnClick(R.id.toolbar_back);
        mWebView = findViewById(R.id.webView);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        mWebView.setWebViewClient(new WebViewClient());
        String data = getIntent().getStringExtra("data");
        if (getIntent().hasExtra("home")) {
            mWebView.loadUrl(data);
        } else {
            // Null data becomes an empty page, and a null base URL gives relative links no base to
            // resolve against.
            mWebView.loadDataWithBaseURL(null, data == null ? "" : data, "text/html", "utf-8", null);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.toolbar_back) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Back steps through the WebView's history first and leaves the screen only when there is
        // no earlier page.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
