/*
 * Shows a paged list of point changes with income and expense totals, filtered by a date range and
 * a channel. initView sets the default range, binds the list adapter and asks the presenter for
 * the dictionary. setDict fills the channel choices that the filter popup shows, and initData asks
 * for one page of the bill. Replies come back through setBill or loadFail, which read the shared
 * page, mcurrentState and mReload fields to decide whether to replace the list, append to it, or
 * drop the answer and request the newest filter. The scroll, confirm and date handlers start a
 * request only when mcurrentState is NONE.
 */
package com.beltevio.jflm.activity;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.beltevio.jflm.R;
import com.beltevio.jflm.base.BaseMvpActivity;
import com.beltevio.jflm.bean.DictBean;
import com.beltevio.jflm.bean.IntegralBillBean;
import com.beltevio.jflm.dagger.contact.BillContact;
import com.beltevio.jflm.dagger.presenter.BillPresenter;
import com.beltevio.jflm.doubledatepicker.DoubleDateSelectDialog;
import com.beltevio.jflm.doubledatepicker.TimeUtil;
import com.beltevio.jflm.utils.TimeUtils;
import com.beltevio.jflm.widget.CommonPopupWindow;

import java.util.ArrayList;
import java.util.List;

public class IntegralBillActivity extends BaseMvpActivity<BillPresenter> implements BillContact.IView {

