/*
 * Logs in with a mobile number and password. onClick checks that both are non-empty and calls
 * presenter.login. setLogin saves the token under "token" through SPUtils, posts
 * SizeMessage("login") on EventBus and finishes.
 */
package com.beltevio.jflm.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.beltevio.jflm.R;
import com.beltevio.jflm.base.BaseMvpActivity;
import com.beltevio.jflm.base.SizeMessage;
import com.beltevio.jflm.bean.LoginBean;
import com.beltevio.jflm.dagger.contact.LoginContact;
import com.beltevio.jflm.dagger.presenter.LoginPresenter;
import com.beltevio.jflm.utils.SPUtils;

import org.greenrobot.eventbus.EventBus;

/** Mobile and password login: stores the token, posts "login" and closes. */
public class LoginActivity extends BaseMvpActivity<LoginPresenter> implements LoginContact.IView {
    private EditText mEtPhone;
    private EditText mEtPsd;

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_login;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initView() {
        super.initView();
        setTitles("登录");
        mEtPhone = findViewById(R.id.et_phone);
        mEtPsd = findViewById(R.id.et_psd);
        setOnClick(R.id.toolbar_back, R.id.bt_login);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.toolbar_back) {
            finish();
        } else if (v.getId() == R.id.bt_login) {
            String phone = mEtPhone.getText().toString().trim();
            String psd = mEtPsd.getText().toString().trim();
            // Only emptiness is checked; no format or length rule applies to either field here.
            if (TextUtils.isEmpty(phone)) {
                showTipMsg("请输入手机号");
            } else if (TextUtils.isEmpty(psd)) {
                showTipMsg("请输入密码");
            } else {
                basePresenter.login(phone, psd);
            }
        }
    }

    @Override
    public void setLogin(LoginBean bean) {
        // The token is stored before the event is posted, so subscribers reacting to "login" can
        // already read it.
        SPUtils.put(this, "token", bean.getToken());
        EventBus.getDefault().post(new SizeMessage("login"));
        finish();
    }
}
