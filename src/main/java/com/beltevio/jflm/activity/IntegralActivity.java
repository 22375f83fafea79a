/*
 * Shows the user's point balance. initData asks the presenter, setIntegral puts the value into
 * mTvPoint, and the bill row opens IntegralBillActivity.
 */
package com.beltevio.jflm.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.beltevio.jflm.R;
import com.beltevio.jflm.base.BaseMvpActivity;
import com.beltevio.jflm.bean.MyIntegralBean;
import com.beltevio.jflm.dagger.contact.IntegralContact;
import com.beltevio.jflm.dagger.presenter.IntegralPresenter;

/** The point balance, with an entry to the points bill. */
public class IntegralActivity extends BaseMvpActivity<IntegralPresenter> implements IntegralContact.IView {
    private TextView mTvPoint;

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_integral;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initView() {
        super.initView();
        setTitles("我的积分");
        mTvPoint = findViewById(R.id.tv_point);
        setOnClick(R.id.toolbar_back, R.id.tv_bill);
    }

    @Override
    protected void initData() {
        basePresenter.myIntegral();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.toolbar_back) {
            finish();
        } else if (v.getId() == R.id.tv_bill) {
            startActivity(new Intent(this, IntegralBillActivity.class));
        }
    }

    @Override
    public void setIntegral(MyIntegralBean bean) {
        // Appending "" makes the value text. If getPoint returns a number, a bare int given to
        // setText would be read as a string resource id.
        mTvPoint.setText(bean.getPoint() + "");
    }
}
