/*
 * Shows transaction totals and a line chart for a date range and a channel. At start, the dict
 * request fills list1 with the "dict_channel" options used by the channel dialog. initData sends
 * the share request with channel, end date and start date, and setShare fills the totals and
 * mTransQueryLines. The selected tab index picks which line is plotted, both on tab change and
 * when new data arrives. Picking dates, picking a channel or pressing retry runs initData again.
 * The row taps open DirShareActivity with the same range and channel.
 */
package com.beltevio.jflm.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.androidkun.xtablayout.XTabLayout;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.beltevio.jflm.R;
import com.beltevio.jflm.base.BaseMvpActivity;
import com.beltevio.jflm.bean.DictBean;
import com.beltevio.jflm.bean.TransBean;
import com.beltevio.jflm.dagger.contact.ShareContact;
import com.beltevio.jflm.dagger.presenter.SharePresenter;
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

public class ShareActivity extends BaseMvpActivity<SharePresenter> implements ShareContact.IView {

    private LineChart mChart;
    /**
     * The range starts at TimeUtils.getStartTime() up to the current date, and is replaced as a
     * whole by the date dialog.
     */
    private String mStartTime;
    private String mEndTime;
    private DoubleDateSelectDialog mDoubleTimeSelectDialog;
    private String allowedSmallestTime;
    private String allowedBiggestTime;
    private String defaultChooseDate;
    private TextView mTv1;
    private TextView mTv2;
    private TextView mTv_total;
    private TextView mTv_total_num;
    private TextView mTv_sub_count;
    private TextView mTv_money_count;
    private TextView mTv_money_count3;
    private TextView mTv_total1;
    private TextView mTv_total2;
    private TextView mTv_select;
    /**
     * Starts empty and holds the type of the last channel picked in the dialog. It is sent with
     * every share request.
     */
    private String channel="";
    private TextView mTv;
    /**
     * One entry per tab, indexed by tab position in getLineDataSet.
     */
    private List<TransBean.TransQueryLinesBean> mTransQueryLines= new ArrayList<>();
    private MyDialogView mMyDialogBuilder;
    private ArrayList<DictBean.ListBeanX.ListBean> list1= new ArrayList<>();
    /**
     * Remembered so a new answer redraws the line of the tab the user is on.
     */
    private int mTab;

    @Override
    protected void initInject() {
        this.getActivityComponent().inject(this);
    }


