/*
 * Settings screen that opens the address, login-password and payment-password screens, clears the
 * cache, and logs out. The "isHavePwd" extra, which defaults to true, chooses the label of the
 * payment-password row and is forwarded unchanged to PayPsdActivity. Logout posts a "logout"
 * SizeMessage on the default EventBus, then clears SPUtils storage and closes the screen.
 */
package com.beltevio.jflm.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.beltevio.jflm.R;
import com.beltevio.jflm.base.BaseActivity;
import com.beltevio.jflm.base.SizeMessage;
import com.beltevio.jflm.utils.DataCleanManager;
import com.beltevio.jflm.utils.SPUtils;

import org.greenrobot.eventbus.EventBus;

public class SettingActivity extends BaseActivity {
    private boolean mIsHavePwd;

    @Override
    protected void initView() {
        super.initView();
        // Callers that leave out the extra get the "change password" wording.
        mIsHavePwd = getIntent().getBooleanExtra("isHavePwd",true);
        TextView tv = findViewById(R.id.tv);
        if (mIsHavePwd){
            tv.setText("修改支付密码");
        }else {
            tv.setText("设置支付密码");
        }
        ((TextView) findViewById(R.id.toolbar_title)).setText("设置");
        setOnClick(R.id.toolbar_back,R.id.rl1,R.id.rl2,R.id.rl3,R.id.tv_logout,R.id.rl);
    }

    @Override
    protected void initData() {
        super.initData();


    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_setting;

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.toolbar_back) {
            finish();
        } else if (id == R.id.rl1) {
            startActivity(new Intent(this, AdressListActivity.class));
        } else if (id == R.id.rl2) {
            //编辑登录密码
            startActivity(new Intent(this, EditPsdActivity.class));
        } else if (id == R.id.rl3) {
            //修改/设置交易密码
            Intent intent = new Intent(this, PayPsdActivity.class);
            intent.putExtra("isHavePwd",mIsHavePwd);
            startActivity(intent);
            // The settings screen closes after opening the payment-password screen, so going back
            // from there skips it.
            finish();
        } else if (id == R.id.tv_logout) {
            // The event is posted before stored data is cleared, so subscribers run their handling
            // while SPUtils still holds the old values.
            EventBus.getDefault().post(new SizeMessage("logout"));
            //清除数据
            SPUtils.clear(this);
            finish();
        } else if (id == R.id.rl) {
            // Clears the cache through DataCleanManager and shows a tip.
            DataCleanManager.clearAllCache(this);
            showTipMsg("清空缓存成功");
        }
    }
}
