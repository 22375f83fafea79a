/*
 * Collects a delivery address and sends it to the presenter, or loads an existing one so it can be
 * edited or deleted. initView reads the mode and id, initData asks for the stored address in edit
 * mode, and the presenter answers through setDetail, setSave or setDelete. Region and street live
 * in fields. They are filled from the loaded detail or from the results of the two picker screens.
 * Save is sent only when a name, an 11-character mobile, a region code and a street are all
 * present.
 */
package com.beltevio.jflm.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.beltevio.jflm.R;
import com.beltevio.jflm.base.BaseMvpActivity;
import com.beltevio.jflm.bean.AddressBean;
import com.beltevio.jflm.bean.AddressListBean;
import com.beltevio.jflm.bean.NoDataBean;
import com.beltevio.jflm.dagger.contact.AddAdressContact;
import com.beltevio.jflm.dagger.presenter.AddAdressPresenter;
import com.beltevio.jflm.req.AddAddressReq;

/**
 * New address ("type" 1) or edit of "addressId" ("type" 0). The region comes from CityActivity,
 * the street from EditActivity. Results: 10 after an edit, RESULT_OK after an add, 89 after a delete.
 */
public class AddAdressActivity extends BaseMvpActivity<AddAdressPresenter> implements AddAdressContact.IView {

    /**
     * These request codes let onActivityResult tell the region result apart from the street
     * result.
     */
    private static final int REQ_AREA = 1;
    private static final int REQ_STREET = 2;
    /**
     * 0 means edit and any other value means add. The mode picks the title, the toolbar flag, the
     * id sent on save and the result code.
     */
    private int mType;
    private int mId;
    /**
     * These start as empty strings so the save checks read "not chosen" rather than null until
     * setArea or setStreet runs.
     */
    private String mAreaCode = "";
    private String mAreaName = "";
    private String mStreet = "";
    private EditText mName;
    private EditText mMobile;
    private CheckBox mDefault;

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_add_adress;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initView() {
        super.initView();
        mType = getIntent().getIntExtra("type", 1);
        mId = getIntent().getIntExtra("addressId", 0);
        // The third toolbar flag is true only when editing. The right-hand toolbar text is
        // relabelled as delete, and tapping it asks for confirmation before presenter.delete runs.
        initToolbar(true, true, mType == 0);
        setTitles(mType == 0 ? "编辑地址" : "新增地址");
        ((TextView) findViewById(R.id.tv_right_base_activity)).setText("删除");
        mName = findViewById(R.id.ed_name);
        mMobile = findViewById(R.id.ed_mobile);
        mDefault = findViewById(R.id.cb_default);
        setOnClick(R.id.tv_area, R.id.tv_street, R.id.tv_save);
    }

    @Override
    protected void initData() {
        // Only edit mode has a stored address to load; add mode starts blank.
        if (mType == 0) {
            basePresenter.detail(mId);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.tv_area:
                startActivityForResult(new Intent(this, CityActivity.class), REQ_AREA);
                break;
            case R.id.tv_street:
                startActivityForResult(new Intent(this, EditActivity.class).putExtra("type", 0), REQ_STREET);
                break;
            case R.id.tv_right_base_activity:
                new AlertDialog.Builder(this).setMessage("确定删除该地址吗？")
                        .setPositiveButton("删除", (dialog, which) -> basePresenter.delete(mId))
                        .setNegativeButton("取消", null)
                        .show();
                break;
            case R.id.tv_save:
                String name = mName.getText().toString().trim();
                String mobile = mMobile.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    showTipMsg("请输入收货人姓名");
                } else if (mobile.length() != 11) {
                    showTipMsg("请输入正确的手机号");
                } else if (TextUtils.isEmpty(mAreaCode)) {
                    showTipMsg("请选择所在地区");
                } else if (TextUtils.isEmpty(mStreet)) {
                    showTipMsg("请输入详细地址");
                } else {
                    // Add mode sends id 0, and edit mode sends the id of the address being edited.
                    basePresenter.save(new AddAddressReq(mType == 0 ? mId : 0, name, mobile, mAreaCode, mAreaName,
                            mStreet, mDefault.isChecked()));
                }
                break;
        }
    }

    @Override
    public void setDetail(AddressBean bean) {
        mName.setText(bean.getReceiveName());
        mMobile.setText(bean.getMobile());
        mDefault.setChecked(bean.isDefaultX());
        setArea(bean.getAreaCode(), bean.getAreaName());
        setStreet(bean.getAddress());
    }

    @Override
    public void setSave(AddressListBean.ListBean bean) {
        showTipMsg("保存成功");
        // The caller tells an edit (10) from an add (RESULT_OK) by this code; a delete reports 89
        // instead.
        setResult(mType == 0 ? 10 : RESULT_OK);
        finish();
    }

    @Override
    public void setDelete(NoDataBean bean) {
        showTipMsg("删除成功");
        setResult(89);
        finish();
    }

    private void setArea(String code, String name) {
        mAreaCode = code;
        mAreaName = name;
        ((TextView) findViewById(R.id.tv_area)).setText(name);
    }

    private void setStreet(String street) {
        mStreet = street;
        ((TextView) findViewById(R.id.tv_street)).setText(street);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker that returns no Intent is ignored, so the current region and street
        // are kept.
        if (data == null) {
            return;
        }
        // The region picker reports RESULT_OK, while the street editor's text is taken only when
        // its result code is 1, read from "text".
        if (requestCode == REQ_AREA && resultCode == RESULT_OK) {
            setArea(data.getStringExtra("code"), data.getStringExtra("name"));
        } else if (requestCode == REQ_STREET && resultCode == 1) {
            setStreet(data.getStringExtra("text"));
        }
    }
}
