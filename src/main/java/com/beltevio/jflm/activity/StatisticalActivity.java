/*
 * Screen that only inflates activity_statistical; initInject and setData are empty, so this class
 * injects no presenter and ignores any data passed to setData.
 */
package com.beltevio.jflm.activity;

import android.os.Bundle;

import com.beltevio.jflm.R;
import com.beltevio.jflm.base.BaseMvpActivity;
import com.beltevio.jflm.dagger.contact.StatisticalContact;
import com.beltevio.jflm.dagger.presenter.StatisticalPresenter;

public class StatisticalActivity extends BaseMvpActivity<StatisticalPresenter> implements StatisticalContact.IView {


    @Override
    protected void initInject() {

    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_statistical;
    }

    @Override
    public void setData(String msg) {

    }
}
