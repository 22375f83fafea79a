/*
 * Drives HuaboActivity and SeletctInsActivity under Robolectric to check terminal transfers, the
 * records of past transfers, and the organization search. The activity has two fragment pages.
 * PageFragment lists the terminals that can be transferred, and Page2Fragment lists the transfer
 * records. Small helpers find a fragment's view, read adapter items and walk through the
 * organization picker. A transfer runs in a fixed order: select rows, click tv_hua, read the
 * intent started for result, finish the picker, then hand its result back with receiveResult.
 * Records reload when a SizeMessage "initData" is posted on the default EventBus.
 */
package com.beltevio.jflm.terminal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.beltevio.jflm.R;
import com.beltevio.jflm.activity.HuaboActivity;
import com.beltevio.jflm.activity.SeletctInsActivity;
import com.beltevio.jflm.base.SizeMessage;
import com.beltevio.jflm.bean.HuoBoRecordBean;
import com.beltevio.jflm.bean.QueInsBean;
import com.beltevio.jflm.bean.TerminalDetailBean;
import com.beltevio.jflm.fragment.Page2Fragment;
import com.beltevio.jflm.fragment.PageFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/** Transfer with multi-select, the transfer records and their filters, the organization picker. */
@RunWith(RobolectricTestRunner.class)
public class TransferTest extends TerRobo {

    /**
     * Waits for a fragment of the given type that has a view, then returns that view. find is
     * called twice because the wait only takes a condition and does not hand back the fragment it
     * found.
     */
    private static View page(HuaboActivity a, Class<? extends Fragment> type) {
        waitFor(() -> find(a, type) != null);
        return find(a, type).getView();
    }

