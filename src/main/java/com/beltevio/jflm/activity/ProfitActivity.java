/*
 * Shows transaction totals and a per-tab line chart for a date range and a payment channel.
 * initView sets the default range, from TimeUtils.getStartTime to today, builds the chart and
 * three tabs, and requests the channel dictionary. initData runs the transaction query with the
 * current channel, start and end. The date picker and the channel dialog each update their field
 * and then rerun initData, so every query uses the latest values together. setTrans stores the
 * returned lines, and mTab picks which one is drawn, both on tab change and after each new result.
 */
package com.beltevio.jflm.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.androidkun.xtablayout.XTabLayout;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.beltevio.jflm.R;
import com.beltevio.jflm.base.BaseMvpActivity;
import com.beltevio.jflm.bean.DictBean;
import com.beltevio.jflm.bean.TransBean;
import com.beltevio.jflm.dagger.contact.ProfitContact;
import com.beltevio.jflm.dagger.presenter.ProfitPresenter;
import com.beltevio.jflm.doubledatepicker.DoubleDateSelectDialog;
import com.beltevio.jflm.doubledatepicker.TimeUtil;
import com.beltevio.jflm.listen.ComListener;
import com.beltevio.jflm.listen.CustomListener;
import com.beltevio.jflm.utils.ScreenUtils;
import com.beltevio.jflm.utils.TimeUtils;
import com.beltevio.jflm.widget.DayAxisValueFormatter;
import com.beltevio.jflm.widget.MyDialogBuilder;
import com.beltevio.jflm.widget.MyDialogView;
import com.beltevio.jflm.widget.MyMarkerView;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * Transaction totals and a line chart (total, direct, partner) for a date range and a channel;
 * the direct and partner rows open DirProfitActivity.
 */
public class ProfitActivity extends BaseMvpActivity<ProfitPresenter> implements ProfitContact.IView {

