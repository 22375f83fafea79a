/*
 * Checks ProfitActivity, which shows this month's transaction figures with a line chart and rows
 * that open DirProfitActivity. shown starts the screen and waits until tv_total leaves its --
 * placeholder and list1 is filled. checkTotalsAndChart compares the totals with each other and
 * with the chart points, which are read from the chart's data field. checkOpens clicks a row and
 * checks the extras of the intent it starts.
 */
package com.beltevio.jflm.trans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.androidkun.xtablayout.XTabLayout;
import com.beltevio.jflm.R;
import com.beltevio.jflm.activity.DirProfitActivity;
import com.beltevio.jflm.activity.ProfitActivity;
import com.beltevio.jflm.utils.TimeUtils;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.List;

/** ProfitActivity, transaction totals and chart of this month, rows to DirProfitActivity. */
@RunWith(RobolectricTestRunner.class)
public class ProfitTest extends TransRobo {

    /** Starts the screen and waits for its figures and its channels. */
    static Activity shown(Class<? extends Activity> type) {
        Activity a = start(type, new Intent());
        waitFor(() -> !text(a, R.id.tv_total).equals("--"));
        waitFilled(a, "list1");
        return a;
    }

    /** The points of the chart's line (the stand-in keeps its data in "data"). */
    static List<Entry> points(Activity a) throws Exception {
        // Goes through field(...) with the name data and returns the entries of the first data
        // set.
        return ((LineData) field(a.findViewById(R.id.chart1), "data")).getDataSets().get(0).getValues();
    }

    static BigDecimal sum(List<Entry> points) {
        // Adds as double and converts afterwards, which is why the callers compare with a 0.01
        // tolerance rather than exactly.
        double s = 0;
        for (Entry e : points) s += e.getY();
        return BigDecimal.valueOf(s);
    }

    /** Totals add up; the chart has a point a day, labelled with the days of the range. */
    static void checkTotalsAndChart(Activity a) throws Exception {
        String start = TimeUtils.getStartTime();
        assertEquals(start, text(a, R.id.tv1));
        assertEquals(TODAY, text(a, R.id.tv2));
        assertEquals(money(a, R.id.tv_total), money(a, R.id.tv).add(money(a, R.id.tv_sub_count)));
        List<Entry> points = points(a);
        // One point per day from the start to today inclusive, e.g. a start 4 days back gives 5
        // points.
        assertEquals(ChronoUnit.DAYS.between(LocalDate.parse(start), LocalDate.now()) + 1, points.size());
        LineChart chart = a.findViewById(R.id.chart1);
        // start is an ISO date, as LocalDate.parse requires, so substring(5) drops "yyyy-" and
        // leaves the MM-dd label.
        assertEquals(start.substring(5), chart.getXAxis().getFormattedLabel(points.get(0).getX()));
        assertEquals(TODAY.substring(5), chart.getXAxis().getFormattedLabel(points.get(points.size() - 1).getX()));
        assertEquals(money(a, R.id.tv_total).doubleValue(), sum(points).doubleValue(), 0.01);
        // the second tab shows the direct line
        ((XTabLayout) a.findViewById(R.id.xTab)).getTabAt(1).select();
        assertEquals(money(a, R.id.tv).doubleValue(), sum(points(a)).doubleValue(), 0.01);
    }

    static void checkOpens(Activity a, int row, String type, String channel, String channelDes, Class<?> screen) {
        a.findViewById(row).performClick();
        Intent i = startedBy(a);
        assertEquals(screen.getName(), i.getComponent().getClassName());
        assertEquals(type, i.getStringExtra("type"));
        // Every row passes the same range, from the start time to today.
        assertEquals(TimeUtils.getStartTime(), i.getStringExtra("start"));
        assertEquals(TODAY, i.getStringExtra("end"));
        assertEquals(channel, i.getStringExtra("channel"));
        assertEquals(channelDes, i.getStringExtra("channelDes"));
    }

    @Test
    public void showsTransactionsOfThisMonth() throws Exception {
        Activity a = shown(ProfitActivity.class);
        assertEquals(money(a, R.id.tv_total), money(a, R.id.tv_total1).add(money(a, R.id.tv_total2)).add(money(a, R.id.tv_total3)));
        checkTotalsAndChart(a);
        checkOpens(a, R.id.rl1, "direct", "", "全部通道", DirProfitActivity.class);
        checkOpens(a, R.id.rl4, "aff", "", "全部通道", DirProfitActivity.class);
    }

    /** 全部通道 is preselected; a picked channel reloads the figures and goes with the rows. */
    @Test
    public void channelPickReloadsAndIsPassedOn() {
        Activity a = shown(ProfitActivity.class);
        assertEquals("全部通道", selectedChannel(a, R.id.tv_select));
        BigDecimal all = money(a, R.id.tv_total);
        // Row 1 of the channel list is 传统POS. Its total must fall below the all-channel total
        // taken before the pick.
        pick(a, R.id.tv_select, 1);
        assertEquals("传统POS", text(a, R.id.tv_select));
        waitFor(() -> money(a, R.id.tv_total).compareTo(all) < 0);
        assertEquals("传统POS", selectedChannel(a, R.id.tv_select));
        // rl2 opens partner days for the picked channel, so pos and 传统POS are passed on.
        checkOpens(a, R.id.rl2, "aff", "pos", "传统POS", DirProfitActivity.class);
        assertTrue(money(a, R.id.tv_total).signum() >= 0);
    }
}
