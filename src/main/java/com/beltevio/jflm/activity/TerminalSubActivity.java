/*
 * Shows activation details for one channel over a date range, as direct ("direct") or partner
 * figures, with totals in the header and a paged list of rows. initView reads the type, range and
 * channel from the Intent, builds the list and asks for the channel dictionary. initData sends one
 * list request with the current filter and page. Scrolling to the end, picking a channel and
 * picking a date range each start a request only while mCurrentState is NONE; otherwise a filter
 * change sets mReload. setTer and loadFail set the state back to NONE and start any pending
 * reload.
 */
package com.beltevio.jflm.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.beltevio.jflm.R;
import com.beltevio.jflm.base.BaseMvpActivity;
import com.beltevio.jflm.bean.DictBean;
import com.beltevio.jflm.bean.TerminalSubBean;
import com.beltevio.jflm.dagger.contact.TerminlSubContact;
import com.beltevio.jflm.dagger.presenter.TerminalSubPresenter;
import com.beltevio.jflm.doubledatepicker.DoubleDateSelectDialog;
import com.beltevio.jflm.doubledatepicker.TimeUtil;
import com.beltevio.jflm.listen.ComListener;
import com.beltevio.jflm.listen.CustomListener;
import com.beltevio.jflm.widget.MyDialogBuilder;
import com.beltevio.jflm.widget.MyDialogView;
import com.beltevio.jflm.widget.MyDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

