/*
 * Shows one day's transaction details with a total and a paged list filled by the presenter's
 * dirDetail reply. The view is direct when the type is "direct" and partner for any other type.
 * The intent gives the type, date and starting channel. The type picks the title, the header's
 * visibility and the row layout; the channel is sent with every request and preselected in the
 * product dialog once the dictionary arrives. Paging and product changes share one state machine:
 * LOADING replaces rows, MORE appends a page, only NONE allows a new request, and mReload turns a
 * pending request's outcome into a fresh first-page load.
 */
package com.beltevio.jflm.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.beltevio.jflm.R;
import com.beltevio.jflm.base.BaseMvpActivity;
import com.beltevio.jflm.bean.DictBean;
import com.beltevio.jflm.bean.DirDetailBean;
import com.beltevio.jflm.dagger.contact.DirDetailContact;
import com.beltevio.jflm.dagger.presenter.DirDetailPresenter;
import com.beltevio.jflm.listen.ComListener;
import com.beltevio.jflm.listen.CustomListener;
import com.beltevio.jflm.utils.ScreenUtils;
import com.beltevio.jflm.widget.MyDialogBuilder;
import com.beltevio.jflm.widget.MyDialogView;
import com.beltevio.jflm.widget.MyDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class DirDetailActivity extends BaseMvpActivity<DirDetailPresenter> implements DirDetailContact.IView {

    /**
     * Page numbers start at 1. The page is raised before a next-page request and lowered back if
     * that request fails.
     */
    private int page = 1;
    private int pageSize = 20;
    private String queryType;
    private String time;
    /**
     * Starts from the intent extra and is replaced by each product picked in the dialog.
     */
    private String channel;
    private BaseQuickAdapter mAdapter;
    private TextView mContent;
    private TextView mContent1;
    private MyDialogView mMyDialogBuilder;
    /** The first page is loaded on start. */
    private LOADSTATE mCurrentState = LOADSTATE.LOADING;
    /** A channel picked while a request was pending: that request's answer is dropped and the new channel loaded. */
    private boolean mReload;
    private ArrayList<DirDetailBean.TransTypeDayQueryListsBean> mShowItem = new ArrayList<>();
    /**
     * Options for the product dialog, refilled from the "dict_channel" dictionary group.
     */
    private ArrayList<DictBean.ListBeanX.ListBean> list1 = new ArrayList<>();

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initView() {
        super.initView();
        noState();
        queryType = getIntent().getStringExtra("type");
        time = getIntent().getStringExtra("date");
        channel = getIntent().getStringExtra("channel");
        RecyclerView mRecyclerView = findViewById(R.id.recyclerView);
        TextView toolbar_title = findViewById(R.id.toolbar_title);
        View  ll = findViewById(R.id.ll);
        // The "type" extra must be present, since equals is called on it. The same test below also
        // chooses the row adapter.
        if (queryType.equals("direct")) {
            toolbar_title.setText("直营交易详情");
        } else {
            toolbar_title.setText("伙伴交易详情");
            ll.setVisibility(View.GONE);
            // The partner view hides the header block ll and rounds the list corners with a 14dp
            // radius converted to pixels.
            ScreenUtils.setClipViewCornerRadius(mRecyclerView,ScreenUtils.dip2px(this,14));
        }
        TextView tv_right_base_activity = findViewById(R.id.tv_right_base_activity);
        tv_right_base_activity.setText("选择产品");
        TextView tv_date = findViewById(R.id.tv_date);
        tv_date.setText("时间："+ time);
        mContent = findViewById(R.id.contentTextView);

        MyDividerItemDecoration dividerItemDecorationHor = new MyDividerItemDecoration(this,RecyclerView.VERTICAL);
        dividerItemDecorationHor.setDrawable(ContextCompat.getDrawable(this,R.drawable.shape_line_divider));
        mRecyclerView.addItemDecoration(dividerItemDecorationHor);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        if (queryType.equals("direct")) {
            // Direct rows show the name, transaction amount and ratio.
            mRecyclerView.setAdapter(mAdapter = new BaseQuickAdapter<DirDetailBean.TransTypeDayQueryListsBean, BaseViewHolder>(R.layout.item_date, mShowItem) {


                @Override
                protected void convert(BaseViewHolder helper, DirDetailBean.TransTypeDayQueryListsBean item) {
                    helper.setText(R.id.tv, item.getName())
                            .setText(R.id.tv1, item.getTransAmount())
                            .setText(R.id.tv2, item.getRatio() + "");
                }
            });
        } else {
            mRecyclerView.setAdapter(mAdapter = new BaseQuickAdapter<DirDetailBean.TransTypeDayQueryListsBean, BaseViewHolder>(R.layout.item_profit_dir, mShowItem) {
                @Override
                protected void convert(BaseViewHolder helper, DirDetailBean.TransTypeDayQueryListsBean item) {
                    // Partner rows show the name, a prefixed total amount and three amounts from
                    // getRatiosAmount. That object must not be null for any row.
                    DirDetailBean.TransTypeDayQueryListsBean.RatiosAmountBean bean = item.getRatiosAmount();
                    helper.setText(R.id.tv, item.getName())
                            .setText(R.id.tv1, "交易总额：￥" + item.getTransAmount())
                            .setText(R.id.tv2, bean.getTotal50Amount())
                            .setText(R.id.tv3, bean.getTotal55Amount())
                            .setText(R.id.tv4, bean.getTotal60Amount());
                }
            });
        }

        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {


            @Override
            public void onLoadMoreRequested() {
                // Scroll-to-end requests are ignored unless the screen is idle, so no page is
                // fetched twice or skipped while one is out. initData then sends the raised page
                // number.
                if (mCurrentState != LOADSTATE.NONE) {
                    return;
                }
                mCurrentState = LOADSTATE.MORE;
                page++;
                initData();
            }
        });

        loadDict();
        setOnClick(new int[]{R.id.toolbar_back,R.id.tv_right_base_activity});
    }

    // Loads the product dictionary; the detail list itself is fetched in initData()
    private void loadDict() {
        basePresenter.dict();
    }

    private enum LOADSTATE {NONE, LOADING, MORE}

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.tv_right_base_activity:
                // A fresh dialog is built on each tap and lists list1. setDict has already marked
                // the entry that matches the current channel as selected.
                mMyDialogBuilder = new MyDialogBuilder(this)
                        .setLayoutRes(R.layout.popup_select_product, new CustomListener() {

                            @Override
                            public void customLayout(View bindView, String id) {

                            }
                        }, new ComListener() {
                            @Override
                            public void clickCom(String id, String content) {
                                Log.d("mMyOptions", "clickCom: "+id);
                                channel = id;
                                // Reload from the first page; while a request is running, the new
                                // channel is loaded when it ends
                                if (mCurrentState == LOADSTATE.NONE) {
                                    mCurrentState = LOADSTATE.LOADING;
                                    page = 1;
                                    initData();
                                } else {
                                    mReload = true;
                                }
                                mMyDialogBuilder.dismiss();

                            }
                        })
                        .setData(list1).builder();
                if (!mMyDialogBuilder.isShowing()) {
                    mMyDialogBuilder.show();
                }
                break;
        }
    }

    /**
     * All requests go through here: the first page, next pages and reloads. Each sends the current
     * channel, page, pageSize, type and date.
     */
    @Override
    protected void initData() {
        super.initData();
        basePresenter.dirDetail(channel, page, pageSize, queryType, time);

    }

    @Override
    public void setDirDetail(DirDetailBean dirDetailBean) {
        // Example: product B is chosen while page 2 of product A is loading. Product A's page is
        // thrown away and page 1 of product B is requested.
        if (mReload) {
            reload();
            return;
        }
        // Every reply overwrites the total, including replies for later pages.
        mContent.setText(dirDetailBean.getTransAmount());

        List<DirDetailBean.TransTypeDayQueryListsBean> mTransTypeDayQueryLists = dirDetailBean.getTransTypeDayQueryLists();
        // A first-page or reload reply (LOADING) replaces the rows. A MORE reply appends the new
        // page to them.
        if (mCurrentState == LOADSTATE.LOADING) {
            mShowItem.clear();
        }
        mShowItem.addAll(mTransTypeDayQueryLists);
        mAdapter.setNewData(mShowItem);
        // With pageSize 20, a reply of 12 rows ends paging. A reply of 20 rows leaves paging open,
        // and a later empty reply ends it because 0 < 20.
        if (mTransTypeDayQueryLists.size() < pageSize) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }
        // Cleared last, so no new request can start before this reply is applied.
        mCurrentState = LOADSTATE.NONE;
    }

    @Override
    public void loadFail() {
        // A failed next page is asked for again when the last row shows again.
        if (mCurrentState == LOADSTATE.MORE) {
            // Undoes the increment from onLoadMoreRequested. A failed first page or reload does
            // not change the page number.
            page--;
        }
        mCurrentState = LOADSTATE.NONE;
        mAdapter.loadMoreComplete();
        if (mReload) {
            reload();
        }
    }

    /**
     * Drops the flag first, then requests page 1 in LOADING state so the reply replaces the
     * previous product's rows.
     */
    private void reload() {
        mReload = false;
        mCurrentState = LOADSTATE.LOADING;
        page = 1;
        initData();
    }

    @Override
    public void setDict(DictBean dictBean) {
        // Rebuilds the options from the "dict_channel" groups only. Clearing first stops a
        // repeated reply from doubling them.
        List<DictBean.ListBeanX> list = dictBean.getList();
        list1.clear();
        for (DictBean.ListBeanX listBeanX : list) {
            if (listBeanX.getName().equals("dict_channel")) {
                list1.addAll(listBeanX.getList());
            }
        }
        // Marks the option whose code equals the current channel. With a null channel no option
        // matches, because equals(null) returns false.
        for (DictBean.ListBeanX.ListBean bean : list1) {
            if (bean.getCode().equals(channel)) {
                bean.setSelect(true);
            }
        }
    }


    @Override
    protected int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_dir_detail;
    }
}
