/*
 * Lets the user drill down a region hierarchy one level per request and returns the chosen leaf.
 * mCodes and mNames act as a pair of stacks. load() titles the page with the path so far and asks
 * the presenter for the children of the deepest code, or for the top level with "". setArea then
 * swaps in that level's rows. Tapping a leaf appends its name and returns, while back pops one
 * level or, at the top, leaves.
 */
package com.beltevio.jflm.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beltevio.jflm.R;
import com.beltevio.jflm.base.BaseMvpActivity;
import com.beltevio.jflm.bean.AreaBean;
import com.beltevio.jflm.dagger.contact.CityContact;
import com.beltevio.jflm.dagger.presenter.CityPresenter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

/**
 * Region picker: tapping a region lists its children; a leaf is returned (RESULT_OK) with its
 * "code" and the whole path in "name", e.g. "广东省 深圳市 南山区". Back goes up one level.
 */
public class CityActivity extends BaseMvpActivity<CityPresenter> implements CityContact.IView {

    /**
     * These are the rows on screen, and the adapter is built over this same list.
     */
    private final ArrayList<AreaBean.ListBean> mShowItem = new ArrayList<>();
    /** The regions drilled into, top first; their codes parallel the names. */
    private final ArrayList<String> mCodes = new ArrayList<>();
    private final ArrayList<String> mNames = new ArrayList<>();
    private BaseQuickAdapter<AreaBean.ListBean, BaseViewHolder> mAdapter;

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_city;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initView() {
        super.initView();
        initToolbar(true, true, false);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter = new BaseQuickAdapter<AreaBean.ListBean, BaseViewHolder>(R.layout.item_city, mShowItem) {
            @Override
            protected void convert(BaseViewHolder helper, AreaBean.ListBean item) {
                helper.setText(R.id.tv, item.getName());
            }
        });
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            AreaBean.ListBean item = mShowItem.get(position);
            if (item.isHasChild()) {
                // Both stacks grow together, so code i and name i always describe the same region.
                mCodes.add(item.getCode());
                mNames.add(item.getName());
                load();
            } else {
                // A leaf joins the name path only; its code is returned on its own and never
                // pushed onto mCodes.
                mNames.add(item.getName());
                Intent intent = new Intent();
                intent.putExtra("code", item.getCode());
                intent.putExtra("name", TextUtils.join(" ", mNames));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        load();
    }

    private void load() {
        setTitles(mNames.isEmpty() ? "选择地区" : TextUtils.join(" ", mNames));
        // An empty code asks for the top level; otherwise the request is for the children of the
        // deepest region chosen.
        basePresenter.area(mCodes.isEmpty() ? "" : mCodes.get(mCodes.size() - 1));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.toolbar_back) {
            // The toolbar arrow goes through onBackPressed, so it also climbs one level instead of
            // closing outright.
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        // At the top level there is nothing to pop, so the normal back closes the picker without a
        // result.
        if (mCodes.isEmpty()) {
            super.onBackPressed();
        } else {
            // Popping both stacks together and reloading shows the parent's list and shortens the
            // title path.
            mCodes.remove(mCodes.size() - 1);
            mNames.remove(mNames.size() - 1);
            load();
        }
    }

    @Override
    public void setArea(AreaBean areaBean) {
        // The list is replaced, not appended, because each response is one whole level.
        mShowItem.clear();
        mShowItem.addAll(areaBean.getList());
        mAdapter.setNewData(mShowItem);
    }
}
