/*
 * Leaves a gap after every item except the last and paints the drawable into it. getItemOffsets
 * reserves the drawable's intrinsic height in vertical lists or its width in horizontal ones, and
 * onDraw paints into that same edge. Nothing is reserved or drawn until setDrawable is called.
 */
package com.beltevio.jflm.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Like androidx DividerItemDecoration (set a drawable), but with no divider after the last row. */
public class MyDividerItemDecoration extends RecyclerView.ItemDecoration {
    private final boolean mVertical;
    private final Rect mBounds = new Rect();
    private Drawable mDivider;

    public MyDividerItemDecoration(Context context, int orientation) {
        // Any orientation other than VERTICAL is treated as horizontal; the context is not used.
        mVertical = orientation == RecyclerView.VERTICAL;
    }

    public void setDrawable(Drawable drawable) {
        mDivider = drawable;
    }

    private boolean hasDivider(View child, RecyclerView parent, RecyclerView.State state) {
        int pos = parent.getChildAdapterPosition(child);
        // With 5 items, positions 0 to 3 get a divider and 4 does not; views without an adapter
        // position, such as ones being removed, get none.
        return mDivider != null && pos != RecyclerView.NO_POSITION && pos < state.getItemCount() - 1;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(child, parent, state)) continue;
            parent.getDecoratedBoundsWithMargins(child, mBounds);
            if (mVertical) {
                // Adding the translation keeps the divider with its row while the row animates.
                int bottom = mBounds.bottom + Math.round(child.getTranslationY());
                // Spans the parent's width inside its left and right padding and ends at the
                // bottom of the row's decorated bounds.
                mDivider.setBounds(parent.getPaddingLeft(), bottom - mDivider.getIntrinsicHeight(),
                        parent.getWidth() - parent.getPaddingRight(), bottom);
            } else {
                int right = mBounds.right + Math.round(child.getTranslationX());
                mDivider.setBounds(right - mDivider.getIntrinsicWidth(), parent.getPaddingTop(),
                        right, parent.getHeight() - parent.getPaddingBottom());
            }
            mDivider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (!hasDivider(view, parent, state)) outRect.set(0, 0, 0, 0);
        else if (mVertical) outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
        else outRect.set(0, 0, mDivider.getIntrinsicWidth(), 0);
    }
}
