/*
 * Shows an HTML page passed in the launching intent inside a WebView, and sends the page's
 * navigations through the Alipay SDK's H5 payment interceptor. initView reads the "data" and
 * "orderNo" extras, configures the WebView and loads the HTML; MyWebViewClient then handles each
 * link the page follows. When the SDK reports a payment result, the activity may load the returned
 * URL, posts SizeMessage events on EventBus, opens OrderDetailActivity for the same order number
 * and finishes itself. onDestroy tears the WebView down and drops the reference.
 */
package com.beltevio.jflm.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alipay.sdk.app.H5PayCallback;
import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.util.H5PayResultModel;
import com.beltevio.jflm.R;
import com.beltevio.jflm.base.BaseMvpActivity;
import com.beltevio.jflm.base.SizeMessage;
import com.beltevio.jflm.dagger.contact.H5Contact;
import com.beltevio.jflm.dagger.presenter.H5Presenter;

import org.greenrobot.eventbus.EventBus;

public class H5PayDemoActivity extends BaseMvpActivity<H5Presenter> implements H5Contact.IView {

    private WebView mWebView;
    /**
     * HTML markup from the "data" extra; it is the content the WebView renders at the end of
     * initView.
     */
    private String mData;
    /**
     * Order number from the "orderNo" extra, passed unchanged to OrderDetailActivity once a
     * payment result arrives.
     */
    private String mOrderNo;

    @Override
    protected void initView() {
        super.initView();
        mData = getIntent().getStringExtra("data");
        mOrderNo = getIntent().getStringExtra("orderNo");
        String url = "expected value at column 1\n" +
                "<!DOCTYPE html>\n" +
                "<html>\n" +
                "<head>\n" +
                "<meta charset=\"utf-8\" />\n" +
                "<meta http-equiv=\"X-UA-Compatible\" content=\"IE=edge, chrome=1\"/>\n" +
                "<meta name=\"renderer\" content=\"webkit\"/>\n" +
                "<title>支付宝</title>\n" +
                "<meta name=\"apple-mobile-web-app-capable\" content=\"yes\"/>\n" +
                "<meta name=\"apple-mobile-web-app-status-bar-style\" content=\"black\"/>\n" +
                "<meta name=\"format-detection\" content=\"telephone=no,email=no\"/>\n" +
                "    <meta id=\"WV.Meta.Share.Disabled\" value=\"true\" />\n" +
                "<meta name=\"data-bizType\" content=\"pay\"/>\n" +
                "<meta name=\"data-aspm\" content=\"a283\"/>\n" +
                "\n" +
                "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, maximum-scale=1.0, minimum-scale=1.0, user-scalable=0\"/>\n" +
                "<link rel=\"apple-touch-icon\" href=\"https://i.alipayobjects.com/i/ecmng/png/201406/2qBuceUYiL.png\" />\n" +
                "<link rel=\"apple-touch-icon-precomposed\" href=\"https://i.alipayobjects.com/i/ecmng/png/201406/2qBuceUYiL.png\" />\n" +
                "<!-- CMS:安全支付客户端网关/common/tracker.vm开始:common/tracker.vm -->\n" +
                "\n" +
                "\n" +
                "<!-- CMS:安全支付客户端网关/common/tracker.vm结束:common/tracker.vm -->" +
                "    <script charset=\"utf-8\" src=\"https://as.alipayobjects.com:443/g/snake/h5cashier/1.0.5/h5cashier.js\"></script>\n" +
                "    <link rel=\"stylesheet\" type=\"text/css\" href=\"https://as.alipayobjects.com:443/g/snake/h5cashier/1.0.5/h5cashier.css\" media=\"all\" />\n" +
                "    <script charset=\"utf-8\" id=\"seajsnode\" src=\"https://a.alipayobjects.com:443/??seajs/seajs/2.2.0/sea.js,seajs/seajs-combo/1.0.0/seajs-combo.js\"></script>\n" +
                "\n" +
                "<script>\n" +
                "    seajs.config({\n" +
                "        alias: {\n" +
                "                                        '$': 'gallery/zepto/1.0.2/zepto',\n" +
                "                        'validator': 'arale/validator/0.9.7/validator',\n" +
                "            'widget': 'arale/widget/1.1.1/widget',\n" +
                "            'base': 'arale/base/1.1.1/base',\n" +
                "            'class': 'arale/class/1.1.0/class',\n" +
                "            'events': 'arale/events/1.1.0/events',\n" +
                "            'wapcashier': 'mobileclientgw/wapcashier/1.1.7/wapcashier'\n" +
                "        },\n" +
                "        vars: {\n" +
                "            locale: 'zh-cn'\n" +
                "        }\n" +
                "    });\n" +
                "</script>\n" +
                "</head>\n" +
                "<body>\n" +
                "<div class=\"J-msg-mask am-msg-mask\" style=\"display:none\"></div>\n" +
                "<div class=\"J-msg-box ";
        try {
            Bundle bundle = null;
            url = bundle.getString("url");
        } catch (Exception e) {
        }
        if (TextUtils.isEmpty(url)) {
            new AlertDialog.Builder(H5PayDemoActivity.this)
                    .setTitle("警告")
                    .setMessage("必须配置需要打开的url 站点，请在PayDemoActivity类的h5Pay中配置")
                    .setPositiveButton("确定",
                            new DialogInterface.OnClickListener() {
                                public void onClick(
                                        DialogInterface dialog,
                                        int which) {
                                    finish();
                                }
                            }).show();
        }
        mWebView = findViewById(R.id.web);
        mWebView.setVisibility(View.VISIBLE);
        WebSettings webSettings = mWebView.getSettings();

        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);

