/*
 * Shows one day's partner terminal-activation details. The date from the intent fills the header,
 * the presenter's dateList reply fills two totals and a paged list, and a product dialog filled
 * from the dictionary reply changes the channel filter. Paging uses a small state machine: LOADING
 * replaces the list, MORE appends the next page, and only NONE allows scrolling or a product pick
 * to start a new request. A product picked during a request sets mReload, so that request's answer
 * or failure is followed by a fresh first-page load.
 */
package com.beltevio.jflm.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.beltevio.jflm.R;
import com.beltevio.jflm.base.BaseMvpActivity;
import com.beltevio.jflm.bean.DateListBean;
import com.beltevio.jflm.bean.DictBean;
import com.beltevio.jflm.dagger.contact.DateTerminalContact;
import com.beltevio.jflm.dagger.presenter.DateTerminalPresenter;
import com.beltevio.jflm.listen.ComListener;
import com.beltevio.jflm.listen.CustomListener;
import com.beltevio.jflm.utils.TimeUtils;
import com.beltevio.jflm.widget.MyDialogBuilder;
import com.beltevio.jflm.widget.MyDialogView;

import java.util.ArrayList;
import java.util.List;

public class DateTerminalActivity extends BaseMvpActivity<DateTerminalPresenter> implements DateTerminalContact.IView {

    /**
     * Page numbers start at 1. The page is raised before a next-page request and lowered again if
     * that request fails.
     */
    private int page =1;
    private int pageSize = 20;
    /**
     * Product code sent with every request. It stays null until a product is picked in the dialog.
     */
    private String channel;
    private BaseQuickAdapter mAdapter;
    private ArrayList<DateListBean.TerminalDayActiveListBean> mShowItem = new ArrayList<>();
    private String mDate;
    private LOADSTATE mCurrentState = LOADSTATE.LOADING;
    /** A product picked while a request was pending: that request's answer is dropped and the new product loaded. */
    private boolean mReload;
    private MyDialogView mMyDialogBuilder;
    /**
     * Product options for the dialog, refilled by setDict from the "dict_channel" group.
     */
    private ArrayList<DictBean.ListBeanX.ListBean> list1 = new ArrayList<>();
    private String mDashedDate;
    private TextView mTv_content;
    private TextView mTv_content1;

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initView() {
        super.initView();
        noState();
        mDate = getIntent().getStringExtra("date");
        mDashedDate = TimeUtils.getStringFromTime(TimeUtils.getTimeFromString(mDate, "yyyy年MM月dd日"), "yyyy-MM-dd");
        TextView tv_right_base_activity = findViewById(R.id.tv_right_base_activity);
        tv_right_base_activity.setText("选择产品");
        TextView tv_date = findViewById(R.id.tv_date);
        tv_date.setText(mDate);
        TextView toolbar_title = findViewById(R.id.toolbar_title);
        toolbar_title.setText("伙伴激活详情");
        TextView mTv_title = findViewById(R.id.titleTextView);
        mTv_title.setText("直推激活终端数");
        mTv_content = findViewById(R.id.contentTextView);
        mTv_content1 = findViewById(R.id.contentTextView1);
        RecyclerView mRecyclerView = findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // Each row binds the entry's organ number, channel name, active count and return amount to
        // tv through tv3. The adapter draws from mShowItem, the list that setDateLsit fills.
        mRecyclerView.setAdapter(mAdapter = new BaseQuickAdapter<DateListBean.TerminalDayActiveListBean, BaseViewHolder>(R.layout.item_date_terminal, mShowItem) {

            @Override
            protected void convert(BaseViewHolder helper, DateListBean.TerminalDayActiveListBean item) {
                helper.setText(R.id.tv,item.getOrganNum());
                helper.setText(R.id.tv1,item.getChannelName());
                helper.setText(R.id.tv2,item.getActiveNum()+"");
                helper.setText(R.id.tv3,item.getReturnAmount());
            }
        });

        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {


            @Override
            public void onLoadMoreRequested() {
                // The adapter may ask again while a request is still out. Only NONE lets a new
                // page start, so no page is skipped or fetched twice.
                if (mCurrentState != LOADSTATE.NONE) {
                    return;
                }
                mCurrentState = LOADSTATE.MORE;
                page++;
                loadData();
            }
        });

        loadData();
        setOnClick(new int[]{R.id.tv_right_base_activity,R.id.toolbar_back});
    }

    private void loadData() {
        basePresenter.dateList(channel,mDate,page,pageSize);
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
                // A new dialog is built on each tap and offers the products currently in list1. If
                // setDict has not answered yet, that list is empty.
                mMyDialogBuilder = new MyDialogBuilder(this)
                        .setLayoutRes(R.layout.popup_select_product, new CustomListener() {

                            @Override
                            public void customLayout(View bindView, String id) {

                            }
                        }, new ComListener() {
                            @Override
                            public void clickCom(String id, String content) {
                                channel = id;
                                // Reload from the first page; while a request is running, the new
                                // product is loaded when it ends
                                if (mCurrentState == LOADSTATE.NONE) {
                                    mCurrentState = LOADSTATE.LOADING;
                                    page = 1;
                                    loadData();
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

    @Override
    protected void initData() {
        super.initData();
        // Fetches the dictionary whose product group fills the selection dialog.
        basePresenter.dict();

    }

    @Override
    public void setDateLsit(DateListBean dateListBean) {
        // Example: a product is picked while page 2 is loading. That reply belongs to the old
        // product, so it is discarded and page 1 of the new product is requested.
        if (mReload) {
            reload();
            return;
        }
        mTv_content.setText(dateListBean.getActiveNum()+"");
        mTv_content1.setText(dateListBean.getReturnAmount());

        List<DateListBean.TerminalDayActiveListBean> list = dateListBean.getTerminalDayActiveList();
        // A first-page or reload reply replaces the rows. A next-page reply (MORE) appends to
        // them.
        if (mCurrentState == LOADSTATE.LOADING) {
            mShowItem.clear();
        }
        mShowItem.addAll(list);
        mAdapter.setNewData(mShowItem);
        // Example with pageSize 20: a reply of 7 rows ends paging. Exactly 20 rows allows one more
        // request, and an empty reply then ends it because 0 < 20.
        if (list.size() < pageSize) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }
        // Set last, so a new request can start only after this reply is fully applied.
        mCurrentState = LOADSTATE.NONE;
    }

    @Override
    public void loadFail() {
        // A failed next page is asked for again when the last row shows again.
        if (mCurrentState == LOADSTATE.MORE) {
            // Undoes the increment made in onLoadMoreRequested. A failed first page leaves page at
            // 1.
            page--;
        }
        mCurrentState = LOADSTATE.NONE;
        mAdapter.loadMoreComplete();
        if (mReload) {
            reload();
        }
    }

    /**
     * Clears the flag before requesting, then restarts from page 1 in LOADING state so the reply
     * replaces the old product's rows.
     */
    private void reload() {
        mReload = false;
        mCurrentState = LOADSTATE.LOADING;
        page = 1;
        loadData();
    }

    @Override
    public void setDict(DictBean dictBean) {
        // Keeps only the entries of groups named "dict_channel". Clearing first stops a repeated
        // reply from duplicating options, and a reply with no such group leaves the dialog empty.
        List<DictBean.ListBeanX> list = dictBean.getList();
        list1.clear();
        for (DictBean.ListBeanX listBeanX : list) {
            if (listBeanX.getName().equals("dict_channel")) {
                list1.addAll(listBeanX.getList());
            }
        }
    }

    @Override
    protected int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_date_terminal;
    }


}
