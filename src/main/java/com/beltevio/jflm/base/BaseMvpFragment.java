/*
 * Fragment version of BaseMvpActivity. onCreateView inflates layoutRes() and keeps the root view.
 * onViewCreated then runs initInject, attaches basePresenter and calls init, so in init a subclass
 * can look up views and use the presenter. The loading calls are passed to the host activity when
 * it implements BaseView. onDestroyView detaches the presenter.
 */
package com.beltevio.jflm.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.beltevio.jflm.activity.LoginActivity;
import com.beltevio.jflm.dagger.component.DaggerFragmentComponent;
import com.beltevio.jflm.dagger.component.FragmentComponent;
import com.beltevio.jflm.dagger.module.FragmentModule;
import com.beltevio.jflm.utils.SPUtils;

import javax.inject.Inject;

/**
 * Fragment with a presenter: inflates layoutRes(), injects and attaches basePresenter, then init().
 */
public abstract class BaseMvpFragment<T extends BasePresenter> extends Fragment implements BaseView, View.OnClickListener {
    @Inject
    protected T basePresenter;
    private View mRootView;

    protected abstract int layoutRes();

    protected abstract void initInject();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With attachToRoot false the view is only inflated; the fragment manager adds it to the
        // container itself.
        mRootView = inflater.inflate(layoutRes(), container, false);
        return mRootView;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Subclasses inject basePresenter here through getFragmentComponent. The null check lets a
        // fragment without a presenter skip attaching one.
        initInject();
        if (basePresenter != null) {
            basePresenter.attachView(this);
        }
        init();
    }

    protected void init() {
    }

    protected FragmentComponent getFragmentComponent() {
        return DaggerFragmentComponent.builder()
                .appComponent(MyApplication.getAppComponent())
                .fragmentModule(new FragmentModule(this))
                .build();
    }

    /**
     * Searches the root view kept by onCreateView, so it only works once onCreateView has run;
     * before that mRootView is null.
     */
    protected <V extends View> V findViewById(int id) {
        return mRootView.findViewById(id);
    }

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
        return !TextUtils.isEmpty((String) SPUtils.get(getContext(), "token", ""));
    }

    @Override
    public void showTipMsg(String msg) {
        // Uses the application context, so the toast does not depend on the fragment still being
        // attached.
        Toast.makeText(MyApplication.mContext, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoading() {
        // If the fragment is detached (getActivity() is null) or the host is not a BaseView,
        // nothing is shown.
        if (getActivity() instanceof BaseView) {
            ((BaseView) getActivity()).showLoading();
        }
    }

    @Override
    public void showWxLoading() {
        showLoading();
    }

    @Override
    public void hideLoading() {
        if (getActivity() instanceof BaseView) {
            ((BaseView) getActivity()).hideLoading();
        }
    }

    @Override
    public void goLogin(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    public void onDestroyView() {
        // With RxPresenter, detachView also clears the requests it started, so their results do
        // not reach a fragment whose views are gone.
        if (basePresenter != null) {
            basePresenter.detachView();
        }
        super.onDestroyView();
    }
}