    @Override
    protected void initView() {
        super.initView();
        noState();
        //裁剪区域圆角
        ScreenUtils.setClipViewCornerRadius(findViewById(R.id.scroll), ScreenUtils.dip2px(this, 14));
        mStartTime = TimeUtils.getStartTime();
        mEndTime = TimeUtil.getCurData();
        mTv1 = findViewById(R.id.tv1);
        mTv2 = findViewById(R.id.tv2);
        mTv1.setText(mStartTime);
        mTv2.setText(mEndTime);
        mTv_select = findViewById(R.id.tv_select);
        mTv_total = findViewById(R.id.tv_total);
        mTv_total_num = findViewById(R.id.tv_total_num);
        mTv = findViewById(R.id.tv);
        mTv_sub_count = findViewById(R.id.tv_sub_count);
        mTv_money_count = findViewById(R.id.tv_money_count);
        mTv_money_count3 = findViewById(R.id.tv_money_count3);
        mTv_total1 = findViewById(R.id.tv_total1);
        mTv_total2 = findViewById(R.id.tv_total2);
        XTabLayout xTabLayout = findViewById(R.id.xTab);
        XTabLayout.Tab tab = xTabLayout.newTab().setText("交易总额");
        XTabLayout.Tab tab1 = xTabLayout.newTab().setText("直营交易");
        XTabLayout.Tab tab2 = xTabLayout.newTab().setText("伙伴交易");
        xTabLayout.addTab(tab);
        xTabLayout.addTab(tab1);
        xTabLayout.addTab(tab2);

        initChart();
        xTabLayout.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                mTab = tab.getPosition();
                // Before the first answer arrives, a tab change only records mTab, and setShare
                // draws that line later.
                if (mTransQueryLines.size()!=0){
                    LineDataSet set1 = getLineDataSet(tab.getPosition());
                    LineData data = new LineData(set1);
                    mChart.setData(data);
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
        // The channel list is requested only here and again on retry when it is still empty.
        loadData();
        setOnClick(R.id.bt,R.id.rl1,R.id.rl2,R.id.rl3,R.id.rl4,R.id.iv_back,R.id.tv_select);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.bt) {
            showCustomTimePicker();
        } else if (id == R.id.rl1 || id== R.id.rl3) {
            //进入直营终端
            Intent intent = new Intent(this, DirShareActivity.class);
            intent.putExtra("type", "direct");
            intent.putExtra("start", mStartTime);
            intent.putExtra("end", mEndTime);
            intent.putExtra("channel", channel);
            intent.putExtra("channelDes", mTv_select.getText().toString().trim());
            startActivity(intent);

        } else if (id == R.id.rl2||id==R.id.rl4) {
            //进入伙伴终端
            Intent intent = new Intent(this, DirShareActivity.class);
            intent.putExtra("type", "aff");
            intent.putExtra("start", mStartTime);
            intent.putExtra("end", mEndTime);
            intent.putExtra("channel", channel);
            intent.putExtra("channelDes", mTv_select.getText().toString().trim());
            startActivity(intent);
        } else if (id == R.id.iv_back) {
            finish();
        } else if (id ==  R.id.tv_select){
            //渠道选择
            mMyDialogBuilder = new MyDialogBuilder(this)
                    .setLayoutRes(R.layout.popup_select_product, new CustomListener() {
                        @Override
                        public void customLayout(View mView, String entityType) {
                        }
                    },new ComListener() {
                        @Override
                        public void clickCom(String type, String typeDes) {
                            Log.d("mMyOptions", "clickCom: "+type);
                            channel=type;
                            mTv_select.setText(typeDes);
                            mMyDialogBuilder.dismiss();
                           initData();
                        }
                    }).setData(list1).builder();
            if (!mMyDialogBuilder.isShowing()){
                mMyDialogBuilder.show();
            }
        }else if (id== R.id.btn_retry){
            // Retry reloads the channel list only if it never arrived, and refetches the totals
            // either way.
            if (list1.size()==0){
              loadData();
            }
            initData();
        }
    }

    private void loadData() {
        basePresenter.dict();
    }

    @Override
    protected void initData() {
        super.initData();
        // The end date goes before the start date in this call.
        basePresenter.share(channel,mEndTime,mStartTime);
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_share;
    }

    @Override
    public void setShare(TransBean transBean) {
        TransBean.RatiosAmountBean ratiosAmount = transBean.getRatiosAmount();
        mTv_total.setText(transBean.getTotalBenefitAmount());
        mTv.setText(transBean.getDirectTransAmount());
        mTv_sub_count.setText(transBean.getAffTransAmount());
        mTv_total1.setText(ratiosAmount.getTotal50Amount());
        mTv_total2.setText(ratiosAmount.getTotal55Amount());
        mTransQueryLines.clear();
        mTransQueryLines.addAll(transBean.getTransQueryLines());
        // The chart is rebuilt from the freshly copied lines using the tab the user last selected.
        LineDataSet totalLineDataSet = getLineDataSet(mTab);

        LineData data = new LineData(totalLineDataSet);

        mChart.setData(data);

        mChart.invalidate();
    }

    @Override
    public void setDict(DictBean dictBean) {
        ArrayList<DictBean.ListBeanX> list= (ArrayList<DictBean.ListBeanX>) dictBean.getList();
        list1.clear();
        for (DictBean.ListBeanX listBeanX : list) {
            // Only groups named "dict_channel" add options; if several match, their lists are
            // joined in order.
            if (listBeanX.getName().equals("dict_channel")){
                list1.addAll(listBeanX.getList());
            }
        }
        // The first channel, if any, is marked selected.
        if (!list1.isEmpty()) {
            list1.get(0).setSelect(true);
        }
    }

