/*
 * Shows income totals and a paged list of per-date income rows for a date range first taken from
 * the launching intent and later chosen in a two-date picker. initView binds the adapter to
 * mShowItem and wires load-more and the buttons. Each request goes through initData with the range
 * and page, and its answer returns to setIncomeDetail or loadFail. The load-more listener and the
 * picker share mCurrentState, page and mReload. They start a request only while none is pending,
 * and a range picked meanwhile is loaded once the pending one ends.
 */
package com.beltevio.jflm.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.beltevio.jflm.R;
import com.beltevio.jflm.base.BaseMvpActivity;
import com.beltevio.jflm.bean.EarningDetailBean;
import com.beltevio.jflm.dagger.contact.EarningDetailContact;
import com.beltevio.jflm.dagger.presenter.EarningDetailPresenter;
import com.beltevio.jflm.doubledatepicker.DoubleDateSelectDialog;
import com.beltevio.jflm.doubledatepicker.TimeUtil;
import com.beltevio.jflm.utils.ScreenUtils;
import com.beltevio.jflm.widget.MyDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class EarningDetailActivity extends BaseMvpActivity<EarningDetailPresenter> implements EarningDetailContact.IView {
    /**
     * End of the range sent with each request, like mStartTime; both come from the intent and are
     * replaced by the picker.
     */
    private String mEndTime;
    private DoubleDateSelectDialog mDoubleTimeSelectDialog;
    private String allowedSmallestTime;
    private String allowedBiggestTime;
    private String defaultChooseDate;
    private TextView mTv1;
    private TextView mTv2;
    private BaseQuickAdapter mAdapter;
    private String mStartTime;
    /**
     * NONE means idle. LOADING replaces the list with a fresh first page. MORE appends the next
     * page. Any state other than NONE blocks new requests. The first page is loaded on start.
     */
    private enum LOADSTATE { NONE, LOADING, MORE }
    /**
     * Starts as LOADING, so load-more and the picker start nothing until a first answer or failure
     * sets NONE.
     */
    private LOADSTATE mCurrentState = LOADSTATE.LOADING;
    /** A range picked while a request was pending: that request's answer is dropped and the new range loaded. */
    private boolean mReload;
    private TextView mTv_total;
    private TextView mConent;
    private TextView mConent1;
    private TextView mConent2;
    /**
     * One-based page: raised by load-more, reset to 1 by a new range, lowered when a next page
     * fails.
     */
    private int page = 1;
    /**
     * Page size sent to the presenter; a shorter page ends load-more.
     */
    private int pageSzie = 20;
    /**
     * Backing list of the adapter, cleared for a first page and extended for a next one.
     */
    private ArrayList<EarningDetailBean.IncomeDetailListsBean> mShowItem = new ArrayList<>();

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initView() {
        super.initView();
        noState();

        Intent intent = getIntent();
        mStartTime = intent.getStringExtra("start");
        mEndTime = intent.getStringExtra("end");

        TextView title = findViewById(R.id.toolbar_title);
        title.setText("收益详情");
        mConent = findViewById(R.id.contentTextView);
        mConent1 = findViewById(R.id.contentTextView1);
        mConent2 = findViewById(R.id.contentTextView2);
        mTv1 = findViewById(R.id.tv1);
        mTv2 = findViewById(R.id.tv2);
        mTv1.setText(mStartTime);
        mTv2.setText(mEndTime);
        mTv_total = findViewById(R.id.tv_total);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);

        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // Rounds the list's corners with a 14 dp radius passed through dip2px.
        ScreenUtils.setClipViewCornerRadius(recyclerView,ScreenUtils.dip2px(this,14));

         //设置分割线
        MyDividerItemDecoration divider = new MyDividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(this, R.drawable.shape_line_divider));
        recyclerView.addItemDecoration(divider);

        recyclerView.setAdapter(mAdapter = new BaseQuickAdapter<EarningDetailBean.IncomeDetailListsBean, BaseViewHolder>(R.layout.item_earings, mShowItem) {
            @Override
            protected void convert(BaseViewHolder helper, EarningDetailBean.IncomeDetailListsBean item) {
                // Binds one row: the date, the total after a fixed label, then the benefit, return
                // and activity amounts.
                helper.setText(R.id.tv,item.getDate());
                helper.setText(R.id.tv1,"总收益 ：￥"+item.getTotalAmount());
                helper.setText(R.id.tv2,item.getBenefitAmount());
                helper.setText(R.id.tv3,item.getReturnAmount());
                helper.setText(R.id.tv4,item.getActivityAmount());
            }
        });
        //加载更多
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Only an idle screen asks for a next page; loadFail undoes the page rise if the
                // request fails.
                if (mCurrentState == LOADSTATE.NONE) {
                    mCurrentState = LOADSTATE.MORE;
                    page++;
                    initData();
                }
            }
        });

        setOnClick(new int[]{R.id.bt,R.id.toolbar_back});
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        switch (id){
            case R.id.toolbar_back:
              finish();
                break;
            case R.id.bt:
                showCustomTimePicker();
                break;
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Sends the range and page in effect now; every load path sets state and page before
        // calling here.
        basePresenter.incomeDetail(mStartTime,mEndTime,page,pageSzie);
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_earning_detail;
    }

    @Override
    public void setIncomeDetail(EarningDetailBean data) {
        // The range changed while this request was pending, so these old-range figures are dropped
        // and page 1 of the new range is asked for.
        if (mReload) {
            reload();
            return;
        }
        // The four totals are replaced by every answer, next pages included.
        mTv_total.setText(data.getTotalAmount());
        mConent.setText(data.getBenefitAmount());
        mConent1.setText(data.getReturnAmount());
        mConent2.setText(data.getActivityAmount());
        List<EarningDetailBean.IncomeDetailListsBean> itemList = data.getIncomeDetailLists();
        // Only a first page removes the old rows; a MORE page is added after them.
        if (mCurrentState == LOADSTATE.LOADING){
            mShowItem.clear();
        }
        mShowItem.addAll(itemList);
        mAdapter.setNewData(mShowItem);
        // Example with pageSzie 20: a page of 20 rows keeps load-more on, and a page of 12 rows
        // ends it.
        if (itemList.size()<pageSzie){
            mAdapter.loadMoreEnd();  //没有更多数据了
        }else {
            mAdapter.loadMoreComplete();
        }
        // The screen is idle only once the rows are in place, so new requests may start.
        mCurrentState = LOADSTATE.NONE;
    }

    @Override
    public void loadFail() {
        // A failed next page is asked for again when the last row shows again.
        if (mCurrentState == LOADSTATE.MORE) {
            // Example: page 4 failed, so page goes back to 3 and the next load-more asks for 4
            // again.
            page--;
        }
        mCurrentState = LOADSTATE.NONE;
        mAdapter.loadMoreComplete();
        if (mReload) {
            // A range picked during the failed request is loaded now that the state is reset.
            reload();
        }
    }

    /**
     * Clears the flag and starts page 1 of the current range as a first page, once the pending
     * request has ended.
     */
    private void reload() {
        mReload = false;
        mCurrentState = LOADSTATE.LOADING;
        page = 1;
        initData();
    }

    public void showCustomTimePicker() {
        // 可自定义最小时间、最大时间和初始选定的时间
        allowedSmallestTime = "2018-01-01";
        allowedBiggestTime = TimeUtil.getCurData();
        defaultChooseDate = TimeUtil.getCurData();

        if (mDoubleTimeSelectDialog == null) {
            mDoubleTimeSelectDialog = new DoubleDateSelectDialog(EarningDetailActivity.this, allowedSmallestTime, allowedBiggestTime, defaultChooseDate);
            mDoubleTimeSelectDialog.setOnDateSelectFinished(new DoubleDateSelectDialog.OnDateSelectFinished() {
                @Override
                public void onSelectFinished(String start, String end) {
                    // The range and its labels change at once, even when loading waits for a
                    // pending request.
                    mStartTime = start;
                    mEndTime = end;
                    mTv1.setText(mStartTime);
                    mTv2.setText(mEndTime);
                    // While a request is pending, the new range is loaded when it ends.
                    if (mCurrentState == LOADSTATE.NONE) {
                        mCurrentState = LOADSTATE.LOADING;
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
        // The picker is not shown again if it is already open.
        if (!mDoubleTimeSelectDialog.isShowing()) {
            mDoubleTimeSelectDialog.show();
        }
    }
}
