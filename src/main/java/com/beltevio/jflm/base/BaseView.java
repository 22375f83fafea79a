package com.beltevio.jflm.base;

import android.content.Context;

/**
 * What MySubscriber and the presenters ask of a screen.
 */
public interface BaseView {
    void showTipMsg(String msg);

    void showLoading();

    void showWxLoading();

    void hideLoading();

    void goLogin(Context context);
}
