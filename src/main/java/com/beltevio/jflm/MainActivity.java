/*
 * Launches the app's first screen by inflating activity_main and placing a HomeFragment into
 * fl_container.
 */
package com.beltevio.jflm;

import android.os.Bundle;

import com.beltevio.jflm.base.BaseActivity;
import com.beltevio.jflm.fragment.HomeFragment;

/**
 * The launcher: it shows HomeFragment.
 */
public class MainActivity extends BaseActivity {

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        super.initView();
        // A recreated activity gets its fragment back from the fragment manager, so this null
        // check stops a second HomeFragment from being stacked on it.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_container) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_container, new HomeFragment()).commit();
        }
    }
}