    /**
     * Returns the first attached fragment that is an instance of type and already has a view, or
     * null. Fragments without a view are skipped so that page does not get one whose getView is
     * null.
     */
    private static Fragment find(HuaboActivity a, Class<? extends Fragment> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) {
                return f;
            }
        }
        return null;
    }

    /**
     * Waits for more than two rows because the tests select rows 0 and 2.
     */
    private static RecyclerView transferList(HuaboActivity a) {
        RecyclerView rv = page(a, PageFragment.class).findViewById(R.id.recyclerview);
        waitFor(() -> rows(rv) > 2);
        return rv;
    }

    /** Confirms the channel popup of tab 0 as it opens (its selected row bound first). */
    private static void confirmChannel(HuaboActivity a) {
        a.findViewById(R.id.tv_right_base_activity).performClick();
        View pop = popup();
        row(pop.findViewById(R.id.pop_recyclerview), 0);
        pop.findViewById(R.id.tv_comfirm).performClick();
    }

    /**
     * Reads the select flag from the adapter item, not from the row's checkbox, so it works for
     * any position in the data.
     */
    private static boolean selected(RecyclerView rv, int position) {
        return ((TerminalDetailBean.ListBean) ((BaseQuickAdapter) rv.getAdapter()).getItem(position)).isSelect();
    }

    /**
     * Collects the tv text of positions 0 to rows(rv) - 1. The tests use it to check that
     * transferred serials are gone.
     */
    private static List<String> serials(RecyclerView rv) {
        List<String> all = new ArrayList<>();
        for (int i = 0; i < rows(rv); i++) {
            all.add(cell(rv, i, R.id.tv));
        }
        return all;
    }

    /** Opens SeletctInsActivity as asked, searches by number if given, picks the first row. */
    private static SeletctInsActivity pickOrgan(Intent asked, String number) {
        SeletctInsActivity s = start(SeletctInsActivity.class, asked);
        RecyclerView rv = s.findViewById(R.id.recyclerView);
        waitFor(() -> rows(rv) > 0);
        // With a number, the ed1 search must narrow the list to exactly one row, so the row
        // clicked is the searched organization.
        if (number != null) {
            TextView ed1 = s.findViewById(R.id.ed1);
            ed1.setText(number);
            ed1.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            waitFor(() -> rows(rv) == 1);
        }
        row(rv, 0).performClick();
        return s;
    }

    @Test
    public void transferMovesTheSelectedTerminals() {
        HuaboActivity a = start(HuaboActivity.class, new Intent());
        RecyclerView rv = transferList(a);
        // A terminal offered for transfer shows 未激活 in tv3.
        assertEquals("未激活", cell(rv, 0, R.id.tv3));
        String sn0 = cell(rv, 0, R.id.tv), sn2 = cell(rv, 2, R.id.tv);
        // Rows 0 and 2 are selected and row 1 is left out, so serialNos must hold just the two
        // picked serials joined in list order, e.g. sn0 + "," + sn2.
        row(rv, 0).performClick();
        row(rv, 2).performClick();
        page(a, PageFragment.class).findViewById(R.id.tv_hua).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(a).getNextStartedActivityForResult();
        // Type 0 asks the picker for a transfer target. The records filter uses type 2, and the
        // plain search uses type 1.
        assertEquals(0, asked.intent.getIntExtra("type", -1));
        assertEquals(sn0 + "," + sn2, asked.intent.getStringExtra("serialNos"));

        SeletctInsActivity s = pickOrgan(asked.intent, null);
        // The transfer target list does not start with 贝尔支付总部, which is the first row of the type
        // 1 list in organizationSearchPagesAndPick.
        assertNotEquals("贝尔支付总部", cell(s.findViewById(R.id.recyclerView), 0, R.id.tv));
        ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // For a type 0 pick, the picker finishes only after the positive button of its
        // confirmation dialog is clicked. It then returns result code 1001, which is handed back
        // to HuaboActivity.
        waitFor(s::isFinishing);
        assertEquals(1001, shadowOf(s).getResultCode());
        // before is taken just ahead of receiveResult, so the next check sees only the removal of
        // the two transferred rows.
        int before = rows(rv);
        shadowOf(a).receiveResult(asked.intent, 1001, result(s));
        assertEquals(before - 2, rows(rv));
        assertFalse(serials(rv).contains(sn0) || serials(rv).contains(sn2));

        // showing the last row asked for the next page: its rows come in before the reload
        waitFor(() -> rows(rv) > before - 2);
        // the stand-in moved them: a reload no longer lists them, and the records show the moves
        rv.scrollToPosition(0);
        confirmChannel(a);
        // Exactly 20 rows means the list holds one freshly loaded page rather than the earlier
        // rows plus an appended page.
        waitFor(() -> rows(rv) == 20);
        assertFalse(serials(rv).contains(sn0) || serials(rv).contains(sn2));
        RecyclerView records = page(a, Page2Fragment.class).findViewById(R.id.recyclerView);
        // The posted initData reloads the records. The last transfer comes first, so sn2 leads and
        // sn0 follows in row 1.
        EventBus.getDefault().post(new SizeMessage("initData"));
        waitFor(() -> rows(records) > 0 && cell(records, 0, R.id.tv).startsWith("终端编号：" + sn2));
        assertEquals("终端编号：" + sn0, cell(records, 1, R.id.tv));
    }

    @Test
    public void masterCheckboxAndRowSelection() {
        HuaboActivity a = start(HuaboActivity.class, new Intent());
        RecyclerView rv = transferList(a);
        View page = page(a, PageFragment.class);
        // With nothing selected, tv_hua only shows a toast and starts no activity.
        page.findViewById(R.id.tv_hua).performClick();
        assertEquals("你还未选择要划拨终端", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivityForResult());

        // The master checkbox sits in the ll header of the page, not in a row.
        CheckBox all = page.findViewById(R.id.ll).findViewById(R.id.cb);
        all.performClick();
        for (int i = 0; i < rows(rv); i++) {
            assertTrue(selected(rv, i));
        }
        // Besides the item flags, a bound row shows the selection in its own cb.
        assertTrue(((CheckBox) row(rv, 1).findViewById(R.id.cb)).isChecked());
        // deselecting a row unchecks the master box and keeps the others
        row(rv, 1).performClick();
        assertFalse(all.isChecked());
        assertFalse(selected(rv, 1));
        assertTrue(selected(rv, 0) && selected(rv, 2));
        // selecting the last one checks it again
        row(rv, 1).performClick();
        assertTrue(all.isChecked());
        // unchecking it clears every row
        all.performClick();
        for (int i = 0; i < rows(rv); i++) {
            assertFalse(selected(rv, i));
        }
    }

    @Test
    public void channelFilterReloadsOnlyWhenChanged() {
        HuaboActivity a = start(HuaboActivity.class, new Intent());
        RecyclerView rv = transferList(a);
        // Waits for the activity's mPop_ShowItem before opening the popup, because a confirm made
        // before the channels arrive changes nothing (see the next test).
        waitFilled(a, "mPop_ShowItem");
        a.findViewById(R.id.tv_right_base_activity).performClick();
        View pop = popup();
        row(pop.findViewById(R.id.pop_recyclerview), 3).performClick();
        waitFor(() -> row(pop.findViewById(R.id.pop_recyclerview), 3).findViewById(R.id.tv).isEnabled());
        pop.findViewById(R.id.tv_comfirm).performClick();
        // Fewer than 20 rows, with 扫码牌 in the first row, shows the filtered page has replaced the
        // full one. Each row is then checked.
        waitFor(() -> rows(rv) < 20 && cell(rv, 0, R.id.tv1).equals("扫码牌"));
        for (int i = 0; i < rows(rv); i++) {
            assertEquals("扫码牌", cell(rv, i, R.id.tv1));
        }
        // the same channel confirmed again: no reload, so the selection stays
        row(rv, 0).performClick();
        confirmChannel(a);
        // settle(500) gives any reload time to run before the selection is checked. A reload would
        // have cleared it.
        settle(500);
        assertTrue(selected(rv, 0));
    }

    @Test
    public void channelConfirmedBeforeTheChannelsArriveChangesNothing() {
        HuaboActivity a;
        // The start, the popup opening and the confirm all run while the lock on backend is held.
        synchronized (backend) {
            a = start(HuaboActivity.class, new Intent());
            a.findViewById(R.id.tv_right_base_activity).performClick();
            popup().findViewById(R.id.tv_comfirm).performClick();
        }
        // No channel name was taken from the empty confirm, and the terminal list still loads
        // afterwards.
        assertNull(a.channelName);
        transferList(a);
    }

    @Test
    public void recordsFilterBySerialsOrganizationAndDates() {
        HuaboActivity a = start(HuaboActivity.class, new Intent());
        RecyclerView rv = page(a, Page2Fragment.class).findViewById(R.id.recyclerView);
        waitFor(() -> rows(rv) > 0);
        ((ViewPager) a.findViewById(R.id.viewPager)).setCurrentItem(1);

        // organization, picked through SeletctInsActivity type 2
        a.findViewById(R.id.tv_right_base_activity).performClick();
        View pop = popup();
        // ll_ins opens the organization picker for result with type 2.
        pop.findViewById(R.id.ll_ins).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(2, asked.intent.getIntExtra("type", -1));
        SeletctInsActivity s = pickOrgan(asked.intent, "JG0002");
        // A type 2 pick finishes at once with result code 2 and no dialog. Handing it back fills
        // ed2 in the popup, which is still open.
        assertEquals(2, shadowOf(s).getResultCode());
        shadowOf(a).receiveResult(asked.intent, 2, result(s));
        assertEquals("JG0002", text(pop, R.id.ed2));
        // tv1 applies the popup's filters and reloads the records.
        pop.findViewById(R.id.tv1).performClick();
        // Joining the new and old organization names lets one contains match a record on either
        // side of the transfer.
        waitFor(() -> all(rv, r -> (r.getOrganName() + r.getOldOrganName()).contains("北京支付服务中心")));
        HuoBoRecordBean.ListBean first = records(rv).get(0);
        assertEquals("终端编号：" + first.getSerialNo(), cell(rv, 0, R.id.tv));
        assertEquals("操作时间：" + first.getCreateTime(), cell(rv, 0, R.id.tv5));

        // serial range (the reopened popup shows the filter; reset clears it)
        a.findViewById(R.id.tv_right_base_activity).performClick();
        pop = popup();
        assertEquals("JG0002", text(pop, R.id.ed2));
        pop.findViewById(R.id.tv).performClick();
        ((TextView) pop.findViewById(R.id.ed)).setText("T10045");
        ((TextView) pop.findViewById(R.id.ed1)).setText("T10060");
        pop.findViewById(R.id.tv1).performClick();
        // Serials compare as strings. For these equal-length T1 numbers that is numeric order,
        // e.g. T10050 lies between T10045 and T10060.
        waitFor(() -> all(rv, r -> r.getSerialNo().compareTo("T10045") >= 0 && r.getSerialNo().compareTo("T10060") <= 0));

        // dates, picked in the range dialog
        a.findViewById(R.id.tv_right_base_activity).performClick();
        pop = popup();
        pop.findViewById(R.id.tv).performClick();
        // ll opens the range dialog. Only the start date is set, so the end stays today.
        pop.findViewById(R.id.ll).performClick();
        Dialog d = dialog();
        DatePicker picker = d.findViewById(R.id.date_picker);
        String from = daysAgo(5);
        LocalDate day = LocalDate.parse(from);
        // DatePicker months are 0-based, hence getMonthValue() - 1. For example, March is passed
        // as 2.
        picker.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        d.findViewById(R.id.tv_ok).performClick();
        assertEquals(from, text(pop, R.id.tv_start));
        assertEquals(TODAY, text(pop, R.id.tv_end));
        pop.findViewById(R.id.tv1).performClick();
        // from is an ISO date, as LocalDate.parse requires. A record passes when its createTime
        // sorts at or after from as a string.
        waitFor(() -> all(rv, r -> r.getCreateTime().compareTo(from) >= 0));
    }

    @Test
    public void recordsReloadAfterAFailedRequest() {
        HuaboActivity a = start(HuaboActivity.class, new Intent());
        RecyclerView rv = page(a, Page2Fragment.class).findViewById(R.id.recyclerView);
        waitFor(() -> rows(rv) > 0);
        // The initData reload triggered here is made to fail. Setting mStartNo and mEndNo directly
        // and posting initData again must still bring the serial-filtered records.
        failNextRequest(() -> EventBus.getDefault().post(new SizeMessage("initData")));
        a.mStartNo = "T10045";
        a.mEndNo = "T10060";
        EventBus.getDefault().post(new SizeMessage("initData"));
        waitFor(() -> all(rv, r -> r.getSerialNo().compareTo("T10045") >= 0 && r.getSerialNo().compareTo("T10060") <= 0));
    }

    /**
     * Casts each adapter item, up to rows(rv), to a record bean.
     */
    private static List<HuoBoRecordBean.ListBean> records(RecyclerView rv) {
        List<HuoBoRecordBean.ListBean> all = new ArrayList<>();
        for (int i = 0; i < rows(rv); i++) {
            all.add((HuoBoRecordBean.ListBean) ((BaseQuickAdapter) rv.getAdapter()).getItem(i));
        }
        return all;
    }

    /** The list has records, and all pass the test. */
    private static boolean all(RecyclerView rv, Predicate<HuoBoRecordBean.ListBean> test) {
        List<HuoBoRecordBean.ListBean> all = records(rv);
        // An empty list returns false, so a wait does not pass while the list is emptied for a
        // reload. allMatch alone would be true on an empty list.
        return !all.isEmpty() && all.stream().allMatch(test);
    }

    @Test
    public void organizationSearchPagesAndPick() {
        SeletctInsActivity s = start(SeletctInsActivity.class, new Intent().putExtra("type", 1));
        RecyclerView rv = s.findViewById(R.id.recyclerView);
        // The first page holds 20 organizations. Scrolling to the end loads the rest, 23 in all.
        waitFor(() -> rows(rv) == 20);
        assertEquals("贝尔支付总部", cell(rv, 0, R.id.tv));
        scrollToEnd(rv);
        assertEquals(23, rows(rv));
        TextView ed = s.findViewById(R.id.ed);
        ed.setText("州");
        // IME_ACTION_SEARCH on ed runs the name search, and 州 leaves 5 rows.
        ed.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> rows(rv) == 5);
        for (int i = 0; i < 5; i++) {
            assertTrue(cell(rv, i, R.id.tv).contains("州"));
        }
        String name = cell(rv, 1, R.id.tv), number = cell(rv, 1, R.id.tv1);
        // A type 1 pick finishes at once with result code 2 and puts the picked QueInsBean item
        // under "data".
        row(rv, 1).performClick();
        assertTrue(s.isFinishing());
        assertEquals(2, shadowOf(s).getResultCode());
        QueInsBean.ListBean picked = (QueInsBean.ListBean) result(s).getSerializableExtra("data");
        assertEquals(name, picked.getOrganName());
        assertEquals(number, picked.getOrganNum());
    }
}
