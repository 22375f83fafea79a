package com.beltevio.jflm.card;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/** Shrinks the cards beside the centred one a little. */
public class ShadowTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        float scale = 1 - 0.1f * Math.min(1f, Math.abs(position));
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
