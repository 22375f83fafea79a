/*
 * Shows a paged list of HuoBoRecordBean entries. The query filters are read from the host
 * HuaboActivity at each request. init builds the RecyclerView and adapter, registers with EventBus
 * and asks the presenter for page 1. Scrolling to the end asks for the next page. The presenter
 * answers through setHuoBo or loadFail. LOADSTATE keeps at most one request pending. An "initData"
 * EventBus message restarts from page 1, or is deferred through mReload until the pending answer
 * arrives.
 */
package com.beltevio.jflm.fragment;

import android.os.Bundle;
import android.util.Log;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.beltevio.jflm.R;
import com.beltevio.jflm.activity.HuaboActivity;
import com.beltevio.jflm.base.BaseMvpFragment;
import com.beltevio.jflm.base.SizeMessage;
import com.beltevio.jflm.bean.HuoBoRecordBean;
import com.beltevio.jflm.dagger.contact.Page2Contact;
import com.beltevio.jflm.dagger.presenter.Page2Presenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Page2Fragment extends BaseMvpFragment<Page2Presenter> implements Page2Contact.IView {
    private String organId, startNo, endNo;
    private String mStartTime, mEndTime;
    private HuaboActivity mActivity;
    private BaseQuickAdapter mAdapter;
    private int mType;

    /**
     * page is 1-based. It is raised before a load-more request and lowered again if that request
     * fails. pageSize is also the end test: an answer with fewer than 20 rows stops further
     * load-more.
     */
    private int page = 1, pageSize = 20;
    /**
     * The adapter is built on this same list object, so setHuoBo changes it in place and then
     * hands it back to the adapter.
     */
    private ArrayList<HuoBoRecordBean.ListBean> mShowItem = new ArrayList<>();

    private enum LOADSTATE {
        NONE, LOADING, MORE
    }

    /**
     * NONE is idle, LOADING is a full reload from page 1, and MORE appends the next page. A
     * request starts only from NONE, so at most one is pending. The first page is loaded in init.
     */
    private LOADSTATE mcurrentState = LOADSTATE.LOADING;
    /** A reload asked for while a request was pending: that request's answer is dropped and the reload made. */
    private boolean mReload;

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected int layoutRes() {
        return R.layout.mes_recyclerview;
    }

    @Override
    protected void init() {
        super.init();
        // The host must be a HuaboActivity, or the cast throws; loadData reads its filter fields
        // on every request.
        mActivity = (HuaboActivity) getActivity();
        EventBus.getDefault().register(this);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        DividerItemDecoration decoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        decoration.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.shape_line_divider));
        recyclerView.addItemDecoration(decoration);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // Each row shows six labelled text fields taken from one ListBean.
        mAdapter = new BaseQuickAdapter<HuoBoRecordBean.ListBean, BaseViewHolder>(R.layout.item_huabo2, mShowItem) {
            @Override
            protected void convert(BaseViewHolder helper, HuoBoRecordBean.ListBean item) {
                helper.setText(R.id.tv, "终端编号：" + item.getSerialNo());
                helper.setText(R.id.tv1, "操作类型：" + item.getType());
                helper.setText(R.id.tv2, "归属伙伴：" + item.getOrganName());
                helper.setText(R.id.tv3, "原归属伙伴:" + item.getOldOrganName());
                helper.setText(R.id.tv4, "操作人：" + item.getOperationName());
                helper.setText(R.id.tv5, "操作时间：" + item.getCreateTime());
            }
        };
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The NONE check drops a load-more trigger that arrives while a request is still
                // pending. Raising page before loadData makes the request ask for the next page.
                if (mcurrentState == LOADSTATE.NONE) {
                    mcurrentState = LOADSTATE.MORE;
                    page++;
                    loadData();
                }
            }
        });
        // mcurrentState starts as LOADING, so this first answer replaces the list and load-more
        // stays blocked until it arrives.
        loadData();
    }

    private void loadData() {
        // The filters are read when the call is made, so a reload picks up whatever the activity
        // holds at that moment.
        basePresenter.huaBoRecord(mActivity.mEndNo, mActivity.mEndTime1, mActivity.mOrganId, page, pageSize, mActivity.mStartNo, mActivity.mStartTime1);
    }

    public static Page2Fragment newInstance(int type) {
        Page2Fragment pageFragment = new Page2Fragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        pageFragment.setArguments(bundle);
        return pageFragment;
    }

    @Override
    public void setHuoBo(HuoBoRecordBean recordBean) {
        if (mReload) {
            reload();
            return;
        }
        List<HuoBoRecordBean.ListBean> list = recordBean.getList();
        // LOADING replaces the rows, while MORE appends them; e.g. a second full page adds 20 rows
        // after the first 20, giving 40.
        if (mcurrentState == LOADSTATE.LOADING) {
            mShowItem.clear();

        }
        mShowItem.addAll(list);
        mAdapter.setNewData(mShowItem);
        // A full page of 20 calls loadMoreComplete, which lets the footer trigger again. A short
        // page, e.g. 7 rows, calls loadMoreEnd and stops further requests.
        if (list.size() < pageSize) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }
        // The state goes back to idle only after the adapter is updated, so a new request can
        // start only now.
        mcurrentState = LOADSTATE.NONE;
    }

    @Override
    public void loadFail() {
        // A failed next page is asked for again when the last row shows again.
        if (mcurrentState == LOADSTATE.MORE) {
            page--;
        }
        mcurrentState = LOADSTATE.NONE;
        mAdapter.loadMoreComplete();
        if (mReload) {
            reload();
        }
    }

    private void reload() {
        // The flag is cleared before the request, so the reload's own answer is accepted rather
        // than dropped.
        mReload = false;
        mcurrentState = LOADSTATE.LOADING;
        page = 1;
        loadData();
    }


    /**
     * MAIN delivery keeps these state changes on the same thread as the adapter and load-more
     * callbacks.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPostEventBus(SizeMessage message) {
        if ("initData".equals(message.getMessage())) {
            Log.d("343", "onPostEventBus: ");
            // A reload event that arrives while a request is pending is made when it ends.
            if (mcurrentState == LOADSTATE.NONE) {
                mcurrentState = LOADSTATE.LOADING;
                page = 1;
                loadData();
            } else {
                mReload = true;
            }
        }
    }
}
