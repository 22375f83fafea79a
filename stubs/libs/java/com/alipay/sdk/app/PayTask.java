// Stand-in for the Alipay SDK's PayTask, written from the app's calls. No payment can happen here:
// a URL that goes to Alipay (it contains "alipay") is intercepted and answered, on a worker thread as
// the SDK does, with "6001" (the user cancelled) and no return URL. Nothing is sent anywhere.
package com.alipay.sdk.app;

import android.app.Activity;

import com.alipay.sdk.util.H5PayResultModel;

import java.util.Locale;

public class PayTask {
    public PayTask(Activity activity) {
    }

    /** Returns true when the URL was taken over (the callback follows), false to let the page load it. */
    public boolean payInterceptorWithUrl(String url, boolean isShowPayLoading, final H5PayCallback callback) {
        if (url == null || !url.toLowerCase(Locale.ROOT).contains("alipay")) return false;
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (callback != null) callback.onPayResult(new H5PayResultModel("6001", ""));
            }
        }, "PayTask").start();
        return true;
    }
}
