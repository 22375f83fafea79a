/*
 * Shows one direct merchant. initData sends the sid from the "id" extra to the presenter, and
 * setDirMerDetail writes each returned field into its own TextView.
 */
package com.beltevio.jflm.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.beltevio.jflm.R;
import com.beltevio.jflm.base.BaseMvpActivity;
import com.beltevio.jflm.bean.DirMerDetailBean;
import com.beltevio.jflm.dagger.contact.DirMerDetailContact;
import com.beltevio.jflm.dagger.presenter.DirMerDetailPresenter;

/** One direct merchant ("id" extra: its sid). */
public class DirMerDetailActivity extends BaseMvpActivity<DirMerDetailPresenter> implements DirMerDetailContact.IView {

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_dir_mer_detail;
    }

    @Override
    protected void initView() {
        super.initView();
        initToolbar(true, true, false);
        setTitles("商户详情");
    }

    @Override
    protected void initData() {
        super.initData();
        // The extra is passed as read, so a launch without "id" sends null.
        basePresenter.dirMerDetail(getIntent().getStringExtra("id"));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.toolbar_back) {
            finish();
        }
    }

    @Override
    public void setDirMerDetail(DirMerDetailBean bean) {
        text(R.id.tv_shop_name, bean.getShopName());
        text(R.id.tv_sid, bean.getSid());
        text(R.id.tv_mobile, bean.getMobile());
        text(R.id.tv_channel, bean.getChannelDes());
        text(R.id.tv_create_time, bean.getCreateTime());
        text(R.id.tv_month_amount, bean.getMonthTransAmount());
        text(R.id.tv_total_amount, bean.getTotalTransAmount());
        // Appending "" turns the count into text. A bare int given to setText would be read as a
        // string resource id.
        text(R.id.tv_total_num, bean.getTotalTransNum() + "");
    }

    /**
     * Each id passed here must name a TextView in activity_dir_mer_detail, or the cast fails.
     */
    private void text(int id, String value) {
        ((TextView) findViewById(id)).setText(value);
    }
}
