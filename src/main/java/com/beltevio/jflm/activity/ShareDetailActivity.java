/*
 * Lists the profit-share breakdown by product as a paged list, for the date, channel and view type
 * passed in the intent ("direct" or any other value). initView builds the adapter that matches the
 * type and asks the presenter for the channel dictionary, while initData asks for one page of
 * details. Results come back through setDirDetail or loadFail. The LOADSTATE field and mReload
 * decide whether a response replaces or extends the rows, and whether it is dropped because a
 * product was picked mid-request. The dictionary result fills list1, which backs the product
 * picker dialog.
 */
package com.beltevio.jflm.activity;

import android.annotation.SuppressLint;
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
import com.beltevio.jflm.bean.DirDetailBean;
import com.beltevio.jflm.dagger.contact.ShareDetailContact;
import com.beltevio.jflm.dagger.presenter.ShareDetailPresenter;
import com.beltevio.jflm.listen.ComListener;
import com.beltevio.jflm.listen.CustomListener;
import com.beltevio.jflm.utils.ScreenUtils;
import com.beltevio.jflm.widget.MyDialogBuilder;
import com.beltevio.jflm.widget.MyDialogView;
import com.beltevio.jflm.widget.MyDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class ShareDetailActivity extends BaseMvpActivity<ShareDetailPresenter> implements ShareDetailContact.IView {
    private TextView mContent;
    private TextView mContent1;
    /**
     * page is 1-based. It grows by one per load-more and returns to 1 whenever the list is
     * reloaded; pageSize goes with every request and, in setDirDetail, also decides whether more
     * pages may exist.
     */
    private int page=1;
    private int pageSize=20;
    /**
     * A new list request is started only from NONE, so two requests never overlap; every response
     * puts the state back to NONE. The first page is loaded on start.
     */
    private enum LOADSTATE{//普通，下拉刷新，上拉加载
        NONE,LOADING,MORE
    }
    /**
     * Starts as LOADING, so load-more is refused and the first response replaces the rows rather
     * than appending to them.
     */
    private LOADSTATE mCurrentState = LOADSTATE.LOADING;
    /** A product picked while a request was pending: that request's answer is dropped and the new product loaded. */
    private boolean mReload;
    /**
     * Holds whichever of the two adapters initView builds; both bind rows from the same mShowItem
     * list.
     */
    private BaseQuickAdapter mAdapter;
    /**
     * Read once from the "type" extra and compared with equals, so the extra must be present:
     * "direct" selects the direct layout, any other value the partner one.
     */
    private String queryType;
    /**
     * Product code sent with every request; it starts from the "channel" extra and is replaced
     * when a product is picked.
     */
    private String channel;
    private String time;
    private MyDialogView mMyDialogBuilder;

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initView() {
        super.initView();
        noState();
        queryType = getIntent().getStringExtra("type");
        time = getIntent().getStringExtra("date");
        channel = getIntent().getStringExtra("channel");
        RecyclerView recyclerView = findViewById(R.id.recyclerView);

        TextView mTitleName = findViewById(R.id.toolbar_title);
        View view = findViewById(R.id.ll);
        TextView textView = findViewById(R.id.tv1);
        textView.setText("分润金额（元）");
        // The direct view keeps the ll header; the partner view hides it and rounds the list's
        // corners by 14dp instead.
        if (queryType.equals("direct")){
            mTitleName.setText("直营分润详情");
        }else {
            mTitleName.setText("伙伴分润详情");
            view.setVisibility(View.GONE);
            ScreenUtils.setClipViewCornerRadius(recyclerView, ScreenUtils.dip2px(this, 14));
        }
        TextView tv = findViewById(R.id.tv_right_base_activity);
        tv.setText("选择产品");

        TextView tv_date =  findViewById(R.id.tv_date);
        tv_date.setText("时间："+time);

        mContent =  findViewById(R.id.contentTextView);

        MyDividerItemDecoration myDividerItemDecoration = new MyDividerItemDecoration(this, LinearLayoutManager.VERTICAL);
        myDividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.shape_line_divider));
        recyclerView.addItemDecoration(myDividerItemDecoration);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        if (queryType.equals("direct")){
            // Direct rows show name, amount and ratio in item_date.
            mAdapter = new BaseQuickAdapter<DirDetailBean.TransTypeDayQueryListsBean, BaseViewHolder>(R.layout.item_date,mShowItem) {
                @Override
                protected void convert(BaseViewHolder helper, DirDetailBean.TransTypeDayQueryListsBean item) {
                    helper.setText(R.id.tv,item.getName());
                    helper.setText(R.id.tv1,item.getTransAmount());
                    helper.setText(R.id.tv2,item.getRatio()+"");
                }
            };
            recyclerView.setAdapter(mAdapter);
        }else {
            mAdapter = new BaseQuickAdapter<DirDetailBean.TransTypeDayQueryListsBean, BaseViewHolder>(R.layout.item_profit_dir,mShowItem) {

                @SuppressLint("SetTextI18n")
                @Override
                protected void convert(BaseViewHolder helper, DirDetailBean.TransTypeDayQueryListsBean item) {
                    // Partner rows show the name, the total with a currency prefix, and the three
                    // amounts of ratiosAmount in tv2 to tv4.
                    DirDetailBean.TransTypeDayQueryListsBean.RatiosAmountBean ratiosAmount = item.getRatiosAmount();

                    helper.setText(R.id.tv,item.getName());
                    helper.setText(R.id.tv1,"分润总额：￥"+item.getTransAmount());

                    helper.setText(R.id.tv2,ratiosAmount.getTotal50Amount());
                    helper.setText(R.id.tv3,ratiosAmount.getTotal55Amount());
                    helper.setText(R.id.tv4,ratiosAmount.getTotal60Amount());
                }
            };

            recyclerView.setAdapter(mAdapter);
        }

        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Ignored unless idle: during a first load, a product change or a pending page,
                // the adapter's request is dropped, and page is only advanced when a request
                // actually goes out.
                if (mCurrentState == LOADSTATE.NONE) {
                    mCurrentState = LOADSTATE.MORE;
                    page++;
                    initData();
                }
            }
        });
        // Only the dictionary is fetched here, and the product picker reads list1, so it stays
        // empty until setDict runs.
        loadData();

        setOnClick(new int[]{R.id.toolbar_back, R.id.tv_right_base_activity});


    }

    private void loadData() {
        basePresenter.dict();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.tv_right_base_activity:
                // A new dialog is built on every tap over the current list1, so options that
                // arrived after an earlier tap are shown.
                mMyDialogBuilder = (new MyDialogBuilder(this)).setLayoutRes(R.layout.popup_select_product, new CustomListener() {
                    @Override
                    public void customLayout(View v, String selectCom) {
                    }
                }, new ComListener() {
                    @Override
                    public void clickCom(String com,String name) {
                        Log.d("mMyOptions", "clickCom: " + com);
                        // While a request is running, the new channel is loaded when it ends.
                        channel = com;
                        // When idle, page 1 is requested at once, and LOADING makes setDirDetail
                        // clear the old rows.
                        if (mCurrentState == LOADSTATE.NONE) {
                            mCurrentState = LOADSTATE.LOADING;
                            page=1;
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
            default:
                break;
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // page and channel are read at call time, so callers set them before calling.
        basePresenter.dirDetail(channel,page,pageSize,queryType,time);
    }


    private ArrayList<DirDetailBean.TransTypeDayQueryListsBean>  mShowItem=new ArrayList<>();



    @Override
    public void setDirDetail(DirDetailBean dirDetailBean) {
        // A product was picked while this request ran, so this page belongs to the old channel: it
        // is dropped and page 1 of the new channel is requested, with the state set to LOADING.
        if (mReload) {
            reload();
            return;
        }
        String transAmount = dirDetailBean.getTransAmount();
        mContent.setText(transAmount);
        List<DirDetailBean.TransTypeDayQueryListsBean> transTypeDayQueryLists = dirDetailBean.getTransTypeDayQueryLists();
        // LOADING means page 1 (start, product change or reload), so the old rows go; MORE
        // appends. Example with pageSize 20: pages of 20 and then 7 rows give 27 rows, and the
        // short page of 7 ends load-more.
        if(mCurrentState==LOADSTATE.LOADING){
            mShowItem.clear();
        }
        mShowItem.addAll(transTypeDayQueryLists);
        mAdapter.setNewData(mShowItem);
        //判断是否全部加载完成
        if (transTypeDayQueryLists.size() < pageSize ) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }
        // Back to idle only after the adapter knows whether more pages exist, so load-more stays
        // blocked until then.
        mCurrentState = LOADSTATE.NONE;

    }

    @Override
    public void loadFail() {
        // A failed next page is asked for again when the last row shows again.
        if (mCurrentState == LOADSTATE.MORE) {
            page--;
        }
        mCurrentState = LOADSTATE.NONE;
        // Lets the adapter's load-more footer accept a new request.
        mAdapter.loadMoreComplete();
        if (mReload) {
            reload();
        }
    }

    /**
     * Used by both response paths; setting LOADING before initData blocks load-more until the new
     * page arrives.
     */
    private void reload() {
        mReload = false;
        mCurrentState = LOADSTATE.LOADING;
        page = 1;
        initData();
    }

    private ArrayList<DictBean.ListBeanX.ListBean> list1=new ArrayList<>();

    @Override
    public void setDict(DictBean dictBean) {
        ArrayList<DictBean.ListBeanX> list = (ArrayList<DictBean.ListBeanX>) dictBean.getList();
        list1.clear();
        // Only groups named dict_channel supply options; if several match, all of their options
        // are appended.
        for (DictBean.ListBeanX listBeanX : list) {
            if (listBeanX.getName().equals("dict_channel")){
                list1.addAll(listBeanX.getList());
            }
        }
        // Marks the option whose code matches the current channel; with no match, nothing is
        // marked.
        for (DictBean.ListBeanX.ListBean listBean : list1) {
            if (listBean.getCode().equals(channel)){
                listBean.setSelect(true);
            }
        }
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_dir_detail;
    }
}
