/*
 * Tests the activation figures screen, its per-day and per-partner lists, terminal management and
 * the paged terminal list, each after the sign-in that TerRobo runs before every test. Figures are
 * checked against each other: direct plus partner counts equal the total and the sum of the chart
 * line, and list rows add up to the screen's headline figure. Two tests hold backend's lock while
 * they open a screen and act on it, then check that the screen still settles correctly.
 */
package com.beltevio.jflm.terminal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.androidkun.xtablayout.XTabLayout;
import com.beltevio.jflm.R;
import com.beltevio.jflm.activity.DateTerminalActivity;
import com.beltevio.jflm.activity.HuaboActivity;
import com.beltevio.jflm.activity.ListActivity;
import com.beltevio.jflm.activity.TerminalActivity;
import com.beltevio.jflm.activity.TerminalGuanActivity;
import com.beltevio.jflm.activity.TerminalSubActivity;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


/** Activation figures, their lists, terminal management and the terminal list. */
@RunWith(RobolectricTestRunner.class)
public class TerminalTest extends TerRobo {

    /** The activations of the line the chart shows. */
    private static int chartSum(TerminalActivity a) throws Exception {
        // Sums the y values of the first data set in the chart's line data, which is read from its
        // "data" field by reflection.
        int sum = 0;
        for (Entry e : ((LineData) field(a.findViewById(R.id.chart1), "data")).getDataSets().get(0).getValues()) {
            sum += (int) e.getY();
        }
        return sum;
    }

    @Test
    public void terminalFiguresChartTabsAndChannel() throws Exception {
        TerminalActivity a = start(TerminalActivity.class, new Intent());
        // "--" is shown until the figures load.
        waitFor(() -> !text(a, R.id.tv_total).equals("--"));
        int direct = num(a, R.id.tv), aff = num(a, R.id.tv1);
        assertTrue(direct > 0 && aff > 0);
        assertEquals(direct + aff, num(a, R.id.tv_total));
        // The default tab shows the combined line; tabs 1 and 2 switch the chart to the direct
        // line and the partner line alone.
        assertEquals(direct + aff, chartSum(a));
        XTabLayout tabs = a.findViewById(R.id.xTab);
        tabs.getTabAt(1).select();
        assertEquals(direct, chartSum(a));
        tabs.getTabAt(2).select();
        assertEquals(aff, chartSum(a));

        // Channel row 3 changes the selector text and reloads smaller figures; tab 2 is still
        // selected, so the chart keeps the partner line for the new figures.
        pickChannel(a, R.id.tv_select, 3);
        waitFor(() -> text(a, R.id.tv_select).equals("扫码牌") && num(a, R.id.tv_total) < direct + aff);
        assertEquals(num(a, R.id.tv) + num(a, R.id.tv1), num(a, R.id.tv_total));
        assertEquals(num(a, R.id.tv1), chartSum(a));

        a.findViewById(R.id.rl2).performClick();
        Intent sub = startedBy(a);
        assertEquals(TerminalSubActivity.class.getName(), started(sub));
        // rl2 opens the partner list and rl3 the direct one, each passed the type, the chosen
        // channel's code and the start date shown.
        assertEquals("aff", sub.getStringExtra("type"));
        assertEquals("qr", sub.getStringExtra("channel"));
        assertEquals(text(a, R.id.tv_start), sub.getStringExtra("start"));
        a.findViewById(R.id.rl3).performClick();
        assertEquals("direct", startedBy(a).getStringExtra("type"));
    }

    @Test
    public void aTabPickedBeforeTheFiguresDrawsItsLineWhenTheyArrive() throws Exception {
        TerminalActivity a;
        synchronized (backend) {
            a = start(TerminalActivity.class, new Intent());
            ((XTabLayout) a.findViewById(R.id.xTab)).getTabAt(1).select();
        }
        waitFor(() -> !text(a, R.id.tv_total).equals("--"));
        // The tab picked before the figures arrive decides which line is drawn when they do, here
        // the direct one.
        assertEquals(num(a, R.id.tv), chartSum(a));
    }

    @Test
    public void perDayActivationsOpenTheDay() {
        TerminalSubActivity a = start(TerminalSubActivity.class, extras("type", "aff", "start", daysAgo(60),
                "end", TODAY, "channel", "", "channelDes", "全部通道"));
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        waitFor(() -> rows(rv) > 0);
        assertEquals("伙伴激活（台）", text(a, R.id.titleTextView));
        int sum = 0;
        for (int i = 0; i < rows(rv); i++) {
            sum += Integer.parseInt(cell(rv, i, R.id.tv1));
        }
        // The day rows add up to the headline figure; row 0 is today's row and opens that day's
        // partner list.
        assertEquals(num(a, R.id.contentTextView), sum);
        row(rv, 0).performClick();
        Intent day = startedBy(a);
        assertEquals(DateTerminalActivity.class.getName(), started(day));
        assertEquals(TODAY, day.getStringExtra("date"));

        // a direct list has no day rows to open
        TerminalSubActivity d = start(TerminalSubActivity.class, extras("type", "direct", "start", daysAgo(60),
                "end", TODAY, "channel", "", "channelDes", "全部通道"));
        RecyclerView drv = d.findViewById(R.id.recyclerView);
        waitFor(() -> rows(drv) > 0);
        row(drv, 0).performClick();
        // Clicking a row in the direct list starts nothing.
        assertNull(startedBy(d));
    }

