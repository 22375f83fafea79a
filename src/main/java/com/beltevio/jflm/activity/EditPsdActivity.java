/*
 * Checks a login password change on the device before sending it. The old password must be
 * non-empty, the new one at least 6 characters after trimming, and both new entries equal. Only
 * then is presenter.editPsd called, and on success setEditPsd shows a message and closes.
 */
package com.beltevio.jflm.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.beltevio.jflm.R;
import com.beltevio.jflm.base.BaseMvpActivity;
import com.beltevio.jflm.bean.NoDataBean;
import com.beltevio.jflm.dagger.contact.EditPsdContact;
import com.beltevio.jflm.dagger.presenter.EditPsdPresenter;

/** Changes the login password: old password, new password twice. */
public class EditPsdActivity extends BaseMvpActivity<EditPsdPresenter> implements EditPsdContact.IView {
    private EditText mEtOld, mEtNew, mEtNew2;

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_edit_psd;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initView() {
        super.initView();
        setTitles("修改登录密码");
        mEtOld = findViewById(R.id.et_old);
        mEtNew = findViewById(R.id.et_new);
        mEtNew2 = findViewById(R.id.et_new2);
        setOnClick(R.id.toolbar_back, R.id.bt);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.toolbar_back) {
            finish();
        } else if (v.getId() == R.id.bt) {
            String old = mEtOld.getText().toString().trim();
            String psd = mEtNew.getText().toString().trim();
            if (old.isEmpty()) {
                showTipMsg("请输入原密码");
            } else if (psd.length() < 6) {
                showTipMsg("密码长度最少6位");
            } else if (!psd.equals(mEtNew2.getText().toString().trim())) {
                showTipMsg("两次输入的密码不一致");
            } else {
                basePresenter.editPsd(old, psd);
            }
        }
    }

    @Override
    public void setEditPsd(NoDataBean bean) {
        showTipMsg("修改成功");
        finish();
    }
}
