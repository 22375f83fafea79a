/*
 * Shows a paged list of merchants for a chosen date range and sort order, and opens a detail
 * screen for a tapped merchant. initView wires the views and the list adapter and asks for the
 * first page. initData asks the presenter for the dictionary, whose "dict_mer_order" entries fill
 * the sort dialog. Page requests go out through loadData, and the presenter answers through
 * setDirMerList or loadFail. The scroll, sort and date-picker handlers share mCurrentState, page
 * and mReload with those two callbacks, so a new page request waits until the previous one has
 * answered.
 */
package com.beltevio.jflm.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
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
import com.beltevio.jflm.bean.DirMerListBean;
import com.beltevio.jflm.dagger.contact.DirMerContact;
import com.beltevio.jflm.dagger.presenter.DirMerPresenter;
import com.beltevio.jflm.doubledatepicker.DoubleDateSelectDialog;
import com.beltevio.jflm.doubledatepicker.TimeUtil;
import com.beltevio.jflm.utils.StringUtils;
import com.beltevio.jflm.utils.TimeUtils;
import com.beltevio.jflm.widget.MyDividerItemDecoration;
import com.beltevio.jflm.widget.SortDialog;

import java.util.ArrayList;
import java.util.List;

public class DirMerActivity
        extends BaseMvpActivity<DirMerPresenter>
        implements DirMerContact.IView {

    /**
     * mTv1 and mTv2 show the range start and end, mTv_total shows the merchant count, and mTv_sort
     * shows the label of the chosen sort.
     */
    private TextView mTv_total,mTv1,mTv2,mTv_sort;
    private RecyclerView mRecyclerView;
    private BaseQuickAdapter mAdapter;
    /**
     * Backing list handed to the adapter. Each reply either clears it or appends to it, and it is
     * then passed back through setNewData.
     */
    private ArrayList<DirMerListBean.MerListsBean> mShowItem =
            new ArrayList<>();
    /**
     * Page size sent with each request. A reply with fewer rows than this ends paging.
     */
    private int pageSize = 20;
    /**
     * Request gate. A new request starts only from NONE, and setDirMerList puts it back to NONE.
     * LOADING makes the reply replace the list; MORE or NONE makes it append. The first page is
     * loaded on start.
     */
    private LOADSTATE mCurrentState = LOADSTATE.LOADING;
    /** A range picked while a request was pending: that request's answer is dropped and the new range loaded. */
    private boolean mReload;
    /**
     * One-based number of the last page requested. A load-more request raises it, and a failed
     * load-more lowers it again.
     */
    private int page = 1;
    /**
     * Range start sent with each request. It comes from TimeUtils.getStartTime until the picker
     * replaces it, while the end comes from TimeUtil.getCurData.
     */
    private String mThisMonthstart;
    private String mThisMonthend ;
    private DoubleDateSelectDialog mDoubleTimeSelectDialog;
    /**
     * Picker bounds and default day, set in initView and read only when the picker is first built.
     */
    private String allowedSmallestTime;
    private String allowedBiggestTime;
    private String defaultChooseDate;
    /**
     * Sort options from the dictionary group named dict_mer_order. A position reported by
     * SortDialog indexes this list.
     */
    private List<DictBean.ListBeanX.ListBean> sortItem= new ArrayList<>();
    /**
     * Order code sent with each request. It stays null until a sort option is picked, and null is
     * sent as is.
     */
    private String mOrderType;

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }


    @Override
    protected void initView() {
        super.initView();
        noState();
        ((TextView) findViewById(R.id.toolbar_title)).setText("商家管理");
        mTv_total = findViewById(R.id.tv_total);
        mThisMonthstart = TimeUtils.getStartTime();
        mThisMonthend = TimeUtil.getCurData();
        mTv1 = findViewById(R.id.tv1);
        mTv2 = findViewById(R.id.tv2);
        mTv1.setText(mThisMonthstart);
        mTv2.setText(mThisMonthend);
        mTv_sort = findViewById(R.id.tv_sort);
        mRecyclerView = findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this,RecyclerView.VERTICAL,false));
        MyDividerItemDecoration myDividerItemDecoration =
                new MyDividerItemDecoration(this, RecyclerView.VERTICAL);
        myDividerItemDecoration.setDrawable(ContextCompat.getDrawable(this,
                R.drawable.shape_line_divider));
        mRecyclerView.addItemDecoration(myDividerItemDecoration);
        // Each row shows the shop name, the current and historical transaction amounts, the
        // transaction count and the mobile number of one MerListsBean.
        mRecyclerView.setAdapter(mAdapter = new BaseQuickAdapter<DirMerListBean.MerListsBean,
                BaseViewHolder>(R.layout.item_dir_mer,mShowItem) {
            @Override
            protected void convert(BaseViewHolder helper, DirMerListBean.MerListsBean item) {
                helper.setText(R.id.tv, item.getShopName());
                helper.setText(R.id.tv1,"交易金额: "+item.getTransAmount());
                helper.setText(R.id.tv2,"历史交易金额: "+item.getTotalTransAmount());
                helper.setText(R.id.tv4,"交易笔数: "+item.getTransNum());
                helper.setText(R.id.tv3, item.getMobile());
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                DirMerListBean.MerListsBean merListsBean =
                        (DirMerListBean.MerListsBean) adapter.getItem(position);
                Intent intent = new Intent(DirMerActivity.this,DirMerDetailActivity.class);
                // The merchant's sid goes to DirMerDetailActivity as the "id" extra.
                intent.putExtra("id",merListsBean.getSid());
                startActivity(intent);
            }
        });

        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {

                // The page advances only when no request is pending. A load-more call made while
                // one is pending is dropped.
                if (mCurrentState == LOADSTATE.NONE) {
                    mCurrentState = LOADSTATE.MORE;
                    page++;
                    loadData();
                }
            }
        });
        //加载数据
        loadData();
        // Routes taps on the confirm button, the back arrow and the sort label to onClick.
        setOnClick(new int[]{R.id.bt, R.id.toolbar_back,R.id.tv_sort});
        // The picker allows days from a fixed earliest day up to today, and it opens on today.
        allowedSmallestTime = "2018-01-01";
        allowedBiggestTime = TimeUtil.getCurData();
        defaultChooseDate = TimeUtil.getCurData();

    }

    private void loadData() {
        // Sends the range, the order code (which may be null), the page and the page size. The
        // answer arrives in setDirMerList or loadFail.
        basePresenter.dirMerList(mThisMonthstart,mThisMonthend,mOrderType,page,pageSize);

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.toolbar_back :
                finish();
                break;
            case R.id.bt:
                showCustomTimePicker();
                break;
            case R.id.tv_sort:
                showDialog(new SortDialog.SelectDialogListener() {
                    @Override
                    public void onItemClick(int position) {
                        DictBean.ListBeanX.ListBean sortBean = sortItem.get(position);
                        // A sort picked while a request is pending is dropped entirely. The order
                        // code and label stay as they were, and unlike a date pick no reload is
                        // queued.
                        if (mCurrentState == LOADSTATE.NONE) {
                            mCurrentState = LOADSTATE.LOADING;
                            mOrderType = sortBean.getCode();
                            mTv_sort.setText(sortBean.getCodeDesc());
                            // A new sort restarts from page 1 in LOADING, so the reply replaces
                            // the list.
                            page = 1;
                            loadData();
                        }
                    }
                },sortItem);
                break;
        }
    }

    private void showDialog(SortDialog.SelectDialogListener listener, List<DictBean.ListBeanX.ListBean> items) {
        SortDialog dialog = new SortDialog(this, R.style.transparentFrameWindowStyle, listener, items);
        // The dialog is not shown once the activity is finishing.
        if (!isFinishing())
            dialog.show();
    }

    @Override
    protected void initData() {
        super.initData();
        // The dictionary reply arrives in setDict and fills sortItem. Until it arrives, the sort
        // dialog gets an empty list.
        basePresenter.dict();
    }

    @Override
    public void setDirMerList(DirMerListBean body) {
        // This reply is for the old range, so it is dropped and the new range is requested. The
        // total and the rows stay as they are until that reply arrives.
        if (mReload) {
            reload();
            return;
        }
        // Total merchant count of the whole query, formatted by StringUtils.turn1 with a unit
        // suffix.
        mTv_total.setText(StringUtils.turn1(body.getTotalNum(),"家"));
        List<DirMerListBean.MerListsBean> merListsBeans = body.getMerLists();
        // Only a reload (LOADING) clears the list. The first load runs in LOADING too.
        if (mCurrentState == LOADSTATE.LOADING) {
            mShowItem.clear();
        }
        mShowItem.addAll(merListsBeans);

        // The same backing list is handed back so that the adapter redraws it.
        mAdapter.setNewData(mShowItem);

        // With pageSize 20, a reply of 20 rows calls loadMoreComplete, so a later scroll can ask
        // for page 2. A reply of 7 rows means the last page was reached, so loadMoreEnd marks the
        // end of the list.
        if (merListsBeans.size() < pageSize)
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
        // A failed first load or reload keeps page at 1 and leaves the rows that were already
        // shown.
        mCurrentState = LOADSTATE.NONE;
        mAdapter.loadMoreComplete();
        // A range picked during the failed request is requested now. The reset above runs first,
        // and reload then moves the state to LOADING.
        if (mReload) {
            reload();
        }
    }

    /**
     * Clears the flag, then asks for page 1 in LOADING so the reply replaces the list. It is
     * called only from the two reply callbacks.
     */
    private void reload() {
        mReload = false;
        mCurrentState = LOADSTATE.LOADING;
        page = 1;
        loadData();
    }

    @Override
    public void setDict(DictBean body) {
        List<DictBean.ListBeanX> groups = body.getList();
        for (DictBean.ListBeanX group : groups) {
            // The entries of each group named dict_mer_order are appended to sortItem. Other
            // groups are ignored.
            if ("dict_mer_order".equals(group.getName())) {
                List<DictBean.ListBeanX.ListBean> list =  group.getList();
                sortItem.addAll(list);
            }
        }
    }

    public void showCustomTimePicker() {
        // The picker is built once and then reused. Its bounds and listener are the ones set the
        // first time it opens.
        if (mDoubleTimeSelectDialog == null) {
            mDoubleTimeSelectDialog = new DoubleDateSelectDialog(this, allowedSmallestTime, allowedBiggestTime, defaultChooseDate);
            mDoubleTimeSelectDialog.setOnDateSelectFinished(new DoubleDateSelectDialog.OnDateSelectFinished() {
                @Override
                public void onSelectFinished(String startDate, String endDate) {
                    mThisMonthstart = startDate;
                    mThisMonthend = endDate;
                    mTv1.setText(mThisMonthstart);
                    mTv2.setText(mThisMonthend);
                    // While a request is running, the new dates are loaded when it ends.
                    if (mCurrentState == LOADSTATE.NONE) {
                        mCurrentState = LOADSTATE.LOADING;
                        page = 1;
                        loadData();
                    } else {
                        mReload = true;
                    }

                    if (startDate.substring(0, 4).equals(endDate.substring(0, 4))) {

                    }else {

                    }
                }
            });

            mDoubleTimeSelectDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {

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
        return R.layout.activity_dir_mer;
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
