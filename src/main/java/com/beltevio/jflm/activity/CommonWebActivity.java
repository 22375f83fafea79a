/*
 * Loads the address from the intent's "url" extra into a WebView with JavaScript turned on. Page
 * scripts can show a tip message through an object registered under the name "android".
 */
package com.beltevio.jflm.activity;

import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import com.beltevio.jflm.R;
import com.beltevio.jflm.base.BaseActivity;

public class CommonWebActivity extends BaseActivity {

    private WebView mWebView;
    private String mUrl;

    @Override
    protected void initView() {
        super.initView();
        mUrl = getIntent().getStringExtra("url");
        mWebView = findViewById(R.id.webView);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // Scripts call this as window.android.sendMsg(text). On API 17 and later, scripts can see
        // only the methods marked @JavascriptInterface.
        mWebView.addJavascriptInterface(new JSHook(), "android");
        mWebView.loadUrl(mUrl);
    }

    /** Bridge exposed to page scripts as "android". */
    public class JSHook {
        @JavascriptInterface
        public void sendMsg(String msg) {
            showTipMsg(msg);
        }
    }

    @Override
    protected int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_common_web;
    }
}
