package com.beltevio.jflm.trans;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beltevio.jflm.R;
import com.beltevio.jflm.Robo;

import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;
import java.time.LocalDate;

/** Helpers of the transaction and profit tests: shown texts, list rows, the pickers. */
public abstract class TransRobo extends Robo {

    @Before
    public void signIn() {
        login();
    }

    static BigDecimal money(Activity a, int id) {
        return new BigDecimal(text(a, id));
    }

    static RecyclerView list(Activity a) {
        return a.findViewById(R.id.recyclerView);
    }

    static int rows(Activity a) {
        return list(a).getAdapter().getItemCount();
    }

    /** Waits for the first rows of a list screen and for the lists its dictionary fills, named by field. */
    static <A extends Activity> A loaded(A a, String... dictionary) {
        waitFor(() -> rows(a) > 0);
        for (String field : dictionary) {
            waitFilled(a, field);
        }
        return a;
    }

    /** The text of view id in the shown row at position. */
    static String cell(RecyclerView rv, int position, int id) {
        rv.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /** Shows the last row, which asks for the next page, and waits for the rows to number expected. */
    static void pageTo(Activity a, int expected) {
        list(a).scrollToPosition(rows(a) - 1);
        waitFor(() -> rows(a) == expected);
        settle(300);
        org.junit.Assert.assertEquals(expected, rows(a));
    }

    static void clickRow(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    static Dialog dialog() {
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    /** Opens a pick dialog with the view clicked and taps its row at position. */
    static void pick(Activity a, int opener, int position) {
        a.findViewById(opener).performClick();
        clickRow(dialog().findViewById(R.id.rv_select), position);
    }

    /** The description of the row shown selected in the channel dialog opened by the view clicked. */
    static String selectedChannel(Activity a, int opener) {
        a.findViewById(opener).performClick();
        Dialog d = dialog();
        RecyclerView rv = d.findViewById(R.id.rv_select);
        String selected = null;
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            View tv = rv.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv);
            if (tv.isEnabled()) {
                selected = ((TextView) tv).getText().toString();
            }
        }
        d.dismiss();
        return selected;
    }

    /** Picks a date range ("yyyy-MM-dd") with the range dialog opened by the view bt. */
    static void pickRange(Activity a, String begin, String end) {
        a.findViewById(R.id.bt).performClick();
        Dialog d = dialog();
        DatePicker picker = d.findViewById(R.id.date_picker);
        for (String[] p : new String[][]{{begin, "tv_begin"}, {end, "tv_end"}}) {
            d.findViewById(p[1].equals("tv_begin") ? R.id.tv_begin : R.id.tv_end).performClick();
            LocalDate day = LocalDate.parse(p[0]);
            picker.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        }
        d.findViewById(R.id.tv_ok).performClick();
    }

    static Intent extras(String... kv) {
        Intent intent = new Intent();
        for (int i = 0; i < kv.length; i += 2) {
            intent.putExtra(kv[i], kv[i + 1]);
        }
        return intent;
    }
}
