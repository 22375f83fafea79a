/*
 * Drives ShareActivity under Robolectric, signed in by TransRobo before each test: one test checks
 * the first screen and where two of its rows lead, the other picks a channel and checks that the
 * figures reload to match it.
 */
package com.beltevio.jflm.trans;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.androidkun.xtablayout.XTabLayout;
import com.beltevio.jflm.R;
import com.beltevio.jflm.activity.DirShareActivity;
import com.beltevio.jflm.activity.ShareActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

/** ShareActivity, profit-share totals and chart of this month, rows to DirShareActivity. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest extends TransRobo {

    @Test
    public void showsProfitSharesOfThisMonth() throws Exception {
        Activity a = ProfitTest.shown(ShareActivity.class);
        ProfitTest.checkTotalsAndChart(a);
        ProfitTest.checkOpens(a, R.id.rl3, "direct", "", "全部通道", DirShareActivity.class);
        ProfitTest.checkOpens(a, R.id.rl2, "aff", "", "全部通道", DirShareActivity.class);
    }

    @Test
    public void channelPickReloads() throws Exception {
        Activity a = ProfitTest.shown(ShareActivity.class);
        assertEquals("全部通道", selectedChannel(a, R.id.tv_select));
        ((XTabLayout) a.findViewById(R.id.xTab)).getTabAt(1).select();
        // Taken after switching tabs and before the pick, as the baseline that the wait below must
        // drop under.
        BigDecimal all = money(a, R.id.tv_total);
        pick(a, R.id.tv_select, 2);
        assertEquals("手机POS", text(a, R.id.tv_select));
        // The reload arrives later, so this waits until the one-channel total is strictly below
        // the all-channel one.
        waitFor(() -> money(a, R.id.tv_total).compareTo(all) < 0);
        // Once reloaded, the tv figure must equal the sum of the chart's points within 0.01.
        assertEquals(money(a, R.id.tv).doubleValue(), ProfitTest.sum(ProfitTest.points(a)).doubleValue(), 0.01);
        ProfitTest.checkOpens(a, R.id.rl1, "direct", "mpos", "手机POS", DirShareActivity.class);
    }
}
