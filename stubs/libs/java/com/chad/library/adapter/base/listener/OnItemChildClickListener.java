// Stand-in for BaseRecyclerViewAdapterHelper's OnItemChildClickListener, written from the app's calls:
// added with RecyclerView.addOnItemTouchListener, it watches taps and reports a tap that lands on a
// child registered with BaseViewHolder.addOnClickListener, before the child handles its own click.
package com.chad.library.adapter.base.listener;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Never consumes a touch: an up event within touch slop of its down, over a BaseViewHolder row, is
 * converted to screen coordinates and reported for the first registered, shown child containing
 * it, in registration order.
 */
public abstract class OnItemChildClickListener implements RecyclerView.OnItemTouchListener {
    private float downX, downY;

    public abstract void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position);

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = e.getX();
            downY = e.getY();
            return false;
        }
        int slop = ViewConfiguration.get(rv.getContext()).getScaledTouchSlop();
        if (e.getActionMasked() != MotionEvent.ACTION_UP || !(rv.getAdapter() instanceof BaseQuickAdapter)
                || Math.abs(e.getX() - downX) > slop || Math.abs(e.getY() - downY) > slop) return false;
        View row = rv.findChildViewUnder(e.getX(), e.getY());
        RecyclerView.ViewHolder holder = row == null ? null : rv.getChildViewHolder(row);
        if (!(holder instanceof BaseViewHolder) || holder.getAdapterPosition() == RecyclerView.NO_POSITION) return false;
        int[] rvAt = new int[2], childAt = new int[2];
        rv.getLocationOnScreen(rvAt);
        for (int id : ((BaseViewHolder) holder).getChildClickViewIds()) {
            View child = row.findViewById(id);
            if (child == null || !child.isShown()) continue;
            child.getLocationOnScreen(childAt);
            float x = e.getX() + rvAt[0] - childAt[0], y = e.getY() + rvAt[1] - childAt[1];
            if (x >= 0 && y >= 0 && x < child.getWidth() && y < child.getHeight()) {
                onSimpleItemChildClick((BaseQuickAdapter) rv.getAdapter(), child, holder.getAdapterPosition());
                break;
            }
        }
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
