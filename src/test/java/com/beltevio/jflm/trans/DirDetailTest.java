/*
 * Checks the one-day detail screens DirDetailActivity and ShareDetailActivity, each opened for
 * today with type, date and channel extras. open starts a screen and waits for its list1 field to
 * be loaded. rowSum adds the transAmount of every adapter row, so tests can compare it with the
 * total in contentTextView. Direct and partner ("aff") kinds differ in title, columns and row
 * count. The channel popup on tv_right_base_activity reloads the list.
 */
package com.beltevio.jflm.trans;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.beltevio.jflm.R;
import com.beltevio.jflm.activity.DirDetailActivity;
import com.beltevio.jflm.activity.ShareDetailActivity;
import com.beltevio.jflm.bean.DirDetailBean;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

/** One day's transactions (DirDetailActivity) and profit shares (ShareDetailActivity). */
@RunWith(RobolectricTestRunner.class)
public class DirDetailTest extends TransRobo {

    /**
     * Passing list1 to loaded means the returned activity has received its first rows.
     */
    static Activity open(Class<? extends Activity> type, String kind, String channel) {
        return loaded(start(type, extras("type", kind, "date", TODAY, "channel", channel)), "list1");
    }

    /**
     * Sums BigDecimal values built from the amount strings, so e.g. 19527.48 adds without binary
     * rounding. The equality with money also depends on both having the same scale, since
     * BigDecimal.equals compares scale.
     */
    static BigDecimal rowSum(Activity a) {
        BaseQuickAdapter adapter = (BaseQuickAdapter) list(a).getAdapter();
        BigDecimal s = BigDecimal.ZERO;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            s = s.add(new BigDecimal(((DirDetailBean.TransTypeDayQueryListsBean) adapter.getItem(i)).getTransAmount()));
        }
        return s;
    }

    @Test
    public void showsTodaysDirectTransactions() {
        Activity a = open(DirDetailActivity.class, "direct", "");
        assertEquals("直营交易详情", text(a, R.id.toolbar_title));
        assertEquals("时间：" + TODAY, text(a, R.id.tv_date));
        assertEquals(4, rows(a));
        assertEquals("青青奶茶", cell(list(a), 0, R.id.tv));
        assertEquals("19527.48", cell(list(a), 0, R.id.tv1));
        assertEquals("0.50%", cell(list(a), 0, R.id.tv2));
        assertEquals(money(a, R.id.contentTextView), rowSum(a));
    }

    /** Partner rows: one per partner, without the direct column heads; a channel pick replaces them. */
    @Test
    public void partnerRowsAndChannelPick() {
        Activity a = open(DirDetailActivity.class, "aff", "");
        assertEquals("伙伴交易详情", text(a, R.id.toolbar_title));
        assertEquals(View.GONE, a.findViewById(R.id.ll).getVisibility());
        assertEquals(2, rows(a));
        assertEquals("华联伙伴", cell(list(a), 0, R.id.tv));
        // tv1 holds the prefixed total and tv2 the bare amount for the same partner.
        assertEquals("交易总额：￥4755.52", cell(list(a), 0, R.id.tv1));
        assertEquals("4755.52", cell(list(a), 0, R.id.tv2));
        assertEquals("全部通道", selectedChannel(a, R.id.tv_right_base_activity));
        // Row 3 of the channel list leaves one partner row, and its amount becomes the shown
        // total.
        pick(a, R.id.tv_right_base_activity, 3);
        waitFor(() -> rows(a) == 1);
        assertEquals("鑫源代理", cell(list(a), 0, R.id.tv));
        assertEquals("17341.95", text(a, R.id.contentTextView));
    }

    @Test
    public void showsTodaysProfitShares() {
        Activity a = open(ShareDetailActivity.class, "direct", "qr");
        assertEquals("直营分润详情", text(a, R.id.toolbar_title));
        assertEquals("分润金额（元）", text(a, R.id.tv1));
        assertEquals("扫码牌", selectedChannel(a, R.id.tv_right_base_activity));
        assertEquals(1, rows(a));
        assertEquals("青青奶茶", cell(list(a), 0, R.id.tv));
        assertEquals("15.62", text(a, R.id.contentTextView));
        Activity b = open(ShareDetailActivity.class, "aff", "");
        assertEquals("伙伴分润详情", text(b, R.id.toolbar_title));
        assertEquals(2, rows(b));
        assertEquals(money(b, R.id.contentTextView), rowSum(b));
    }

    /** Today's direct shares: 4 in all, 1 with 扫码牌, 2 with 传统POS. */
    @Test
    public void aProductPickedWhileAnotherLoadsShowsThatProduct() {
        Activity a = open(ShareDetailActivity.class, "direct", "");
        // Both picks run while the lock on backend is held, so the pick of row 3 has not loaded
        // when row 1 is picked. Only the last pick may show, giving 2 rows, where row 3 would give
        // 1.
        synchronized (backend) {
            pick(a, R.id.tv_right_base_activity, 3);
            pick(a, R.id.tv_right_base_activity, 1);
        }
        waitFor(() -> rows(a) == 2);
    }
}
