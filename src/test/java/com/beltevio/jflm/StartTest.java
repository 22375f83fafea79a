/*
 * Drives the home fragment of MainActivity against the Backend: logged-out start, login through
 * LoginActivity, the entries, banner and cards, tab reloads, pull to refresh, the update dialog
 * and failed package downloads. Many checks read started intents through startedClass or started,
 * which take one intent off Robolectric's queue on each call, so clearStarted or a polling wait
 * comes first to drop older intents. A figure showing "--" means it has not loaded yet. To spot a
 * reload, the tests set a figure back to "--" and wait for it to change.
 */
package com.beltevio.jflm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.beltevio.jflm.activity.*;
import com.beltevio.jflm.api.HttpResult;
import com.beltevio.jflm.base.MyApplication;
import com.beltevio.jflm.base.SizeMessage;
import com.beltevio.jflm.bean.LoginBean;
import com.beltevio.jflm.utils.SPUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.net.InetSocketAddress;

import com.sun.net.httpserver.HttpServer;

/** Start, login, home navigation, refresh and errors. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends HomeBase {

    /**
     * The banner's first child is taken as its ViewPager of ad pages.
     */
    private static ViewPager bannerPager(View root) {
        return (ViewPager) ((ViewGroup) root.findViewById(R.id.banner)).getChildAt(0);
    }

    /** The logged-out home, once it has opened LoginActivity (homeInfo answers 20003). */
    private View loggedOutHome() {
        View root = home().getView();
        // Each poll takes one started intent off the queue, so this wait also discards the intents
        // started before LoginActivity.
        waitFor(() -> LoginActivity.class.getName().equals(startedClass()));
        return root;
    }

    @Test
    public void startLoggedOutShowsAdBannerAndLogin() {
        View root = loggedOutHome();
        waitFor(() -> bannerPager(root).getAdapter() != null && bannerPager(root).getAdapter().getCount() == 3);
        // Logged out, the figures stay at "--" even after the ads have loaded.
        assertEquals("--", text(root, R.id.grid_tv));
    }

    @Test
    public void loginLoadsHomeAndOffersUpgrade() {
        View root = home().getView();
        // The login screen is built apart from the home screen, which keeps running, so a
        // successful login here can be seen updating the home figures.
        LoginActivity login = start(LoginActivity.class, new Intent());
        type(login, R.id.et_phone, "13800000000");
        type(login, R.id.et_psd, "000000");
        click(login, R.id.bt_login);
        // Both this tip and the one at the unknown phone number are texts that MySubscriberTest
        // ties to the codes 40001 and 40005.
        waitToast("系统繁忙请稍后再试");
        type(login, R.id.et_phone, "13900000000");
        click(login, R.id.bt_login);
        waitToast("账号不存在");
        type(login, R.id.et_phone, "13800000000");
        type(login, R.id.et_psd, "123456");
        click(login, R.id.bt_login);
        waitFor(login::isFinishing);
        assertFalse(((String) SPUtils.get(login, "token", "")).isEmpty());
        waitFor(() -> !"--".equals(text(root, R.id.grid_tv)));
        assertNotEquals("--", text(root, R.id.grid_tv6));
        // Drops the intents started so far, so that started() below returns the intent that the
        // download tap starts.
        clearStarted();
        // The dialog counts as the update dialog only if it has a tv_download view.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_download) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(text(dialog.getWindow().getDecorView(), R.id.tv_des).contains("修复"));
        click(dialog.getWindow().getDecorView(), R.id.tv_download);
        Intent install = started();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // Tapping download starts an ACTION_VIEW intent for an APK whose content URI comes from
        // the app's own FileProvider authority.
        assertEquals("com.beltevio.jflm.fileprovider", install.getData().getAuthority());
    }

    @Test
    public void formFieldLoginSignsIn() {
        // Calls the form-field login of the HTTP API directly, without any screen; blockingFirst
        // waits on the test thread for the first answer, and code "1" means success.
        HttpResult<LoginBean> answer = MyApplication.getAppComponent().getHttpApi().login1("13800000000", "123456").blockingFirst();
        assertEquals("1", answer.getCode());
        assertFalse(answer.getBody().getToken().isEmpty());
    }

    @Test
    public void entriesOpenTheirScreensOrLogin() {
        View root = loggedOutHome();
        click(root, R.id.tv1);
        // tv1 opens login at once with no wait, while tv6 below only does so after the looper has
        // run.
        assertEquals(LoginActivity.class.getName(), startedClass());
        click(root, R.id.tv6);
        waitFor(() -> LoginActivity.class.getName().equals(startedClass()));
        // Stores a token without reloading the home screen; from here on the taps find the user
        // logged in.
        login();
        // ids and screens are parallel arrays: tapping ids[i] must start screens[i], and both tv2
        // and ll_ter lead to TerminalActivity.
        int[] ids = {R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4, R.id.tv5, R.id.tv7, R.id.iv_mess, R.id.grid_tv2_v, R.id.ll_ter};
        Class<?>[] screens = {ProfitActivity.class, TerminalActivity.class, IntegralActivity.class, TerminalGuanActivity.class,
                BuyListActivity.class, TixianActivity.class, MyMessageActivity.class, ShareActivity.class, TerminalActivity.class};
        for (int i = 0; i < ids.length; i++) {
            click(root, ids[i]);
            assertEquals(screens[i].getName(), startedClass());
        }
        click(root, R.id.tv6);
        // A one-element array lets the lambda keep the intent it took off the queue, because a
        // lambda can only capture locals that do not change.
        Intent[] share = new Intent[1];
        waitFor(() -> (share[0] = started()) != null);
        assertEquals(MyShareActivity.class.getName(), share[0].getComponent().getClassName());
        MyShareActivity shareScreen = start(MyShareActivity.class, share[0]);
        assertEquals(2, ((ViewGroup) shareScreen.findViewById(R.id.ll_imgs)).getChildCount());
        // banner: ad 0 links to a page, ad 1 carries HTML
        waitFor(() -> bannerPager(root).getChildCount() == 2);
        bannerPager(root).getChildAt(0).performClick();
        Intent ad = started();
        assertEquals(PayActivity.class.getName(), ad.getComponent().getClassName());
        // The first ad opens PayActivity with a page URL and a "home" extra; the second passes
        // HTML as data and has no "home" extra.
        assertTrue(ad.getStringExtra("data").endsWith("/page/ad1.html") && ad.hasExtra("home"));
        bannerPager(root).getChildAt(1).performClick();
        ad = started();
        assertTrue(ad.getStringExtra("data").contains("<h3>激活返现</h3>") && !ad.hasExtra("home"));
        // a card tap, once the home figures are in
        EventBus.getDefault().post(new SizeMessage("login"));
        waitFor(() -> !"--".equals(text(root, R.id.grid_tv)));
        ViewPager cards = root.findViewById(R.id.viewpager);
        for (int i = 0; i < cards.getChildCount(); i++) {
            // The card is found by its title, not by its position, so a change in card order does
            // not break the check.
            if ("终端激活".equals(text(cards.getChildAt(i), R.id.tv_card_title))) {
                cards.getChildAt(i).performClick();
            }
        }
        assertEquals(TerminalActivity.class.getName(), startedClass());
    }

    @Test
    public void cardsOpenLoginWhenLoggedOut() {
        View root = loggedOutHome();
        ((ViewPager) root.findViewById(R.id.viewpager)).getChildAt(0).performClick();
        assertEquals(LoginActivity.class.getName(), startedClass());
    }

    /** A reload shows the figures of the tabs selected on both rows. */
    @Test
    public void reloadKeepsTheSelectedTabsFigures() {
        // The token is stored before home() so that the very first load succeeds.
        login();
        View root = home().getView();
        waitFor(() -> !"--".equals(text(root, R.id.grid_tv)));
        ((XTabLayout) root.findViewById(R.id.xTab_day)).getTabAt(1).select();
        ((XTabLayout) root.findViewById(R.id.xTab_day1)).getTabAt(1).select();
        // Both figures are read after the second tab is selected on each row. If they are equal
        // after the reload, the reload used the selected tabs and not the defaults.
        String amount = text(root, R.id.grid_tv), opened = text(root, R.id.grid_tv6);
        ((TextView) root.findViewById(R.id.grid_tv)).setText("--");
        EventBus.getDefault().post(new SizeMessage("login"));
        waitFor(() -> !"--".equals(text(root, R.id.grid_tv)));
        assertEquals(amount, text(root, R.id.grid_tv));
        assertEquals(opened, text(root, R.id.grid_tv6));
    }

    @Test
    public void refreshReloadsAndExpiredTokenOpensLogin() throws Exception {
        login();
        View root = home().getView();
        waitFor(() -> !"--".equals(text(root, R.id.grid_tv)));
        SwipeRefreshLayout refresh = root.findViewById(R.id.refresh);
        // The pull gesture is not simulated; the refresh listener is read through reflection and
        // called directly. setRefreshing(true) runs first so that the wait can see the indicator
        // being turned off.
        SwipeRefreshLayout.OnRefreshListener pull = field(refresh, "mListener");
        ((TextView) root.findViewById(R.id.grid_tv)).setText("--");
        refresh.setRefreshing(true);
        pull.onRefresh();
        waitFor(() -> !refresh.isRefreshing() && !"--".equals(text(root, R.id.grid_tv)));
        // An invalid token makes the refresh fail and opens login. clearStarted first makes sure
        // that the LoginActivity intent is the next one on the queue.
        SPUtils.put(main, "token", "expired");
        clearStarted();
        refresh.setRefreshing(true);
        pull.onRefresh();
        waitFor(() -> !refresh.isRefreshing());
        assertEquals(LoginActivity.class.getName(), startedClass());
    }

    @Test
    public void aReloadShowsNoSecondUpdateDialog() {
        login();
        View root = home().getView();
        waitFor(() -> updateDialogs() == 1);
        Thread first = downloadThread();
        ((TextView) root.findViewById(R.id.grid_tv)).setText("--");
        EventBus.getDefault().post(new SizeMessage("login"));
        // The wait needs a new download thread that has already ended; only then does the
        // unchanged count of one show that the reload added no second dialog.
        waitFor(() -> !"--".equals(text(root, R.id.grid_tv)) && downloadThread() != first && !downloadThread().isAlive());
        assertEquals(1, updateDialogs());
    }

    @Test
    public void aFailedDownloadKeepsNoPackage() throws Exception {
        login();
        home();
        waitFor(() -> updateDialogs() == 1);
        File apk = field(home, "mApkFile");
        // The delete must succeed, so the first download did leave a package; from here on,
        // apk.exists() reports only what each failed download leaves behind.
        assertTrue(apk.delete());
        // DownApk runs on the test thread here, so the check below sees its final state; the
        // backend serves no package at this path.
        home.new DownApk("", backend.url() + "/download/none.apk").run();
        assertFalse(apk.exists());
        // a server that drops the connection halfway through the package
        HttpServer cut = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        cut.createContext("/", ex -> {
            // The response declares 1000 bytes but sends only 10 before the connection closes, so
            // the download ends early.
            ex.sendResponseHeaders(200, 1000);
            ex.getResponseBody().write(new byte[10]);
            ex.close();
        });
        cut.start();
        home.new DownApk("", "http://127.0.0.1:" + cut.getAddress().getPort() + "/jflm-2.apk").run();
        cut.stop(0);
        assertFalse(apk.exists());
    }

    @Test
    public void homeEvents() {
        login();
        View root = home().getView();
        waitFor(() -> !"--".equals(text(root, R.id.grid_tv)));
        EventBus.getDefault().post(new SizeMessage("logout"));
        for (int id : new int[]{R.id.grid_tv, R.id.grid_tv1, R.id.grid_tv2, R.id.grid_tv6, R.id.grid_tv7, R.id.grid_tv8}) {
            // "logout" resets all six figures to "--" at once, without waiting for the looper.
            assertEquals("--", text(root, id));
        }
        EventBus.getDefault().post(new SizeMessage("login"));
        waitFor(() -> !"--".equals(text(root, R.id.grid_tv)));
        SwipeRefreshLayout refresh = root.findViewById(R.id.refresh);
        refresh.setRefreshing(true);
        EventBus.getDefault().post(new SizeMessage("err"));
        // "err" turns off the refresh indicator at once.
        assertFalse(refresh.isRefreshing());
    }
}
