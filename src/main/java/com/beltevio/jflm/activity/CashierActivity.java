/*
 * Checkout screen for goods handed over in the "goods" extra, either from the cart or as a single
 * item. It sums the items' totals on start, asks the presenter for the default address, and lets
 * the user pick another through the address list screen's result. Paying is blocked until an
 * address id is set; the order request lists cart ids in the cart flow or the first item with its
 * quantity otherwise. When the order comes back, it opens the payment screen with the returned
 * form text and order number and closes itself.
 */
package com.beltevio.jflm.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.beltevio.jflm.R;
import com.beltevio.jflm.base.BaseMvpActivity;
import com.beltevio.jflm.bean.AddressListBean;
import com.beltevio.jflm.bean.CartBean;
import com.beltevio.jflm.bean.CartDataBean;
import com.beltevio.jflm.bean.SubOrderBean;
import com.beltevio.jflm.dagger.contact.CashierContact;
import com.beltevio.jflm.dagger.presenter.CashierPresenter;
import com.beltevio.jflm.req.SubOrderReq;
import com.beltevio.jflm.tools.Arith;
import com.beltevio.jflm.utils.GlideUtil;
import com.beltevio.jflm.widget.CustomCartView;

import java.util.ArrayList;
import java.util.List;

public class CashierActivity extends BaseMvpActivity<CashierPresenter> implements CashierContact.IView {