    @Test
    public void oneDaysPartnerRows() {
        DateTerminalActivity a = start(DateTerminalActivity.class, extras("date", TODAY));
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        waitFor(() -> rows(rv) > 0);
        assertEquals(TODAY, text(a, R.id.tv_date));
        int sum = 0;
        for (int i = 0; i < rows(rv); i++) {
            sum += Integer.parseInt(cell(rv, i, R.id.tv2));
            // Each partner row's id starts with "JG", and the tv2 counts add up to the headline
            // figure.
            assertTrue(cell(rv, i, R.id.tv).startsWith("JG"));
        }
        assertEquals(num(a, R.id.contentTextView), sum);
        // Channel row 2 narrows the day to a single row for that channel, whose count becomes the
        // headline.
        pickChannel(a, R.id.tv_right_base_activity, 2);
        waitFor(() -> rows(rv) == 1);
        assertEquals("手机POS", cell(rv, 0, R.id.tv1));
        assertEquals(cell(rv, 0, R.id.tv2), text(a, R.id.contentTextView));
    }

    @Test
    public void terminalManagementCountsAndEntries() {
        TerminalGuanActivity a = start(TerminalGuanActivity.class, new Intent());
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        // There are three rows, one per channel, and each row's unactivated count is its total
        // minus its activated count.
        waitFor(() -> rows(rv) == 3);
        int total = 0, active = 0;
        for (int i = 0; i < 3; i++) {
            int n = Integer.parseInt(cell(rv, i, R.id.tv1)), on = Integer.parseInt(cell(rv, i, R.id.tv2));
            assertEquals(n - on, Integer.parseInt(cell(rv, i, R.id.tv3)));
            total += n;
            active += on;
        }
        assertEquals(total, num(a, R.id.tv));
        // The header shows the summed total, and the summed activated count inside its label text.
        assertEquals("已激活" + active + "台", text(a, R.id.tv1));
        row(rv, 1).performClick();
        Intent list = startedBy(a);
        assertEquals(ListActivity.class.getName(), started(list));
        // Row 1 opens the terminal list for channel "mpos"; tv_hua opens HuaboActivity.
        assertEquals("mpos", list.getStringExtra("channel"));
        a.findViewById(R.id.tv_hua).performClick();
        assertEquals(HuaboActivity.class.getName(), started(startedBy(a)));
    }

    @Test
    public void terminalListPagesAndFilters() {
        ListActivity a = start(ListActivity.class, new Intent().putExtra("channel", "pos"));
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        // The page size is 20, and scrollToEnd asks for the next page.
        waitFor(() -> rows(rv) == 20);
        scrollToEnd(rv);
        assertTrue(rows(rv) > 20);
        for (int i = 0; i < rows(rv); i++) {
            // Every row of the "pos" list shows that channel's name.
            assertEquals("传统POS", cell(rv, i, R.id.tv1));
        }
        // status 已激活 and channel 扫码牌: the rows are replaced, not added to
        filter(a, 3, 2);
        waitFor(() -> rows(rv) < 20);
        assertTrue(rows(rv) > 0);
        for (int i = 0; i < rows(rv); i++) {
            assertEquals("扫码牌", cell(rv, i, R.id.tv1));
            assertEquals("已激活", cell(rv, i, R.id.tv3));
        }
        // all channels, status 未激活
        filter(a, 0, 1);
        // There are enough unactivated terminals across all channels to fill a first page of 20
        // again.
        waitFor(() -> rows(rv) == 20 && cell(rv, 0, R.id.tv3).equals("未激活"));
    }

    @Test
    public void filterConfirmedBeforeTheDictionariesKeepsTheList() {
        ListActivity a;
        synchronized (backend) {
            // The filter is confirmed before the popup's dictionary data has been handled; the
            // list must still fill its first page.
            a = start(ListActivity.class, new Intent());
            a.findViewById(R.id.tv_right_base_activity).performClick();
            popup().findViewById(R.id.tv_comfirm).performClick();
        }
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        waitFor(() -> rows(rv) == 20);
    }

    /** Picks a channel and a status row in the filter popup and confirms. */
    private static void filter(ListActivity a, int channel, int status) {
        // Waits until the screen's mPop_ShowItem field is filled, so the popup opens with its rows
        // in place.
        waitFilled(a, "mPop_ShowItem");
        a.findViewById(R.id.tv_right_base_activity).performClick();
        View pop = popup();
        row(pop.findViewById(R.id.pop_recyclerview), channel).performClick();
        row(pop.findViewById(R.id.pop_recyclerview1), status).performClick();
        // Selected rows show an enabled tv view; waiting on both ensures both picks registered
        // before confirming.
        waitFor(() -> row(pop.findViewById(R.id.pop_recyclerview), channel).findViewById(R.id.tv).isEnabled()
                && row(pop.findViewById(R.id.pop_recyclerview1), status).findViewById(R.id.tv).isEnabled());
        pop.findViewById(R.id.tv_comfirm).performClick();
    }
}
