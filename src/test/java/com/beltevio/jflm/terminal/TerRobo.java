package com.beltevio.jflm.terminal;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.beltevio.jflm.R;
import com.beltevio.jflm.Robo;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;


/** Helpers of the terminal tests: shown texts, list rows, dialogs and popups. */
public abstract class TerRobo extends Robo {

    @Before
    public void signIn() {
        login();
    }

    static int num(Activity a, int id) {
        return Integer.parseInt(text(a, id));
    }

    static View row(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        waitFor(() -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    static String cell(RecyclerView rv, int position, int id) {
        return text(row(rv, position), id);
    }

    /** Shows the last row, which asks for the next page, and waits for more rows. */
    static void scrollToEnd(RecyclerView rv) {
        int before = rows(rv);
        rv.scrollToPosition(before - 1);
        waitFor(() -> rows(rv) > before);
    }

    static Dialog dialog() {
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    /** The content of the popup window shown last. */
    static View popup() {
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return p.getContentView();
    }

    /** Taps the row of the channel dialog opened by the view clicked, once the screen has its channels. */
    static void pickChannel(Activity a, int opener, int position) {
        waitFilled(a, "list1");
        a.findViewById(opener).performClick();
        row(dialog().findViewById(R.id.rv_select), position).performClick();
    }

    static Intent extras(String... kv) {
        Intent intent = new Intent();
        for (int i = 0; i < kv.length; i += 2) {
            intent.putExtra(kv[i], kv[i + 1]);
        }
        return intent;
    }

    static String started(Intent intent) {
        return intent.getComponent().getClassName();
    }

    static Intent result(Activity a) {
        return shadowOf(a).getResultIntent();
    }
}
