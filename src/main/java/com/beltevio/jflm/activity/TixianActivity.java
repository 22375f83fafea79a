/*
 * Shows the user's withdrawable balance and total withdrawn so far, and submits a withdrawal of
 * the amount typed in. initData asks the presenter for the figures, which come back through
 * setTixian. The button checks the amount before goTixian is called. setGoTixian clears the field
 * and asks for the figures again, so the balance shown includes the new request. BaseMvpActivity
 * must have injected and attached basePresenter before initData runs.
 */
package com.beltevio.jflm.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.beltevio.jflm.R;
import com.beltevio.jflm.base.BaseMvpActivity;
import com.beltevio.jflm.bean.GoTixianBean;
import com.beltevio.jflm.bean.TixianBean;
import com.beltevio.jflm.dagger.contact.TixianContact;
import com.beltevio.jflm.dagger.presenter.TixianPresenter;

/** The withdrawable balance and a withdrawal of an entered amount. */
public class TixianActivity extends BaseMvpActivity<TixianPresenter> implements TixianContact.IView {
    private TextView mTvBalance, mTvTotal;
    private EditText mEtMoney;

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_tixian;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initView() {
        // The super call attaches the presenter, so it has to stay ahead of any presenter use.
        super.initView();
        setTitles("提现");
        mTvBalance = findViewById(R.id.tv_balance);
        mTvTotal = findViewById(R.id.tv_total);
        mEtMoney = findViewById(R.id.et_money);
        setOnClick(R.id.toolbar_back, R.id.bt);
    }

    @Override
    protected void initData() {
        basePresenter.myTixian();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.toolbar_back) {
            finish();
        } else if (id == R.id.bt) {
            String money = mEtMoney.getText().toString().trim();
            // The pattern allows digits with at most two decimals: "12.5" passes, while "12.345",
            // ".5", "-1" and empty input fail before parseDouble runs. "0" and "0.00" match but
            // are rejected by the > 0 check.
            if (!money.matches("\\d+(\\.\\d{1,2})?") || Double.parseDouble(money) <= 0) {
                showTipMsg("请输入正确的提现金额");
            } else {
                basePresenter.goTixian(money);
            }
        }
    }

    @Override
    public void setTixian(TixianBean bean) {
        mTvBalance.setText(bean.getBalance());
        mTvTotal.setText("累计提现: " + bean.getWithdrawnAmount() + "元");
    }

    @Override
    public void setGoTixian(GoTixianBean bean) {
        showTipMsg("提现申请已提交");
        mEtMoney.setText("");
        // Reloads the balance and total once the request is accepted.
        basePresenter.myTixian();
    }
}
