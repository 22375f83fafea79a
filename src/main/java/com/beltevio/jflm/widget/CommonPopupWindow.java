package com.beltevio.jflm.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

/**
 * A PopupWindow around an inflated layout. Subclasses wire the views in initView()/initEvent(),
 * which run in the constructor once getContentView() and context are set.
 */
public abstract class CommonPopupWindow {
    protected final Context context;
    private final View mContentView;
    private final PopupWindow mPopupWindow;

    public CommonPopupWindow(Context context, int layoutRes, int width, int height) {
        this.context = context;
        mContentView = LayoutInflater.from(context).inflate(layoutRes, null, false);
        initView();
        initEvent();
        mPopupWindow = new PopupWindow(mContentView, width, height, true);
    }

    protected abstract void initView();

    protected abstract void initEvent();

    public View getContentView() {
        return mContentView;
    }

    public PopupWindow getPopupWindow() {
        return mPopupWindow;
    }

    public void showAsDropDown(View anchor, int xoff, int yoff) {
        mPopupWindow.showAsDropDown(anchor, xoff, yoff);
    }

    public void dismiss() {
        mPopupWindow.dismiss();
    }
}
