/*
 * Shows a profit-share total and a paged list of per-date rows for a type, date range and channel
 * first taken from the launching intent. initView reads the extras, binds the adapter to mShowItem
 * and opens ShareDetailActivity for a tapped row. It also asks the presenter for the channel
 * dictionary, which setDict turns into the list the channel dialog shows. Each data request goes
 * through initData with the current filter and page, and its answer comes back to setData or
 * loadFail. The load-more listener, the channel dialog and the date picker share mCurrentState,
 * page and mReload. They start a request only while none is pending, and a filter picked meanwhile
 * is loaded once the pending request ends.
 */
package com.beltevio.jflm.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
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
import com.beltevio.jflm.bean.DictBean;
import com.beltevio.jflm.bean.TranDirQueryBean;
import com.beltevio.jflm.dagger.contact.DirShareContact;
import com.beltevio.jflm.dagger.presenter.DirSharePresenter;
import com.beltevio.jflm.doubledatepicker.DoubleDateSelectDialog;
import com.beltevio.jflm.doubledatepicker.TimeUtil;
import com.beltevio.jflm.listen.ComListener;
import com.beltevio.jflm.listen.CustomListener;
import com.beltevio.jflm.widget.MyDialogBuilder;
import com.beltevio.jflm.widget.MyDialogView;
import com.beltevio.jflm.widget.MyDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class DirShareActivity extends BaseMvpActivity<DirSharePresenter> implements DirShareContact.IView {


    /**
     * Start and end of the range sent with every request; both come from the intent and are
     * replaced by the date picker.
     */
    private String mEndTime;
    private TextView mTv1;
    private TextView mTv2;
    private String mStartTime;
    /**
     * The values "direct" and "aff" pick the title; the value goes unchanged to the presenter and
     * to ShareDetailActivity.
     */
    private String mType;
    /**
     * Channel code sent with every request; it is replaced by the tag chosen in the channel
     * dialog, while channelName only labels the button at start.
     */
    private String channel;
    private TextView mTv_right;



    /**
     * NONE means idle. LOADING is the first page after a filter change, and its rows replace the
     * list. MORE is a following page, and its rows are appended. Any state other than NONE blocks
     * new requests. The first page is loaded on start.
     */
    private enum LOADSTATE {NONE, LOADING, MORE}

    /**
     * Starts as LOADING, so the load-more listener and the filter pickers start no request until a
     * first answer or failure sets NONE; a filter picked before then only sets mReload.
     */
    private LOADSTATE mCurrentState = LOADSTATE.LOADING;
    /** A channel or range picked while a request was pending: that request's answer is dropped and the new filter loaded. */
    private boolean mReload;
    /**
     * One-based page number: raised by load-more, set back to 1 by a filter change or reload, and
     * lowered again when a next page fails.
     */
    private int page = 1;
    /**
     * A page with fewer rows than this ends load-more; see setData.
     */
    private int pageSize = 20;
    private BaseQuickAdapter mAdapter;
    /**
     * Backing list of the adapter, cleared for a first page and extended for a next one.
     */
    private ArrayList<TranDirQueryBean.TransTypeQueryListsBean> mShowItem = new ArrayList<>();
    private TextView mTv_total;
    private TextView mTv_total1;
    private TextView mTv_total3;
    private DoubleDateSelectDialog mDoubleTimeSelectDialog;
    private String allowedSmallestTime;
    private String allowedBiggestTime;
    private String defaultChooseDate;
    private MyDialogView mMyDialogBuilder;
    private String channelName;
    /**
     * Channel entries from the dictionary group "dict_channel"; the channel dialog is handed this
     * list each time it is built.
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
        mType=intent.getStringExtra("type");
        mStartTime=intent.getStringExtra("start");
        mEndTime=intent.getStringExtra("end");
        channel=intent.getStringExtra("channel");
        channelName=intent.getStringExtra("channelDes");
        mTv1 = findViewById(R.id.tv1);
        mTv2 = findViewById(R.id.tv2);
        mTv1.setText(mStartTime);
        mTv2.setText(mEndTime);

        TextView title = findViewById(R.id.tv_title);
        mTv_right = findViewById(R.id.tv_select);
        mTv_right.setText(channelName);
        // Any other type value leaves the title as the layout sets it.
        if (mType.equals("direct")) {
            title.setText("直营交易分润");
        }else if (mType.equals("aff")){
            title.setText("伙伴交易分润");
        }
        mTv_total = findViewById(R.id.tv_total);
        mTv_total1 = findViewById(R.id.tv_total1);
        mTv_total3 = findViewById(R.id.tv_total3);

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
         //设置分割线
        MyDividerItemDecoration divider = new MyDividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(this, R.drawable.shape_line_divider));
        recyclerView.addItemDecoration(divider);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(mAdapter=new BaseQuickAdapter<TranDirQueryBean.TransTypeQueryListsBean, BaseViewHolder>(R.layout.item_profit_dir, mShowItem) {
            @Override
            protected void convert(BaseViewHolder helper, TranDirQueryBean.TransTypeQueryListsBean item) {
                // Binds one row: the date, the transaction amount after a fixed label, and the two
                // ratio amounts; the empty-string concatenation turns the first ratio amount into
                // text.
                TranDirQueryBean.TransTypeQueryListsBean.RatiosAmountBean ratiosAmount = item.getRatiosAmount();
                helper.setText(R.id.tv,item.getDate());
                helper.setText(R.id.tv1,"分润总额：￥"+item.getTransAmount());
                helper.setText(R.id.tv2,""+ratiosAmount.getTotal50Amount());
                helper.setText(R.id.tv3,ratiosAmount.getTotal55Amount());
            }
        });
        View.inflate(this, R.layout.head_dir_profit, null);

        //点击每一项的监听
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TranDirQueryBean.TransTypeQueryListsBean item = (TranDirQueryBean.TransTypeQueryListsBean) adapter.getItem(position);
                //点击具体条目的时候获取相应的时间，并请求
                Intent intent=new Intent(DirShareActivity.this,ShareDetailActivity.class);
                // Turns the row date from the form YYYY年MM月DD日 into YYYY-MM-DD before it goes to
                // the detail screen along with the current type and channel.
                String date = item.getDate()
                        .replace("年", "-")
                        .replace("月", "-")
                        .replace("日", "");
                //传递选择的时间、类型和通道
                intent.putExtra("type",mType);
                intent.putExtra("date",date);
                intent.putExtra("channel",channel);
                startActivity(intent);
            }
        });

        //加载更多
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Only an idle screen asks for a next page; page is raised before the request, and
                // loadFail lowers it again if that request fails.
                if (mCurrentState == LOADSTATE.NONE) {
                    mCurrentState = LOADSTATE.MORE;
                    page++;
                    initData();
                }
            }
        });


        // The dictionary answer arrives in setDict; until it does, list1 is empty and the channel
        // dialog has nothing to offer.
        loadDict();


        setOnClick(new int[]{R.id.iv_back, R.id.bt,R.id.tv_select});

    }

    private void loadDict() {
        basePresenter.dict();

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        switch (id) {
            case R.id.iv_back:
              this.finish();
                break;
            case R.id.tv_select://选择通道
                // The dialog is built anew on each tap from list1; clickCom receives the chosen
                // entry's code as tag and its label as des.
                mMyDialogBuilder = new MyDialogBuilder(this)
                        .setLayoutRes(R.layout.popup_select_product, new CustomListener() {
                            @Override
                            public void customLayout(View mViewDialog, String tag) {

                            }
                        }, new ComListener() {
                            @Override
                            public void clickCom(String tag,String des) {
                                Log.d("mMyOptions", "clickCom: " +tag);
                                // While a request is pending, the new channel is loaded when it
                                // ends.
                                channel = tag;
                                mTv_right.setText(des);
                                // When idle, the new channel starts a fresh first page at once.
                                if (mCurrentState == LOADSTATE.NONE) {
                                    mCurrentState = LOADSTATE.LOADING;
                                    page = 1;
                                    initData();
                                } else {
                                    mReload = true;
                                }
                                mMyDialogBuilder.dismiss();
                            }
                        }).setData(list1).builder();
                if (!mMyDialogBuilder.isShowing()) {
                    mMyDialogBuilder.show();
                }
                break;
            case R.id.bt:
                showCustomTimePicker();
                break;
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Every load path sets mCurrentState and page first and then calls here, so the request
        // carries the filter and page in effect at that moment.
        basePresenter.loadData(mType,mStartTime,mEndTime,channel,page,pageSize);
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_dir_share;
    }

    @Override
    public void setData(TranDirQueryBean data) {
        // A filter changed while this request was pending, so its rows belong to the old filter.
        // They are dropped unshown, and page 1 of the new filter is asked for, with the state kept
        // busy as LOADING.
        if (mReload) {
            reload();
            return;
        }
        // Totals are replaced by every answer, next pages included.
        mTv_total.setText(data.getTransAmount());
        TranDirQueryBean.TotalRatiosBean ratiosAmount = data.getRatiosAmount();
        mTv_total3.setText(ratiosAmount.getTotal50Amount());
        mTv_total1.setText(ratiosAmount.getTotal55Amount());
        List<TranDirQueryBean.TransTypeQueryListsBean> itemList = data.getTransTypeQueryLists();
        // Only a first page clears the old rows; a MORE page is added after them.
        if (mCurrentState == LOADSTATE.LOADING){
            mShowItem.clear();
        }
        mShowItem.addAll(itemList);
        mAdapter.setNewData(mShowItem);
        // With pageSize 20, a page of 20 rows lets the adapter ask for more at the list end, while
        // a page of 7 rows, or none, tells it there is no more.
        if (itemList.size()<pageSize){
            mAdapter.loadMoreEnd();  //没有更多数据了
        }else {
            mAdapter.loadMoreComplete();
        }
        // The screen counts as idle only after the rows are in place, which lets load-more and the
        // pickers start requests again.
        mCurrentState= LOADSTATE.NONE;
    }

    @Override
    public void loadFail() {
        // A failed next page is asked for again when the last row shows again.
        if (mCurrentState == LOADSTATE.MORE) {
            // Example: load-more raised page from 2 to 3 and that request failed, so page returns
            // to 2 and the next load-more asks for 3 again.
            page--;
        }
        mCurrentState = LOADSTATE.NONE;
        // Frees the adapter's load-more footer so it can request again.
        mAdapter.loadMoreComplete();
        // A filter picked during the failed request is loaded now, after the state reset.
        if (mReload) {
            reload();
        }
    }

    /**
     * Clears the flag and asks for page 1 of the current filter as a first page; setData and
     * loadFail call it once the pending request has ended.
     */
    private void reload() {
        mReload = false;
        mCurrentState = LOADSTATE.LOADING;
        page = 1;
        initData();
    }

    @Override
    public void setDict(DictBean data) {
        ArrayList<DictBean.ListBeanX> list = (ArrayList<DictBean.ListBeanX>) data.getList();
        // Cleared first so a repeated dictionary answer does not add entries twice; groups with
        // other names are skipped.
        list1.clear();
        for (DictBean.ListBeanX bean:list) {
            String name = bean.getName();
            if (name.equals("dict_channel")){
                list1.addAll(bean.getList());
            }
        }
        // Marks the entry whose code equals the current channel as selected, so the dialog can
        // show it as chosen.
        for (DictBean.ListBeanX.ListBean bean:list1) {
            if (bean.getCode().equals(channel)){
                bean.setSelect(true);
            }
        }
    }
    public void showCustomTimePicker() {
        // 可自定义最小时间、最大时间和初始选定的时间
        allowedSmallestTime = "2018-01-01";
        allowedBiggestTime = TimeUtil.getCurData();
        defaultChooseDate = TimeUtil.getCurData();

        if (mDoubleTimeSelectDialog == null) {
            mDoubleTimeSelectDialog = new DoubleDateSelectDialog(this,allowedSmallestTime,allowedBiggestTime,defaultChooseDate);
            mDoubleTimeSelectDialog.setOnDateSelectFinished(new DoubleDateSelectDialog.OnDateSelectFinished() {
                @Override
                public void onSelectFinished(String start, String end) {
                    // The range and its labels change at once, even when the load waits for a
                    // pending request.
                    mStartTime=start;
                    mEndTime = end;
                    mTv1.setText(mStartTime);
                    mTv2.setText(mEndTime);
                    // While a request is pending, the new range is loaded when it ends.
                    if (mCurrentState == LOADSTATE.NONE){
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
        // A second tap while the picker is open does not show it again.
        if(!mDoubleTimeSelectDialog.isShowing()){
            mDoubleTimeSelectDialog.show();
        }
    }
}
