// Stand-in for the Alipay SDK's H5PayResultModel, written from the app's calls: a payment result
// code ("9000" would mean paid) and the page to return to.
package com.alipay.sdk.util;

public class H5PayResultModel {
    private final String resultCode, returnUrl;

    public H5PayResultModel(String resultCode, String returnUrl) {
        this.resultCode = resultCode;
        this.returnUrl = returnUrl;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getReturnUrl() {
        return returnUrl;
    }
}
