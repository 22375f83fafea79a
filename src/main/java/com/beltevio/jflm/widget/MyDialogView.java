/*
 * Builds the pick dialog from a MyDialogBuilder: it inflates the builder's layout, pins the window
 * to the bottom, and shows the builder's rows in a three-column grid. A tap rewrites the shared
 * rows' select flags so only the tapped row is set, redraws, then reports that row's code and
 * description. After setup, the layout and the code of the marked row go to the CustomListener.
 */
package com.beltevio.jflm.widget;

import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beltevio.jflm.R;
import com.beltevio.jflm.bean.DictBean.ListBeanX.ListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * The pick dialog made by MyDialogBuilder: rows in a grid of three, the selected one marked; a tap
 * selects that row alone and calls ComListener.clickCom(code, codeDesc).
 */
public class MyDialogView extends Dialog {
    MyDialogView(MyDialogBuilder builder) {
        super(builder.context, R.style.transparentFrameWindowStyle);
        // Inflated with no parent, so the root's layout size attributes are dropped; the window
        // size comes from bottom().
        View view = LayoutInflater.from(builder.context).inflate(builder.layoutRes, null);
        setContentView(view);
        bottom(this);
        List<ListBean> data = builder.data;
        RecyclerView rv = view.findViewById(R.id.rv_select);
        rv.setLayoutManager(new GridLayoutManager(builder.context, 3));
        BaseQuickAdapter<ListBean, BaseViewHolder> adapter = adapter(data);
        adapter.setOnItemClickListener((a, v, position) -> {
            // Clears every other flag: with rows A, B and C and B marked, tapping C leaves only C
            // marked.
            for (int i = 0; i < data.size(); i++) data.get(i).setSelect(i == position);
            a.notifyDataSetChanged();
            if (builder.comListener != null) builder.comListener.clickCom(data.get(position).getCode(), data.get(position).getCodeDesc());
        });
        rv.setAdapter(adapter);
        View cancel = view.findViewById(R.id.tv_cancel);
        if (cancel != null) cancel.setOnClickListener(v -> dismiss());
        String selected = null;
        // If more than one row is marked, the last wins; with none marked, the listener gets null.
        for (ListBean item : data) if (item.isSelect()) selected = item.getCode();
        if (builder.customListener != null) builder.customListener.customLayout(view, selected);
    }

    /** Rows of item_select_product: the text is enabled (marked) for the selected row. */
    static BaseQuickAdapter<ListBean, BaseViewHolder> adapter(List<ListBean> data) {
        return new BaseQuickAdapter<ListBean, BaseViewHolder>(R.layout.item_select_product, data) {
            @Override
            protected void convert(BaseViewHolder helper, ListBean item) {
                // The enabled state of tv is what marks the selected row.
                helper.getView(R.id.tv).setEnabled(item.isSelect());
                helper.setText(R.id.tv, item.getCodeDesc());
            }
        };
    }

    /** Full width at the bottom of the screen. */
    static void bottom(Dialog dialog) {
        Window w = dialog.getWindow();
        w.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        w.setGravity(Gravity.BOTTOM);
    }
}
