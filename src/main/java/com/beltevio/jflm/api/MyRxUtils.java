/*
 * Supplies RxJava transformers that are applied to HttpApi Flowables with compose. toMain only
 * moves delivery to the Android main thread. handResult and handResultIO also unwrap HttpResult:
 * they pass the body downstream when the code equals HttpCode.SUCCESS ("1") and otherwise fail the
 * stream with an ApiException built from the code and message. The two unwrapping transformers
 * differ only in the thread that receives results.
 */
package com.beltevio.jflm.api;

import com.beltevio.jflm.bean.Basebean;

import org.reactivestreams.Publisher;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.FlowableTransformer;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class MyRxUtils {

    /**
     * 切换线程
     */
    public static <T>FlowableTransformer<T, T> toMain(final Scheduler scheduler) {
        return new FlowableTransformer<T, T>() {
            @Override
            public Publisher<T> apply(Flowable<T> upstream) {
                // subscribeOn chooses the thread that starts the upstream, here the
                // caller-supplied scheduler. observeOn moves every emission, including errors, to
                // the main thread.
                return upstream.subscribeOn(scheduler)
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * 网路请求，处理返回结果
     */
    public static <T extends Basebean> FlowableTransformer<HttpResult<T>, T> handResult() {
        return new FlowableTransformer<HttpResult<T>, T>() {
            @Override
            public Publisher<T> apply(Flowable<HttpResult<T>> upstream) {
                return upstream.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .flatMap(new Function<HttpResult<T>, Publisher<T>>() {
                            @Override
                            public Publisher<T> apply(HttpResult<T> result) {
                                // Any code other than "1", for example "-9", becomes an
                                // ApiException carrying that code and the message, so server-side
                                // failures reach subscribers through onError.
                                if (result.getCode().equals(HttpCode.SUCCESS)) {
                                    T t = result.getBody();
                                    // The envelope message is copied onto the body so subscribers
                                    // can still read it after unwrapping. A null body throws here,
                                    // and flatMap reports that exception through onError.
                                    t.setMsg(result.getMsg());
                                    return Flowable.just(t);
                                } else {//返回错误
                                    return Flowable.error(new ApiException(result.getCode(), result.getMsg()));
                                }
                            }
                        });
            }
        };
    }

    /**
     * 网路请求，处理返回结果，结果在IO线程中返回
     */
    public static <T extends Basebean> FlowableTransformer<HttpResult<T>, T> handResultIO() {
        return new FlowableTransformer<HttpResult<T>, T>() {
            @Override
            public Publisher<T> apply(Flowable<HttpResult<T>> upstream) {
                // Both schedulers are io, so the unwrapped body arrives on an IO worker, and
                // subscribers must switch threads themselves before touching views.
                return upstream.subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .flatMap(new Function<HttpResult<T>, Publisher<T>>() {
                            @Override
                            public Publisher<T> apply(HttpResult<T> result) {
                                if (result.getCode().equals(HttpCode.SUCCESS)) {
                                    T t = result.getBody();
                                    t.setMsg(result.getMsg());
                                    return Flowable.just(t);
                                } else {//返回错误
                                    return Flowable.error(new ApiException(result.getCode(), result.getMsg()));
                                }
                            }
                        });
            }
        };
    }

    /**
     * Emits the given value once and completes on each subscription. Under
     * BackpressureStrategy.ERROR, a downstream that has requested nothing gets a
     * MissingBackpressureException instead of the value.
     */
    private static <T> Flowable<T> createData(final T t) {
        return Flowable.create(new FlowableOnSubscribe<T>() {
            @Override
            public void subscribe(FlowableEmitter<T> e) {
                e.onNext(t);
                e.onComplete();
            }
        }, BackpressureStrategy.ERROR);
    }

}