//终端详情
public class TerminalSubActivity extends BaseMvpActivity<TerminalSubPresenter> implements TerminlSubContact.IView {
    private String mType;
    private String mStartTime;
    private String mEndTime;
    private TextView mTv1;
    private TextView mTv2;
    private DoubleDateSelectDialog mDoubleTimeSelectDialog;
    private String allowedSmallestTime, allowedBiggestTime, defaultChooseDate;
    private TextView mContentTextView;
    private TextView mContentTextView1;
    private ArrayList<TerminalSubBean.TerminalActiveListsBean> mShowItem = new ArrayList<>();
    private BaseQuickAdapter mAdapter;
    /**
     * Page number sent with each request: it starts at 1, is raised by load-more, lowered again by
     * loadFail if that page fails, and reset to 1 on every reload.
     */
    private int page = 1;
    /**
     * Sent as the page size; setTer uses a literal 20 to decide whether this was the last page.
     */
    private int pageSize = 20;
    private String channel = "";
    private TextView mTv_right;
    private View mLl_head;
    private String channelDes;
    private MyDialogView mMyDialogBuilder;
    /**
     * New requests start only in NONE. LOADING makes setTer replace the list, and MORE makes it
     * append. setTer, or loadFail if the request fails, puts it back to NONE. The first page is
     * loaded on start.
     */
    private LOADSTATE mCurrentState = LOADSTATE.LOADING;
    /** A channel or range picked while a request was pending: that request's answer is dropped and the new filter loaded. */
    private boolean mReload;
    /**
     * Channel options from the dictionary, filled by setDict and handed to the channel picker; the
     * entry matching channel is marked selected.
     */
    private ArrayList<DictBean.ListBeanX.ListBean> list1 = new ArrayList<>();

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initView() {
        super.initView();
        Intent intent = getIntent();
        mType = intent.getStringExtra("type");
        mStartTime = intent.getStringExtra("start");
        mEndTime = intent.getStringExtra("end");

        channel = intent.getStringExtra("channel");
        channelDes = intent.getStringExtra("channelDes");
        mTv1 = findViewById(R.id.tv1);
        mTv2 = findViewById(R.id.tv2);
        mTv1.setText(mStartTime);
        mTv2.setText(mEndTime);
        TextView title = findViewById(R.id.tv_title);
        TextView toolbarTitle = findViewById(R.id.titleTextView);

        mTv_right = findViewById(R.id.tv_select);
        mTv_right.setText(channelDes);

        mLl_head = findViewById(R.id.ll);

        // Only the exact value "direct" gives the direct-push titles; any other type, including
        // "aff", gives the partner titles.
        if (mType.equals("direct")) {
            title.setText("直推激活详情页");
            toolbarTitle.setText("直推激活（台）");
        } else {
            title.setText("伙伴激活详情页");
            toolbarTitle.setText("伙伴激活（台）");
        }


        // Turns off fitsSystemWindows on the first child of the content view, unless
        // isUseFullScreenMode is true, before transparencyBar is applied.
        View decorView = ((ViewGroup) (findViewById(android.R.id.content))).getChildAt(0);
        if (decorView != null && !isUseFullScreenMode()) {
            decorView.setFitsSystemWindows(false);
        }
        transparencyBar(this);

        View toolbar_back = findViewById(R.id.toolbar_back);

        mContentTextView = findViewById(R.id.contentTextView);
        mContentTextView1 = findViewById(R.id.contentTextView1);


        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        MyDividerItemDecoration divider = new MyDividerItemDecoration(this, RecyclerView.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(this, R.drawable.shape_line_divider));
        recyclerView.addItemDecoration(divider);

        // Each row shows the date, active count and return amount; for type "aff", tv2 also gets
        // the ic_mypage_more drawable at its end.
        recyclerView.setAdapter(mAdapter = new BaseQuickAdapter<TerminalSubBean.TerminalActiveListsBean, BaseViewHolder>(R.layout.item_terminal_sub, mShowItem) {
            @Override
            protected void convert(BaseViewHolder helper, TerminalSubBean.TerminalActiveListsBean item) {
                helper.setText(R.id.tv, item.getDate());
                helper.setText(R.id.tv1, item.getActiveNum() + "");
                helper.setText(R.id.tv2, item.getReturnAmount());
                TextView tv = helper.getView(R.id.tv2);
                if (mType.equals("aff")) {
                    tv.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_mypage_more), null);
                    tv.setCompoundDrawablePadding(4);
                }
            }
        });
        // Only "aff" rows react to taps, opening DateTerminalActivity for that row's date.
        if (mType.equals("aff")) {
            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                    TerminalSubBean.TerminalActiveListsBean item = (TerminalSubBean.TerminalActiveListsBean) adapter.getItem(position);
                    Intent intent = new Intent(TerminalSubActivity.this, DateTerminalActivity.class);
                    // Swaps 年 and 月 for "-" and drops 日, turning the row's year-month-day label
                    // into a dash-separated date.
                    intent.putExtra("date", item.getDate().replace("年", "-").replace("月", "-").replace("日", ""));
                    startActivity(intent);
                }
            });
        }
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {


            @Override
            public void onLoadMoreRequested() {
                // Ignored while any request is pending, so a second scroll to the end cannot ask
                // for the same page twice. page is raised before the request, and loadFail lowers
                // it if that request fails.
                if (mCurrentState == LOADSTATE.NONE) {
                    mCurrentState = LOADSTATE.MORE;
                    page++;
                    initData();
                }
            }
        });
        // The dictionary request is separate from the list request; its answer arrives in setDict.
        loadData();
        setOnClick(new int[]{R.id.iv_back, R.id.bt, R.id.tv_select});
    }

    private void loadData() {
        basePresenter.dict();
    }

    @Override
    protected void initData() {
        super.initData();
        // Reads all filter fields when called, so callers must set page, channel and the range
        // first.
        basePresenter.terminalSub(mStartTime, mEndTime, page, pageSize, channel, mType);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt:
                showCustomTimePicker();
                break;
            case R.id.tv_select:
                // A new picker is built on every tap and shows list1 as it is at that moment.
                mMyDialogBuilder = new MyDialogBuilder(this).setLayoutRes(R.layout.popup_select_product, new CustomListener() {
                    @Override
                    public void customLayout(View root, String code) {

                    }
                }, new ComListener() {

                    @Override
                    public void clickCom(String code, String name) {
                        Log.d("mMyOptions", "clickCom: " + code);
                        channel = code;
                        mTv_right.setText(name);
                        // The channel and label always change; the reload starts now, or when a
                        // running request ends. It starts from page 1 in LOADING so the old rows
                        // are replaced.
                        if (mCurrentState == LOADSTATE.NONE) {
                            mCurrentState = LOADSTATE.LOADING;
                            page = 1;
                            initData();
                        } else {
                            mReload = true;
                        }
                        mMyDialogBuilder.dismiss();
                    }
                }).setData(list1)
                        .builder();
                // The dialog is shown only if it is not already showing.
                if (!mMyDialogBuilder.isShowing()) {
                    mMyDialogBuilder.show();
                }
                break;
            case R.id.btn_retry:
                // Retry fetches the dictionary again only if it never arrived, then requests the
                // list again.
                if (list1.size() == 0) {
                    loadData();
                }
                initData();
                break;
        }
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_terminal_sub;
    }

    @Override
    public void setTer(TerminalSubBean terminalSubBean) {
        // An answer that came back while a new filter was picked is dropped without drawing; page
        // 1 of the new filter is requested instead.
        if (mReload) {
            reload();
            return;
        }
        // The header totals are replaced by each reply, including load-more pages.
        mContentTextView.setText(terminalSubBean.getDirectActiveNum() + "");
        mContentTextView1.setText(terminalSubBean.getDirectReturnAmount());
        List<TerminalSubBean.TerminalActiveListsBean> terminalActiveLists = terminalSubBean.getTerminalActiveLists();
        if (mCurrentState == LOADSTATE.LOADING) {
            mShowItem.clear();
        }
        mShowItem.addAll(terminalActiveLists);
        // A reply with fewer than 20 rows ends paging. For example, if page 3 returns 12 rows,
        // loadMoreEnd stops further load-more calls, while 20 rows calls loadMoreComplete so
        // reaching the end requests page 4.
        if (terminalActiveLists.size() < 20) {
            //数据全部加载完毕
            mAdapter.setNewData(mShowItem);
            mAdapter.loadMoreEnd();
        } else {
            //成功获取更多数据
            mAdapter.setNewData(mShowItem);
            mAdapter.loadMoreComplete();
        }
        // Set only after the adapter is updated; from here, new load-more or filter requests are
        // accepted.
        mCurrentState = LOADSTATE.NONE;
    }

    @Override
    public void loadFail() {
        // A failed next page is asked for again when the last row shows again.
        if (mCurrentState == LOADSTATE.MORE) {
            page--;
        }
        mCurrentState = LOADSTATE.NONE;
        // Resets the adapter's load-more state after a failure so it can fire again.
        mAdapter.loadMoreComplete();
        // A filter picked during the failed request is loaded now.
        if (mReload) {
            reload();
        }
    }

    /**
     * Clears mReload first, then sets LOADING and page 1, so setTer replaces the rows instead of
     * adding to them.
     */
    private void reload() {
        mReload = false;
        mCurrentState = LOADSTATE.LOADING;
        page = 1;
        initData();
    }

    @Override
    public void setDict(DictBean result) {
        // Keeps only the entries of the "dict_channel" group; list1 is cleared first so a repeated
        // dictionary reply does not duplicate options.
        List<DictBean.ListBeanX> list = result.getList();
        list1.clear();
        for (DictBean.ListBeanX listBeanX : list) {
            if (listBeanX.getName().equals("dict_channel")) {
                list1.addAll(listBeanX.getList());
            }
        }

        //根据传过来的channel 修改选中的
        for (DictBean.ListBeanX.ListBean listBean : list1) {
            // Marks as selected the entries whose code equals the channel from the Intent; if
            // channel is null, none match.
            if (listBean.getCode().equals(channel)) {
                listBean.setSelect(true);
            }
        }
    }

    /**
     * The states that guard requests; NONE is the only state in which a new request may start.
     */
    private enum LOADSTATE {
        NONE,//正常状态
        LOADING,//加载中
        MORE//更多
    }

    public void showCustomTimePicker() {
        // The earliest selectable date is fixed; the latest and the default come from
        // TimeUtil.getCurData.
        allowedSmallestTime = "2018-01-01";
        allowedBiggestTime = TimeUtil.getCurData();//时间选择器最大能选择的时间
        //设置默认选中的时间
        defaultChooseDate = TimeUtil.getCurData();
        // The dialog is built once and reused, so these bounds reach it only on the first call.
        if (mDoubleTimeSelectDialog == null) {
            mDoubleTimeSelectDialog = new DoubleDateSelectDialog(this, allowedSmallestTime, allowedBiggestTime, defaultChooseDate);
            mDoubleTimeSelectDialog.setOnDateSelectFinished(new DoubleDateSelectDialog.OnDateSelectFinished() {
                @Override
                public void onSelectFinished(String beginTime, String endTime) {
                    mStartTime = beginTime;
                    mEndTime = endTime;
                    mTv1.setText(mStartTime);
                    mTv2.setText(mEndTime);
                    // Same rule as the channel picker: start at page 1 now if idle, otherwise mark
                    // the reload for when the pending request ends.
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
        if (!mDoubleTimeSelectDialog.isShowing()) {
            mDoubleTimeSelectDialog.show();
        }
    }
}
