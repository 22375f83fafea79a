/*
 * Turns the lifecycle of an RxJava stream into feedback on a BaseView. onStart may show a loading
 * indicator, and onComplete and onError hide it. onError also maps each failure to a tip message
 * by type: HTTP status, socket timeout or connect failure, or an ApiException code string. A few
 * codes also post a SizeMessage on the default EventBus or send the user to login. onNext is
 * empty, so callers subclass it to consume items, and with no view attached nothing reaches the
 * UI.
 */
package com.beltevio.jflm.api;

import com.beltevio.jflm.base.BaseView;
import com.beltevio.jflm.base.MyApplication;
import com.beltevio.jflm.base.SizeMessage;
import com.beltevio.jflm.utils.SPUtils;

import io.reactivex.subscribers.ResourceSubscriber;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

import org.greenrobot.eventbus.EventBus;

import retrofit2.adapter.rxjava2.HttpException;

/**
 * @Description 封装错误处理,可统一处理一下错误,再设置一个回调，分别处理不同错误
 */
public class MySubscriber<T> extends ResourceSubscriber<T> {
    /**
     * Target of all UI calls; when null, onStart, onError and onComplete do nothing visible.
     */
    private BaseView baseView;
    /**
     * Defaults to false, so a loading indicator appears only when a constructor passes true.
     */
    private boolean showLoading = false;
    /**
     * A value of 1 selects showWxLoading; any other value, including the default 0, selects
     * showLoading.
     */
    private int type;

    /**
     * With no view, errors are dropped silently and no loading is shown.
     */
    public MySubscriber() {
    }

    public MySubscriber(BaseView baseView) {
        this.baseView = baseView;
    }

    public MySubscriber(BaseView baseView, boolean showLoading) {
        this.baseView = baseView;
        this.showLoading = showLoading;
    }

    public MySubscriber(BaseView baseView, boolean showLoading, int type) {
        this.baseView = baseView;
        this.showLoading = showLoading;
        this.type = type;
    }

    @Override
    protected void onStart() {
        // The base onStart requests Long.MAX_VALUE items, so dropping this call would leave the
        // stream without demand.
        super.onStart();
        if (baseView != null && showLoading) {
            if (type == 1) {
                baseView.showWxLoading();
            } else {
                baseView.showLoading();
            }
        }
    }

    @Override
    public void onError(Throwable e) {

        // Returning early skips every message, because each branch below needs the view.
        if (baseView == null) {
            return;
        }
        // Hiding the indicator first ensures every error dismisses it, even when no case below
        // matches.
        baseView.hideLoading();
        // Only 504 and 502 produce a message; any other status only hides the loading indicator.
        if (e instanceof HttpException) {
            //HTTP错误
            switch (((HttpException) e).code()) {
                case 504:
                    baseView.showTipMsg("网络连接异常,请检查网络");
                    baseView.hideLoading();
                    break;
                case 502:
                    baseView.showTipMsg("服务器异常");
                    baseView.hideLoading();
                    break;
            }
        }
        // Other IOException subtypes show no message.
        if (e instanceof IOException) {
            if (e instanceof SocketTimeoutException) {
                baseView.showTipMsg("网络连接超时");
            } else if (e instanceof ConnectException) {
                baseView.showTipMsg("连接异常");
            }
        }
        // Codes are compared as strings, so "40008" matches but an unlisted code such as "40006"
        // shows nothing.
        if (e instanceof ApiException) {
            ApiException apiError = (ApiException) e;
            // Read once here; cases that call getMsg again get the same message from the same
            // exception.
            String msg = apiError.getMsg();
            switch (apiError.getCode()) {
                case "-1":
                    baseView.showTipMsg(msg);
                    break;
                case "-3"://重复获取验证码
                    baseView.showTipMsg("请不要重复获取验证码");
                    break;
                case "-6":
                    baseView.showTipMsg(apiError.getMsg());
                    break;
                case "-9"://登录过期
                    baseView.showTipMsg("登录过期");
                    break;
                case "1":
                    baseView.showTipMsg(msg);
                    break;
                case "3":
                    baseView.showTipMsg("服务器错误");
                    break;
                case "10002":
                    baseView.showTipMsg("参数为空");
                    break;
                case "10003":
                    baseView.showTipMsg("设备注册唯一性错误 ");
                    break;
                case "10004":
                    baseView.showTipMsg(apiError.getMsg());
                    break;
                // Code 20003 shows no tip; it opens login with the application context and posts a
                // SizeMessage with "err" to EventBus subscribers.
                case "20003":
                    baseView.goLogin(MyApplication.mContext);
                    EventBus.getDefault().post(new SizeMessage("err"));
                    break;
                case "20006":
                    baseView.showTipMsg(msg);
                    // Posts the value stored in SPUtils under "tu", cast to String.
                    EventBus.getDefault().post(new SizeMessage(
                            (String) SPUtils.get(MyApplication.mContext, "tu", "")));
                    break;
                case "20001":
                    baseView.showTipMsg("非法参数");
                    break;
                case "20002":
                    baseView.showTipMsg(apiError.getMsg());
                    break;
                case "50001":
                    baseView.showTipMsg("需要手机绑定");
                    break;
                case "50002":
                    baseView.showTipMsg("请先完成实名认证");
                    break;
                case "30001":
                    baseView.showTipMsg(msg);
                    break;
                case "30002":
                    baseView.showTipMsg(apiError.getMsg());
                    break;
                case "20004":
                    baseView.showTipMsg(apiError.getMsg());
                    break;
                case "40001":
                    baseView.showTipMsg("系统繁忙请稍后再试");
                    break;
                case "40002":
                    baseView.showTipMsg("手机号码错误,或者手机号码为空");
                    break;
                case "40003":
                    baseView.showTipMsg("密码长度最少6位");
                    break;
                case "40004":
                    baseView.showTipMsg("短信验证码错误");
                    break;
                case "40005":
                    baseView.showTipMsg("账号不存在");
                    break;
                case "40007":
                    baseView.showTipMsg("设备以注册,无法注册新账号");
                    break;

                case "40008":
                    baseView.showTipMsg("密码错误");
                    break;
                case "40009":
                    baseView.showTipMsg("验证码超时");
                    break;
                case "40010":
                    baseView.showTipMsg("账号或者密码不可以为空");
                    break;
                case "40011":
                    baseView.showTipMsg("账号或者密码错误");
                    break;
                case "40012":
                    baseView.showTipMsg("账号已存在,无法重新注册");
                    break;
                case "20008":
                    // Posted before the tip, so subscribers receive the event whatever the view
                    // does next.
                    EventBus.getDefault().post(new SizeMessage("20008"));
                    baseView.showTipMsg(apiError.getMsg());
                    break;
                case "20009":
                    baseView.showTipMsg(apiError.getMsg());
                    break;
                case "99999":
                    baseView.showTipMsg("服务器异常");
                    break;
            }
        }
    }

    /**
     * Intentionally empty; subclasses override it to handle each emitted item.
     */
    @Override
    public void onNext(T t) {
    }

    @Override
    public void onComplete() {
        // Hides loading only when a view is attached; this mirrors the null check in onError.
        if (baseView != null) {
            baseView.hideLoading();
        }
    }
}
