package com.beltevio.jflm.base;

import com.beltevio.jflm.api.HttpApi;
import com.beltevio.jflm.api.HttpResult;
import com.beltevio.jflm.api.MyRxUtils;
import com.beltevio.jflm.api.MySubscriber;
import com.beltevio.jflm.bean.Basebean;

import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Presenter base: keeps the view and the requests it started, and pipes each call through
 * MyRxUtils.handResult() into a MySubscriber that hands the body on.
 */
public class RxPresenter<T extends BaseView> implements BasePresenter<T> {
    protected T mView;
    protected final HttpApi mHttpApi;
    private final CompositeDisposable mDisposable = new CompositeDisposable();

    public RxPresenter(HttpApi httpApi) {
        mHttpApi = httpApi;
    }

    public interface OnResult<B> {
        void onResult(B bean);
    }

    protected <B extends Basebean> void call(Flowable<HttpResult<B>> flowable, final OnResult<B> onResult) {
        call(flowable, onResult, null);
    }

    /** As call above; onFail, if given, runs when the request fails, after MySubscriber has told the view. */
    protected <B extends Basebean> void call(Flowable<HttpResult<B>> flowable, final OnResult<B> onResult, final Runnable onFail) {
        mDisposable.add(flowable.compose(MyRxUtils.<B>handResult()).subscribeWith(new MySubscriber<B>(mView) {
            @Override
            public void onNext(B b) {
                if (mView != null) {
                    onResult.onResult(b);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (mView != null && onFail != null) {
                    onFail.run();
                }
            }
        }));
    }

    @Override
    public void attachView(T view) {
        mView = view;
    }

    @Override
    public void detachView() {
        mView = null;
        mDisposable.clear();
    }
}
