package com.beltevio.jflm.trans;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.beltevio.jflm.R;
import com.beltevio.jflm.activity.DirShareActivity;
import com.beltevio.jflm.activity.ShareDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** DirShareActivity, per-day profit shares of one type; a date range change. */
@RunWith(RobolectricTestRunner.class)
public class DirShareTest extends TransRobo {

    @Test
    public void showsPartnerDaysAndOpensOneDay() {
        Activity a = DirProfitTest.open(DirShareActivity.class, "aff", 10, "", "全部通道");
        assertEquals("伙伴交易分润", text(a, R.id.tv_title));
        // partner records fall on today and the odd days back
        assertEquals(6, rows(a));
        assertEquals(money(a, R.id.tv_total), DirProfitTest.rowSum(a));
        clickRow(list(a), 0);
        Intent i = startedBy(a);
        assertEquals(ShareDetailActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("aff", i.getStringExtra("type"));
        assertEquals(TODAY, i.getStringExtra("date"));
    }

    /** A picked range replaces the rows with those of the new range. */
    @Test
    public void rangeChangeReplacesRows() {
        Activity a = DirProfitTest.open(DirShareActivity.class, "direct", 44, "", "全部通道");
        pageTo(a, 40);
        pickRange(a, daysAgo(2), TODAY);
        assertEquals(daysAgo(2), text(a, R.id.tv1));
        waitFor(() -> rows(a) == 3);
        assertEquals(money(a, R.id.tv_total), DirProfitTest.rowSum(a));
    }

    /** Partner days: 23 in all channels, 10 with 扫码牌. */
    @Test
    public void aChannelPickedWhileAPageLoadsReplacesTheRows() {
        Activity a = DirProfitTest.open(DirShareActivity.class, "aff", 44, "", "全部通道");
        synchronized (backend) {
            showLastRow(a);
            pick(a, R.id.tv_select, 3);
        }
        waitFor(() -> rows(a) == 10);
    }

    @Test
    public void aRangePickedWhileAPageLoadsReplacesTheRows() {
        Activity a = DirProfitTest.open(DirShareActivity.class, "direct", 44, "", "全部通道");
        synchronized (backend) {
            showLastRow(a);
            pickRange(a, daysAgo(2), TODAY);
        }
        waitFor(() -> rows(a) == 3);
    }

    /** Shows the last row, which asks for the next page. */
    static void showLastRow(Activity a) {
        list(a).scrollToPosition(rows(a) - 1);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