    private LineChart mChart;
    /**
     * Dates stay as strings, exactly as shown in the two labels. They are sent unchanged to the
     * query and to DirProfitActivity.
     */
    private String mStartTime;
    private String mEndTime;
    /**
     * The empty string is the starting channel, and setDict marks the matching dictionary entry as
     * selected.
     */
    private String channel = "";
    /**
     * Tab positions 0, 1 and 2 follow the order the tabs are added: total, direct, partner. The
     * same value indexes mTransQueryLines.
     */
    private int mTab;
    private TextView mTv1, mTv2, mTv_select, mTv_total, mTv, mTv_sub_count, mTv_total1, mTv_total2, mTv_total3;
    private DoubleDateSelectDialog mDoubleTimeSelectDialog;
    private MyDialogView mMyDialogBuilder;
    /**
     * These are the chart lines from the last result, matched to tabs by index.
     */
    private final List<TransBean.TransQueryLinesBean> mTransQueryLines = new ArrayList<>();
    /**
     * These are the channel choices taken from the dictionary entry named "dict_channel" and
     * handed to the selection dialog.
     */
    private final ArrayList<DictBean.ListBeanX.ListBean> list1 = new ArrayList<>();

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_profit;
    }

    @Override
    protected void initView() {
        super.initView();
        noState();
        // The scroll container is clipped to rounded corners of 14 dp, converted to pixels for the
        // screen density.
        ScreenUtils.setClipViewCornerRadius(findViewById(R.id.scroll), ScreenUtils.dip2px(this, 14));
        mStartTime = TimeUtils.getStartTime();
        mEndTime = TimeUtil.getCurData();
        mTv1 = findViewById(R.id.tv1);
        mTv2 = findViewById(R.id.tv2);
        mTv1.setText(mStartTime);
        mTv2.setText(mEndTime);
        mTv_select = findViewById(R.id.tv_select);
        mTv_total = findViewById(R.id.tv_total);
        mTv = findViewById(R.id.tv);
        mTv_sub_count = findViewById(R.id.tv_sub_count);
        mTv_total1 = findViewById(R.id.tv_total1);
        mTv_total2 = findViewById(R.id.tv_total2);
        mTv_total3 = findViewById(R.id.tv_total3);
        initChart();
        XTabLayout xTabLayout = findViewById(R.id.xTab);
        xTabLayout.addTab(xTabLayout.newTab().setText("交易总额"));
        xTabLayout.addTab(xTabLayout.newTab().setText("直营交易"));
        xTabLayout.addTab(xTabLayout.newTab().setText("伙伴交易"));
        xTabLayout.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                mTab = tab.getPosition();
                // Before the first result, or when fewer lines came back than tabs, a tab change
                // leaves the chart as it is rather than reading past the list.
                if (mTransQueryLines.size() > mTab) {
                    mChart.setData(new LineData(getLineDataSet(mTab)));
                    mChart.invalidate();
                }
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {
            }
        });
        // The dictionary is requested only here; initData reruns just the transaction query.
        basePresenter.dict();
        setOnClick(R.id.bt, R.id.rl1, R.id.rl2, R.id.rl3, R.id.rl4, R.id.iv_back, R.id.tv_select);
    }

    @Override
    protected void initData() {
        super.initData();
        // This runs on start and again after each change of channel or range, always with the
        // current values.
        basePresenter.tranQuery(channel, mStartTime, mEndTime);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.bt) {
            showCustomTimePicker();
        } else if (id == R.id.rl1 || id == R.id.rl3) {
            openDir("direct");
        } else if (id == R.id.rl2 || id == R.id.rl4) {
            openDir("aff");
        } else if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.tv_select) {
            // A fresh dialog is built on each tap from list1 as it stands, so it reflects the
            // dictionary as last loaded.
            mMyDialogBuilder = new MyDialogBuilder(this)
                    .setLayoutRes(R.layout.popup_select_product, new CustomListener() {
                        @Override
                        public void customLayout(View mView, String entityType) {
                        }
                    }, new ComListener() {
                        @Override
                        public void clickCom(String type, String typeDes) {
                            // The chosen code becomes the query filter and its label the button
                            // text; openDir later forwards that label.
                            channel = type;
                            mTv_select.setText(typeDes);
                            mMyDialogBuilder.dismiss();
                            initData();
                        }
                    }).setData(list1).builder();
            if (!mMyDialogBuilder.isShowing()) {
                mMyDialogBuilder.show();
            }
        }
    }

    private void openDir(String type) {
        Intent intent = new Intent(this, DirProfitActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("start", mStartTime);
        intent.putExtra("end", mEndTime);
        intent.putExtra("channel", channel);
        // The label text goes to DirProfitActivity, alongside the code sent as "channel".
        intent.putExtra("channelDes", mTv_select.getText().toString().trim());
        startActivity(intent);
    }

    @Override
    public void setTrans(TransBean bean) {
        TransBean.RatiosAmountBean ratios = bean.getRatiosAmount();
        mTv_total.setText(bean.getTotalTransAmount());
        mTv.setText(bean.getDirectTransAmount());
        mTv_sub_count.setText(bean.getAffTransAmount());
        // The three ratio totals are shown exactly as the server sends them.
        mTv_total1.setText(ratios.getTotal50Amount());
        mTv_total2.setText(ratios.getTotal55Amount());
        mTv_total3.setText(ratios.getTotal60Amount());
        // The previous lines are dropped so tab indexes match only the new result.
        mTransQueryLines.clear();
        mTransQueryLines.addAll(bean.getTransQueryLines());
        // The selected tab's line is shown again for the new range or channel.
        mChart.setData(new LineData(getLineDataSet(Math.min(mTab, mTransQueryLines.size() - 1))));
        mChart.invalidate();
    }

    @Override
    public void setDict(DictBean dictBean) {
        // Clearing first keeps repeated dictionary loads from duplicating choices.
        list1.clear();
        for (DictBean.ListBeanX listBeanX : dictBean.getList()) {
            if (listBeanX.getName().equals("dict_channel")) {
                list1.addAll(listBeanX.getList());
            }
        }
        // The current channel ("" at first, 全部通道) is the one shown selected.
        for (DictBean.ListBeanX.ListBean bean : list1) {
            bean.setSelect(bean.getCode().equals(channel));
        }
    }

    private LineDataSet getLineDataSet(int position) {
        // Builds the points for one stored line. Each y value becomes a point whose x is the
        // TimeUtils.stringToDay value of mStartTime plus the value's index. For example, with 100
        // for the start and y [5, 7], the points are (100, 5) and (101, 7).
        TransBean.TransQueryLinesBean line = mTransQueryLines.get(position);
        ArrayList<Entry> values = new ArrayList<>();
        // Only the size of x is checked and its values are not used, so an empty x yields an empty
        // data set even when y has values.
        if (line.getX().size() != 0) {
            int offset = 0;
            try {
                // If the start date fails to parse, the offset stays 0 and the points start at x =
                // 0.
                offset = TimeUtils.stringToDay(mStartTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            List<Double> y = line.getY();
            for (int i = 0; i < y.size(); i++) {
                values.add(new Entry(i + offset, y.get(i).floatValue()));
            }
        }
        LineDataSet set1 = new LineDataSet(values, "");
        set1.setLineWidth(1.5f);
        set1.setCircleRadius(2.2f);
        set1.setColor(getResources().getColor(R.color.chart_color));
        set1.setCircleColors(new int[]{getResources().getColor(R.color.chart_dot)});
        set1.setCircleHoleColor(getResources().getColor(R.color.chart_dot));
        set1.setHighLightColor(Color.rgb(244, 117, 117));
        // No numbers are drawn next to the points; reading a value is left to the marker set in
        // initChart.
        set1.setDrawValues(false);
        return set1;
    }

    private void initChart() {
        mChart = findViewById(R.id.chart1);
        mChart.getDescription().setEnabled(false);
        mChart.setDrawGridBackground(false);
        mChart.setDragEnabled(true);
        // Dragging is on and scaling is off, so the user can pan the chart but not zoom it.
        mChart.setScaleEnabled(false);
        mChart.setTouchEnabled(true);
        mChart.setNoDataText("暂无数据");
        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);
        xAxis.setAvoidFirstLastClipping(true);
        // A granularity of 1 keeps x labels on whole values, matching one entry per index.
        xAxis.setGranularity(1f);
        xAxis.setValueFormatter(new DayAxisValueFormatter(mChart));
        MyMarkerView mv = new MyMarkerView(this, R.layout.custom_marker_view);
        mv.setChartView(mChart);
        mChart.setMarker(mv);
        mChart.getAxisRight().setEnabled(false);
        // The left axis aims for five labels without forcing the exact count, and its floor is
        // fixed at 0.
        mChart.getAxisLeft().setLabelCount(5, false);
        mChart.getAxisLeft().setAxisMinimum(0f);
        mChart.animateX(750);
    }

    private void showCustomTimePicker() {
        // The dialog is built once and reused on later taps, and the listener below is attached at
        // that time.
        if (mDoubleTimeSelectDialog == null) {
            mDoubleTimeSelectDialog = new DoubleDateSelectDialog(this, "2019-01-01", TimeUtil.getCurData(), TimeUtil.getCurData());
            mDoubleTimeSelectDialog.setOnDateSelectFinished(new DoubleDateSelectDialog.OnDateSelectFinished() {
                @Override
                public void onSelectFinished(String beginTime, String endTime) {
                    mStartTime = beginTime;
                    mEndTime = endTime;
                    mTv1.setText(mStartTime);
                    mTv2.setText(mEndTime);
                    // Both ends of the range are replaced before the query reruns, so the labels
                    // and the query always agree.
                    initData();
                }
            });
        }
        // The isShowing check keeps a quick second tap from showing the dialog twice.
        if (!mDoubleTimeSelectDialog.isShowing()) {
            mDoubleTimeSelectDialog.show();
        }
    }
}