        // Scripts in the loaded markup need JavaScript enabled to run; script is also allowed to
        // open windows on its own.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSavePassword(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Raises the minimum font size by 8 over the current setting; with the WebView default of
        // 8 the minimum becomes 16.
        webSettings.setMinimumFontSize(webSettings.getMinimumFontSize() + 8);
        // With file access off, the page cannot load local files through file: URLs, and form
        // passwords are not saved.
        webSettings.setAllowFileAccess(false);
        webSettings.setTextSize(WebSettings.TextSize.NORMAL);
        mWebView.setVerticalScrollbarOverlay(true);
        // The client is installed before loading, so the page's first navigation already goes
        // through the payment interceptor.
        mWebView.setWebViewClient(new MyWebViewClient());
        // A null base URL loads the markup with an about:blank origin, so relative links in it
        // resolve against no site; the text is read as UTF-8.
        mWebView.loadDataWithBaseURL(null, mData, "text/html", "utf-8", null);
    }

    @Override
    protected void initInject() {
        // Asks the activity component to inject this instance, which fills the base presenter
        // through H5PayDemoActivity_MembersInjector.
        getActivityComponent().inject(this);
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Child views are removed before destroy(), and any Throwable from destroy() is swallowed
        // so shutdown goes on; the field is then cleared so no later code reaches a destroyed
        // WebView.
        if (mWebView != null) {
            mWebView.removeAllViews();
            try {
                mWebView.destroy();
            } catch (Throwable t) {

            }
            mWebView = null;
        }
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_h5_pay_demo;
    }

    /**
     * Intercepts every navigation the page attempts and offers http(s) ones to the Alipay PayTask.
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // Any other scheme is consumed by returning true, so the WebView does not load it; a
            // mailto: link, for example, is dropped here.
            if (!(url.startsWith("http") || url.startsWith("https"))) {
                return true;
            }

            // A new PayTask is made for each navigation; payInterceptorWithUrl reports at once
            // whether the SDK took the URL over, while the outcome arrives later through the
            // callback.
            final PayTask task = new PayTask(H5PayDemoActivity.this);
            boolean isIntercepted = task.payInterceptorWithUrl(url, true, new H5PayCallback() {
                @Override
                public void onPayResult(final H5PayResultModel result) {
                    String code = result.getResultCode();
                    Log.d("resultCode", "onPayResult: " + code);
                    final String url = result.getReturnUrl();
                    if (!TextUtils.isEmpty(url)) {
                        // WebView calls must run on the UI thread, so loading the return URL is
                        // posted there; an empty or null return URL skips this step.
                        H5PayDemoActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                view.loadUrl(url);
                            }
                        });
                    }
                    // Only code "9000" posts the extra SizeMessage("9000"); every result, whatever
                    // its code, still opens the order detail, posts "cart" and closes this screen.
                    if (code.equals("9000")) {
                        EventBus.getDefault().post(new SizeMessage("9000"));
                    }
                    Intent intent = new Intent(H5PayDemoActivity.this, OrderDetailActivity.class);
                    intent.putExtra("orderNo", mOrderNo);
                    startActivity(intent);
                    EventBus.getDefault().post(new SizeMessage("cart"));
                    finish();
                }

            });

            /**
             * 判断是否成功拦截
             * 若成功拦截，则无需继续加载该URL；否则继续加载
             */
            if (!isIntercepted) {
                view.loadUrl(url);
            }
            // Always true, so the WebView never navigates by itself: a URL the SDK did not
            // intercept is loaded explicitly with loadUrl above.
            return true;
        }
    }
}
