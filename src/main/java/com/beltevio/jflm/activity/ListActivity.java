/*
 * Shows a paged list of terminals, filtered by a channel and an activation status chosen in a
 * drop-down popup. The channel starts from the "channel" intent extra. initView sends the first
 * page request through loadData, and initData requests the dictionary, which setDict splits into
 * channel and status choices. Replies arrive in setTerminalDetail or loadFail, which use the
 * shared page, mCurrentState and mReload fields to replace the list, append a page, or drop an
 * outdated answer and load the newest filter. The scroll and confirm handlers start a request only
 * when mCurrentState is NONE.
 */
package com.beltevio.jflm.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.beltevio.jflm.R;
import com.beltevio.jflm.base.BaseMvpActivity;
import com.beltevio.jflm.bean.DictBean;
import com.beltevio.jflm.bean.TerminalDetailBean;
import com.beltevio.jflm.dagger.contact.ListContact;
import com.beltevio.jflm.dagger.presenter.ListPresenter;
import com.beltevio.jflm.widget.CommonPopupWindow;
import com.beltevio.jflm.widget.MyDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class ListActivity extends BaseMvpActivity<ListPresenter> implements ListContact.IView {

    /**
     * Anchor view below which the filter popup drops down.
     */
    private View mLl;
    private ArrayList<TerminalDetailBean.ListBean> mShowItem = new ArrayList<>();
    private BaseQuickAdapter mAdapter;
    private BaseQuickAdapter pop_mAdapter;
    private BaseQuickAdapter pop_mAdapter1;
    /**
     * Channel code sent with each request; it starts from the intent extra and is replaced by
     * popup choices.
     */
    private String channelName;

    /**
     * Page number for the next request; reset to 1 for a new filter and raised by one for each
     * next page. A reply shorter than pageSize ends paging.
     */
    private int page = 1;
    private int pageSize = 20;
    /**
     * Status code sent with each request; null until a filter is confirmed.
     */
    private String activeStatus;
    private enum LOADSTATE {NONE ,LOADING,MORE}
    /**
     * Starts as LOADING because initView sends page 1 at once. Its reply then replaces the empty
     * list, and scrolling cannot start another request before it arrives.
     */
    private LOADSTATE mCurrentState = LOADSTATE.LOADING;
    /** A filter confirmed while a request was pending: that request's answer is dropped and the new filter loaded. */
    private boolean mReload;
    /**
     * Channel choices and status choices filled by setDict. Every popup uses these same lists, so
     * their selection flags carry over from one popup to the next.
     */
    private ArrayList<DictBean.ListBeanX.ListBean> mPop_ShowItem = new ArrayList<>();
    private ArrayList<DictBean.ListBeanX.ListBean> mPop_ShowItem1 = new ArrayList<>();
    private boolean isHave = false;
    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_list;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initView() {
        super.initView();
        Intent intent = getIntent();
        // getStringExtra gives null when the extra is missing. In that case the first request has
        // no channel, and setDict preselects no channel.
        channelName = intent.getStringExtra("channel");
        ((TextView)findViewById(R.id.toolbar_title)).setText("终端详情页");
        TextView tvRight = findViewById(R.id.tv_right_base_activity);
        tvRight.setOnClickListener(this);
        tvRight.setText("筛选");
        mLl = findViewById(R.id.ll);
        Drawable drawable = getResources().getDrawable(R.drawable.ic_choice);
        tvRight.setCompoundDrawablesWithIntrinsicBounds(drawable,null,null,null);
        tvRight.setCompoundDrawablePadding(4);

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this,RecyclerView.VERTICAL,false));
        MyDividerItemDecoration dividerItemDecoration = new MyDividerItemDecoration(this,RecyclerView.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this,R.drawable.shape_line_divider));
        recyclerView.addItemDecoration(dividerItemDecoration);
        // Each row shows the serial number, channel, organisation and activation status.
        recyclerView.setAdapter(mAdapter = new BaseQuickAdapter<TerminalDetailBean.ListBean, BaseViewHolder>(R.layout.item_list, mShowItem) {
            @Override
            protected void convert(BaseViewHolder helper, TerminalDetailBean.ListBean item) {
                helper.setText(R.id.tv,item.getSerialNo());
                helper.setText(R.id.tv1,item.getChannelName());
                helper.setText(R.id.tv2,item.getOrganName());
                helper.setText(R.id.tv3,item.getActiveStatus());
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Acts only from NONE, so no second request starts while one is pending. After
                // page 1 arrives, a scroll requests page 2, and so on.
                if (mCurrentState == LOADSTATE.NONE){
                    mCurrentState = LOADSTATE.MORE;
                    page ++;
                    loadData();
                }
            }
        });
        // Requests the first page; the dictionary for the popup is requested separately in
        // initData.
        loadData();
        setOnClick(R.id.tv_right_base_activity,R.id.toolbar_back);
    }

    private void loadData() {
        // Sends status, channel, a fixed 0, the page and the page size.
        basePresenter.terminalDetail(activeStatus,channelName,0,page,pageSize);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            // Both back views close the screen.
            case R.id.tv_back_base_activity:
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.tv_right_base_activity:
                // A new popup is built on every tap; the selections persist through the shared
                // dictionary items.
                CommonPopupWindow pop = new CommonPopupWindow(this, R.layout.layout_pop_drop, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT) {
                    // Codes of the rows last drawn as selected in the channel grid and in the
                    // status grid; read when the user confirms.
                    private String mCode;
                    private String mCode1;

                    @Override
                    protected void initView() {
                        View contentView = getContentView();
                        contentView.findViewById(R.id.view).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dismiss();
                            }
                        });
                        contentView.findViewById(R.id.tv_comfirm).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The list reloads when either filter differs from the current one;
                                // while a request is running, the new filter is loaded when it
                                // ends. Both codes come from the rows drawn as selected; a grid
                                // with no selected row drawn changes nothing.
                                if (mCode1 != null && !mCode1.equals(activeStatus) || mCode != null && !mCode.equals(channelName)){
                                    // Example: the channel is preset from the intent and setDict
                                    // preselects the first status. Opening the popup and
                                    // confirming without a tap sends that first status code,
                                    // because activeStatus starts as null.
                                    activeStatus = mCode1;
                                    channelName = mCode;
                                    if (mCurrentState == LOADSTATE.NONE){
                                        mCurrentState = LOADSTATE.LOADING;
                                        page = 1;
                                        loadData();
                                    }else {
                                        mReload = true;
                                    }
                                }
                                dismiss();
                            }
                        });
                        // The upper grid holds channels and the lower grid holds statuses, three
                        // columns each.
                        RecyclerView recyclerView = contentView.findViewById(R.id.pop_recyclerview);
                        RecyclerView recyclerView1 = contentView.findViewById(R.id.pop_recyclerview1);
                        recyclerView.setLayoutManager(new GridLayoutManager(context,3));
                        recyclerView1.setLayoutManager(new GridLayoutManager(context,3));
                        recyclerView.setAdapter(pop_mAdapter = new BaseQuickAdapter<DictBean.ListBeanX.ListBean, BaseViewHolder>(R.layout.item_select_product,mPop_ShowItem) {
                            @Override
                            protected void convert(BaseViewHolder helper, DictBean.ListBeanX.ListBean item) {
                                TextView view = helper.getView(R.id.tv);
                                // Drawing a selected row sets mCode, so the code follows the row
                                // shown as selected.
                                if (item.isSelect()){
                                    view.setEnabled(true);
                                    mCode = item.getCode();
                                }else{
                                    view.setEnabled(false);
                                }
                                helper.setText(R.id.tv,item.getCodeDesc());
                            }
                        });
                        pop_mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // Single choice in the channel grid: the tapped item is flagged,
                                // every other item is cleared, and the grid is redrawn so convert
                                // updates mCode.
                                for (int i=0;i<mPop_ShowItem.size();i++){
                                    DictBean.ListBeanX.ListBean item = (DictBean.ListBeanX.ListBean) adapter.getItem(i);
                                    if (i == position){
                                        item.setSelect(true);
                                    }else{
                                        item.setSelect(false);
                                    }
                                }
                                pop_mAdapter.notifyDataSetChanged();
                            }
                        });

                        recyclerView1.setAdapter(pop_mAdapter1 = new BaseQuickAdapter<DictBean.ListBeanX.ListBean, BaseViewHolder>(R.layout.item_select_product,mPop_ShowItem1) {
                            @Override
                            protected void convert(BaseViewHolder helper, DictBean.ListBeanX.ListBean item) {
                                TextView view = helper.getView(R.id.tv);
                                if (item.isSelect()){
                                    view.setEnabled(true);
                                    mCode1 = item.getCode();
                                }else{
                                    view.setEnabled(false);
                                }
                                helper.setText(R.id.tv,item.getCodeDesc());
                            }
                        });
                        pop_mAdapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // Same single choice for the status grid; the redraw updates
                                // mCode1.
                                for (int i=0;i<mPop_ShowItem1.size();i++){
                                    DictBean.ListBeanX.ListBean item = (DictBean.ListBeanX.ListBean) adapter.getItem(i);
                                    if (i == position){
                                        item.setSelect(true);
                                    }else{
                                        item.setSelect(false);
                                    }
                                }
                                pop_mAdapter1.notifyDataSetChanged();
                            }
                        });
                        // Hands each adapter its shared list again so both grids show the current
                        // dictionary.
                        pop_mAdapter.setNewData(mPop_ShowItem);
                        pop_mAdapter1.setNewData(mPop_ShowItem1);
                    }

                    @Override
                    protected void initEvent() {

                    }
                };
                // Transparent background, and outside touches do not close the popup; it closes
                // through its own view and confirm button.
                PopupWindow popupWindow1 = pop.getPopupWindow();
                popupWindow1.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                popupWindow1.setOutsideTouchable(false);
                popupWindow1.setTouchable(true);
                pop.showAsDropDown(mLl,0,0);
                break;
        }
    }

    @Override
    protected void initData() {
        super.initData();
        basePresenter.dict();
    }

    @Override
    public void setTerminalDetail(TerminalDetailBean bean) {
        if (mReload) {
            reload();
            return;
        }
        List<TerminalDetailBean.ListBean> list = bean.getList();
        // LOADING replaces the rows; MORE appends the new page to them.
        if (mCurrentState == LOADSTATE.LOADING){
            mShowItem.clear();
        }
        mShowItem.addAll(list);
        mAdapter.setNewData(mShowItem);
        // With pageSize 20, a reply of 20 rows leaves paging open, while a reply with fewer rows
        // ends it.
        if (list.size() < pageSize){
            mAdapter.loadMoreEnd();
        }else{
            mAdapter.loadMoreComplete();
        }
        // Set back to NONE only after the list is updated, which lets the next request start.
        mCurrentState = LOADSTATE.NONE;
    }

    @Override
    public void loadFail() {
        // A failed next page is asked for again when the last row shows again.
        if (mCurrentState == LOADSTATE.MORE) {
            page--;
        }
        mCurrentState = LOADSTATE.NONE;
        mAdapter.loadMoreComplete();
        // A filter confirmed during the failed request is loaded now.
        if (mReload) {
            reload();
        }
    }

    /**
     * Loads the newest filter from page 1. The flag is cleared first, so the reply to this request
     * is kept.
     */
    private void reload() {
        mReload = false;
        mCurrentState = LOADSTATE.LOADING;
        page = 1;
        loadData();
    }

    @Override
    public void setDict(DictBean bean) {
        List<DictBean.ListBeanX> list = bean.getList();
        mPop_ShowItem.clear();
        mPop_ShowItem1.clear();
        for (DictBean.ListBeanX listBeanX : list) {
            if (listBeanX.getName().equals("dict_channel")){
                mPop_ShowItem.addAll(listBeanX.getList());
            }
            if (listBeanX.getName().equals("dict_terminal_manager_status")){
                mPop_ShowItem1.addAll(listBeanX.getList());
            }
        }
        // Preselects the channel whose code matches the intent extra. When channelName is null,
        // nothing matches.
        for (DictBean.ListBeanX.ListBean listBean : mPop_ShowItem) {
            if (listBean.getCode().equals(channelName)){
                listBean.setSelect(true);
            }
        }
        // The first status entry, if there is one, is preselected.
        if (!mPop_ShowItem1.isEmpty()) {
            mPop_ShowItem1.get(0).setSelect(true);
        }
    }
}
