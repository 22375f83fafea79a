/*
 * Keeps an in-memory list of `CardItem` and turns each item into a pager page. `addCardItem` and
 * `clear` change the list and notify the pager. `instantiateItem` inflates and fills a card view
 * and adds it to the container, and `destroyItem` removes it. The click listener is read at tap
 * time, so setting it after pages exist still takes effect.
 */
package com.beltevio.jflm.card;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.beltevio.jflm.R;

import java.util.ArrayList;
import java.util.List;

/** The home cards as pager pages (layout item_home_card); a tap reports the card's position. */
public class CardPagerAdapter extends PagerAdapter {
    public interface Clicklisten {
        void onClick(int pos);
    }

    /**
     * Owned by the adapter. Only `addCardItem` and `clear` change it, and each is followed by
     * `notifyDataSetChanged`, as `PagerAdapter` requires.
     */
    private final List<CardItem> mData = new ArrayList<>();
    private Clicklisten mListen;

    public void addCardItem(CardItem item) {
        mData.add(item);
        // Each call rebuilds the pages, so adding four cards one at a time rebuilds them four
        // times.
        notifyDataSetChanged();
    }

    public void clear() {
        mData.clear();
        notifyDataSetChanged();
    }

    public void setOnClickListen(Clicklisten listen) {
        mListen = listen;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mData.get(position).getTitle();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // `instantiateItem` returns the view itself as the key object, so an identity comparison
        // is enough.
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // `POSITION_NONE` marks every old page as gone, so after `clear` and re-adding, the pager
        // recreates each view with the new text instead of keeping stale ones.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_home_card, container, false);
        CardItem item = mData.get(position);
        ((TextView) view.findViewById(R.id.tv_card_title)).setText(item.getTitle());
        ((TextView) view.findViewById(R.id.tv_card_text)).setText(item.getText());
        TextView text2 = view.findViewById(R.id.tv_card_text2);
        text2.setText(item.getText2());
        // A null or empty second line is hidden with `GONE`, so the card collapses that space
        // instead of leaving a blank row.
        text2.setVisibility(item.getText2() == null || item.getText2().isEmpty() ? View.GONE : View.VISIBLE);
        view.setOnClickListener(v -> {
            // `position` is captured when the page is created. Every data change rebuilds the
            // pages, so the captured index matches the current list.
            if (mListen != null) mListen.onClick(position);
        });
        // `instantiateItem` must add the view to the container itself. The returned object only
        // serves as the page's key.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
