/*
 * Shows per-date transaction totals for one transaction type, date range and channel, paged, with
 * summary totals above the list, and opens a per-date detail screen on tap. initView reads the
 * type, range, channel code and channel label from Intent extras, wires the views and asks for the
 * dictionary. Page requests go out through initData, and the presenter answers through setData or
 * loadFail. The "dict_channel" dictionary entries fill the channel chooser, and both the chooser
 * and the range picker change the filter. They share mCurrentState, page and mReload with the
 * reply callbacks, so a new page request waits until the previous one has answered.
 */
package com.beltevio.jflm.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.beltevio.jflm.R;
import com.beltevio.jflm.base.BaseMvpActivity;
import com.beltevio.jflm.bean.DictBean;
import com.beltevio.jflm.bean.TranDirQueryBean;
import com.beltevio.jflm.dagger.contact.DirProfitContact;
import com.beltevio.jflm.dagger.presenter.DirProfitPresenter;
import com.beltevio.jflm.doubledatepicker.DoubleDateSelectDialog;
import com.beltevio.jflm.doubledatepicker.TimeUtil;
import com.beltevio.jflm.listen.ComListener;
import com.beltevio.jflm.listen.CustomListener;
import com.beltevio.jflm.widget.MyDialogBuilder;
import com.beltevio.jflm.widget.MyDialogView;
import com.beltevio.jflm.widget.MyDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class DirProfitActivity
        extends BaseMvpActivity<DirProfitPresenter>
        implements DirProfitContact.IView {

    /**
     * mTv_total shows the overall amount, mTv_total1 and mTv_total3 show the two ratio totals,
     * mTv_select shows the channel label, and mTv1 and mTv2 show the range.
     */
    private TextView mTv_total,mTv_select,mTv_total1,mTv1,mTv2,mTv_total3;
    private BaseQuickAdapter mAdapter;
    private int page = 1;
    private int pageSize = 20;
    private ArrayList<TranDirQueryBean.TransTypeQueryListsBean> mShowItem =
            new ArrayList<>();
    /**
     * Channel code sent with each request and matched against dictionary codes. channelName is
     * used only as the first label.
     */
    private String channel;
    private String channelName;
    private String mStartTime ;
    private String mEndTime ;
    /**
     * Transaction type from the "type" extra. It chooses the title and is passed to the presenter
     * and to the detail screen.
     */
    private String mType;
    /**
     * Same request gate as the list: only NONE starts a request, setData resets it, and LOADING
     * makes the reply replace rather than append. The first page is loaded on start.
     */
    private LOADSTATE mCurrentState = LOADSTATE.LOADING;
    /** A range or channel picked while a request was pending: that request's answer is dropped and the new filter loaded. */
    private boolean mReload;
    private DoubleDateSelectDialog mDoubleTimeSelectDialog;
    private String allowedSmallestTime;
    private String allowedBiggestTime;
    /**
     * Recomputed on every picker open, but read only when the picker is first built.
     */
    private String defaultChooseDate;
    /**
     * Channel chooser, rebuilt on each tap of the channel label.
     */
    private MyDialogView mMyDialogBuilder;
    /**
     * Channel options from the dictionary group dict_channel, as shown by the chooser.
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

        Intent intent = getIntent();

        // All five values come straight from the launching Intent, with no defaults set here.
        mType = intent.getStringExtra("type");
        mStartTime = intent.getStringExtra("start");
        mEndTime = intent.getStringExtra("end");
        channel = intent.getStringExtra("channel");
        channelName = intent.getStringExtra("channelDes");


        mTv1 = findViewById(R.id.tv1);
        mTv2 = findViewById(R.id.tv2);
        mTv1.setText(mStartTime);
        mTv2.setText(mEndTime);

        TextView tvTitle = findViewById(R.id.tv_title);
        mTv_select = findViewById(R.id.tv_select);
        mTv_select.setText(channelName);
        // Only "direct" and "aff" set a title; any other type keeps the title from the layout.
        if (mType.equals("direct")) {
            tvTitle.setText("直营交易");
        }else if (mType.equals("aff")) {
            tvTitle.setText("伙伴交易");
        }

        mTv_total = findViewById(R.id.tv_total);
        mTv_total1 = findViewById(R.id.tv_total1);
        mTv_total3 = findViewById(R.id.tv_total3);



        RecyclerView recyclerView = findViewById(R.id.recyclerView);


        MyDividerItemDecoration myDividerItemDecoration =
                new MyDividerItemDecoration(this, RecyclerView.VERTICAL);
        myDividerItemDecoration.setDrawable(ContextCompat.getDrawable(this,
                R.drawable.shape_line_divider));
        recyclerView.addItemDecoration(myDividerItemDecoration);

        recyclerView.setLayoutManager(new LinearLayoutManager(this,RecyclerView.VERTICAL,false));
        recyclerView.setAdapter(mAdapter = new BaseQuickAdapter<TranDirQueryBean.TransTypeQueryListsBean,
                BaseViewHolder>(R.layout.item_profit_dir,mShowItem) {
            @Override
            protected void convert(BaseViewHolder helper, TranDirQueryBean.TransTypeQueryListsBean item) {
                // Each row shows the date, the total amount with a currency sign and the two ratio
                // amounts from its RatiosAmountBean.
                TranDirQueryBean.TransTypeQueryListsBean.RatiosAmountBean ratiosAmount =
                        item.getRatiosAmount();
                helper.setText(R.id.tv, item.getDate());
                helper.setText(R.id.tv1,"交易总额："+"￥"+item.getTransAmount());
                helper.setText(R.id.tv2,""+ratiosAmount.getTotal50Amount());
                helper.setText(R.id.tv3,ratiosAmount.getTotal55Amount());

            }
        });

        View.inflate(this, R.layout.head_dir_profit, null);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TranDirQueryBean.TransTypeQueryListsBean listsBean =
                        (TranDirQueryBean.TransTypeQueryListsBean) adapter.getItem(position);
                Intent intent = new Intent(DirProfitActivity.this,DirDetailActivity.class);
                String date = listsBean.getDate();
                // Turns a date written with year, month and day characters into hyphenated form,
                // so yyyy年MM月dd日 becomes yyyy-MM-dd for the "date" extra.
                String day = date.replace("年", "-").replace("月", "-").replace("日", "");

                // The detail screen gets the same type and the current channel, so it matches the
                // filter shown here.
                intent.putExtra("type",mType);
                intent.putExtra("date",day);
                intent.putExtra("channel", channel);
                startActivity(intent);
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {

                // The same gate as the other handlers. The next page is requested through
                // initData.
                if (mCurrentState == LOADSTATE.NONE) {
                    mCurrentState = LOADSTATE.MORE;
                    page++;
                    initData();
                }
            }
        });
        //加载数据
        loadDict();
        // Routes taps on the back arrow, the confirm button and the channel label to onClick.
        setOnClick(new int[]{R.id.iv_back, R.id.bt, R.id.tv_select});
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.iv_back :
                finish();
                break;
            case R.id.bt:
                showCustomTimePicker();
                break;
            case R.id.tv_select:

                // The chooser is built from list1 on every tap, so it shows the channel options as
                // setDict last loaded them.
                mMyDialogBuilder = new MyDialogBuilder(this).setLayoutRes(R.layout.popup_select_product, new CustomListener() {
                    @Override
                    public void customLayout(View v, String info) {

                    }
                }, new ComListener() {
                    @Override
                    public void clickCom(String id,String desc) {
                        Log.d("mMyOptions", "clickCom: "+id);
                        // The new code and label are applied at once, even when the load itself is
                        // deferred.
                        channel = id;
                        mTv_select.setText(desc);

                        // While a request is running, the new channel is loaded when it ends.
                        if (mCurrentState == LOADSTATE.NONE) {
                            mCurrentState = LOADSTATE.LOADING;
                            page = 1;
                            initData();
                        } else {
                            mReload = true;
                        }
                        // The chooser closes on both paths, whether the load starts now or is
                        // queued.
                        mMyDialogBuilder.dismiss();
                    }
                }).setData(list1).builder();
                if (!mMyDialogBuilder.isShowing()) {
                    mMyDialogBuilder.show();
                }
                break;
        }
    }


    /**
     * 加载数据
     */
    private void loadDict() {

        // Only the dictionary is requested here. Page requests go through initData.
        basePresenter.dict();
    }

    @Override
    protected void initData() {
        super.initData();
        // Load-more, reload and filter changes all call this method, so super.initData runs again
        // before each page request. The request carries the type, range, channel, page and page
        // size, and the answer arrives in setData or loadFail.
        basePresenter.loadData(mType,mStartTime,mEndTime,channel,page,pageSize);
    }



    @Override
    public void setData(TranDirQueryBean body) {
        // This reply is for the old filter, so it is dropped and the new filter is requested.
        if (mReload) {
            reload();
            return;
        }

        // The summary totals come from every reply, so each later page rewrites them as well.
        mTv_total.setText(body.getTransAmount());
        TranDirQueryBean.TotalRatiosBean ratiosAmount = body.getRatiosAmount();
        mTv_total3.setText(ratiosAmount.getTotal50Amount());
        mTv_total1.setText(ratiosAmount.getTotal55Amount());
        List<TranDirQueryBean.TransTypeQueryListsBean> transTypeQueryLists =
                body.getTransTypeQueryLists();

        // Only LOADING clears the list, so a first load, range change or channel change replaces
        // the rows while a later page is appended.
        if (mCurrentState == LOADSTATE.LOADING) {
            mShowItem.clear();
        }


        mShowItem.addAll(transTypeQueryLists);


        mAdapter.setNewData(mShowItem);

        // With pageSize 20, a reply of 20 rows calls loadMoreComplete so that page 2 can follow. A
        // reply of 7 rows calls loadMoreEnd and marks the end of the list.
        if (transTypeQueryLists.size() < pageSize)
            mAdapter.loadMoreEnd();
        else
            mAdapter.loadMoreComplete();

        // The gate reopens only after the list and the adapter are updated.
        mCurrentState = LOADSTATE.NONE;


    }

    @Override
    public void loadFail() {
        // A failed next page is asked for again when the last row shows again.
        if (mCurrentState == LOADSTATE.MORE) {
            page--;
        }
        // The state is reset before any queued reload, and reload then sets LOADING.
        mCurrentState = LOADSTATE.NONE;
        mAdapter.loadMoreComplete();
        if (mReload) {
            reload();
        }
    }

    /**
     * Clears the flag and asks for page 1 in LOADING so the reply replaces the list. It is called
     * only from the reply callbacks.
     */
    private void reload() {
        mReload = false;
        mCurrentState = LOADSTATE.LOADING;
        page = 1;
        initData();
    }

    @Override
    public void setDict(DictBean body) {
        ArrayList<DictBean.ListBeanX> list =
                (ArrayList<DictBean.ListBeanX>) body.getList();
        // Clearing first means a second dictionary reply replaces the channel options instead of
        // adding to them.
        list1.clear();
        for (DictBean.ListBeanX dict : list) {
            if (dict.getName().equals("dict_channel")) {
                list1.addAll(dict.getList());
            }
        }
        // Marks the option whose code equals the current channel so that the chooser shows it as
        // selected. If no code matches, nothing is marked.
        for (DictBean.ListBeanX.ListBean bean : list1) {
            if (bean.getCode().equals(channel)) {
                bean.setSelect(true);
            }
        }
    }


    public void showCustomTimePicker() {
        // Recomputed on each call, but used only when the picker is built below.
        allowedSmallestTime = "2018-01-01";
        allowedBiggestTime = TimeUtil.getCurData();
        defaultChooseDate = TimeUtil.getCurData();

        // The picker is built once and then reused with the listeners set here.
        if (mDoubleTimeSelectDialog == null) {
            mDoubleTimeSelectDialog = new DoubleDateSelectDialog(this, allowedSmallestTime, allowedBiggestTime, defaultChooseDate);
            mDoubleTimeSelectDialog.setOnDateSelectFinished(new DoubleDateSelectDialog.OnDateSelectFinished() {
                @Override
                public void onSelectFinished(String startDate, String endDate) {
                    mStartTime = startDate;
                    mEndTime = endDate;
                    mTv1.setText(mStartTime);
                    mTv2.setText(mEndTime);
                    // While a request is running, the new range is loaded when it ends.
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

        // Keeps an already visible picker from being shown a second time.
        if (!mDoubleTimeSelectDialog.isShowing()) {
            mDoubleTimeSelectDialog.show();
        }


    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_dir_profit;
    }


    /**
     * NONE is idle, LOADING is a first page that replaces the list, and MORE is a later page that
     * is appended.
     */
    private enum LOADSTATE {
        NONE,
        LOADING,
        MORE
    }
}
