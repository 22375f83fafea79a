/*
 * A presenter serves one view between attachView and detachView.
 */
package com.beltevio.jflm.base;

public interface BasePresenter<T extends BaseView> {
    void attachView(T view);

    void detachView();
}
