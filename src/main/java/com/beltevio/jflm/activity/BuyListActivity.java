/*
 * Lists goods page by page, optionally filtered by one channel code chosen in a popup. initData
 * sends channelName, page and pageSize to the injected presenter, which answers with setData or
 * loadFail. Scrolling to the end moves to the next page and appends it, while confirming a
 * different channel starts again at page 1. mcurrentState keeps requests from overlapping: LOADING
 * means the answer replaces the rows, MORE means it appends, and NONE means idle; mReload holds
 * back a channel change until the pending answer arrives. The channel options come from setDict
 * and are shared with the popup's adapter through mPop_ShowItem.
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

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.beltevio.jflm.R;
import com.beltevio.jflm.base.BaseMvpActivity;
import com.beltevio.jflm.bean.DictBean;
import com.beltevio.jflm.bean.GoodsListBean;
import com.beltevio.jflm.dagger.contact.BuyListContact;
import com.beltevio.jflm.dagger.presenter.BuyListPresenter;
import com.beltevio.jflm.utils.GlideUtil;
import com.beltevio.jflm.widget.CommonPopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * 终端购买列表
 */
public class BuyListActivity extends BaseMvpActivity<BuyListPresenter> implements BuyListContact.IView {

    /**
     * Rows shown so far across all loaded pages; the adapter is given this list both at creation
     * and in setData.
     */
    private ArrayList<GoodsListBean.ListBean> mShowItem = new ArrayList<GoodsListBean.ListBean>();
    private BaseQuickAdapter mAdapter;
    private BaseQuickAdapter pop_mAdapter;

    /**
     * One-based page of the latest request. Load-more increments it, a failed load-more decrements
     * it, and a reload resets it to 1.
     */
    private int page = 1;
    /**
     * A response with fewer rows than this marks the last page.
     */
    private int pageSize = 20;
    /**
     * Starts as LOADING so that the first answer replaces the rows and load-more stays blocked
     * until that answer arrives.
     */
    private LOADSTATE mcurrentState = LOADSTATE.LOADING;
    /** A channel confirmed while a request was pending: that request's answer is dropped and the new channel loaded. */
    private boolean mReload;
    /**
     * Set once the channel group has arrived in setDict, so that later filter taps do not request
     * the dictionary again.
     */
    private boolean isDizt = false;
    /**
     * Channel code sent with every request; it stays null until a channel is confirmed.
     */
    private String channelName;

