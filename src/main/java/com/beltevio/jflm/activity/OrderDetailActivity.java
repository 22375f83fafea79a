/*
 * Shows one order found by its "orderNo" extra. initData asks the presenter, and setDetail fills
 * the header texts and hands the line items to the adapter. Each goods row shows the name, unit
 * price times quantity, the line total from the server and the image.
 */
package com.beltevio.jflm.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beltevio.jflm.R;
import com.beltevio.jflm.base.BaseMvpActivity;
import com.beltevio.jflm.bean.CartDataBean;
import com.beltevio.jflm.bean.OrderDetailBean;
import com.beltevio.jflm.dagger.contact.OrderDetailContact;
import com.beltevio.jflm.dagger.presenter.OrderDetailPresenter;
import com.beltevio.jflm.utils.GlideUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

/**
 * One order ("orderNo"): its state, address, goods and total.
 */
public class OrderDetailActivity extends BaseMvpActivity<OrderDetailPresenter> implements OrderDetailContact.IView {

    /**
     * The adapter starts on an empty list, and setDetail swaps in the order's items.
     */
    private BaseQuickAdapter<CartDataBean.ListBean, BaseViewHolder> mAdapter;

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initView() {
        super.initView();
        initToolbar(true, true, false);
        setTitles("订单详情");
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter = new BaseQuickAdapter<CartDataBean.ListBean, BaseViewHolder>(R.layout.item_goods, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, CartDataBean.ListBean item) {
                helper.setText(R.id.tv, item.getGoodsName());
                // Price 12.5 with quantity 2 shows "￥12.5 x2"; tv2 shows getTotalAmount as
                // received and does not compute it here.
                helper.setText(R.id.tv1, "￥" + item.getPrice() + " x" + item.getQuantity());
                helper.setText(R.id.tv2, "￥" + item.getTotalAmount());
                GlideUtil.loadImgCenterInside(OrderDetailActivity.this, helper.getView(R.id.iv), item.getTopicImgUrl());
            }
        });
    }

    @Override
    protected void initData() {
        basePresenter.detail(getIntent().getStringExtra("orderNo"));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.toolbar_back) {
            finish();
        }
    }

    @Override
    public void setDetail(OrderDetailBean bean) {
        setText(R.id.tv_status, bean.getStatusDesc());
        // The receiver's name and mobile share one line, separated by a space.
        setText(R.id.tv_name, bean.getReceiveName() + " " + bean.getMobile());
        setText(R.id.tv_address, bean.getContent());
        setText(R.id.tv_total, "合计：￥" + bean.getTotalAmount());
        setText(R.id.tv_order_no, "订单编号：" + bean.getOrderNo());
        setText(R.id.tv_time, "下单时间：" + bean.getCreateTime());
        // setNewData replaces the adapter's list with this order's items.
        mAdapter.setNewData(bean.getList());
    }

    private void setText(int id, String text) {
        ((TextView) findViewById(id)).setText(text);
    }
}
