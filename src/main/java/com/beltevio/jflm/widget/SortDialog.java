/*
 * A bottom dialog on the popup_select_product layout with a single-column list of the given rows.
 * It reuses MyDialogView's row adapter and window placement, but a tap leaves the select flags
 * unchanged.
 */
package com.beltevio.jflm.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beltevio.jflm.R;
import com.beltevio.jflm.bean.DictBean;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/** A bottom dialog listing the sort orders; a tap reports the position and closes it. */
public class SortDialog extends Dialog {
    public interface SelectDialogListener {
        void onItemClick(int position);
    }

    public SortDialog(Context context, int theme, SelectDialogListener listener, List<DictBean.ListBeanX.ListBean> items) {
        super(context, theme);
        setContentView(R.layout.popup_select_product);
        MyDialogView.bottom(this);
        ((TextView) findViewById(R.id.tv_title)).setText("排序方式");
        RecyclerView rv = findViewById(R.id.rv_select);
        rv.setLayoutManager(new LinearLayoutManager(context));
        BaseQuickAdapter<?, ?> adapter = MyDialogView.adapter(items);
        adapter.setOnItemClickListener((a, v, position) -> {
            // Closes first, then passes the tapped index into items to the listener, which must
            // not be null.
            dismiss();
            listener.onItemClick(position);
        });
        rv.setAdapter(adapter);
        // tv_cancel is required in this layout, unlike in MyDialogView, where it is optional.
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
    }
}
