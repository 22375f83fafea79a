/*
 * Checks and sends a payment password. mIsHavePwd decides the title, whether the old-password row
 * shows and must be filled, and the success text. Only a six-digit new password confirmed by a
 * matching second entry reaches presenter.resetPayPsd.
 */
package com.beltevio.jflm.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.beltevio.jflm.R;
import com.beltevio.jflm.base.BaseMvpActivity;
import com.beltevio.jflm.bean.NoDataBean;
import com.beltevio.jflm.dagger.contact.PayPsdContact;
import com.beltevio.jflm.dagger.presenter.PayPsdPresenter;

/** Sets ("isHavePwd" false) or changes (true, old one asked) the 6-digit payment password. */
public class PayPsdActivity extends BaseMvpActivity<PayPsdPresenter> implements PayPsdContact.IView {
    private boolean mIsHavePwd;
    private EditText mEtOld, mEtNew, mEtNew2;

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_pay_psd;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initView() {
        super.initView();
        // The default is true, so a missing extra gives the change form with the old-password
        // field.
        mIsHavePwd = getIntent().getBooleanExtra("isHavePwd", true);
        setTitles(mIsHavePwd ? "修改支付密码" : "设置支付密码");
        mEtOld = findViewById(R.id.et_old);
        mEtNew = findViewById(R.id.et_new);
        mEtNew2 = findViewById(R.id.et_new2);
        findViewById(R.id.ll_old).setVisibility(mIsHavePwd ? View.VISIBLE : View.GONE);
        setOnClick(R.id.toolbar_back, R.id.bt);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.toolbar_back) {
            finish();
        } else if (v.getId() == R.id.bt) {
            // When a first password is being set, the old password is sent as "".
            String old = mIsHavePwd ? mEtOld.getText().toString().trim() : "";
            String psd = mEtNew.getText().toString().trim();
            if (mIsHavePwd && old.isEmpty()) {
                showTipMsg("请输入原支付密码");
            } else if (!psd.matches("\\d{6}")) {
                showTipMsg("支付密码为6位数字");
            } else if (!psd.equals(mEtNew2.getText().toString().trim())) {
                showTipMsg("两次输入的密码不一致");
            } else {
                basePresenter.resetPayPsd(old, psd);
            }
        }
    }

    @Override
    public void setPayPsd(NoDataBean bean) {
        showTipMsg(mIsHavePwd ? "修改成功" : "设置成功");
        finish();
    }
}
