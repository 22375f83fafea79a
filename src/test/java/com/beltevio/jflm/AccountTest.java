/*
 * Robolectric tests that drive account screens against the backend object: each starts an
 * activity, types into fields, clicks views, and checks toasts, texts or row counts. Steps that
 * need a reply use waitFor or waitToast, while an assertEquals right after a click checks what the
 * screen shows at once. Two tests change a password and leave it at a known value. The steps
 * inside synchronized (backend) run while holding backend's monitor.
 */
package com.beltevio.jflm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.DatePicker;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.beltevio.jflm.activity.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.time.LocalDate;

/** Settings, messages, withdrawal, points, web pages, statistics. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest extends HomeBase {

    @Test
    public void settingsOpenScreensAndLogout() {
        login();
        View root = home().getView();
        // Wait for grid_tv to leave its "--" placeholder; after logout the test expects "--"
        // again.
        waitFor(() -> !"--".equals(text(root, R.id.grid_tv)));
        SettingActivity set = start(SettingActivity.class, new Intent());
        // The row reads "change payment password", in line with rl3 below opening PayPsdActivity
        // with isHavePwd true.
        assertEquals("修改支付密码", text(set.getWindow().getDecorView(), R.id.tv));
        // Forget earlier starts, so each startedClass() below names the screen that the click just
        // before it opened.
        clearStarted();
        click(set, R.id.rl1);
        assertEquals(AdressListActivity.class.getName(), startedClass());
        click(set, R.id.rl2);
        assertEquals(EditPsdActivity.class.getName(), startedClass());
        click(set, R.id.rl);
        // The cache row's success toast is there right after the click, with no wait.
        assertEquals("清空缓存成功", ShadowToast.getTextOfLatestToast());
        click(set, R.id.rl3);
        Intent pay = started();
        assertEquals(PayPsdActivity.class.getName(), pay.getComponent().getClassName());
        // The settings screen finishes itself after opening the payment password screen, so a
        // fresh one is started for logout.
        assertTrue(pay.getBooleanExtra("isHavePwd", false) && set.isFinishing());
        SettingActivity set2 = start(SettingActivity.class, new Intent());
        click(set2, R.id.tv_logout);
        // Logout finishes the screen and turns home.isLogin() false.
        assertTrue(set2.isFinishing() && !home.isLogin());
        assertEquals("--", text(root, R.id.grid_tv));
    }

    @Test
    public void editLoginPassword() {
        login();
        EditPsdActivity e = start(EditPsdActivity.class, new Intent());
        type(e, R.id.et_old, "111111");
        type(e, R.id.et_new, "654321");
        type(e, R.id.et_new2, "654320");
        // New and confirmation differ (654321 vs 654320), and the toast is checked right after the
        // click, so the screen refuses this without waiting.
        click(e, R.id.bt);
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        type(e, R.id.et_new2, "654321");
        click(e, R.id.bt);
        // With the confirmation fixed, the wrong old password 111111 is refused in a later toast.
        waitToast("密码错误");
        type(e, R.id.et_old, "123456");
        click(e, R.id.bt);
        waitFor(e::isFinishing);
        // Sets the password back from 654321 to 123456, the old password just accepted, so the
        // account ends as it began.
        EditPsdActivity back = start(EditPsdActivity.class, new Intent());
        for (int id : new int[]{R.id.et_new, R.id.et_new2}) {
            type(back, id, "123456");
        }
        type(back, R.id.et_old, "654321");
        click(back, R.id.bt);
        waitFor(back::isFinishing);
    }

    @Test
    public void setThenChangePayPassword() {
        login();
        PayPsdActivity set = start(PayPsdActivity.class, new Intent().putExtra("isHavePwd", false));
        // With isHavePwd false, the old-password row is hidden.
        assertEquals(View.GONE, set.findViewById(R.id.ll_old).getVisibility());
        type(set, R.id.et_new, "2468");
        click(set, R.id.bt);
        // Four digits are refused at once by the 6-digit rule, while the confirmation is still
        // empty.
        assertEquals("支付密码为6位数字", ShadowToast.getTextOfLatestToast());
        type(set, R.id.et_new, "246810");
        type(set, R.id.et_new2, "246810");
        click(set, R.id.bt);
        waitFor(set::isFinishing);
        PayPsdActivity change = start(PayPsdActivity.class, new Intent().putExtra("isHavePwd", true));
        type(change, R.id.et_old, "000000");
        type(change, R.id.et_new, "135790");
        type(change, R.id.et_new2, "135790");
        click(change, R.id.bt);
        // Changing needs the current one: 000000 is refused, then 246810, set just above, is
        // accepted.
        waitToast("原支付密码错误");
        type(change, R.id.et_old, "246810");
        click(change, R.id.bt);
        waitFor(change::isFinishing);
    }

    @Test
    public void messagesListedAndRead() {
        login();
        MyMessageActivity m = start(MyMessageActivity.class, new Intent());
        RecyclerView rv = m.findViewById(R.id.recyclerView);
        // Four messages are expected; the second wait lets the rows be laid out before the first
        // one is read.
        waitFor(() -> rows(rv) == 4);
        waitFor(() -> rv.getChildCount() > 0);
        assertEquals("系统升级通知", text(rv.getChildAt(0), R.id.tv_title));
        View root = home().getView();
        waitFor(() -> !"--".equals(text(root, R.id.grid_tv)));
        // After the list has been opened, the home screen's red dot is gone.
        assertEquals(View.GONE, root.findViewById(R.id.dot_red).getVisibility());
    }

    @Test
    public void withdrawChecksAndLowersBalance() {
        login();
        TixianActivity t = start(TixianActivity.class, new Intent());
        waitFor(() -> !"--".equals(text(t.getWindow().getDecorView(), R.id.tv_balance)));
        // The balance is read once loaded, as a BigDecimal so the expected text keeps its scale.
        BigDecimal before = new BigDecimal(text(t.getWindow().getDecorView(), R.id.tv_balance));
        type(t, R.id.et_money, "99999999");
        click(t, R.id.bt);
        waitToast("余额不足");
        type(t, R.id.et_money, "100");
        click(t, R.id.bt);
        waitToast("提现申请已提交");
        // BigDecimal keeps the scale, so a balance of "1500.50" must then read "1400.50".
        String after = before.subtract(new BigDecimal(100)).toPlainString();
        waitFor(() -> after.equals(text(t.getWindow().getDecorView(), R.id.tv_balance)));
    }

    @Test
    public void pointsAndBill() {
        login();
        IntegralActivity points = start(IntegralActivity.class, new Intent());
        // The points screen shows 2200 once loaded.
        waitFor(() -> "2200".equals(text(points.getWindow().getDecorView(), R.id.tv_point)));
        clearStarted();
        click(points, R.id.tv_bill);
        assertEquals(IntegralBillActivity.class.getName(), startedClass());
        IntegralBillActivity bill = start(IntegralBillActivity.class, new Intent());
        View v = bill.getWindow().getDecorView();
        RecyclerView rv = bill.findViewById(R.id.recyclerView);
        waitFor(() -> text(v, R.id.tv).startsWith("收入"));
        click(bill, R.id.bt);
        // The date dialog; updateDate counts months from 0, so (2019, 0, 1) is 1 January 2019.
        Dialog dates = ShadowDialog.getLatestDialog();
        ((DatePicker) dates.findViewById(R.id.date_picker)).updateDate(2019, 0, 1);
        dates.findViewById(R.id.tv_ok).performClick();
        waitFor(() -> "收入: 3170积分".equals(text(v, R.id.tv)));
        assertEquals("支出: 970积分", text(v, R.id.tv1));
        // The first page holds 20 of the 24 bill rows since 2019; scrolling to the last row loads
        // the other 4.
        assertEquals(20, rows(rv));
        rv.scrollToPosition(19);
        waitFor(() -> rows(rv) == 24);
        click(bill, R.id.tv_right_base_activity);
        // The title bar's right button opens a channel filter popup with four entries.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView channels = pop.getContentView().findViewById(R.id.pop_recyclerView);
        waitFor(() -> channels.getChildCount() == 4);
        channels.getChildAt(1).performClick();
        // Tapping the second channel marks it by enabling its text; confirming narrows totals and
        // rows to it.
        waitFor(() -> channels.getChildAt(1).findViewById(R.id.tv).isEnabled());
        pop.getContentView().findViewById(R.id.tv_comfirm).performClick();
        waitFor(() -> "收入: 1195积分".equals(text(v, R.id.tv)));
        assertEquals("支出: 870积分", text(v, R.id.tv1));
        assertEquals(12, rows(rv));
    }

    @Test
    public void billFilterConfirmedBeforeTheChannelsLoad() {
        login();
        IntegralBillActivity bill;
        // The filter popup is opened and confirmed while holding backend's monitor, and it must
        // still close.
        synchronized (backend) {
            bill = start(IntegralBillActivity.class, new Intent());
            click(bill, R.id.tv_right_base_activity);
            PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            pop.getContentView().findViewById(R.id.tv_comfirm).performClick();
            assertFalse(pop.isShowing());
        }
        // Once the monitor is released, the bill still loads its income total.
        waitFor(() -> text(bill.getWindow().getDecorView(), R.id.tv).startsWith("收入"));
    }

    /** Points since 2019: 24; of the last 10 days: 8. */
    @Test
    public void billRangePickedWhileAPageLoadsReplacesTheRows() {
        login();
        IntegralBillActivity bill = start(IntegralBillActivity.class, new Intent());
        View v = bill.getWindow().getDecorView();
        RecyclerView rv = bill.findViewById(R.id.recyclerView);
        waitFor(() -> text(v, R.id.tv).startsWith("收入"));
        // First range: since 1 January 2019, 24 rows in pages of 20.
        pickBegin(bill, LocalDate.of(2019, 1, 1));
        waitFor(() -> "收入: 3170积分".equals(text(v, R.id.tv)));
        synchronized (backend) {
            // With backend's monitor held, scrolling to row 19 and idling the main looper asks for
            // the old range's second page, and then a 10-day range is picked.
            rv.scrollToPosition(19);
            shadowOf(Looper.getMainLooper()).idle();
            pickBegin(bill, LocalDate.now().minusDays(10));
        }
        // Only the 8 rows of the new range remain, so the old range's second page did not add to
        // them.
        waitFor(() -> rows(rv) == 8);
    }

    /** Picks the begin date of the bill's range; the end stays. */
    private static void pickBegin(IntegralBillActivity bill, LocalDate day) {
        click(bill, R.id.bt);
        // LocalDate months run 1 to 12 and DatePicker months 0 to 11, hence the minus one.
        Dialog dates = ShadowDialog.getLatestDialog();
        ((DatePicker) dates.findViewById(R.id.date_picker)).updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        dates.findViewById(R.id.tv_ok).performClick();
    }

    @Test
    public void webPages() {
        // A page on the backend; CommonWebActivity must load exactly this URL from the "url"
        // extra.
        String url = backend.url() + "/page/ad1.html";
        CommonWebActivity web = start(CommonWebActivity.class, new Intent().putExtra("url", url));
        WebView wv = web.findViewById(R.id.webView);
        assertEquals(url, shadowOf(wv).getLastLoadedUrl());
        ((CommonWebActivity.JSHook) shadowOf(wv).getJavascriptInterface("android")).sendMsg("来自网页");
        // The page's "android" script object is a JSHook, and its sendMsg shows the text as a
        // toast.
        assertEquals("来自网页", ShadowToast.getTextOfLatestToast());
        // PayActivity's "data" extra may be a URL, loaded as such, or HTML, which goes through
        // loadDataWithBaseURL.
        PayActivity link = start(PayActivity.class, new Intent().putExtra("data", url).putExtra("home", "home"));
        assertEquals(url, shadowOf((WebView) link.findViewById(R.id.webView)).getLastLoadedUrl());
        PayActivity html = start(PayActivity.class, new Intent().putExtra("data", "<p>活动</p>"));
        assertEquals("<p>活动</p>", shadowOf((WebView) html.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void statisticsShowsItsLayout() {
        // Started without login(); this only checks that the screen builds its content view.
        StatisticalActivity s = start(StatisticalActivity.class, new Intent());
        assertNotNull(s.findViewById(android.R.id.content));
    }
}
