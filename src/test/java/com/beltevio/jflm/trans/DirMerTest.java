/*
 * Checks the merchant list DirMerActivity and its detail screen. It covers the count shown, 20-row
 * pages that end with a short page of 2, a sort pick, and date range picks made before the first
 * page or while a page loads. amount strips the 交易金额: prefix from tv1 so rows can be compared as
 * BigDecimal.
 */
package com.beltevio.jflm.trans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.beltevio.jflm.R;
import com.beltevio.jflm.activity.DirMerActivity;
import com.beltevio.jflm.activity.DirMerDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

/** DirMerActivity (merchants, sort, paging) and DirMerDetailActivity. */
@RunWith(RobolectricTestRunner.class)
public class DirMerTest extends TransRobo {

    static BigDecimal amount(Activity a, int position) {
        return new BigDecimal(cell(list(a), position, R.id.tv1).replace("交易金额: ", ""));
    }

    @Test
    public void listsMerchantsAndOpensOne() {
        Activity a = loaded(start(DirMerActivity.class, new Intent()));
        assertEquals("22家", text(a, R.id.tv_total));
        assertEquals(20, rows(a));
        // newest first: the merchant that joined three days ago
        assertEquals("顺发汽修", cell(list(a), 0, R.id.tv));
        String shop = cell(list(a), 1, R.id.tv);
        clickRow(list(a), 1);
        // Robolectric does not launch the started intent itself. The test starts the detail with
        // it and checks that tv_sid shows the id extra.
        Intent i = startedBy(a);
        assertEquals(DirMerDetailActivity.class.getName(), i.getComponent().getClassName());
        Activity d = start(DirMerDetailActivity.class, i);
        waitFor(() -> text(d, R.id.tv_shop_name).equals(shop));
        assertEquals(i.getStringExtra("id"), text(d, R.id.tv_sid));
        assertTrue(text(d, R.id.tv_channel).endsWith("POS") || text(d, R.id.tv_channel).equals("扫码牌"));
    }

    /** Two pages (20 and 2) end paging; a sort pick replaces them with its first page. */
    @Test
    public void pagesThenSortReplaces() {
        Activity a = loaded(start(DirMerActivity.class, new Intent()), "sortItem");
        pageTo(a, 22);
        // The second pageTo(a, 22) checks that after the short page of 2 a further scroll leaves
        // the count at 22.
        pageTo(a, 22);
        pick(a, R.id.tv_sort, 0);
        assertEquals("交易额从高到低", text(a, R.id.tv_sort));
        waitFor(() -> rows(a) == 20);
        // Checks that the first five rows do not increase in amount, e.g. amount(0) >= amount(1).
        for (int p = 1; p < 5; p++) {
            assertTrue(amount(a, p - 1).compareTo(amount(a, p)) >= 0);
        }
    }

    /** 10 merchants had joined 200 days ago. */
    @Test
    public void aRangePickedBeforeTheFirstPageShowsOnlyThatRange() {
        Activity a;
        // The screen is started and the range picked while the lock on backend is held. The first
        // rows shown must be the 10 of that range.
        synchronized (backend) {
            a = start(DirMerActivity.class, new Intent());
            pickRange(a, daysAgo(300), daysAgo(200));
        }
        assertEquals(10, rows(loaded(a)));
    }

    @Test
    public void aRangePickedWhileAPageLoadsReplacesTheRows() {
        Activity a = loaded(start(DirMerActivity.class, new Intent()));
        synchronized (backend) {
            // showLastRow asks for the next page while the lock is held, so the range pick comes
            // while that page is pending. Only the range's 10 rows may remain.
            DirShareTest.showLastRow(a);
            pickRange(a, daysAgo(300), daysAgo(200));
        }
        waitFor(() -> rows(a) == 10);
    }
}
