/*
 * Adds the presenter lifecycle to BaseActivity: the presenter is attached in initView and detached
 * in onDestroy.
 */
package com.beltevio.jflm.base;

import com.beltevio.jflm.dagger.component.ActivityComponent;
import com.beltevio.jflm.dagger.component.DaggerActivityComponent;
import com.beltevio.jflm.dagger.module.ActivityModule;

import javax.inject.Inject;

/**
 * Screen with a presenter: initInject injects basePresenter through the activity component, and
 * the presenter is attached before initView.
 */
public abstract class BaseMvpActivity<T extends BasePresenter> extends BaseActivity {
    @Inject
    protected T basePresenter;

    /**
     * Builds a new component on each call from the app-wide component and this activity's module.
     * Subclasses call it from initInject to fill basePresenter.
     */
    protected ActivityComponent getActivityComponent() {
        return DaggerActivityComponent.builder()
                .appComponent(MyApplication.getAppComponent())
                .activityModule(new ActivityModule(this))
                .build();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void initView() {
        if (basePresenter != null) {
            basePresenter.attachView(this);
        }
    }

    @Override
    protected void onDestroy() {
        if (basePresenter != null) {
            basePresenter.detachView();
        }
        super.onDestroy();
    }
}
