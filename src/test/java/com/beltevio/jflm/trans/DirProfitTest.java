/*
 * Checks DirProfitActivity, whose rows are the days of one transaction type between the start and
 * end extras, newest first. open passes type, a start that many days back, today as end, channel
 * and channelDes, then waits for list1. DirShareTest also uses open. rowSum totals the transAmount
 * of the loaded rows so it can be compared with tv_total. The tests cover 20-row paging that stops
 * after a short page, a channel pick that reloads from page one, a preselected channel, and a
 * range picked before the first page.
 */
package com.beltevio.jflm.trans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.beltevio.jflm.R;
import com.beltevio.jflm.activity.DirDetailActivity;
import com.beltevio.jflm.activity.DirProfitActivity;
import com.beltevio.jflm.bean.TranDirQueryBean;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

/** DirProfitActivity, per-day transactions of one type; paging and filter changes. */
@RunWith(RobolectricTestRunner.class)
public class DirProfitTest extends TransRobo {
    /**
     * Zero-padded yyyy年MM月dd日, the form of the newest row's label.
     */
    static final String TODAY_CN = LocalDate.now().format(DateTimeFormatter.ofPattern("yyyy年MM月dd日"));

    /**
     * The range includes both ends, so days back gives days + 1 rows. For example, 6 gives 7 rows
     * from daysAgo(6) to TODAY.
     */
    static <A extends Activity> A open(Class<A> type, String kind, int days, String channel, String channelDes) {
        return loaded(start(type, extras("type", kind, "start", daysAgo(days), "end", TODAY,
                "channel", channel, "channelDes", channelDes)), "list1");
    }

    /** The sum of the amounts of the loaded rows. */
    static BigDecimal rowSum(Activity a) {
        BaseQuickAdapter adapter = (BaseQuickAdapter) list(a).getAdapter();
        BigDecimal s = BigDecimal.ZERO;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            s = s.add(new BigDecimal(((TranDirQueryBean.TransTypeQueryListsBean) adapter.getItem(i)).getTransAmount()));
        }
        return s;
    }

    @Test
    public void showsDaysAndOpensOneDay() {
        Activity a = open(DirProfitActivity.class, "direct", 6, "", "全部通道");
        assertEquals("直营交易", text(a, R.id.tv_title));
        // tv1 shows the start date that was passed in.
        assertEquals(daysAgo(6), text(a, R.id.tv1));
        assertEquals(7, rows(a));
        assertEquals(TODAY_CN, cell(list(a), 0, R.id.tv));
        assertTrue(cell(list(a), 0, R.id.tv1).startsWith("交易总额：￥"));
        // As with any BigDecimal.equals, both sides must also agree in scale.
        assertEquals(money(a, R.id.tv_total), rowSum(a));
        clickRow(list(a), 0);
        Intent i = startedBy(a);
        assertEquals(DirDetailActivity.class.getName(), i.getComponent().getClassName());
        // The day row passes on its kind, its own date and the channel.
        assertEquals("direct", i.getStringExtra("type"));
        assertEquals(TODAY, i.getStringExtra("date"));
        assertEquals("", i.getStringExtra("channel"));
    }

    /** 45 days of rows: pages of 20, 20 and 5, then no further request. */
    @Test
    public void pagesUntilAShortPage() {
        // 44 days back spans 45 days, so the pages hold 20, 20 and 5.
        Activity a = open(DirProfitActivity.class, "direct", 44, "", "全部通道");
        assertEquals(20, rows(a));
        pageTo(a, 40);
        pageTo(a, 45);
        pageTo(a, 45);
        assertEquals(money(a, R.id.tv_total), rowSum(a));
    }

    /** A channel change replaces the loaded pages with the first page of that channel. */
    @Test
    public void channelChangeReplacesRows() {
        Activity a = open(DirProfitActivity.class, "direct", 44, "", "全部通道");
        pageTo(a, 40);
        BigDecimal all = money(a, R.id.tv_total);
        // Row 3 is 扫码牌. Its total must fall below the all-channel total, and the list shrinks back
        // to at most one page.
        pick(a, R.id.tv_select, 3);
        assertEquals("扫码牌", text(a, R.id.tv_select));
        waitFor(() -> rows(a) <= 20);
        assertTrue(money(a, R.id.tv_total).compareTo(all) < 0);
        assertEquals(TODAY_CN, cell(list(a), 0, R.id.tv));
    }

    /** The channel passed in is the one shown selected. */
    @Test
    public void channelPassedInIsPreselected() {
        Activity a = open(DirProfitActivity.class, "aff", 6, "pos", "传统POS");
        assertEquals("伙伴交易", text(a, R.id.tv_title));
        assertEquals("传统POS", text(a, R.id.tv_select));
        assertEquals("传统POS", selectedChannel(a, R.id.tv_select));
    }

    @Test
    public void aRangePickedBeforeTheFirstPageShowsOnlyThatRange() {
        Activity a;
        // The screen is started for 44 days, and the range is cut to the last 3 days while the
        // lock on backend is held. Only those 3 days may show, not a page of the old range.
        synchronized (backend) {
            a = start(DirProfitActivity.class, extras("type", "direct", "start", daysAgo(44), "end", TODAY,
                    "channel", "", "channelDes", "全部通道"));
            pickRange(a, daysAgo(2), TODAY);
        }
        assertEquals(3, rows(loaded(a)));
    }
}