    private enum LOADSTATE{
        NONE,LOADING,MORE
    }
    private View mToolBar;
    /**
     * Channel options for the popup grid. The list is kept between popups, so the last selection
     * stays marked.
     */
    private ArrayList<DictBean.ListBeanX.ListBean> mPop_ShowItem = new ArrayList<DictBean.ListBeanX.ListBean>();

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_buy_list;
    }


    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initView() {
        super.initView();
        initToolbar(true,true,true);
        mToolBar = findViewById(R.id.toolbar_base_activity);
        setTitles("终端购买");
        TextView screen = findViewById(R.id.tv_right_base_activity);
        screen.setText("筛选");
        Drawable drawable = getResources().getDrawable(R.drawable.ic_choice);
        screen.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        screen.setCompoundDrawablePadding(4);

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mAdapter = new BaseQuickAdapter<GoodsListBean.ListBean, BaseViewHolder>(R.layout.item_goods, mShowItem) {
            @Override
            protected void convert(BaseViewHolder helper, GoodsListBean.ListBean item) {
                helper.setText(R.id.tv, item.getGoodsName());
                helper.setText(R.id.tv1, item.getSubTitle());
                // The price is shown with the full-width yuan sign in front.
                helper.setText(R.id.tv2, "￥" + item.getPrice());
                GlideUtil.loadImgCenterInside(BuyListActivity.this,helper.getView(R.id.iv),item.getTopicImgUrl());
            }
        };
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(BuyListActivity.this, ProductDetailActivity.class);
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Only an idle list loads more, so this request is ignored during a first load or
                // a reload. The page is raised before the request, e.g. from 1 to 2.
                if (mcurrentState == LOADSTATE.NONE){
                    mcurrentState = LOADSTATE.MORE;
                    page++;
                    initData();
                }
            }
        });
        // Row taps open ProductDetailActivity with the goods id as the "id" extra.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GoodsListBean.ListBean listBean = (GoodsListBean.ListBean) adapter.getItem(position);
                Intent intent = new Intent(BuyListActivity.this, ProductDetailActivity.class);
                intent.putExtra("id",listBean.getId());
                startActivity(intent);
            }
        });


        setOnClick(new int[]{R.id.tv_right_base_activity,R.id.toolbar_back,R.id.rl_cart});
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            // Repeats the request with the same page and channel and leaves mcurrentState
            // unchanged.
            case R.id.btn_retry:
                initData();
                break;
            case R.id.tv_right_base_activity:
                // The dictionary is requested until it has arrived. The popup opens at once, and
                // its grid fills when setDict runs.
                if (!isDizt){
                    basePresenter.dict();
                }
                // A new popup is built on each tap, but its grid reuses mPop_ShowItem, so the
                // options and the selection carry over.
                CommonPopupWindow commonPopupWindow = new CommonPopupWindow(this, R.layout.layout_pop_product, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT){
                    // Code of the selected option, written whenever a selected item is bound; the
                    // confirm button reads it.
                    private String mCode;

                    @Override
                    protected void initView() {
                        View contentView = getContentView();
                        // Tapping this view closes the popup without changing the filter.
                        View view1 = contentView.findViewById(R.id.view);
                        view1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dismiss();
                            }
                        });
                        TextView tv_comfirm = contentView.findViewById(R.id.tv_comfirm);
                        tv_comfirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A reload happens only for a channel different from the current
                                // filter; while a request is running, it is loaded when that ends.
                                // It resets to page 1 and sets LOADING so that setData replaces
                                // the old rows instead of appending.
                                if (mCode != null && !mCode.equals(channelName)){
                                    channelName = mCode;
                                    if (mcurrentState ==LOADSTATE.NONE){
                                        mcurrentState = LOADSTATE.LOADING;
                                        page = 1;
                                        initData();
                                    }else {
                                        mReload = true;
                                    }
                                }
                                dismiss();
                            }
                        });

                        RecyclerView pop_recyclerView = contentView.findViewById(R.id.pop_recyclerView);
                        // Lays out three options per row.
                        pop_recyclerView.setLayoutManager(new GridLayoutManager(context,3));
                        pop_mAdapter = new BaseQuickAdapter<DictBean.ListBeanX.ListBean, BaseViewHolder>(R.layout.item_select_product,mPop_ShowItem) {
                            @Override
                            protected void convert(BaseViewHolder helper, DictBean.ListBeanX.ListBean item) {
                                TextView tv = helper.getView(R.id.tv);
                                if (item.isSelect()){
                                    tv.setEnabled(true);
                                    // Binding records the choice: after a tap the grid is redrawn,
                                    // and the item now selected sets mCode here.
                                    mCode = item.getCode();
                                }else {
                                    tv.setEnabled(false);
                                }
                                helper.setText(R.id.tv, item.getCodeDesc());
                            }
                        };
                        pop_mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // Marks the tapped option as selected and clears every other one.
                                // notifyDataSetChanged then rebinds the rows so that mCode follows
                                // the new choice.
                                for (int i = 0; i < mPop_ShowItem.size(); i++) {
                                    DictBean.ListBeanX.ListBean item = (DictBean.ListBeanX.ListBean) adapter.getItem(i);
                                    if (i == position){
                                        item.setSelect(true);
                                    }else {
                                        item.setSelect(false);
                                    }
                                }
                                pop_mAdapter.notifyDataSetChanged();

                            }
                        });
                        pop_recyclerView.setAdapter(pop_mAdapter);



                    }

                    @Override
                    protected void initEvent() {

                    }
                };
                PopupWindow popupWindow = commonPopupWindow.getPopupWindow();
                // The popup gets a transparent background drawable before it is shown.
                popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                popupWindow.setOutsideTouchable(false);
                popupWindow.setTouchable(true);
                // An offset of 0,0 places the popup directly below the toolbar.
                commonPopupWindow.showAsDropDown(mToolBar,0,0);

                break;
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.rl_cart:
                startActivity(new Intent(this, CartActivity.class));
                break;

        }
    }

    @Override
    protected void initData() {
        super.initData();

        // Sends the channel (null until one is chosen) together with the current page and the page
        // size of 20.
        basePresenter.loadData(channelName,page,pageSize);
    }

    @Override
    public void setData(GoodsListBean listBean) {
        // A pending channel change makes this answer stale, so it is dropped and page 1 of the new
        // channel is requested instead.
        if (mReload) {
            reload();
            return;
        }
        // LOADING, set for the first load or a reload, replaces the rows; MORE appends to them.
        if (mcurrentState == LOADSTATE.LOADING){
            mShowItem.clear();
        }
        List<GoodsListBean.ListBean> list = listBean.getList();

        mShowItem.addAll(list);
        mAdapter.setNewData(mShowItem);
        // A short page ends paging. If page 1 returns 20 rows, the next scroll can load page 2; if
        // page 2 then returns 7 rows, loadMoreEnd stops further loads.
        if (list.size()<pageSize){
            mAdapter.loadMoreEnd();
        }else {
            mAdapter.loadMoreComplete();
        }
        // Returning to idle lets load-more and a direct channel reload run again.
        mcurrentState = LOADSTATE.NONE;
    }

    @Override
    public void loadFail() {
        // A failed next page is asked for again when the last row shows again.
        if (mcurrentState == LOADSTATE.MORE) {
            // If loading page 3 fails, the page goes back to 2, so the next load-more asks for
            // page 3 again.
            page--;
        }
        mcurrentState = LOADSTATE.NONE;
        // Ends the load-more indicator so that it can trigger again.
        mAdapter.loadMoreComplete();
        // A channel confirmed while the failed request was running is loaded now.
        if (mReload) {
            reload();
        }
    }

    /**
     * Clears the deferred flag first so that setData keeps the answer to this request, then loads
     * page 1 of the current channel to replace the rows.
     */
    private void reload() {
        mReload = false;
        mcurrentState = LOADSTATE.LOADING;
        page = 1;
        initData();
    }

    @Override
    public void setDict(DictBean listBean) {
        // Only the "dict_channel" group supplies options. If no group matches, isDizt stays false
        // and the next filter tap asks for the dictionary again.
        mPop_ShowItem.clear();
        List<DictBean.ListBeanX> beanXList = listBean.getList();
        for (DictBean.ListBeanX listBeanX :beanXList){
            if (listBeanX.getName().equals("dict_channel")){
                mPop_ShowItem.addAll(listBeanX.getList());
                isDizt = true;
            }
        }
        // Preselects the first channel, if there is one.
        if (!mPop_ShowItem.isEmpty()) {
            mPop_ShowItem.get(0).setSelect(true);
        }
        // Redraws the grid. Binding the preselected first option sets mCode, so confirming right
        // away filters by that channel unless it is already the current one.
        pop_mAdapter.notifyDataSetChanged();
    }
}
