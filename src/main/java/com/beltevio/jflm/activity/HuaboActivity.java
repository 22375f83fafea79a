/*
 * Hosts a two-tab ViewPager for terminal transfer and terminal change records, plus a filter
 * button whose popup depends on the current tab. initData asks the presenter for dictionary data;
 * setDict keeps the channel entries, which the first tab's popup shows as a three-column grid with
 * a single selection. The second tab's popup edits start and end numbers, an institution and a
 * date range, using SeletctInsActivity and a two-date dialog as helpers. Confirmed values are
 * stored in this activity's fields, and a SizeMessage is posted on EventBus ("init" for a channel
 * change, "initData" for the record filter) so that subscribers can reload.
 */
package com.beltevio.jflm.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.beltevio.jflm.R;
import com.beltevio.jflm.base.BaseMvpActivity;
import com.beltevio.jflm.base.SizeMessage;
import com.beltevio.jflm.bean.DictBean;
import com.beltevio.jflm.bean.QueInsBean;
import com.beltevio.jflm.dagger.contact.HuaboContact;
import com.beltevio.jflm.dagger.presenter.HuaboPresenter;
import com.beltevio.jflm.doubledatepicker.DoubleDateSelectDialog;
import com.beltevio.jflm.doubledatepicker.TimeUtil;
import com.beltevio.jflm.fragment.Page2Fragment;
import com.beltevio.jflm.fragment.PageFragment;
import com.beltevio.jflm.widget.CommonPopupWindow;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HuaboActivity extends BaseMvpActivity<HuaboPresenter> implements HuaboContact.IView {

    private TextView mTv_title;
    private View mToolbarView;
    private ViewPager mViewPager;
    private MyAdapter mMyAdapter;
    private DoubleDateSelectDialog mDoubleDateSelectDialog;
    private TextView mTv_start;
    private TextView mTv_end;
    public String activeStatus;
    /**
     * Adapter of the channel grid in the first tab's popup; it is recreated each time that popup
     * is built.
     */
    private BaseQuickAdapter pop_mAdapter;
    /**
     * Confirmed record filter (together with mOrganName below): written only by the record popup's
     * confirm button, and used to prefill the inputs whenever that popup is rebuilt.
     */
    public String mStartTime1;
    public String mEndTime1;
    public String mStartNo;
    public String mEndNo;
    public String mOrganId;
    /**
     * Views of the most recently built record popup; onActivityResult writes the chosen
     * institution into them, so they always point at the popup that launched the picker.
     */
    private TextView mOrganIdView;
    private TextView mOrganNameView;
    private String mOrganName;
    /**
     * Last dates picked in the date dialog; confirm reads the start and end text views instead, so
     * these are not the confirmed range.
     */
    private String mStartTime;
    private String mEndTime;
    /**
     * Date picker bounds and default. They are refreshed on every filter click but reach the
     * dialog only when showCustomTimePicker first creates it.
     */
    private String allowedSmallestTime;
    private String allowedBiggestTime;
    private String defaultChooseDate;
    /**
     * Code of the channel currently applied; it stays null until a confirm changes it, so the
     * first confirm with any selected item posts "init".
     */
    public String channelName;
    private int page = 1, pageSize = 20;
    /**
     * Channel items for the first tab's popup, filled by setDict and shared by reference with
     * pop_mAdapter, so selection flags set on the items carry over from one popup to the next.
     */
    private ArrayList<DictBean.ListBeanX.ListBean> mPop_ShowItem = new ArrayList<>();


    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initData() {
        // The channel popup shows whatever setDict has put into mPop_ShowItem by the time it
        // opens; before the reply arrives the grid is empty.
        super.initData();
        basePresenter.dict();
    }

    @Override
    protected void initView() {
        super.initView();
        initToolbar(true, true, true);
        mToolbarView = findViewById(R.id.toolbar_base_activity);
        setTitles("终端管理");
        TextView tv_right = findViewById(R.id.tv_right_base_activity);
        tv_right.setText("筛选");
        tv_right.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_choice), null, null, null);
        tv_right.setCompoundDrawablePadding(4);
        XTabLayout tabLayout = findViewById(R.id.tabLayout);
        XTabLayout.Tab item = tabLayout.newTab().setText("终端划拨");
        XTabLayout.Tab item1 = tabLayout.newTab().setText("终端变动记录");
        tabLayout.addTab(item);
        tabLayout.addTab(item1);
        mViewPager = findViewById(R.id.viewPager);
        mMyAdapter = new MyAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mMyAdapter);
        tabLayout.setupWithViewPager(mViewPager);
        // With a limit of 2 and only two pages, both fragments stay alive when tabs switch.
        mViewPager.setOffscreenPageLimit(2);
        setOnClick(new int[]{R.id.tv_right_base_activity, R.id.toolbar_back});
    }


    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.tv_right_base_activity:
                // Bounds for the date dialog: earliest 2019-01-01, with the latest and default
                // both set to today's date from TimeUtil.getCurData.
                allowedSmallestTime = "2019-01-01";
                allowedBiggestTime = TimeUtil.getCurData();
                defaultChooseDate = TimeUtil.getCurData();
                // Tab index 1 (change records) gets the number, institution and date popup; any
                // other index, in practice tab 0, gets the channel grid.
                if (mViewPager.getCurrentItem() == 1) {
                    // A fresh popup is built on every click, so its inputs are refilled from the
                    // stored filter fields each time.
                    CommonPopupWindow commonPopupWindow = new CommonPopupWindow(this, R.layout.layout_pop_hua, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT) {
                        @Override
                        protected void initView() {
                            // Reassigning mTv_start, mTv_end, mOrganIdView and mOrganNameView here
                            // points the date dialog and onActivityResult at this popup's views.
                            View view = getContentView();
                            View view1 = view.findViewById(R.id.view);
                            mTv_start = view.findViewById(R.id.tv_start);
                            mTv_end = view.findViewById(R.id.tv_end);
                            View ll_ins = view.findViewById(R.id.ll_ins);
                            EditText ed = view.findViewById(R.id.ed);
                            EditText ed1 = view.findViewById(R.id.ed1);
                            mOrganIdView = view.findViewById(R.id.ed2);
                            mOrganNameView = view.findViewById(R.id.ed3);
                            TextView tv = view.findViewById(R.id.tv);
                            TextView tv1 = view.findViewById(R.id.tv1);
                            ed.setText(mStartNo);
                            ed1.setText(mEndNo);
                            mOrganIdView.setText(mOrganId);
                            mOrganNameView.setText(mOrganName);
                            mTv_start.setText(mStartTime1);
                            mTv_end.setText(mEndTime1);
                            // Reset clears only the inputs; the stored filter keeps its old values
                            // until confirm is pressed, so dismissing after a reset changes
                            // nothing.
                            tv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ed.setText("");
                                    ed1.setText("");
                                    mOrganIdView.setText("");
                                    mOrganNameView.setText("");
                                    mTv_start.setText("");
                                    mTv_end.setText("");
                                }
                            });
                            // Confirm copies every input, trimmed, into the filter fields, so
                            // empty inputs are stored as empty strings; it then closes the popup
                            // and posts "initData".
                            tv1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mStartNo = ed.getText().toString().trim();
                                    mEndNo = ed1.getText().toString().trim();
                                    mOrganId = mOrganIdView.getText().toString().trim();
                                    mOrganName = mOrganNameView.getText().toString().trim();
                                    mStartTime1 = mTv_start.getText().toString().trim();
                                    mEndTime1 = mTv_end.getText().toString().trim();
                                    dismiss();
                                    EventBus.getDefault().post(new SizeMessage("initData"));
                                }
                            });
                            // Opens the institution picker with type 2 under request code 8; the
                            // choice comes back through onActivityResult.
                            ll_ins.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(HuaboActivity.this, SeletctInsActivity.class);
                                    intent.putExtra("type", 2);
                                    HuaboActivity.this.startActivityForResult(intent, 8);
                                }
                            });
                            // Tapping R.id.view dismisses the popup without saving anything.
                            view1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dismiss();
                                }
                            });
                            // The date row opens showCustomTimePicker, which writes into the
                            // mTv_start and mTv_end assigned just above.
                            view.findViewById(R.id.ll).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    //选择时间
                                    showCustomTimePicker();
                                }
                            });
                        }

                        @Override
                        protected void initEvent() {

                        }
                    };
                    // Outside touches are not set to dismiss, so the popup is closed through its
                    // own controls.
                    PopupWindow popupWindow = commonPopupWindow.getPopupWindow();
                    popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    popupWindow.setOutsideTouchable(false);
                    popupWindow.setTouchable(true);
                    commonPopupWindow.showAsDropDown(mToolbarView, 0, 0);
                } else {
                    CommonPopupWindow commonPopupWindow = new CommonPopupWindow(this, R.layout.layout_pop_hua0, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT) {
                        // Code of the item drawn as selected the last time the grid bound it; the
                        // confirm button reads it.
                        private String mCode;
                        private String mCode1;

                        @Override
                        protected void initView() {
                            View view = getContentView();
                            view.findViewById(R.id.view).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dismiss();
                                }
                            });
                            view.findViewById(R.id.tv_comfirm).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Posts "init" only when the chosen channel differs from
                                    // channelName, so confirming without a change, or before any
                                    // selected item was drawn, does not reload.
                                    if (mCode != null && !mCode.equals(channelName)) {
                                        channelName = mCode;
                                        EventBus.getDefault().post(new SizeMessage("init"));
                                    }
                                    dismiss();
                                }
                            });
                            RecyclerView pop_recyclerview = view.findViewById(R.id.pop_recyclerview);
                            pop_recyclerview.setLayoutManager(new GridLayoutManager(context, 3));
                            // convert enables the text of the selected item and disables the rest;
                            // as a side effect of drawing, it records the selected item's code in
                            // mCode.
                            pop_mAdapter = new BaseQuickAdapter<DictBean.ListBeanX.ListBean, BaseViewHolder>(R.layout.item_select_product, mPop_ShowItem) {
                                @Override
                                protected void convert(BaseViewHolder helper, DictBean.ListBeanX.ListBean item) {
                                    TextView tv = helper.getView(R.id.tv);
                                    if (item.isSelect()) {
                                        tv.setEnabled(true);
                                        mCode = item.getCode();
                                    } else {
                                        tv.setEnabled(false);
                                    }
                                    helper.setText(R.id.tv, item.getCodeDesc());
                                }
                            };
                            pop_mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    // Marks only the tapped item as selected, then rebinds so that
                                    // convert updates mCode. With three channels and a tap on
                                    // position 2, the flags become false, false, true, and mCode
                                    // takes the third item's code.
                                    for (int i = 0; i < mPop_ShowItem.size(); i++) {
                                        DictBean.ListBeanX.ListBean item = (DictBean.ListBeanX.ListBean) adapter.getItem(i);
                                        if (i == position) {
                                            item.setSelect(true);
                                        } else {
                                            item.setSelect(false);
                                        }
                                    }
                                    pop_mAdapter.notifyDataSetChanged();
                                }
                            });
                            pop_recyclerview.setAdapter(pop_mAdapter);
                            pop_mAdapter.setNewData(mPop_ShowItem);
                        }

                        @Override
                        protected void initEvent() {

                        }
                    };
                    PopupWindow popupWindow = commonPopupWindow.getPopupWindow();
                    popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    popupWindow.setOutsideTouchable(false);
                    popupWindow.setTouchable(true);
                    commonPopupWindow.showAsDropDown(mToolbarView, 0, 0);
                }
                break;
            case R.id.tv_hua:

                break;
        }
    }

    @Override
    public void setDict(DictBean bean) {
        // Rebuilds the channel list from the dictionary entries named "dict_channel". Clearing
        // first keeps repeated replies from duplicating items; if several entries match, their
        // items are joined in order.
        List<DictBean.ListBeanX> list = bean.getList();
        mPop_ShowItem.clear();
        for (DictBean.ListBeanX dictBean : list) {
            if (dictBean.getName().equals("dict_channel")) {
                mPop_ShowItem.addAll(dictBean.getList());
            }
        }
        // Pre-selects the first channel, if there is one, so the popup has a highlighted item and a
        // code when first drawn.
        if (!mPop_ShowItem.isEmpty()) {
            mPop_ShowItem.get(0).setSelect(true);
        }
    }

    /**
     * Creates the two-date dialog on first use and reuses it afterwards. A selection writes both
     * dates into mStartTime and mEndTime and into the current popup's start and end views; the
     * isShowing check stops a second tap from showing the dialog twice.
     */
    public void showCustomTimePicker() {
        if (mDoubleDateSelectDialog == null) {
            mDoubleDateSelectDialog = new DoubleDateSelectDialog(this, allowedSmallestTime, allowedBiggestTime, defaultChooseDate);
            mDoubleDateSelectDialog.setOnDateSelectFinished(new DoubleDateSelectDialog.OnDateSelectFinished() {
                @Override
                public void onSelectFinished(String selectedBeginDate, String selectedEndDate) {
                    mStartTime = selectedBeginDate;
                    mEndTime = selectedEndDate;
                    mTv_start.setText(mStartTime);
                    mTv_end.setText(mEndTime);
                }
            });
            mDoubleDateSelectDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    dialog.dismiss();
                }
            });
        }
        if (!mDoubleDateSelectDialog.isShowing()) {
            mDoubleDateSelectDialog.show();
        }
    }

    /**
     * Supplies the two pages; the pager count and the titles both assume exactly two positions.
     */
    public class MyAdapter extends FragmentPagerAdapter {
        private int mCount = 2;
        private int[] mColors = {android.R.color.holo_orange_dark,
                android.R.color.holo_green_dark,
                android.R.color.holo_blue_dark};

        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Position 1 gets a Page2Fragment; every other position, in practice 0, gets
            // PageFragment.newInstance(position). A default label placed before case 1 is legal
            // Java and still handles only positions other than 1.
            switch (position) {
                default:
                    return PageFragment.newInstance(position);
                case 1:
                    return new Page2Fragment();
            }
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return position == 0 ? "终端划拨" : "终端变动记录";
        }
    }

    /**
     * Request code 8 matches the institution picker opened from the record popup. Only result code
     * 2 is read, with the chosen QueInsBean.ListBean expected under "data"; its number and name go
     * into the popup's views, not the filter fields, so they count only after confirm.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 8) {
            if (resultCode == 2) {
                QueInsBean.ListBean bean = (QueInsBean.ListBean) data.getSerializableExtra("data");
                mOrganIdView.setText(bean.getOrganNum());
                mOrganNameView.setText(bean.getOrganName());
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_huabo;
    }
}
