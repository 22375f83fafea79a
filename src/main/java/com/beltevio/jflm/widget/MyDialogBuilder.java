package com.beltevio.jflm.widget;

import android.content.Context;

import com.beltevio.jflm.bean.DictBean;
import com.beltevio.jflm.listen.ComListener;
import com.beltevio.jflm.listen.CustomListener;

import java.util.ArrayList;
import java.util.List;

/** Builds a MyDialogView: a bottom dialog listing dictionary rows to pick one. */
public class MyDialogBuilder {
    final Context context;
    int layoutRes;
    CustomListener customListener;
    ComListener comListener;
    List<DictBean.ListBeanX.ListBean> data = new ArrayList<>();

    public MyDialogBuilder(Context context) {
        this.context = context;
    }

    /** layoutRes holds a RecyclerView rv_select (and optionally tv_cancel). */
    public MyDialogBuilder setLayoutRes(int layoutRes, CustomListener customListener, ComListener comListener) {
        this.layoutRes = layoutRes;
        this.customListener = customListener;
        this.comListener = comListener;
        return this;
    }

    /** The rows are shared, not copied: a pick moves their select flags. */
    public MyDialogBuilder setData(List<DictBean.ListBeanX.ListBean> data) {
        this.data = data;
        return this;
    }

    public MyDialogView builder() {
        return new MyDialogView(this);
    }
}