    private View mRl_address;
    private View mTv_no_address;
    private TextView mTv;
    private TextView mTv1;
    private TextView mTv2;
    private TextView mTv_pay_tip;
    private ArrayList<CartBean> mShowItem = new ArrayList<>();
    private ArrayList<CartDataBean.ListBean> mGoods;
    private BaseQuickAdapter mAdapter;
    /**
     * Starts at 1 and is updated from the quantity widget; the non-cart order sends it as the
     * quantity.
     */
    private double mGoodsQuantity = 1;
    /**
     * -100 means no address chosen yet; the pay button checks for it.
     */
    private int mAddressId = -100;
    private boolean mIsCart;
    /**
     * Sum of the items' total amounts, shown by setTotalPrice.
     */
    private double mTotal1;
    private SpannableStringBuilder mSpannableStringBuilder;
    private double tot;
    private int mType;
    private TextView mTv_pay_type;
    private TextView mTv_money1;
    private double mItemTotalAmount;


    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_cashier;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initView() {
        super.initView();
        // isCart defaults to true and type to -1 when the extra is missing; type 3 switches the
        // labels to points.
        mIsCart = getIntent().getBooleanExtra("isCart", true);
        mType = getIntent().getIntExtra("type", -1);
        // The next line reads this list's size, so the starting intent has to carry it.
        mGoods = getIntent().getParcelableArrayListExtra("goods");
        Log.d("dfdf", "initView: " + mGoods.size());

        TextView textView = findViewById(R.id.toolbar_title);
        textView.setText("收银台");

        mTv = findViewById(R.id.tv);
        mTv1 = findViewById(R.id.tv1);
        mTv2 = findViewById(R.id.tv2);
        mTv_pay_type = findViewById(R.id.tv_pay_type);
        if (mType == 3) {
            mTv_pay_type.setText("积分兑换");
        }

        mRl_address = findViewById(R.id.rl_address);
        mTv_no_address = findViewById(R.id.tv_no_address);


        // E.g. items of 20 and 30 start the total at 50.
        for (CartDataBean.ListBean bean : mGoods) {
            mTotal1 = Arith.add(mTotal1, Arith.convertToDouble(bean.getTotalAmount(), 0));
        }

        mTv_pay_tip = findViewById(R.id.tv_money);
        setTotalPrice();
        setOnClick(new int[]{R.id.rl_address, R.id.tv_no_address, R.id.tv_pay, R.id.toolbar_back});

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        recyclerView.setAdapter(mAdapter = new BaseQuickAdapter<CartDataBean.ListBean, BaseViewHolder>(R.layout.item_goods_cart1, mGoods) {
            @Override
            protected void convert(BaseViewHolder helper, CartDataBean.ListBean item) {
                helper.setText(R.id.tv_name, item.getGoodsName());
                helper.setText(R.id.tv_des, item.getSubTitle());
                // Type 3 shows the price with a points suffix, any other type with the currency
                // sign.
                if (mType == 3) {
                    helper.setText(R.id.tv_price, "" + item.getPrice() + "积分");
                } else {
                    helper.setText(R.id.tv_price, "￥" + item.getPrice());
                }
                ImageView mImageView = helper.getView(R.id.iv);
                GlideUtil.loadImgCenterInside(CashierActivity.this, mImageView, item.getTopicImgUrl());

                CustomCartView mCustomCartView = helper.getView(R.id.custom_cart);
                mCustomCartView.setGoodsQuantity(item.getQuantity());

                // Unlike the cart screen, no request is sent here; the quantity is read back from
                // the widget and the total is replaced by mulRound2 of quantity and this item's
                // price, e.g. 3 × 12 gives 36.
                mCustomCartView.setUpdateGoodsQuantityListener(new CustomCartView.UpdateGoodsQuantityListener() {
                    @Override
                    public void updateGoodsQuantity(int goodsQuantity, int type) {
                        mGoodsQuantity = mCustomCartView.getGoodsQuantity();
                        Log.d(TAG, "mGoodsQuantity: " + mGoodsQuantity + "quantity:" + goodsQuantity + "type:" + type);
                        mTotal1 = Arith.mulRound2(mGoodsQuantity, Arith.convertToDouble(item.getPrice(), 0));
                        setTotalPrice();
                    }
                });
                View view = helper.getView(R.id.view);
                // Hides the R.id.view child when the screen was not opened from the cart.
                if (!mIsCart)
                    view.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.tv_no_address:
            case R.id.rl_address:
                // Opens the address list with type 2 under request code 99; onActivityResult takes
                // the result only for code 99 with result 100.
                Intent intent = new Intent(this, AdressListActivity.class);
                intent.putExtra("type", 2);
                startActivityForResult(intent, 99);
                break;
            case R.id.tv_pay:
                // Still -100 means neither the default address nor a picked one has arrived.
                if (mAddressId == -100) {
                    showTipMsg("请选择收货地址");
                    return;
                }
                SubOrderReq subOrderReq = new SubOrderReq();
                subOrderReq.setAddressId(mAddressId);
                // The cart flow sends only the cart ids of every item; otherwise only the first
                // item goes, with mGoodsQuantity cut to an int, e.g. 2.0 becomes 2.
                if (mIsCart) {
                    List<Integer> cartList = new ArrayList<>();
                    for (CartDataBean.ListBean bean : mGoods) {
                        cartList.add(bean.getCartId());
                    }
                    subOrderReq.setCartList(cartList);
                } else {
                    CartDataBean.ListBean listBean = mGoods.get(0);
                    List<SubOrderReq.ListBean> list = new ArrayList<>();
                    SubOrderReq.ListBean subListBean = new SubOrderReq.ListBean();
                    subListBean.setGoodsId(listBean.getGoodsId());
                    subListBean.setQuantity(new Double(mGoodsQuantity).intValue());
                    list.add(subListBean);
                    subOrderReq.setList(list);
                }
                // The presenter's answer arrives in setSubOrder.
                basePresenter.subOrder(subOrderReq);
                break;

        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Answer arrives in setDefAddress.
        basePresenter.defAddress();
    }

    /**
     * Same label as the cart screen: spans 0–3 style the three-character label before the currency
     * sign at 12 dip in color tv_3.
     */
    private void setTotalPrice() {
        mSpannableStringBuilder = new SpannableStringBuilder("合计：￥" + mTotal1);
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(12, true);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.tv_3));
        mSpannableStringBuilder.setSpan(absoluteSizeSpan, 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mSpannableStringBuilder.setSpan(foregroundColorSpan, 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTv_pay_tip.setText(mSpannableStringBuilder);
    }

    @Override
    public void setDefAddress(AddressListBean.ListBean listBean) {

        Log.d("setDefAddress", "setDefAddress: " + listBean);
        //说明没有地址
        if (listBean.getReceiveName() == null) {
            mTv_no_address.setVisibility(View.VISIBLE);
        } else {
            mTv.setText(listBean.getReceiveName() + " " + listBean.getMobile());
            mTv1.setText(listBean.getContent());
            if (listBean.isDefaultX()) {
                mTv2.setVisibility(View.VISIBLE);
            } else {
                mTv2.setVisibility(View.GONE);
            }
            mRl_address.setVisibility(View.VISIBLE);
            mTv_no_address.setVisibility(View.GONE);
            // From here the pay button can build an order.
            mAddressId = listBean.getId();
        }
    }

    @Override
    public void setModify(CartDataBean.ListBean item) {
        // E.g. total 50, row 0 at 20 and the new amount 26 give 50 − 20 + 26 = 56.
        String totalAmount = item.getTotalAmount();
        // the item replaced below is row 0: its old amount leaves the total, the new one joins it
        mItemTotalAmount = Arith.convertToDouble(((CartDataBean.ListBean) mAdapter.getItem(0)).getTotalAmount(), 0);
        //改变的总金额
        mTotal1 = Arith.add(Arith.sub(mTotal1, mItemTotalAmount), Arith.convertToDouble(totalAmount, 0));
        setTotalPrice();
        mAdapter.setData(0, item);
    }

    @Override
    public void setSubOrder(SubOrderBean subOrderBean) {
        // The screen finishes after starting payment, so Back does not return to this order.
        Intent intent = new Intent(this, H5PayDemoActivity.class);
        intent.putExtra("data", subOrderBean.getFormText());
        intent.putExtra("orderNo", subOrderBean.getOrderNo());
        startActivity(intent);
        finish();
    }


    @Override
    public void setSubInOrder(SubOrderBean subOrderBean) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null intent is ignored; otherwise the picked address fills the same views as
        // setDefAddress and its id is used for the order.
        if (requestCode == 99 && resultCode == 100) {
            if (data != null) {
                AddressListBean.ListBean listBean =
                        (AddressListBean.ListBean) data.getSerializableExtra("address");
                mTv.setText(listBean.getReceiveName() + " " + listBean.getMobile());
                mTv1.setText(listBean.getContent());
                mAddressId = listBean.getId();
                if (listBean.isDefaultX()) {
                    mTv2.setVisibility(View.VISIBLE);
                } else {
                    mTv2.setVisibility(View.GONE);
                }
                mRl_address.setVisibility(View.VISIBLE);
                mTv_no_address.setVisibility(View.GONE);
            }
        }
    }
}
