/*
 * Builds one ImageView per URL in the "imgs" extra, adds each to ll_imgs and has Glide load the
 * image into it.
 */
package com.beltevio.jflm.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.beltevio.jflm.R;
import com.beltevio.jflm.base.BaseActivity;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

/** Shows the share images passed as "imgs". */
public class MyShareActivity extends BaseActivity {

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_my_share;
    }

    @Override
    protected void initView() {
        setTitles("分享赚钱");
        setOnClick(R.id.toolbar_back);
        LinearLayout ll = findViewById(R.id.ll_imgs);
        ArrayList<String> imgs = getIntent().getStringArrayListExtra("imgs");
        // Without the extra, nothing is added and only the toolbar shows.
        if (imgs == null) {
            return;
        }
        int w = getResources().getDisplayMetrics().widthPixels;
        for (String img : imgs) {
            ImageView iv = new ImageView(this);
            iv.setAdjustViewBounds(true);
            iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Each image is three quarters of the screen width, e.g. 810 px on a 1080 px screen.
            // Its height matches the parent, and adjustViewBounds with FIT_CENTER keeps the aspect
            // ratio inside that box.
            ll.addView(iv, new LinearLayout.LayoutParams(w * 3 / 4, LinearLayout.LayoutParams.MATCH_PARENT));
            Glide.with(this).load(img).into(iv);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.toolbar_back) {
            finish();
        }
    }
}
