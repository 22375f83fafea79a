/*
 * A bottom-anchored dialog with two date labels that share one DatePicker. select points mCurrent
 * at a label and moves the picker to that label's date, and each picker change is written back
 * into whichever label mCurrent holds. show selects the begin label first, so mCurrent is set
 * before any change can arrive. On confirm the two label strings are compared, and the listener
 * receives them only when begin is not after end.
 */
package com.beltevio.jflm.doubledatepicker;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import com.beltevio.jflm.R;
import com.beltevio.jflm.utils.TimeUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Picks a begin and an end date ("yyyy-MM-dd") between two bounds: tap 开始 or 结束, turn the
 * picker, then 确定.
 */
public class DoubleDateSelectDialog extends Dialog {
    /**
     * The bounds and the labels are parsed with this pattern, and picker changes are written back
     * in the same form, so the labels stay parseable.
     */
    private static final String PATTERN = "yyyy-MM-dd";

    public interface OnDateSelectFinished {
        void onSelectFinished(String beginTime, String endTime);
    }

    private final TextView mTvBegin, mTvEnd;
    private final DatePicker mPicker;
    /**
     * The label the picker currently edits; it is null until select runs.
     */
    private TextView mCurrent;
    private OnDateSelectFinished mListener;

    public DoubleDateSelectDialog(Context context, String smallestTime, String biggestTime, String defaultTime) {
        super(context, R.style.transparentFrameWindowStyle);
        setContentView(R.layout.dialog_double_date);
        // Full width, wrap height, anchored to the bottom of the screen.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        mTvBegin = findViewById(R.id.tv_begin);
        mTvEnd = findViewById(R.id.tv_end);
        mPicker = findViewById(R.id.date_picker);
        Date max = TimeUtils.getTimeFromString(biggestTime, PATTERN);
        Date min = TimeUtils.getTimeFromString(smallestTime, PATTERN);
        // A bound that fails to parse is skipped, which leaves the picker unbounded on that side.
        if (max != null) mPicker.setMaxDate(max.getTime());
        if (min != null) mPicker.setMinDate(min.getTime());
        mTvBegin.setText(defaultTime);
        mTvEnd.setText(defaultTime);
        Calendar c = Calendar.getInstance();
        Date def = TimeUtils.getTimeFromString(defaultTime, PATTERN);
        // If defaultTime does not parse, the picker starts on today's date from
        // Calendar.getInstance.
        if (def != null) c.setTime(def);
        mPicker.init(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH),
                (view, y, m, d) -> mCurrent.setText(String.format(Locale.CHINA, "%04d-%02d-%02d", y, m + 1, d)));
        mTvBegin.setOnClickListener(v -> select(mTvBegin));
        mTvEnd.setOnClickListener(v -> select(mTvEnd));
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_ok).setOnClickListener(v -> {
            String begin = mTvBegin.getText().toString(), end = mTvEnd.getText().toString();
            // Plain string comparison orders these labels by date because every part is
            // fixed-width and zero-padded, year first. Equal dates pass.
            if (begin.compareTo(end) > 0) {
                Toast.makeText(getContext(), "开始时间不能晚于结束时间", Toast.LENGTH_SHORT).show();
                return;
            }
            // The dialog closes before the listener runs; a rejected range keeps it open.
            dismiss();
            if (mListener != null) mListener.onSelectFinished(begin, end);
        });
    }

    /** Opens with the begin date under the picker. */
    @Override
    public void show() {
        // Resets to the begin label on every show, even if the end label was the last one edited.
        select(mTvBegin);
        super.show();
    }

    /** Makes the picker edit the begin or the end date. */
    private void select(TextView tv) {
        mCurrent = tv;
        mTvBegin.setSelected(tv == mTvBegin);
        mTvEnd.setSelected(tv == mTvEnd);
        Date d = TimeUtils.getTimeFromString(tv.getText().toString(), PATTERN);
        // A label that does not parse still becomes the target, but the picker stays where it was.
        if (d == null) return;
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        mPicker.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
    }

    public void setOnDateSelectFinished(OnDateSelectFinished listener) {
        mListener = listener;
    }
}