    /**
     * Anchor view below which the channel popup drops down.
     */
    private View mToolbar;
    private DoubleDateSelectDialog mDoubleTimeSelectDialog;
    private TextView mTv1;
    /**
     * Shows the chosen range on two lines and opens the date picker when tapped.
     */
    private Button mBt;
    private TextView mTv;
    /**
     * Adapter for the bill rows; it holds mShowItem, which setBill changes in place.
     */
    private BaseQuickAdapter mAdapter;
    /**
     * Adapter of the most recently built channel popup; it is reassigned every time the popup is
     * created.
     */
    private BaseQuickAdapter pop_mAdapter;
    /**
     * Range bounds sent with every bill request; set in initView and replaced by the date picker.
     */
    private String mStartTime;
    private String mEndTime;
    /**
     * Channel code sent with each bill request; null until a channel is confirmed in the popup.
     */
    private String channelName;
    /**
     * Page number for the next bill request; reset to 1 for a new filter and raised by one for
     * each next-page request.
     */
    private int page = 1;
    /**
     * Rows per page; a reply shorter than this ends paging.
     */
    private int pageSize = 20;
    /**
     * Picker bounds and default date, recomputed each time showCustomTimePicker runs.
     */
    private String allowedSmallestTime;
    private String allowedBiggestTime;
    private String defaultChooseDate;
    /**
     * Rows shown in the list; the adapter keeps this same list, so clearing and appending here is
     * what changes the screen.
     */
    private ArrayList<IntegralBillBean.PointListListBean> mShowItem = new ArrayList<>();
    /**
     * NONE lets a new request start. LOADING marks a fresh query whose reply replaces the list.
     * MORE marks a next-page request whose reply is appended. The first page is loaded on start.
     */
    private enum LOADSTATE {NONE, LOADING, MORE}
    private LOADSTATE mcurrentState = LOADSTATE.LOADING;
    /** A range or channel picked while a request was pending: that request's answer is dropped and the new filter loaded. */
    private boolean mReload;
    /**
     * Channel choices filled by setDict. Every popup adapter uses this same list, and its items
     * carry the selection flags from one popup to the next.
     */
    private ArrayList<DictBean.ListBeanX.ListBean> mPop_ShowItem = new ArrayList<>();

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_integral_bill;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initView() {
        super.initView();
        // Default range: the start comes from TimeUtils.getStartTime and the end from
        // TimeUtil.getLastData; both strings are also shown on the button.
        mStartTime = TimeUtils.getStartTime();
        mEndTime = TimeUtil.getLastData();
        mToolbar = findViewById(R.id.toolbar_base_activity);
        initToolbar(true,true,true);
        setTitles("积分账单");
        TextView tv = findViewById(R.id.tv_right_base_activity);
        tv.setText("筛选");
        Drawable drawable = getResources().getDrawable(R.drawable.ic_choice);
        tv.setCompoundDrawablesWithIntrinsicBounds(drawable,null,null,null);
        tv.setCompoundDrawablePadding(4);

        mTv = findViewById(R.id.tv);
        mTv1 = findViewById(R.id.tv1);
        mBt = findViewById(R.id.bt);
        mBt.setText(mStartTime + "\n" + mEndTime);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this,RecyclerView.VERTICAL,false));
        // Each row shows the remark, the time and the point change, with a sign and colour chosen
        // by changeType.
        recyclerView.setAdapter(mAdapter = new BaseQuickAdapter<IntegralBillBean.PointListListBean, BaseViewHolder>(R.layout.item_bill, mShowItem) {
            @Override
            protected void convert(BaseViewHolder helper, IntegralBillBean.PointListListBean item) {
                helper.setText(R.id.tv,item.getRemark());
                helper.setText(R.id.tv1,item.getAddTime());
                boolean changeType = item.isChangeType();
                TextView tv = helper.getView(R.id.tv2);
                if (changeType){    //true为收入, false为支出
                    tv.setTextColor(getResources().getColor(R.color.tv_3));
                    // The sign is prefixed to whatever getPoint returns, so a point value of 50
                    // with changeType false is shown as "-50" in the red colour.
                    tv.setText("+" + item.getPoint());
                }else{
                    tv.setTextColor(getResources().getColor(R.color.tv_integral_red));
                    tv.setText("-" + item.getPoint());
                }
            }
        });
        // Called by the adapter when the last row comes into view.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Ignored while any request is pending, so scrolling during a fresh query cannot
                // fetch a later page of an old filter or send a second request. Example: once page
                // 1 has arrived the state is NONE; a scroll sets MORE and page 2 and sends the
                // request.
                if (mcurrentState == LOADSTATE.NONE){
                    mcurrentState = LOADSTATE.MORE;
                    page ++;
                    initData();
                }
            }
        });
        // Only the dictionary is requested here; bill pages go through initData.
        loadData();
        setOnClick(R.id.tv_right_base_activity,R.id.bt);
    }

    /**
     * Asks the presenter for the dictionary; the answer arrives in setDict.
     */
    private void loadData() {
        basePresenter.dict();
    }

    @Override
    protected void initData() {
        super.initData();
        basePresenter.bill(channelName,mEndTime,page,pageSize,mStartTime);   //mEndTime是结束的时间  mStartTime是开始的时间
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.tv_right_base_activity:
                // A new popup is built on every tap. The selection flags live on the shared
                // dictionary items, so the last chosen channel shows as selected again.
                CommonPopupWindow pop = new CommonPopupWindow(this, R.layout.layout_pop_product,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT) {
                    // Code of the row last drawn as selected; read when the user confirms.
                    private String mCode;

                    @Override
                    protected void initView() {
                        View contentView = getContentView();
                        // Tapping this view closes the popup without touching the filter.
                        contentView.findViewById(R.id.view).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dismiss();
                            }
                        });
                        contentView.findViewById(R.id.tv_comfirm).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The list reloads only when a channel is chosen and differs, when
                                // a running request ends if there is one. Otherwise confirming
                                // just closes the popup.
                                if (mCode != null && !mCode.equals(channelName)){
                                    channelName = mCode;
                                    if (mcurrentState == LOADSTATE.NONE){
                                        mcurrentState = LOADSTATE.LOADING;
                                        page = 1;
                                        initData();
                                    } else {
                                        mReload = true;
                                    }
                                }
                                dismiss();
                            }
                        });
                        RecyclerView recyclerView = contentView.findViewById(R.id.pop_recyclerView);
                        // Channel names in a three-column grid.
                        recyclerView.setLayoutManager(new GridLayoutManager(context,3));
                        recyclerView.setAdapter(pop_mAdapter = new BaseQuickAdapter<DictBean.ListBeanX.ListBean, BaseViewHolder>(R.layout.item_select_product,mPop_ShowItem) {
                            @Override
                            protected void convert(BaseViewHolder helper, DictBean.ListBeanX.ListBean item) {
                                TextView view = helper.getView(R.id.tv);
                                // Selected rows are drawn enabled. Drawing a selected row is what
                                // sets mCode, so the code always follows the row shown as
                                // selected.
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
                                // Single choice: the tapped item is flagged and every other item
                                // cleared, then the grid is redrawn so convert updates mCode.
                                // Because the flags live on the shared items, this choice stays
                                // even when the popup is closed without confirming.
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
                    }

                    @Override
                    protected void initEvent() {
                    }
                };
                // Transparent background, and outside touches do not close the popup; it closes
                // through its own view and confirm button.
                PopupWindow popupWindow = pop.getPopupWindow();
                popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                popupWindow.setOutsideTouchable(false);
                popupWindow.setTouchable(true);
                pop.showAsDropDown(mToolbar,0,0);
                break;
            case R.id.bt:
                showCustomTimePicker();
                break;
        }
    }

    @Override
    public void setBill(IntegralBillBean bean) {
        if (mReload) {
            reload();
            return;
        }
        mTv.setText("收入: " + bean.getIncome() + "积分");
        mTv1.setText("支出: " + bean.getExpend() + "积分");
        List<IntegralBillBean.PointListListBean> pointListList = bean.getPointListList();

        // LOADING means a new filter or the first page, so old rows go; MORE keeps them and
        // appends the new page.
        if (mcurrentState == LOADSTATE.LOADING){
            mShowItem.clear();
        }
        mShowItem.addAll(pointListList);
        // The adapter is handed the list it already holds, which makes it redraw every row.
        mAdapter.setNewData(mShowItem);
        // With pageSize 20, a reply of 7 rows ends paging. A reply of 20 rows finishes the load,
        // so the next scroll asks for the next page; if that page comes back empty, paging ends
        // then.
        if (pointListList.size() < pageSize){
            mAdapter.loadMoreEnd();
        }else{
            mAdapter.loadMoreComplete();
        }

        // Set back to NONE only after the list is updated, which lets the next page or filter
        // request start.
        mcurrentState = LOADSTATE.NONE;
    }

    @Override
    public void loadFail() {
        // A failed next page is asked for again when the last row shows again.
        if (mcurrentState == LOADSTATE.MORE) {
            page--;
        }
        mcurrentState = LOADSTATE.NONE;
        // Finishes the adapter's load-more state so paging can be triggered again.
        mAdapter.loadMoreComplete();
        // A range or channel picked during the failed request is loaded now.
        if (mReload) {
            reload();
        }
    }

    /**
     * Loads the newest filter from page 1. The flag is cleared first, so the reply to this request
     * is kept instead of dropped.
     */
    private void reload() {
        mReload = false;
        mcurrentState = LOADSTATE.LOADING;
        page = 1;
        initData();
    }

    @Override
    public void setDict(DictBean bean) {
        mPop_ShowItem.clear();
        List<DictBean.ListBeanX> list = bean.getList();
        for (DictBean.ListBeanX listBeanX : list) {
            if (listBeanX.getName().equals("dict_channel")){
                mPop_ShowItem.addAll(listBeanX.getList());
            }
        }
        // The first channel, if any, is preselected, so mCode gets a value when the popup first
        // draws.
        if (!mPop_ShowItem.isEmpty()) {
            mPop_ShowItem.get(0).setSelect(true);
        }
    }

    /**
     * Opens the range picker.
     */
    public void showCustomTimePicker() {
        // The earliest date is fixed; the latest date and the default both come from
        // TimeUtil.getLastData.
        allowedSmallestTime = "2019-01-01";
        allowedBiggestTime = TimeUtil.getLastData();
        defaultChooseDate = TimeUtil.getLastData();
        // The dialog is built once and reused, so its constructor receives the bounds and default
        // from the first call, and the listeners are attached only once.
        if (mDoubleTimeSelectDialog == null) {
            mDoubleTimeSelectDialog = new DoubleDateSelectDialog(this, allowedSmallestTime, allowedBiggestTime, defaultChooseDate);
            mDoubleTimeSelectDialog.setOnDateSelectFinished(new DoubleDateSelectDialog.OnDateSelectFinished() {
                @Override
                public void onSelectFinished(String startTime, String endTime) {
                    mStartTime = startTime;
                    mEndTime = endTime;
                    mBt.setText(mStartTime + "\n" + mEndTime);
                    // The label always takes the new range. While a request is running, the new
                    // range is loaded when it ends.
                    if (mcurrentState == LOADSTATE.NONE){
                        mcurrentState = LOADSTATE.LOADING;
                        page = 1;
                        initData();
                    } else {
                        mReload = true;
                    }
                }
            });
            mDoubleTimeSelectDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    dialog.dismiss();
                }
            });
        }
        // Skips showing the dialog when it is already visible, for example after a second tap on
        // the button.
        if (!mDoubleTimeSelectDialog.isShowing()) {
            mDoubleTimeSelectDialog.show();
        }
    }

}
