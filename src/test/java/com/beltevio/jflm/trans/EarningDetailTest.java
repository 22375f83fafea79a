/*
 * Checks EarningDetailActivity, which lists income per day for the start and end extras, newest
 * first, in 20-row pages. The first test compares the day rows with tv_total, and tv_total with
 * its three parts, then picks a longer range and pages through it. The other tests pick a range
 * before the first page, or after a page request that fails.
 */
package com.beltevio.jflm.trans;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.beltevio.jflm.R;
import com.beltevio.jflm.activity.EarningDetailActivity;
import com.beltevio.jflm.bean.EarningDetailBean;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

/** EarningDetailActivity, income per day of a range, paged. */
@RunWith(RobolectricTestRunner.class)
public class EarningDetailTest extends TransRobo {

    @Test
    public void showsIncomeOfTheRangeAndPagesANewRange() {
        Activity a = loaded(start(EarningDetailActivity.class, extras("start", daysAgo(6), "end", TODAY)));
        assertEquals("收益详情", text(a, R.id.toolbar_title));
        assertEquals(7, rows(a));
        assertEquals(TODAY, cell(list(a), 0, R.id.tv));
        BaseQuickAdapter adapter = (BaseQuickAdapter) list(a).getAdapter();
        BigDecimal sum = BigDecimal.ZERO;
        // A 7-day range fits in one page, so the seven rows hold every day and their sum must
        // equal tv_total.
        for (int i = 0; i < 7; i++) {
            sum = sum.add(new BigDecimal(((EarningDetailBean.IncomeDetailListsBean) adapter.getItem(i)).getTotalAmount()));
        }
        assertEquals(money(a, R.id.tv_total), sum);
        assertEquals(money(a, R.id.tv_total), money(a, R.id.contentTextView)
                .add(money(a, R.id.contentTextView1)).add(money(a, R.id.contentTextView2)));
        // a longer range: its first page replaces the rows, then the pages follow
        pickRange(a, daysAgo(44), TODAY);
        waitFor(() -> rows(a) == 20);
        assertEquals(TODAY, cell(list(a), 0, R.id.tv));
        pageTo(a, 40);
        pageTo(a, 45);
    }

    @Test
    public void aRangePickedBeforeTheFirstPageShowsOnlyThatRange() {
        Activity a;
        // Both the start and the pick run while the lock on backend is held, so the first rows
        // shown must be the 20 of the 45-day range.
        synchronized (backend) {
            a = start(EarningDetailActivity.class, extras("start", daysAgo(6), "end", TODAY));
            pickRange(a, daysAgo(44), TODAY);
        }
        assertEquals(20, rows(loaded(a)));
    }

    @Test
    public void aNewRangeLoadsAfterAFailedPage() {
        Activity a = loaded(start(EarningDetailActivity.class, extras("start", daysAgo(44), "end", TODAY)));
        // The page request made by scrolling to row 19 is the one set to fail. A range picked
        // afterwards must still load all 10 of its days.
        failNextRequest(() -> list(a).scrollToPosition(19));
        pickRange(a, daysAgo(9), TODAY);
        pageTo(a, 10);
    }
}
