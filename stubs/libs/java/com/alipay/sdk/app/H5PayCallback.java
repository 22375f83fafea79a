// Stand-in for the Alipay SDK's H5PayCallback, written from the app's calls: receives the result of
// an intercepted H5 payment.
package com.alipay.sdk.app;

import com.alipay.sdk.util.H5PayResultModel;

public interface H5PayCallback {
    void onPayResult(H5PayResultModel result);
}
