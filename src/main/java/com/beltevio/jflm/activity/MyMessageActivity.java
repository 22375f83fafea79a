/*
 * Lists notices page by page. initData requests the current page of 10 and sets mLoading.
 * setNotices appends the rows, refreshes the adapter, tells it whether more pages exist and clears
 * mLoading. The load-more listener advances page and calls initData only when no request is in
 * flight.
 */
package com.beltevio.jflm.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beltevio.jflm.R;
import com.beltevio.jflm.base.BaseMvpActivity;
import com.beltevio.jflm.bean.NoticesBean;
import com.beltevio.jflm.dagger.contact.MyMessageContact;
import com.beltevio.jflm.dagger.presenter.MyMessagePresenter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/** The user's notices, newest first, paged. */
public class MyMessageActivity extends BaseMvpActivity<MyMessagePresenter> implements MyMessageContact.IView {
    /**
     * This list gathers every page loaded so far and is the list the adapter displays.
     */
    private final ArrayList<NoticesBean.ListBean> mShowItem = new ArrayList<>();
    private BaseQuickAdapter mAdapter;
    /**
     * The page number starts at 1 and is raised before each further request.
     */
    private int page = 1;
    private final int pageSize = 10;
    /**
     * This stays true from the request until setNotices, so load-more triggers during a fetch do
     * not skip ahead a page.
     */
    private boolean mLoading;

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_my_message;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initView() {
        super.initView();
        setTitles("我的消息");
        setOnClick(R.id.toolbar_back);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter = new BaseQuickAdapter<NoticesBean.ListBean, BaseViewHolder>(R.layout.item_message, mShowItem) {
            @Override
            protected void convert(BaseViewHolder helper, NoticesBean.ListBean item) {
                helper.setText(R.id.tv_title, item.getTitle());
                helper.setText(R.id.tv_time, item.getAddTime());
                helper.setText(R.id.tv_content, item.getContent());
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (!mLoading) {
                    page++;
                    initData();
                }
            }
        });
    }

    @Override
    protected void initData() {
        mLoading = true;
        basePresenter.notices(page, pageSize);
    }

    @Override
    public void setNotices(NoticesBean bean) {
        List<NoticesBean.ListBean> list = bean.getList();
        // Rows are appended, not replaced, because each response holds only one page.
        mShowItem.addAll(list);
        mAdapter.setNewData(mShowItem);
        // A short page ends paging. For example, 7 items with pageSize 10 calls loadMoreEnd, while
        // a full 10 leaves load-more open for the next page.
        if (list.size() < pageSize) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }
        mLoading = false;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.toolbar_back) {
            finish();
        }
    }
}
