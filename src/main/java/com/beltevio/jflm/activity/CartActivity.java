/*
 * Shows the shopping cart as a checkable list, keeps a running total of the selected rows, and
 * passes quantity edits, deletions and checkout on to the presenter or the cashier screen.
 * initData asks the presenter for page 1, and setCartData fills mShowItem, which is the list the
 * adapter shows. setModify and setDelete handle the presenter's answers to quantity edits and
 * deletes. mTotal1 is updated by the select-all box, the row boxes and setModify, and each of them
 * ends in setTotalPrice. A reload sets mcurrentState to LOADING before initData, so setCartData
 * replaces the rows instead of appending; setDelete and the "cart" EventBus message both reload
 * this way.
 */
package com.beltevio.jflm.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.beltevio.jflm.R;
import com.beltevio.jflm.base.BaseMvpActivity;
import com.beltevio.jflm.base.SizeMessage;
import com.beltevio.jflm.bean.CartBean;
import com.beltevio.jflm.bean.CartDataBean;
import com.beltevio.jflm.bean.NoDataBean;
import com.beltevio.jflm.dagger.contact.CartContact;
import com.beltevio.jflm.dagger.presenter.CartPresenter;
import com.beltevio.jflm.tools.Arith;
import com.beltevio.jflm.utils.GlideUtil;
import com.beltevio.jflm.widget.CustomCartView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CartActivity extends BaseMvpActivity<CartPresenter> implements CartContact.IView {

    private static String TAG = "CartActivity";

    private enum LOADSTATE {NONE, LOADING, MORE}

    private AlertDialog.Builder mBuilder;
    /**
     * Only the refresh handler writes this, and it writes 1, so every request asks for the first
     * page.
     */
    private int page = 1;
    /**
     * Also the end-of-list threshold in setCartData: a page with fewer than 50 rows means nothing
     * more to load.
     */
    private int pageSize = 50;
    /**
     * NONE means idle and LOADING marks a reload whose result replaces the list; the EventBus
     * handler also skips refreshes unless this is NONE.
     */
    private LOADSTATE mcurrentState = LOADSTATE.NONE;
    private BaseQuickAdapter mAdapter;
    private ArrayList<CartBean> mCartBeans;
    private CheckBox mCb;
    private TextView mTotal;
    //进入结算页面的数据集合
    private ArrayList<CartDataBean.ListBean> settlement = new ArrayList<>();
    /**
     * The adapter is built on this same list, so changing an item's flag and then notifying the
     * adapter redraws that row's box.
     */
    private ArrayList<CartDataBean.ListBean> mShowItem = new ArrayList<>();
    //当前删除的商品的id集合
    private ArrayList<Integer> delete = new ArrayList<>();
    private ArrayList<Integer> deletePos = new ArrayList<>();
    /**
     * Sum of totalAmount over the selected rows only, shown by setTotalPrice.
     */
    private double mTotal1;
    private SpannableStringBuilder mSpannableString;
    private double deleteTotal;
    /**
     * mSelected, mAdapterPosition and mItemTotalAmount are set when a row's quantity changes and
     * read by setModify when the server answers: whether the row was selected, where it sits, and
     * its amount before the change.
     */
    private boolean mSelected;
    private int mAdapterPosition;
    private double mItemTotalAmount;

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_cart;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initView() {
        super.initView();
        mCartBeans = new ArrayList<>();
        initToolbar(true, true, true);
        setTitles("购物车");

        // Registered here so onPostEventBus receives SizeMessage events.
        EventBus.getDefault().register(this);

        TextView mDeleteText = findViewById(R.id.tv_right_base_activity);
        mDeleteText.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_delete), null, null, null);
        mDeleteText.setCompoundDrawablePadding(4);

        setOnClick(new int[]{R.id.tv_sub, R.id.tv_right_base_activity, R.id.toolbar_back});

        mTotal = findViewById(R.id.tv_total);
        mTotal1 = 0;
        mCb = findViewById(R.id.cb);
        // Shows a zero total before any data arrives.
        setTotalPrice();
        // Fires on user taps and also on the setChecked calls made by the row box handler below.
        mCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Log.d(TAG, "onCheckedChanged: " + isChecked);
                // Checking selects every row and rebuilds the total from scratch, e.g. rows of 20
                // and 30 give 50 whatever was selected before.
                if (isChecked) {
                    mTotal1 = 0;
                    for (CartDataBean.ListBean item : mShowItem) {
                        if (item.isSelected()) {
                            mTotal1 = Arith.add(mTotal1, Arith.convertToDouble(item.getTotalAmount(), 0));
                        } else {
                            item.setSelected(true);
                            mTotal1 = Arith.add(mTotal1, Arith.convertToDouble(item.getTotalAmount(), 0));
                        }
                    }
                } else {
                    // Clears selections only when every row is still selected; when the row
                    // handler unchecks this box, that row is already deselected, so this test
                    // fails and the other rows and the total are left alone.
                    if (isAllSeletcd()) {
                        for (CartDataBean.ListBean item : mShowItem) {
                            item.setSelected(false);
                        }
                        mTotal1 = 0;
                    }
                }
                // Rows redraw their boxes from isSelected, so the change shows up on screen.
                mAdapter.notifyDataSetChanged();
                setTotalPrice();
            }
        });

        RecyclerView mRecyclerView = findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // Each row's box is set from item.isSelected() on every bind, so a reused row view never
        // keeps the previous item's box state.
        mRecyclerView.setAdapter(mAdapter = new BaseQuickAdapter<CartDataBean.ListBean, BaseViewHolder>(R.layout.item_goods_cart, mShowItem) {
            @Override
            protected void convert(BaseViewHolder helper, CartDataBean.ListBean item) {
                helper.setText(R.id.tv_price, "￥" + item.getPrice());
                helper.setText(R.id.tv_name, item.getGoodsName());
                helper.setText(R.id.tv_des, item.getSubTitle());

                ImageView mImageView = helper.getView(R.id.iv);
                GlideUtil.loadImgCenterInside(CartActivity.this, mImageView, item.getTopicImgUrl());
                CustomCartView mCustomCartView = helper.getView(R.id.custom_cart);

                mCustomCartView.setGoodsQuantity(item.getQuantity());
                CheckBox cb = helper.getView(R.id.cb);
                // Sends taps on the row's box to the OnItemChildClickListener added below.
                helper.addOnClickListener(R.id.cb);
                if (item.isSelected()) {
                    cb.setChecked(true);
                } else {
                    cb.setChecked(false);
                }

                //当商品的数量改变时的回调，通知服务端修改数量
                mCustomCartView.setUpdateGoodsQuantityListener(new CustomCartView.UpdateGoodsQuantityListener() {
                    @Override
                    public void updateGoodsQuantity(int goodsQuantity, int motionType) {
                        Log.d(TAG, "updateGoodsQuantity: " + goodsQuantity + "type:" + motionType);
                        // Motion type -1 sends a step of -1 and type 2 a step of +1, both with
                        // quantity 0; any other type sends the typed quantity with a step of 0.
                        if (motionType == -1) {
                            basePresenter.modify(0, -1, item.getGoodsId());
                        } else if (motionType == 2) {
                            basePresenter.modify(0, 1, item.getGoodsId());
                        } else {
                            basePresenter.modify(goodsQuantity, 0, item.getGoodsId());
                        }
                        // Snapshot for setModify, taken before the reply arrives; a second edit
                        // before the reply replaces it.
                        mAdapterPosition = helper.getAdapterPosition();
                        mSelected = item.isSelected();
                        mItemTotalAmount = Arith.convertToDouble(item.getTotalAmount(), 0);
                    }
                });
            }
        });
        mRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // view is the tapped child; findViewById returns the view itself when its id
                // matches, so this is the row's box.
                CheckBox checkBox = view.findViewById(R.id.cb);
                CartDataBean.ListBean item = (CartDataBean.ListBean) adapter.getItem(position);
                if (view.getId() == R.id.cb) {
                    Log.d(TAG, "onSimpleItemChildClick: " + checkBox.isChecked());
                    // The item's flag is changed before the select-all box so that box's listener
                    // sees the new state; deselecting takes the row's amount off the total, e.g.
                    // 50 − 20 = 30.
                    if (checkBox.isChecked()) {
                        item.setSelected(false);
                        // setChecked runs the select-all listener, which does nothing here because
                        // this row is already deselected.
                        if (mCb.isChecked()) {
                            mCb.setChecked(false);
                        }
                        mTotal1 = Arith.sub(mTotal1, Arith.convertToDouble(mShowItem.get(position).getTotalAmount(), 0));
                    } else {
                        item.setSelected(true);
                        mTotal1 = Arith.add(mTotal1, Arith.convertToDouble(mShowItem.get(position).getTotalAmount(), 0));
                        // Once this pick completes the set, checking the select-all box sums all
                        // rows again, which gives the same total.
                        if (isAllSeletcd()) {
                            mCb.setChecked(true);
                        }
                    }
                    setTotalPrice();
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Presenter answers through setCartData.
        basePresenter.cartData(page, pageSize);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.btn_retry:
                initData();
                break;
            // Collects the ids of selected rows; the positive button sends them to cartDelete, and
            // setDelete handles the reply.
            case R.id.tv_right_base_activity:
                delete.clear();
                deleteTotal = 0;
                for (int i = 0; i < mShowItem.size(); i++) {
                    CartDataBean.ListBean cartBean = mShowItem.get(i);
                    if (cartBean.isSelected()) {
                        delete.add(cartBean.getGoodsId());
                        deleteTotal = Arith.add(deleteTotal, Arith.convertToDouble(cartBean.getTotalAmount(), 0));
                    }
                }

                mBuilder = new AlertDialog.Builder(this);
                mBuilder.setMessage("确定删除所选商品吗？")
                        .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                basePresenter.cartDelete(delete);
                                dialog.dismiss();
                                dialog.cancel();
                            }
                        });
                mBuilder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        dialog.cancel();
                    }
                });
                mBuilder.show();
                break;
            case R.id.tv_sub:
                // Rebuilt on each tap from the rows selected now; it holds the same item objects
                // as mShowItem.
                settlement.clear();
                for (CartDataBean.ListBean cartBean : mShowItem) {
                    if (cartBean.isSelected()) {
                        settlement.add(cartBean);
                    }
                }
                // With no row selected, a tip is shown and the screen stays.
                if (settlement.size() == 0) {
                    showTipMsg("您还未选择商品");
                    return;
                }
                Intent intent = new Intent(this, CashierActivity.class);
                // isCart true makes CashierActivity order by the items' cart ids.
                intent.putExtra("isCart", true);
                intent.putParcelableArrayListExtra("goods", settlement);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    //判断是否全选了
    private boolean isAllSeletcd() {
        // Returns true for an empty list.
        boolean all = true;
        for (CartDataBean.ListBean cartBean : mShowItem) {
            if (!cartBean.isSelected()) {
                all = false;
                break;
            }
        }
        return all;
    }


    @Override
    public void setCartData(CartDataBean cartDataBean) {

        List<CartDataBean.ListBean> list = cartDataBean.getList();
        // A reload clears the rows, unchecks select-all and zeroes the total before the new page
        // goes in; the uncheck finds the now empty list "all selected" and only zeroes the total
        // again.
        if (mcurrentState == LOADSTATE.LOADING) {
            mShowItem.clear();
            mCb.setChecked(false);
            mTotal1 = 0;
            setTotalPrice();
        }

        // When the state is NONE, the page is appended to the rows already shown.
        mShowItem.addAll(list);
        mAdapter.setNewData(mShowItem);

        //判断是滑到了最后
        if (list.size() < pageSize) {
            // E.g. 30 rows (fewer than 50) end loading; 50 rows mark this load complete.
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }

        // Back to idle so the next refresh event is accepted.
        mcurrentState = LOADSTATE.NONE;
    }

    @Override
    public void loadFail() {
        // No next page is ever asked for here, so only the state goes back to idle.
        mcurrentState = LOADSTATE.NONE;
    }

    @Override
    public void setModify(CartDataBean.ListBean item) {
        // The returned item replaces the row object, so the selection flag from before the request
        // is put back on it.
        item.setSelected(mSelected);

        // Only selected rows count toward the total, e.g. total 100, old amount 20, new amount 30
        // gives 100 − 20 + 30 = 110.
        if (mSelected) {
            mTotal1 = Arith.add(Arith.sub(mTotal1, mItemTotalAmount), Arith.convertToDouble(item.getTotalAmount(), 0));
        }
        setTotalPrice();
        // Writes the item back at the position saved when the quantity changed.
        mAdapter.setData(mAdapterPosition, item);
    }

    @Override
    public void setDelete(NoDataBean noDataBean) {
        Log.d(TAG, "setDelete: " + deletePos.toString());
        showTipMsg(noDataBean.getMsg());
        //这里需要重拉数据驱动UI更新
        mcurrentState = LOADSTATE.LOADING;
        initData();
    }

    private void setTotalPrice() {
        // The amount is appended with Java's double-to-string, e.g. 110.0 shows as "110.0".
        mSpannableString = new SpannableStringBuilder("合计：￥" + mTotal1);
        // Both spans cover indexes 0–3, the three-character label before the currency sign: 12 dip
        // text and the tv_3 color; the sign and amount keep the default style.
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(12, true);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.tv_3));
        mSpannableString.setSpan(absoluteSizeSpan, 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mSpannableString.setSpan(foregroundColorSpan, 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTotal.setText(mSpannableString);
    }

    /**
     * POSTING runs the handler on the thread that posted the event; a refresh is ignored while a
     * load is in flight.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onPostEventBus(SizeMessage message) {
        //收到购物车刷新消息时重新拉取第一页
        if ("cart".equals(message.getMessage()) && mcurrentState == LOADSTATE.NONE) {
            mcurrentState = LOADSTATE.LOADING;
            page = 1;
            initData();
        }
    }
}