    private LineDataSet getLineDataSet(int position) {

        // Builds the points from y, shifting each x by the day number TimeUtils.stringToDay gives
        // for mStartTime. If that number were 10, y[0] would plot at x=10 and y[1] at x=11. A
        // parse failure leaves the offset at 0. An empty x list yields a set with no points,
        // whatever y holds.
        TransBean.TransQueryLinesBean transQueryLinesBean = mTransQueryLines.get(position);
        ArrayList<Entry> values = new ArrayList<>();
        List<String> x = transQueryLinesBean.getX();
        List<Double> y = transQueryLinesBean.getY();
        if (x.size() != 0) {
            int offset = 0;
            try {
                offset = TimeUtils.stringToDay(mStartTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            for (int i = 0; i < y.size(); i++) {
                values.add(new Entry(i+offset, (float) (y.get(i)+0.0)));
            }
        }

        LineDataSet set1;


        set1 = new LineDataSet(values, "");
        set1.setLineWidth(1.5f);
        set1.setCircleRadius(2.2f);
        set1.setColor(getResources().getColor(R.color.chart_color));
        set1.setCircleColors(new int[]{getResources().getColor(R.color.chart_dot)});
        set1.setCircleHoleColor(getResources().getColor(R.color.chart_dot));
        set1.setHighLightColor(Color.rgb(244, 117, 117));
        set1.setDrawValues(false);


        return set1;
    }

    private void initChart() {
        /***图表设置***/
        mChart = findViewById(R.id.chart1);

        mChart.getDescription().setEnabled(false);
        mChart.setDrawGridBackground(false);
        mChart.setDragEnabled(true);
        // Dragging stays on while zoom is off, so a long range scrolls instead of shrinking.
        mChart.setScaleEnabled(false);
        mChart.setTouchEnabled(true);
        mChart.setNoDataText("暂无数据");

        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);
        xAxis.setAvoidFirstLastClipping(true);
        xAxis.setGranularity(1f); // only intervals of 1 day

        xAxis.setValueFormatter(new DayAxisValueFormatter(mChart));
        MyMarkerView mv = new MyMarkerView(this, R.layout.custom_marker_view);
        mv.setChartView(mChart); // For bounds control
        mChart.setMarker(mv); // Set the marker to the mChart
        //隐藏右侧Y轴
        mChart.getAxisRight().setEnabled(false);
        YAxis leftAxis = mChart.getAxisLeft();
        // Five left-axis labels are requested but not forced, and the axis starts at zero.
        leftAxis.setLabelCount(5, false);
        leftAxis.setAxisMinimum(0f);
        mChart.animateX(750);

    }

    /**
     * The bounds and the default date reach the dialog only when it is first built. Later calls
     * reuse that dialog, so the values recomputed here only count on the first call.
     */
    public void showCustomTimePicker() {
        //设置可允许的最小时间
        allowedSmallestTime = "2019-01-01";

        //设置可允许的最大时间
        allowedBiggestTime = TimeUtil.getCurData();

        //设置一进来就展示的时间
        defaultChooseDate = TimeUtil.getCurData();
        if (mDoubleTimeSelectDialog == null) {
            mDoubleTimeSelectDialog = new DoubleDateSelectDialog(this, allowedSmallestTime, allowedBiggestTime, defaultChooseDate);
            mDoubleTimeSelectDialog.setOnDateSelectFinished(new DoubleDateSelectDialog.OnDateSelectFinished() {

                @Override
                public void onSelectFinished(String beginTime, String endTime) {
                    // Both ends of the picked range replace the stored dates and labels before the
                    // share request is sent again.
                    mStartTime = beginTime;
                    mEndTime = endTime;
                    mTv1.setText(mStartTime);
                    mTv2.setText(mEndTime);
                    //重新请求网络
                    initData();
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
