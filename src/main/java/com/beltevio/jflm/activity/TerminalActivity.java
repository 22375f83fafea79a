/*
 * Shows terminal activation figures for a date range and product channel: direct and partner
 * counts, their amounts, a total, and a line chart of the counts. The range starts at
 * TimeUtils.getStartTime through today and changes through a two-date dialog. The channel changes
 * through the product picker, which is fed by the dictionary response. Each change calls initData
 * to ask the presenter for data; setTerminal fills the text views and stores the chart series, and
 * the selected tab picks which series is drawn. Row taps open TerminalSubActivity with the current
 * range and channel.
 */
package com.beltevio.jflm.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.androidkun.xtablayout.XTabLayout;
import com.bigkoo.pickerview.view.TimePickerView;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.beltevio.jflm.R;
import com.beltevio.jflm.base.BaseMvpActivity;
import com.beltevio.jflm.bean.DictBean;
import com.beltevio.jflm.bean.TerminlBean;
import com.beltevio.jflm.dagger.contact.TerminlContact;
import com.beltevio.jflm.dagger.presenter.TerminalPresenter;
import com.beltevio.jflm.doubledatepicker.DoubleDateSelectDialog;
import com.beltevio.jflm.doubledatepicker.TimeUtil;
import com.beltevio.jflm.listen.ComListener;
import com.beltevio.jflm.listen.CustomListener;
import com.beltevio.jflm.utils.ScreenUtils;
import com.beltevio.jflm.utils.TimeUtils;
import com.beltevio.jflm.widget.DayAxisValueFormatter;
import com.beltevio.jflm.widget.MyDialogBuilder;
import com.beltevio.jflm.widget.MyDialogView;
import com.beltevio.jflm.widget.MyNumMarkerView;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class TerminalActivity extends BaseMvpActivity<TerminalPresenter> implements TerminlContact.IView {
    private TextView mTv;
    private TextView mTv11;
    private TextView mTv_total;
    private TimePickerView mTimePickerView;
    private LineChart mChart;
    private DoubleDateSelectDialog mDoubleTimeSelectDialog;
    private String allowedSmallestTime;
    private String allowedBiggestTime;
    private String defaultChooseDate;
    private View mRl_root;
    private TextView mTv_select;
    /**
     * Starts empty and is set only by the product picker; it is sent with every terminal request
     * and passed to the sub screen.
     */
    private String channel="";
    private MyDialogView mMyDialogBuilder;
    /**
     * Series from the last response, indexed by tab position; null until setTerminal first runs.
     */
    private List<TerminlBean.TerminalDataBean> mTerminalData;
    /**
     * Selected tab position, kept so that a new response redraws the same series; it defaults to
     * 0, the first tab.
     */
    private int mTab;
    private TextView mTv_start;
    private TextView mTv_end;
    /**
     * mStartTime and mEndTime form the range sent with each request and passed to the sub screen;
     * the chart's x offset is also derived from mStartTime.
     */
    private String mStartTime;
    private String mEndTime;
    private TextView mTv_moneg_count;
    private TextView mTv_moneg_count3;

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initView() {
        super.initView();
        @SuppressLint("WrongViewCast")
        ViewGroup contentFrameLayout = findViewById(Window.ID_ANDROID_CONTENT);
        View parentView = contentFrameLayout.getChildAt(0);
        // Unless the activity is in full-screen mode, the content's first child stops fitting
        // system windows before transparencyBar runs.
        if (parentView != null && !isUseFullScreenMode()) {
            parentView.setFitsSystemWindows(false);
        }
        transparencyBar(this);

        View scroll = findViewById(R.id.scroll);
        // Rounds the scroll container's corners by 14dp.
        ScreenUtils.setClipViewCornerRadius(scroll, ScreenUtils.dip2px(this, 14));

        mStartTime = TimeUtils.getStartTime();
        mEndTime = TimeUtil.getCurData();


        // Runs before any request, since setTerminal and the tab listener both write into mChart.
        initChart();

        mTv_select = findViewById(R.id.tv_select);
        mTv_start = findViewById(R.id.tv_start);
        mTv_end = findViewById(R.id.tv_end);
        mTv_start.setText(mStartTime);
        mTv_end.setText(mEndTime);
        mTv = findViewById(R.id.tv);
        mTv11 = findViewById(R.id.tv1);
        mTv_moneg_count = findViewById(R.id.tv_money_count);

        mTv_moneg_count3 = findViewById(R.id.tv_money_count3);
        mTv_total = findViewById(R.id.tv_total);

        mRl_root = findViewById(R.id.rl_root);


        XTabLayout tabLayout = findViewById(R.id.xTab);
        final XTabLayout.Tab tab = tabLayout.newTab().setText("激活总数");
        XTabLayout.Tab tab1 = tabLayout.newTab().setText("直推激活");
        XTabLayout.Tab tab2 = tabLayout.newTab().setText("伙伴激活");
        tabLayout.addTab(tab);
        tabLayout.addTab(tab1);
        tabLayout.addTab(tab2);
        // The tab position is used as an index into mTerminalData (0 total, 1 direct, 2 partner),
        // which is null until the first setTerminal; until then the chart is left alone.
        tabLayout.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                int position = tab.getPosition();
                mTab = position;
                if (mTerminalData != null) {
                    LineDataSet  set1=getLineDataSet(position);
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
        setOnClick(new int[]{R.id.tv_select,R.id.bt,R.id.iv_back,R.id.rl1,R.id.rl2,R.id.rl3,R.id.rl4});
        //可选的最小时间
        allowedSmallestTime = "2019-01-01";
        // The dialog's upper bound and default date are both today; these are read only when the
        // dialog is first built.
        allowedBiggestTime = TimeUtil.getCurData();
        defaultChooseDate = TimeUtil.getCurData();

        // Only the dictionary is requested here; terminal data comes through initData.
        loadData();
    }



    private void loadData() {
        basePresenter.dict();
    }

    /**
     * Product options from the dict_channel group, rebuilt by setDict and given to each new picker
     * dialog.
     */
    private ArrayList<DictBean.ListBeanX.ListBean> list1=new ArrayList<>();

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.tv_select:
                // A fresh dialog is built on each tap; picking an option shows its name, stores
                // its code and requests data right away.
                mMyDialogBuilder = (new MyDialogBuilder(TerminalActivity.this))
                        .setLayoutRes(R.layout.popup_select_product, new CustomListener() {
                            @Override
                            public void customLayout(View v, String selectCom) {
                            }
                        }, new ComListener() {
                            @Override
                            public void clickCom(String com,String name) {
                                Log.d("mMyOptions", "clickCom: " + com);
                                mTv_select.setText(name);
                                channel = com;
                                initData();
                                mMyDialogBuilder.dismiss();
                            }
                        }).setData(list1).builder();

                if (!mMyDialogBuilder.isShowing()) {
                    mMyDialogBuilder.show();
                }

                break;
            // Retry asks for the dictionary again only if no options have arrived, then always
            // repeats the data request.
            case R.id.btn_retry:
                if (list1.size() == 0) {
                    loadData();
                }
                initData();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt:
                showCustomTimePicker();
                break;
            // rl1 and rl3 open the "direct" list and rl2 and rl4 the "aff" one; both pass the
            // range, the channel code and the shown product label.
            case R.id.rl1:
            case R.id.rl3:
                Intent intent = new Intent(this, TerminalSubActivity.class);
                intent.putExtra("type","direct");
                intent.putExtra("start",mStartTime);
                intent.putExtra("end",mEndTime);
                intent.putExtra("channel",channel);
                intent.putExtra("channelDes",mTv_select.getText().toString().trim());
                startActivity(intent);
                break;
            case R.id.rl2:
            case R.id.rl4:
                Intent intent1 = new Intent(this, TerminalSubActivity.class);
                intent1.putExtra("type","aff");
                intent1.putExtra("start",mStartTime);
                intent1.putExtra("end",mEndTime);
                intent1.putExtra("channel",channel);
                intent1.putExtra("channelDes",mTv_select.getText().toString().trim());
                startActivity(intent1);
                break;
            default:
                break;
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Uses the current range and channel, so callers set those fields before each call.
        basePresenter.terminal(mStartTime,mEndTime,channel);
    }

    /**
     * Turns on FLAG_DIM_BEHIND and sets the window's alpha to bgAlpha.
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND,
                WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        lp.alpha = bgAlpha;
        this.getWindow().setAttributes(lp);
    }

    public void showCustomTimePicker() {

        // Built once and reused, so the bounds and default date are fixed at first use; later
        // opens reuse the same dialog object.
        if (mDoubleTimeSelectDialog == null) {
            mDoubleTimeSelectDialog = new DoubleDateSelectDialog(TerminalActivity.this, allowedSmallestTime, allowedBiggestTime, defaultChooseDate);
            mDoubleTimeSelectDialog.setOnDateSelectFinished(new DoubleDateSelectDialog.OnDateSelectFinished() {
                @Override
                public void onSelectFinished(String startDate, String endDate) {
                    // A finished selection replaces the range, shows it and requests data at once.
                    mStartTime = startDate;
                    mEndTime = endDate;
                    mTv_start.setText(mStartTime);
                    mTv_end.setText(mEndTime);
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


    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_terminal;
    }

    @Override
    public void setTerminal(TerminlBean terminlBean) {
        // Counts are turned into text by string concatenation; the amounts arrive as strings.
        mTv11.setText(terminlBean.getAffActiveNum()+"");
        mTv.setText(terminlBean.getDirectActiveNum()+"");

        mTv_moneg_count.setText(terminlBean.getDirectReturnAmount());
        mTv_moneg_count3.setText(terminlBean.getAffActiveAmount());
        mTv_total.setText(terminlBean.getTotalActiveNum()+"");
        // Replaces the stored series, so later tab changes draw from this response.
        mTerminalData = terminlBean.getTerminalData();

        // New data draws the selected tab's series.
        LineDataSet  set1=getLineDataSet(mTab);
        LineData data = new LineData(set1);
        mChart.setData(data);
        mChart.invalidate();
    }

    @Override
    public void setDict(DictBean dictBean) {

        ArrayList<DictBean.ListBeanX> list = (ArrayList<DictBean.ListBeanX>) dictBean.getList();

        list1.clear();
        for (DictBean.ListBeanX listBeanX : list) {
            if (listBeanX.getName().equals("dict_channel")){
                list1.addAll(listBeanX.getList());
            }
        }
        // Marks the first option, if any, as selected without changing channel.
        if (!list1.isEmpty()) {
            list1.get(0).setSelect(true);
        }
    }
    private ArrayList<LineData> showLine=new ArrayList<>();

    /**
     * Builds one styled line series from the element of mTerminalData at position.
     */
    private LineDataSet getLineDataSet(int position) {
        // position must be less than the size of mTerminalData.
        TerminlBean.TerminalDataBean terminalDataBean =
                mTerminalData.get(position);

        ArrayList<Entry> values = new ArrayList<>();
        List<String> x = terminalDataBean.getX();
        List<Integer> y = terminalDataBean.getY();
        // With no x labels the set stays empty and the chart shows no points; otherwise one entry
        // is made per y value.
        if (x.size() != 0) {
            // x offset of the first point, derived from the start date
            int offset = 0;
            // If the start date fails to parse, the trace is printed and the offset stays 0.
            try {
                 offset = TimeUtils.stringToDay(mStartTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }


            // Entry i sits at x = offset + i. Example: if stringToDay returns 40 for the start
            // date, y values 3, 5, 2 become points (40,3), (41,5), (42,2).
            for (int i = 0; i < y.size(); i++) {
                values.add(new Entry( i+offset, y.get(i)));
            }

        }

        // Line width 1.5 and dots of radius 2.2 in chart_dot, with values hidden above the points;
        // highlighting uses a fixed RGB color.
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

    /**
     * Sets the chart up once: no description, dragging on and scaling off, MyNumMarkerView as the
     * marker, the x axis at the bottom with DayAxisValueFormatter, the right axis hidden and the
     * left axis starting at 0.
     */
    private void initChart() {
        mChart = findViewById(R.id.chart1);
        Description description = mChart.getDescription();

        description.setEnabled(false);

        mChart.setDrawGridBackground(false);

        mChart.setDragEnabled(true);
        mChart.setScaleEnabled(false);


        mChart.setEnabled(true);
        MyNumMarkerView mv = new MyNumMarkerView(this, R.layout.custom_marker_view);

        mv.setChartView(mChart); // For bounds control
        mChart.setMarker(mv); // Set the marker to the chart
        mChart.setBackgroundColor(getResources().getColor(R.color.rl_bg));


        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);
        // Granularity 1 keeps labels on whole x steps, matching the integer x positions that
        // getLineDataSet produces.
        xAxis.setGranularity(1f);

        xAxis.setValueFormatter(new DayAxisValueFormatter(mChart));




        YAxis rightAxis = mChart.getAxisRight();
        rightAxis.setEnabled(false);
        YAxis leftAxis = mChart.getAxisLeft();

        // Passing false lets the library choose nearby label positions instead of forcing exactly
        // five.
        leftAxis.setLabelCount(5, false);
        leftAxis.setAxisMinimum(0f);


        // Animates along x over 750 ms; it is set here, before any data exists.
        mChart.animateX(750);

    }
}
