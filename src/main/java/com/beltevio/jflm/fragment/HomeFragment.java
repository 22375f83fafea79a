/*
 * Runs the home screen: three summary cards in a pager, two tabbed grids of transaction and
 * terminal figures, and an ad banner, all filled from presenter callbacks. Loads go through
 * initData; they are started by becoming visible, by a pull to refresh, and by a "login" event,
 * while a logged-out user gets only the ad list from init. Each successful setHome asks the
 * presenter for version info, and setUp may start a background download into a private directory.
 * When the download ends, an update dialog is posted to the UI thread, and its button passes the
 * file to the system installer. mcurrentState gates refreshes, mTransTab and mTerminalTab keep the
 * chosen period across reloads, and mDownThread and mUpDialog keep the download and its dialog to
 * one at a time.
 */
package com.beltevio.jflm.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.androidkun.xtablayout.XTabLayout;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.beltevio.jflm.MainActivity;
import com.beltevio.jflm.R;
import com.beltevio.jflm.activity.BuyListActivity;
import com.beltevio.jflm.activity.IntegralActivity;
import com.beltevio.jflm.activity.LoginActivity;
import com.beltevio.jflm.activity.MyMessageActivity;
import com.beltevio.jflm.activity.MyShareActivity;
import com.beltevio.jflm.activity.PayActivity;
import com.beltevio.jflm.activity.ProfitActivity;
import com.beltevio.jflm.activity.ShareActivity;
import com.beltevio.jflm.activity.TerminalActivity;
import com.beltevio.jflm.activity.TerminalGuanActivity;
import com.beltevio.jflm.activity.TixianActivity;
import com.beltevio.jflm.base.BaseMvpFragment;
import com.beltevio.jflm.base.SizeMessage;
import com.beltevio.jflm.bean.HomeBean;
import com.beltevio.jflm.bean.MyAdListBean;
import com.beltevio.jflm.bean.StrListBean;
import com.beltevio.jflm.bean.UpGradeBean;
import com.beltevio.jflm.card.CardFragmentPagerAdapter;
import com.beltevio.jflm.card.CardItem;
import com.beltevio.jflm.card.CardPagerAdapter;
import com.beltevio.jflm.card.ShadowTransformer;
import com.beltevio.jflm.dagger.contact.HomeContact;
import com.beltevio.jflm.dagger.presenter.HomePresenter;
import com.beltevio.jflm.doubledatepicker.TimeUtil;
import com.beltevio.jflm.utils.AppUtils;
import com.beltevio.jflm.utils.GlideBannerImageLoader;
import com.beltevio.jflm.utils.SPUtils;
import com.beltevio.jflm.utils.ScreenUtils;
import com.beltevio.jflm.widget.WrapViewPager;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the presenter's view, receiving setHome, setAdList, setUp, setShareImgs and loadFail,
 * and as the card adapter's click listener through onClick(int).
 */
