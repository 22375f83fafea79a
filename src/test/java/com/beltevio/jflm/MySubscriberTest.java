/*
 * Checks how MySubscriber.onError turns a failure into what the user sees: a tip on the view, a
 * call to goLogin, a hidden loading state or messages on the default EventBus. FakeView records
 * the view calls and Events collects the posted SizeMessage texts. fail() gives every failure a
 * new subscriber and a new view, so counts never carry over between cases.
 */
package com.beltevio.jflm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.beltevio.jflm.api.ApiException;
import com.beltevio.jflm.api.MySubscriber;
import com.beltevio.jflm.base.BaseView;
import com.beltevio.jflm.base.SizeMessage;
import com.beltevio.jflm.bean.NoDataBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** MySubscriber's handling of error codes and failures. */
@RunWith(RobolectricTestRunner.class)
public class MySubscriberTest {

    /**
     * Keeps only what the assertions read: the tip texts in order, and how often goLogin and
     * hideLoading ran; the show calls record nothing.
     */
    public static class FakeView implements BaseView {
        final List<String> tips = new ArrayList<>();
        int logins;
        int hides;

        public void showTipMsg(String msg) {
            tips.add(msg);
        }

        public void showLoading() {
        }

        public void showWxLoading() {
        }

        public void hideLoading() {
            hides++;
        }

        public void goLogin(Context context) {
            logins++;
        }
    }

    public static class Events {
        final List<String> got = new ArrayList<>();

        /**
         * While registered, EventBus hands each posted SizeMessage here, so got holds the texts in
         * posting order.
         */
        @Subscribe
        public void on(SizeMessage m) {
            got.add(m.getMessage());
        }
    }

    /**
     * onError runs directly on the test thread, so the view holds its results as soon as the
     * method returns.
     */
    private static FakeView fail(Throwable e) {
        FakeView v = new FakeView();
        new MySubscriber<NoDataBean>(v).onError(e);
        return v;
    }

    @Test
    public void tipsByCode() {
        // The tip for 40005 is fixed and does not depend on the exception's message "x".
        assertEquals(Arrays.asList("账号不存在"), fail(new ApiException("40005", "x")).tips);
        assertEquals(Arrays.asList("系统繁忙请稍后再试"), fail(new ApiException("40001", "x")).tips);
        // For 20002 the tip equals the message passed in, so this case alone cannot tell a fixed
        // tip from the server's own text.
        assertEquals(Arrays.asList("余额不足"), fail(new ApiException("20002", "余额不足")).tips);
        assertEquals(Arrays.asList("网络连接超时"), fail(new SocketTimeoutException()).tips);
        assertEquals(Arrays.asList("连接异常"), fail(new ConnectException()).tips);
        // An unknown code shows no tip, but loading is still hidden exactly once.
        FakeView unknown = fail(new ApiException("77777", "x"));
        assertTrue(unknown.tips.isEmpty());
        assertEquals(1, unknown.hides);
    }

    @Test
    public void expiredTokenOpensLoginAndPostsErr() {
        Events events = new Events();
        EventBus.getDefault().register(events);
        try {
            // 20003 opens login and shows no tip.
            FakeView v = fail(new ApiException("20003", "x"));
            assertEquals(1, v.logins);
            assertTrue(v.tips.isEmpty());
            fail(new ApiException("20008", "支付密码错误"));
            // After both failures the bus has carried "err" and then "20008", in that order.
            assertEquals(Arrays.asList("err", "20008"), events.got);
        } finally {
            // Unregistering in finally keeps this receiver from collecting posts in later tests,
            // even when an assertion fails.
            EventBus.getDefault().unregister(events);
        }
    }
}
