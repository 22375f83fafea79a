// Stand-in for the XTabLayout library's XTabLayout, written from the app's calls: a horizontal strip
// of text tabs. Clicking or select() marks a tab selected and tells the listener; the first added tab
// starts selected; setupWithViewPager makes tabs from the pager's titles and keeps both in step.
package com.androidkun.xtablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class XTabLayout extends HorizontalScrollView {
    public static final int MODE_SCROLLABLE = 0;
    private final LinearLayout strip;
    private final List<Tab> tabs = new ArrayList<>();
    private Tab selected;
    private OnTabSelectedListener listener;
    private ViewPager pager;
    private ViewPager.OnPageChangeListener pageListener;
    private int tabMode = 1, displayNum;
    private final Paint paint = new Paint();

    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }

    public static class Tab {
        private final XTabLayout parent;
        private CharSequence text;
        private TextView view;
        private int position = -1;

        private Tab(XTabLayout parent) {
            this.parent = parent;
        }

        public Tab setText(CharSequence text) {
            this.text = text;
            if (view != null) view.setText(text);
            return this;
        }

        public int getPosition() {
            return position;
        }

        public void select() {
            parent.selectTab(this);
        }
    }

    public XTabLayout(Context context) {
        this(context, null);
    }

    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only the scroll view reads attrs here, so the library's own tab attributes (mode,
        // display count, text and indicator colours) have no effect in this stub; set the mode and
        // display count in code instead.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        strip = new LinearLayout(context);
        addView(strip, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public Tab newTab() {
        return new Tab(this);
    }

    public void addTab(final Tab tab) {
        tab.position = tabs.size();
        tabs.add(tab);
        tab.view = new TextView(getContext());
        tab.view.setText(tab.text);
        tab.view.setGravity(Gravity.CENTER);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        tab.view.setPadding(pad, 0, pad, 0);
        tab.view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                tab.select();
            }
        });
        strip.addView(tab.view, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        if (tabs.size() == 1) selectTab(tab);
        else style(tab, false);
    }

    public void removeAllTabs() {
        for (Tab tab : tabs) tab.position = -1;
        tabs.clear();
        strip.removeAllViews();
        selected = null;
    }

    public Tab getTabAt(int index) {
        return index >= 0 && index < tabs.size() ? tabs.get(index) : null;
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    public void setTabMode(int mode) {
        tabMode = mode;
        requestLayout();
    }

    /** In scrollable mode, how many tabs share the visible width. */
    public void setxTabDisplayNum(int num) {
        displayNum = num;
        requestLayout();
    }

    /** Replaces the tabs with one per page (titled by getPageTitle) and syncs selection both ways. */
    public void setupWithViewPager(final ViewPager viewPager) {
        if (pager != null && pageListener != null) pager.removeOnPageChangeListener(pageListener);
        pager = viewPager;
        removeAllTabs();
        if (viewPager == null) return;
        PagerAdapter adapter = viewPager.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) addTab(newTab().setText(adapter.getPageTitle(i)));
        if (viewPager.getCurrentItem() < tabs.size()) selectTab(tabs.get(viewPager.getCurrentItem()));
        // This stub handles only onPageSelected, so the selected tab and its indicator change only
        // once the page settles. The library's page listener also follows onPageScrolled and
        // slides the indicator while the user swipes.
        pageListener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (position < tabs.size() && selected != tabs.get(position)) selectTab(tabs.get(position));
            }
        };
        viewPager.addOnPageChangeListener(pageListener);
    }

    void selectTab(Tab tab) {
        if (tab == null || tab.position < 0) return;
        Tab old = selected;
        if (old == tab) {
            if (listener != null) listener.onTabReselected(tab);
            return;
        }
        selected = tab;
        if (old != null) style(old, false);
        style(tab, true);
        if (listener != null) {
            if (old != null) listener.onTabUnselected(old);
            listener.onTabSelected(tab);
        }
        if (pager != null && pager.getCurrentItem() != tab.position) pager.setCurrentItem(tab.position);
    }

    private void style(Tab tab, boolean isSelected) {
        tab.view.setSelected(isSelected);
        tab.view.setTextColor(isSelected ? Color.rgb(51, 51, 51) : Color.rgb(153, 153, 153));
        tab.view.setTypeface(Typeface.DEFAULT, isSelected ? Typeface.BOLD : Typeface.NORMAL);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        boolean share = tabMode == MODE_SCROLLABLE && displayNum > 0 && width > 0;
        for (int i = 0; i < strip.getChildCount(); i++) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) strip.getChildAt(i).getLayoutParams();
            lp.width = tabMode != MODE_SCROLLABLE ? 0 : share ? width / displayNum : ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.weight = tabMode != MODE_SCROLLABLE ? 1 : 0;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /** Draws the indicator line under the selected tab. */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (selected == null || selected.view.getWidth() == 0) return;
        paint.setColor(Color.rgb(51, 51, 51));
        float h = 2 * getResources().getDisplayMetrics().density;
        // The indicator simply appears under the newly selected tab, while the library animates it
        // sliding from the old tab to the new one.
        canvas.drawRect(selected.view.getLeft(), getHeight() - h, selected.view.getRight(), getHeight(), paint);
    }
}