public class HomeFragment extends BaseMvpFragment<HomePresenter> implements HomeContact.IView, CardPagerAdapter.Clicklisten {
    private static final String TAG = "HomeFragment";
    private View mDot;
    private MainActivity mActivity;
    private TextView mTv_grid,mTv_grid1,mTv_grid2,mTv_grid3,mTv_grid5,mTv_grid4,mTv_grid6,mTv_grid7,mTv_grid8;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private CardPagerAdapter mCardAdapter;
    private ShadowTransformer mShadowTransformer;
    private CardFragmentPagerAdapter mCardFragmentAdapter;
    /**
     * Holds the same three cards that were handed to mCardAdapter, rebuilt together with it on
     * each load.
     */
    private ArrayList<CardItem> mShowItem = new ArrayList<>();
    private CardItem mCardItem;
    private CardItem mCardItem1;
    private CardItem mCardItem2;
    private WrapViewPager mViewPager;
    /**
     * Banner click positions index into this list, so it must stay in the same order as imgs.
     */
    private List<HomeBean.AdListBean> mAdList = new ArrayList<>();
    /**
     * Stays NONE while idle. A pull sets it to LOADING, and setHome, loadFail or an "err" event
     * sets it back to NONE, so only one pull-driven load runs at a time.
     */
    private LOADSTATE mcurrentState = LOADSTATE.NONE;
    /**
     * Image URLs handed to the banner, one per entry of mAdList and in the same order.
     */
    private ArrayList<String> imgs = new ArrayList<>();
    private Banner mBanner;
    /**
     * Private app directory created in init; downloaded packages are written here.
     */
    private File mDir;
    /**
     * Written by the download thread and read later when the dialog's button is clicked.
     */
    private File mApkFile;
    /** The running update download, if any: one runs at a time. */
    private Thread mDownThread;
    /** The update dialog last shown: while it shows, no other is shown. */
    private AlertDialog mUpDialog;
    /**
     * Installed version code, compared against mVersion, the server's code, in setUp.
     */
    private int mVersionCode;
    private String mContent;
    /**
     * The server's constraint flag; when true, the update dialog cannot be cancelled.
     */
    private boolean mUpgrade;
    private String mDowUrl;
    private int mVersion;
    private List<HomeBean.TransDataBean> mTransData;
    private List<HomeBean.TerminalDataBean> mTerminalData;
    /**
     * Last selected positions (0 or 1) of the two period tabs, kept so that a later setHome shows
     * the same period.
     */
    private int mTransTab, mTerminalTab;

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);

    }
    @Override
    protected int layoutRes() {
        return R.layout.fragment_home;

    }

    @Override
    protected void init() {
        // init can run again from onVisible, so the steps below are written to tolerate a repeat.
        super.init();
        Log.d(TAG, "init: ");
        Log.d("ggg", TimeUtil.getAge("1991-12-12"));
        mActivity = (MainActivity) getActivity();
        // Context.getDir creates the directory if it does not exist yet.
        mDir = mActivity.getDir("aaa",Context.MODE_PRIVATE);
        System.out.println(mDir.getPath());

        // Clips the scroll area to rounded corners of 14dp, converted to pixels for this screen.
        ScreenUtils.setClipViewCornerRadius(findViewById(R.id.scroll), ScreenUtils.dip2px(getActivity(),14));

        mTv_grid = findViewById(R.id.grid_tv);
        mTv_grid1 = findViewById(R.id.grid_tv1);
        mTv_grid2 = findViewById(R.id.grid_tv2);
        mTv_grid6 = findViewById(R.id.grid_tv6);
        mTv_grid7 = findViewById(R.id.grid_tv7);
        mTv_grid8 = findViewById(R.id.grid_tv8);
        mDot = findViewById(R.id.dot_red);
        // EventBus throws if the same subscriber registers twice, so registration is guarded for
        // repeated init calls.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        XTabLayout tab = findViewById(R.id.tabLayout);
        XTabLayout xTabDay = findViewById(R.id.xTab_day);
        XTabLayout xTabDay1 = findViewById(R.id.xTab_day1);
        // Clearing first keeps a repeated init from adding a second pair of tabs.
        xTabDay.removeAllTabs();
        xTabDay1.removeAllTabs();
        // Tab position 0 selects the first entry of the transData and terminalData lists, and
        // position 1 selects the second.
        XTabLayout.Tab weekTab = xTabDay.newTab().setText("近7天");
        XTabLayout.Tab monthTab = xTabDay.newTab().setText("本月");
        XTabLayout.Tab weekTab1 = xTabDay1.newTab().setText("近7天");
        XTabLayout.Tab monthTab1 = xTabDay1.newTab().setText("本月");
        xTabDay.addTab(weekTab);
        xTabDay.addTab(monthTab);
        xTabDay1.addTab(weekTab1);
        xTabDay1.addTab(monthTab1);
        /* 监听tab */
        xTabDay.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                // The position is stored even before data arrives, so the first setHome already
                // shows the chosen period.
                mTransTab = tab.getPosition();
                if (mTransData!=null){
                    setTransData(tab.getPosition());
                }
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }
        });
        xTabDay1.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                mTerminalTab = tab.getPosition();
                if (mTerminalData!=null){
                    setTerminalData(tab.getPosition());
                }
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }
        });


        mViewPager = findViewById(R.id.viewpager);
        // The adapter is created once and reused; only its items are reset below.
        if (mCardAdapter == null) {
            mCardAdapter = new CardPagerAdapter();
            mCardAdapter.setOnClickListen(this);
        }

        // Placeholder cards showing "--" until setHome supplies real figures.
        mCardItem = new CardItem("交易金额","--","--");
        mCardItem1 = new CardItem("交易分润","--","--");
        mCardItem2 = new CardItem("终端激活","--","--");
        mShowItem.clear();
        mShowItem.add(mCardItem);
        mShowItem.add(mCardItem1);
        mShowItem.add(mCardItem2);
        mCardAdapter.clear();
        for (int i = 0; i < mShowItem.size(); i++) {
            mCardAdapter.addCardItem(mShowItem.get(i));
        }
        mViewPager.setAdapter(mCardAdapter);
        // With three pages, a limit of 2 keeps every card alive while the middle one is shown.
        mViewPager.setOffscreenPageLimit(2);
        mBanner = findViewById(R.id.banner);
        mBanner.setImageLoader(new GlideBannerImageLoader());
        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int i) {
                // The position i indexes mAdList. An empty link sends the ad's content to
                // PayActivity; otherwise the link is sent together with an extra "home" marker.
                String data = mAdList.get(i).getLinkUrl();              // 获取跳转地址
                if ("".equals(data)){
                    Log.d(TAG, "linkUrl: " + data);
                    data = mAdList.get(i).getContent();
                    Intent intent = new Intent(getContext(),PayActivity.class);
                    intent.putExtra("data",data);
                    startActivity(intent);
                }else {
                    Intent intent = new Intent(getContext(),PayActivity.class);
                    intent.putExtra("data",data);
                    intent.putExtra("home","home");
                    startActivity(intent);
                }
            }
        });
        tab.setTabMode(XTabLayout.MODE_SCROLLABLE);
        // Tab titles come from the card adapter; selecting tab 1 opens on the middle of the three
        // cards.
        tab.setxTabDisplayNum(3);
        tab.setupWithViewPager(mViewPager);
        tab.getTabAt(1).select();
        mSwipeRefreshLayout = findViewById(R.id.refresh);
        mSwipeRefreshLayout.setColorSchemeColors(getActivity().getResources().getColor(R.color.chart_color));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull while a load is still LOADING starts nothing new; the spinner keeps
                // running until a callback stops it.
                if (mcurrentState == LOADSTATE.NONE) {
                    mcurrentState = LOADSTATE.LOADING;
                    initData();
                }
            }
        });
        setOnClick(new int[]{R.id.tv1,R.id.tv2,R.id.tv3,R.id.tv4,R.id.tv5,R.id.tv6,R.id.tv7,R.id.tv_login,R.id.iv_mess,R.id.grid_tv,R.id.grid_tv_v,R.id.grid_tv2,R.id.grid_tv2_v,R.id.ll_ter,R.id.ll_ter_v});
        // A logged-out user only needs banner ads; full data arrives through initData once the
        // fragment is visible.
        if (!isLogin()){
            basePresenter.adList();
        }
    }
    @Override
    public void onClick(View v) {
        super.onClick(v);
        Intent clickIntent = new Intent();
        switch (v.getId()){
            //我的分润
            case R.id.grid_tv:
            case R.id.grid_tv_v:
                if (isLogin()) {
                    clickIntent.setClass(getActivity(), ProfitActivity.class);
                } else {
                    clickIntent.setClass(getActivity(), LoginActivity.class);
                }
                startActivity(clickIntent);
                break;
            case R.id.tv_login:
                //登录
                break;
            case R.id.tv1:
                if (isLogin()) {
                    clickIntent.setClass(getActivity(), ProfitActivity.class);
                } else {
                    clickIntent.setClass(getActivity(), LoginActivity.class);
                }
                startActivity(clickIntent);
                break;
            //我的终端
            case R.id.tv2:
            case R.id.ll_ter:
            case R.id.ll_ter_v:
                if (isLogin()) {
                    clickIntent.setClass(getActivity(), TerminalActivity.class);
                } else {
                    clickIntent.setClass(getActivity(), LoginActivity.class);
                }
                startActivity(clickIntent);
                break;
            //我的积分
            case R.id.tv3:
                if (isLogin()) {
                    clickIntent.setClass(getActivity(), IntegralActivity.class);
                } else {
                    clickIntent.setClass(getActivity(), LoginActivity.class);
                }
                startActivity(clickIntent);
                break;
            //终端管理
            case R.id.tv4:
                if (isLogin()) {
                    clickIntent.setClass(getActivity(), TerminalGuanActivity.class);
                } else {
                    clickIntent.setClass(getActivity(), LoginActivity.class);
                }
                startActivity(clickIntent);
                break;
            //采购终端
            case R.id.tv5:
                if (isLogin()) {
                    clickIntent.setClass(getActivity(), BuyListActivity.class);
                } else {
                    clickIntent.setClass(getActivity(), LoginActivity.class);
                }
                startActivity(clickIntent);
                break;
            //分享赚钱
            case R.id.tv6:
                basePresenter.shareImgs();
                break;
            //提现
            case R.id.tv7:
                if (isLogin()) {
                    clickIntent.setClass(getActivity(), TixianActivity.class);
                } else {
                    clickIntent.setClass(getActivity(), LoginActivity.class);
                }
                startActivity(clickIntent);
                break;
            case R.id.grid_tv2:
            case R.id.grid_tv2_v:
                if (isLogin()) {
                    clickIntent.setClass(getActivity(), ShareActivity.class);
                } else {
                    clickIntent.setClass(getActivity(), LoginActivity.class);
                }
                startActivity(clickIntent);
                break;
            case R.id.iv_mess:
                if (isLogin()) {
                    clickIntent.setClass(getActivity(), MyMessageActivity.class);
                } else {
                    clickIntent.setClass(getActivity(), LoginActivity.class);
                }
                startActivity(clickIntent);
                break;
        }
    }

    private void initData() {
        basePresenter.loadData();
    }
    @Override
    public void setHome(HomeBean bean) {
        mShowItem.clear();
        mCardAdapter.clear();
        // The first two cards leave their third field empty; only the terminal card also shows a
        // second count.
        mCardItem = new CardItem("交易金额",bean.getTransAmount(),"");
        mCardItem1 = new CardItem("交易分润",bean.getTransBenefit(),"");
        mCardItem2 = new CardItem("终端激活",bean.getTotalActiveNum() + "",bean.getD0DirectActiveNum() + "");
        mShowItem.add(mCardItem);
        mShowItem.add(mCardItem1);
        mShowItem.add(mCardItem2);
        mCardAdapter.addCardItem(mCardItem);
        mCardAdapter.addCardItem(mCardItem1);
        mCardAdapter.addCardItem(mCardItem2);
        mCardAdapter.setOnClickListen(this);
        // Setting the adapter again makes the pager rebuild its pages from the new items, and the
        // view then returns to the middle card.
        mViewPager.setAdapter(mCardAdapter);
        mViewPager.setCurrentItem(1);
        if (bean.isHasNewMessage()){
            mDot.setVisibility(View.VISIBLE);
        }else {
            mDot.setVisibility(View.GONE);
        }
        mTransData = bean.getTransData();
        // Uses the remembered tab positions, so a user on the second tab still sees that period
        // after a refresh.
        setTransData(mTransTab);
        mTerminalData = bean.getTerminalData();
        setTerminalData(mTerminalTab);

        // The ad list is replaced as a whole and imgs is rebuilt in the same order, so a banner
        // click index still maps to the right ad.
        mAdList = bean.getAdList();
        imgs.clear();
        for (int i = 0; i < mAdList.size(); i++) {
            imgs.add(mAdList.get(i).getImgUrl());
        }
        mBanner.setImages(imgs);
        mBanner.start();
        //停止刷新
        if (mcurrentState == LOADSTATE.LOADING) {
            mcurrentState = LOADSTATE.NONE;
        }
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        boolean isReal = bean.isRealAuth();
        // Persists the auth flag under the key "isReal" through SPUtils.
        SPUtils.put(getActivity(),"isReal",isReal);
        // Asks for version info; the answer arrives in setUp.
        basePresenter.up();
    }

    @Override
    public void loadFail() {
        // a failed refresh stops, so that the next pull asks again
        mcurrentState = LOADSTATE.NONE;
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void setAdList(MyAdListBean bean) {
        mAdList.clear();
        List<MyAdListBean.ListBean> list = bean.getList();
        Log.d("setAdList", "setAdList: " + list.size());
        for (int i = 0; i <list.size() ; i++) {
            MyAdListBean.ListBean listBean = list.get(i);
            HomeBean.AdListBean adListBean = new HomeBean.AdListBean();
            adListBean.setImgUrl(listBean.getImgUrl());
            adListBean.setLinkUrl(listBean.getLinkUrl());
            adListBean.setTitle(listBean.getTitle());
            adListBean.setContent(listBean.getContent());
            mAdList.add(adListBean);
        }
        imgs.clear();
        for (int i = 0; i < mAdList.size(); i++) {
            imgs.add(mAdList.get(i).getImgUrl());
        }
        mBanner.setImages(imgs);
        mBanner.start();
    }

    @Override
    public void setUp(UpGradeBean bean) {
        mVersionCode = AppUtils.getVersionCode(mActivity,mActivity.getPackageName());
        mVersion = bean.getVersionCode();
        mDowUrl = bean.getUrl();
        mContent = bean.getContent();
        mUpgrade = bean.isConstraint();
        if (mVersion > mVersionCode){
            downApk(mContent,mDowUrl);
        }
    }

    @Override
    public void setShareImgs(StrListBean bean) {
        // putStringArrayListExtra takes an ArrayList, hence the cast.
        ArrayList<String> imgs = (ArrayList<String>) bean.getList();
        Intent intent = new Intent(getContext(),MyShareActivity.class);
        intent.putStringArrayListExtra("imgs",imgs);
        startActivity(intent);
    }

    private void setTerminalData(int index) {
        // index is a tab position, 0 or 1, taken from mTerminalTab or the tab listener.
        HomeBean.TerminalDataBean bean = mTerminalData.get(index);
        //开号数量
        mTv_grid6.setText(bean.getOpenNum() + "");
        //激活终端
        mTv_grid7.setText(bean.getActiveNum() + "");
        //解约返款
        mTv_grid8.setText(bean.getReturnAmount());
    }

    private void setTransData(int index) {
        // index is a tab position, 0 or 1, taken from mTransTab or the tab listener.
        HomeBean.TransDataBean bean = mTransData.get(index);
        //交易金额
        mTv_grid.setText(bean.getTransAmount());
        //交易笔数
        mTv_grid1.setText(bean.getTransNum() + "");
        //交易分润
        mTv_grid2.setText(bean.getTransBenefit());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPostEventBus(SizeMessage message) {
        if ("login".equals(message.getMessage())){
            initData();
        }
        if ("logout".equals(message.getMessage())){
            mTv_grid.setText("--");
            mTv_grid1.setText("--");
            mTv_grid2.setText("--");
            mTv_grid6.setText("--");
            mTv_grid7.setText("--");
            mTv_grid8.setText("--");
        }
        if ("err".equals(message.getMessage())){
            if (mSwipeRefreshLayout.isRefreshing()){
                mSwipeRefreshLayout.setRefreshing(false);
                mcurrentState = LOADSTATE.NONE;
            }
        }
    }

    @Override
    public void onClick(int pos) {
        Intent intent = new Intent();
        if (pos == 0) {
            if (isLogin()) {
                intent.setClass(getActivity(), ProfitActivity.class);
            } else {
                intent.setClass(getActivity(), LoginActivity.class);
            }
        } else if (pos == 1) {
            if (isLogin()) {
                intent.setClass(getActivity(), ShareActivity.class);
            } else {
                intent.setClass(getActivity(), LoginActivity.class);
            }
        } else if (pos == 2) {
            if (isLogin()) {
                intent.setClass(getActivity(), TerminalActivity.class);
            } else {
                intent.setClass(getActivity(), LoginActivity.class);
            }
        }
        startActivity(intent);
    }

    private void downApk(String desc,String apkUrl) {
        // While a download thread is alive, further calls are ignored, so repeated loads do not
        // start parallel downloads.
        if (mDownThread != null && mDownThread.isAlive()) {
            return;
        }
        mDownThread = new Thread(new DownApk(desc,apkUrl));
        mDownThread.start();
    }

    /**
     * Runs on the background thread from downApk. It fetches the package, or reuses one already
     * saved for this server version, and then posts the update dialog to the UI thread.
     */
    public class DownApk implements Runnable{
        private String mApkUrl;
        private String mDesc;

        public DownApk(String desc,String apkUrl){
            this.mDesc = desc;
            this.mApkUrl = apkUrl;
        }

        @Override
        public void run() {
            InputStream is = null;
            FileOutputStream fos = null;
            try {
                // execute() blocks until the response arrives, which is why this runs off the main
                // thread.
                Response response = new OkHttpClient().newCall(new Request.Builder()
                        .get()
                        .url(mApkUrl)
                        .build()).execute();
                is = response.body().byteStream();
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code());
                }
                Log.d("maxProgress", "" + response.body().contentLength());
                // The name embeds the server version, so with mVersion 13 the file is
                // "haoGang13.apk" inside mDir, and each version keeps its own file.
                mApkFile = new File(mDir.getPath(),"haoGang" + mVersion + ".apk");
                // A file already saved for this version skips the copy and goes straight to the
                // dialog; the finally block still closes the response stream.
                if (mApkFile.exists()) {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showUpdataDialog(mDesc, mApkUrl,mUpgrade);
                        }
                    });
                    return;
                }
                fos = new FileOutputStream(mApkFile);
                // Copies in 1024-byte chunks until read returns -1, counting the bytes so far for
                // the log.
                byte[] bytes = new byte[1024];
                int len;
                int total =0;
                while ((len = is.read(bytes)) !=-1){
                    fos.write(bytes,0,len);
                    total +=len;
                    Log.d("down", "" + total);
                }
                fos.flush();
                // Dialogs must be built on the UI thread, so the dialog is posted there once the
                // file is complete.
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showUpdataDialog(mDesc,mApkUrl,mUpgrade);
                    }
                });

            } catch (IOException e) {
                e.printStackTrace();
                // a download cut off leaves no partial package behind
                if (fos != null) {
                    closeAll(fos);
                    mApkFile.delete();
                }
            }finally {
                // Closing fos a second time after the catch has no effect, as Closeable requires.
                closeAll(is,fos);
            }

        }

        /**
         * Skips nulls, and logs and swallows each close failure, so one failing stream does not
         * stop the rest from closing.
         */
        private void closeAll(Closeable... closeables) {
            for (int i = 0; i < closeables.length; i++) {
                Closeable ios = closeables[i];
                if (ios != null) {
                    try {
                        ios.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

    }

    /**
     * Builds the update dialog with a custom layout. When constraint is true, back and outside
     * touches cannot dismiss it, and the only way out is its install button.
     */
    private void showUpdataDialog(String desc,String apkUrl, boolean constraint) {
        if (mUpDialog != null && mUpDialog.isShowing()) {
            return;
        }
        final AlertDialog alertDialog = new AlertDialog.Builder(getContext(), R.style.alert_dialog).create();
        mUpDialog = alertDialog;
        if (constraint){
            alertDialog.setCancelable(false);
        }
        // The window's size and content are set after show(); with an 85% factor, a
        // 1080-pixel-wide display gives a dialog 918 pixels wide.
        alertDialog.show();

        Window window = alertDialog.getWindow();
        Display d  = mActivity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = window.getAttributes();
        p.width = (int) (d.getWidth() * 0.85);
        p.gravity = Gravity.CENTER;
        window.setAttributes(p);
        window.setContentView(R.layout.dialog_updata);
        TextView tv = window.findViewById(R.id.tv_des);
        tv.setText(desc);
        View down = window.findViewById(R.id.tv_download);
        down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                // Installs from mApkFile, the file last set by the download thread.
                installApk(mApkFile);
            }
        });
    }

    private void installApk(File file) {
        Log.d("home", "installApk: ");
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        Uri data;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            data = FileProvider.getUriForFile(getContext(), "com.beltevio.jflm.fileprovider",file);
            Log.d("home", "installApk: " + data.toString());
        }else {

            data = Uri.fromFile(file);
        }
        intent.setDataAndType(data,"application/vnd.android.package-archive");
        startActivity(intent);

    }

    private boolean isUserVisible = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        boolean oldVisibleToUser = getUserVisibleHint();
        boolean visibleToUserChanged = isVisibleToUser != oldVisibleToUser;
        super.setUserVisibleHint(isVisibleToUser);
        if(isResumed() && visibleToUserChanged){
            if(getUserVisibleHint()){
                onVisible();
            }else{
                onInvisible();
            }
        }
    }

    /**
     * Runs init first if no presenter is present yet, then loads data, so each time the fragment
     * becomes visible it reloads.
     */
    private void onVisible() {
        Log.d(TAG, "setUserVisibleHint: " + isUserVisible);
        isUserVisible = true;
        //这里处理可见加载数据逻辑啦
        Log.d(TAG, "onVisible: 可见");
        if (basePresenter == null) {
            Log.d(TAG, "onVisible: init()");
            init();
        }
        initData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(hidden){
            onInvisible();
        }else{
            onVisible();
        }
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void onResume() {
        super.onResume();
        // Loads on resume only when the fragment is both marked visible to the user and not
        // hidden, so a hidden or off-screen page does not load.
        if(getUserVisibleHint() && !isHidden()){
            onVisible();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if(getUserVisibleHint() && !isHidden()){
            onInvisible();
        }
    }

    private void onInvisible() {

    }

    private enum LOADSTATE {
        NONE, LOADING, MORE
    }

}
