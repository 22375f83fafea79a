/*
 * Base for screens. onCreate sets the layout and then calls initInject, initView and initData in
 * that order, so views exist in initView and injection is done before both. It also provides
 * toolbar visibility, click wiring to this activity's onClick, status-bar modes, short toasts, one
 * reused loading dialog, and a login check against a stored token.
 */
package com.beltevio.jflm.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.beltevio.jflm.R;
import com.beltevio.jflm.activity.LoginActivity;
import com.beltevio.jflm.utils.SPUtils;

/**
 * Screen base: sets the layout, then initView and initData; toolbar, click and tip helpers.
 */
public abstract class BaseActivity extends AppCompatActivity implements BaseView, View.OnClickListener {
    protected final String TAG = getClass().getSimpleName();
    private ProgressDialog mLoading;
    private boolean mFullScreen;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout goes in first so findViewById works in initView. initInject runs before
        // initView so a presenter is in place when views are set up.
        setContentView(getLayoutId(savedInstanceState));
        initInject();
        initView();
        initData();
    }

    protected abstract int getLayoutId(@Nullable Bundle savedInstanceState);

    protected void initInject() {
    }

    protected void initView() {
    }

    protected void initData() {
    }

    /** The screen draws under the status bar (its own header fills it). */
    protected void noState() {
        // Records the mode so isUseFullScreenMode can report it; the window flag lets the content
        // run under the status bar.
        mFullScreen = true;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    protected boolean isUseFullScreenMode() {
        return mFullScreen;
    }

    /** Makes the status bar transparent over the screen. */
    protected void transparencyBar(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    /** Shows or hides the toolbar's back button, title and right-hand text. */
    protected void initToolbar(boolean back, boolean title, boolean right) {
        show(R.id.toolbar_back, back);
        show(R.id.toolbar_title, title);
        show(R.id.tv_right_base_activity, right);
        // Both ids get this activity as their click listener even when hidden. An id missing from
        // the layout is skipped.
        setOnClick(R.id.toolbar_back, R.id.tv_right_base_activity);
    }

    private void show(int id, boolean visible) {
        View view = findViewById(id);
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The layout must contain toolbar_title as a TextView, because the lookup is cast and used
     * without a null check.
     */
    protected void setTitles(String title) {
        ((TextView) findViewById(R.id.toolbar_title)).setText(title);
    }

    /**
     * Ids not found in the layout are skipped without error. Clicks go to onClick, which does
     * nothing here until a subclass overrides it.
     */
    protected void setOnClick(int... ids) {
        for (int id : ids) {
            View view = findViewById(id);
            if (view != null) {
                view.setOnClickListener(this);
            }
        }
    }

    @Override
    public void onClick(View v) {
    }

    public boolean isLogin() {
        // A missing "token" key reads as "" and so counts as logged out; any non-empty stored
        // token counts as logged in.
        return !TextUtils.isEmpty((String) SPUtils.get(this, "token", ""));
    }

    @Override
    public void showTipMsg(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoading() {
        // The dialog is created on first use and then reused, so repeated calls show the same
        // dialog instead of stacking new ones.
        if (mLoading == null) {
            mLoading = new ProgressDialog(this);
            mLoading.setMessage("加载中...");
        }
        mLoading.show();
    }

    @Override
    public void showWxLoading() {
        showLoading();
    }

    @Override
    public void hideLoading() {
        if (mLoading != null && mLoading.isShowing()) {
            mLoading.dismiss();
        }
    }

    @Override
    public void goLogin(Context context) {
        // FLAG_ACTIVITY_NEW_TASK lets a context that is not an activity start the login screen.
        context.startActivity(new Intent(context, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the activity goes away so it is not left showing on a
        // destroyed window.
        hideLoading();
        super.onDestroy();
    }
}
