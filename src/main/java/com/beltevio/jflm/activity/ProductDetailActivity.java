/*
 * Shows one shop item loaded by its int "id" extra and keeps it in mBean. Add-to-cart sends the
 * item id to the presenter and posts SizeMessage("cart") on success. Buy-now builds a one-item
 * list and opens CashierActivity with it, while the cart icon opens CartActivity.
 */
package com.beltevio.jflm.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.beltevio.jflm.R;
import com.beltevio.jflm.base.BaseMvpActivity;
import com.beltevio.jflm.base.SizeMessage;
import com.beltevio.jflm.bean.AddCartBean;
import com.beltevio.jflm.bean.CartDataBean;
import com.beltevio.jflm.bean.GoosDetailBean;
import com.beltevio.jflm.dagger.contact.ProductDetailContact;
import com.beltevio.jflm.dagger.presenter.ProductDetailPresenter;
import com.beltevio.jflm.utils.GlideUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

/**
 * One item of the shop ("id"): add it to the cart, or buy it now through the cashier.
 */
public class ProductDetailActivity extends BaseMvpActivity<ProductDetailPresenter> implements ProductDetailContact.IView {

    /**
     * This stays null until setDetail runs, so before the detail arrives both the add and the buy
     * taps do nothing.
     */
    private GoosDetailBean mBean;

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_product_detail;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initView() {
        super.initView();
        initToolbar(true, true, false);
        setTitles("商品详情");
        setOnClick(R.id.rl_cart, R.id.tv_add_cart, R.id.tv_buy);
    }

    @Override
    protected void initData() {
        // The int id is sent as a string; a missing extra sends "0".
        basePresenter.detail(getIntent().getIntExtra("id", 0) + "");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.rl_cart:
                startActivity(new Intent(this, CartActivity.class));
                break;
            case R.id.tv_add_cart:
                if (mBean != null) {
                    basePresenter.addCart(mBean.getId());
                }
                break;
            case R.id.tv_buy:
                if (mBean == null) {
                    return;
                }
                // Buy-now skips the cart and builds one cart-style line for CashierActivity, with
                // isCart false and the list under "goods".
                CartDataBean.ListBean item = new CartDataBean.ListBean();
                item.setGoodsId(mBean.getId());
                item.setGoodsName(mBean.getGoodsName());
                item.setSubTitle(mBean.getSubTitle());
                item.setPrice(mBean.getPrice());
                item.setTopicImgUrl(mBean.getTopicImgUrl());
                item.setQuantity(1);
                // Quantity is fixed at 1, so the line total equals the unit price, e.g. price 39
                // gives total 39.
                item.setTotalAmount(mBean.getPrice());
                ArrayList<CartDataBean.ListBean> goods = new ArrayList<>();
                goods.add(item);
                Intent intent = new Intent(this, CashierActivity.class);
                intent.putExtra("isCart", false);
                intent.putParcelableArrayListExtra("goods", goods);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void setDetail(GoosDetailBean bean) {
        mBean = bean;
        ((TextView) findViewById(R.id.tv_name)).setText(bean.getGoodsName());
        ((TextView) findViewById(R.id.tv_sub)).setText(bean.getSubTitle());
        ((TextView) findViewById(R.id.tv_price)).setText("￥" + bean.getPrice());
        ((TextView) findViewById(R.id.tv_content)).setText(bean.getContent());
        GlideUtil.loadImgCenterInside(this, findViewById(R.id.iv), bean.getTopicImgUrl());
    }

    @Override
    public void setAddCart(AddCartBean bean) {
        showTipMsg("已加入购物车");
        // Other screens listening on EventBus learn that the cart contents changed.
        EventBus.getDefault().post(new SizeMessage("cart"));
    }
}
