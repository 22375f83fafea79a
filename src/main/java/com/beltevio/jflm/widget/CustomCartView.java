/*
 * Builds a horizontal row of three text cells in code: minus, count and plus. Their taps change
 * mQuantity and report the new value with a direction code to one listener. setGoodsQuantity
 * changes the shown count without calling the listener; only change() also reports.
 */
package com.beltevio.jflm.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltevio.jflm.R;

/** A quantity stepper: "-", the count, "+"; the count stays at 1 or more. */
public class CustomCartView extends LinearLayout {
    /** motionType: -1 after "-", 2 after "+". */
    public interface UpdateGoodsQuantityListener {
        void updateGoodsQuantity(int goodsQuantity, int motionType);
    }

    private final TextView mTvCount;
    /**
     * Starts at 1 to match the "1" text the count cell is created with.
     */
    private int mQuantity = 1;
    private UpdateGoodsQuantityListener mListener;

    public CustomCartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // cell() adds each view as it is made, so this call order fixes the left-to-right layout.
        TextView minus = cell("-");
        mTvCount = cell("1");
        TextView plus = cell("+");
        mTvCount.setId(R.id.widget_cart_count);
        minus.setId(R.id.widget_cart_minus);
        plus.setId(R.id.widget_cart_plus);
        minus.setOnClickListener(v -> {
            // At 1 a minus tap does nothing, so taps never take the count below 1; from 3 it shows
            // 2 and reports (2, -1).
            if (mQuantity > 1) change(mQuantity - 1, -1);
        });
        plus.setOnClickListener(v -> change(mQuantity + 1, 2));
    }

    private TextView cell(String text) {
        TextView tv = new TextView(getContext());
        // 8 dp in pixels: at density 2 that gives 16 px side padding and 4 px top and bottom.
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad / 4, pad, pad / 4);
        tv.setText(text);
        tv.setTextColor(getResources().getColor(R.color.tv_3));
        tv.setBackgroundResource(R.drawable.widget_cart_cell);
        addView(tv);
        return tv;
    }

    private void change(int quantity, int motionType) {
        setGoodsQuantity(quantity);
        if (mListener != null) mListener.updateGoodsQuantity(quantity, motionType);
    }

    public void setGoodsQuantity(int quantity) {
        mQuantity = quantity;
        mTvCount.setText(String.valueOf(quantity));
    }

    public int getGoodsQuantity() {
        return mQuantity;
    }

    public void setUpdateGoodsQuantityListener(UpdateGoodsQuantityListener listener) {
        mListener = listener;
    }
}
