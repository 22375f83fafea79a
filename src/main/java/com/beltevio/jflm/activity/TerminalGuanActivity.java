/*
 * Shows a terminal summary: total and activated counts at the top, and one row per channel with
 * its total, active and inactive counts. initData asks the presenter for the data once, and the
 * presenter hands the result back through setTerminal. setTerminal fills the header and adds rows
 * to mShowItem, the same list the adapter draws from. Tapping a row opens ListActivity for that
 * channel's code, and the header buttons open other screens or close this one.
 */
package com.beltevio.jflm.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.beltevio.jflm.R;
import com.beltevio.jflm.base.BaseMvpActivity;
import com.beltevio.jflm.bean.TerminalManagerBean;
import com.beltevio.jflm.dagger.contact.TerminalGuanContact;
import com.beltevio.jflm.dagger.presenter.TerminalGuanPresenter;
import com.beltevio.jflm.utils.ScreenUtils;
import com.beltevio.jflm.widget.MyDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

//终端管理
public class TerminalGuanActivity extends BaseMvpActivity<TerminalGuanPresenter> implements TerminalGuanContact.IView {
    private TextView mTv;
    private TextView mTv1;
    /**
     * Backing list given to the adapter at construction; setTerminal adds to it and passes this
     * same list to setNewData, so it always holds every row shown.
     */
    private ArrayList<TerminalManagerBean.TerminalManagerListsBean> mShowItem = new ArrayList<>();
    private BaseQuickAdapter mAdapter;

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initView() {
        super.initView();
        noState();
        ((TextView) findViewById(R.id.toolbar_title)).setText("终端管理");
        mTv = findViewById(R.id.tv);
        mTv1 = findViewById(R.id.tv1);
        View ll = findViewById(R.id.ll);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);

        // Clips the ll container to rounded corners of 14dp, turned into pixels for the current
        // screen density.
        ScreenUtils.setClipViewCornerRadius(ll, ScreenUtils.dip2px(this, 14.0F));
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        MyDividerItemDecoration divider = new MyDividerItemDecoration(this, RecyclerView.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(this, R.drawable.shape_line_divider));
        recyclerView.addItemDecoration(divider);
        // Each row binds the channel name and three counts; appending "" turns each count into a
        // String for setText.
        recyclerView.setAdapter(mAdapter = new BaseQuickAdapter<TerminalManagerBean.TerminalManagerListsBean, BaseViewHolder>(R.layout.item_terminal_guan, mShowItem) {
            @Override
            protected void convert(BaseViewHolder helper, TerminalManagerBean.TerminalManagerListsBean item) {
                helper.setText(R.id.tv, item.getChannelName());
                helper.setText(R.id.tv1, item.getNum() + "");
                helper.setText(R.id.tv2, item.getActiveNum() + "");
                helper.setText(R.id.tv3, item.getNoActiveNum() + "");
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The listener gets the raw adapter type, so the item must be cast back to the row
                // bean.
                TerminalManagerBean.TerminalManagerListsBean item = (TerminalManagerBean.TerminalManagerListsBean) adapter.getItem(position);
                Intent intent = new Intent(TerminalGuanActivity.this, ListActivity.class);
                // Only the channel code goes to ListActivity, under the "channel" extra.
                intent.putExtra("channel", item.getChannelCode());
                startActivity(intent);
            }
        });
        setOnClick(new int[]{R.id.tv_hua, R.id.tv_hui, R.id.tv_list, R.id.toolbar_back});
    }

    @Override
    protected void initData() {
        super.initData();
        // A single request; the answer arrives through setTerminal, or the retry button calls this
        // again.
        basePresenter.terminalGuan();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Routes clicks on the ids registered above; btn_retry re-runs initData to request the
        // summary again.
        switch (v.getId()) {
            case R.id.tv_hua:
                startActivity(new Intent(this, HuaboActivity.class));
                break;
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.btn_retry:
                initData();
                break;
            case R.id.tv_list:
                startActivity(new Intent(this, BuyListActivity.class));
                break;
        }
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_terminal_guan;
    }

    @Override
    public void setTerminal(TerminalManagerBean terminalManagerBean) {
        mTv.setText(terminalManagerBean.getTotalNum() + "");
        mTv1.setText("已激活" + terminalManagerBean.getActiveNum() + "台");
        List<TerminalManagerBean.TerminalManagerListsBean> terminalManagerLists = terminalManagerBean.getTerminalManagerLists();
        mShowItem.addAll(terminalManagerLists);
        // A reply with fewer than 20 rows is treated as the last page. For example, 7 rows calls
        // loadMoreEnd, while 20 or more calls loadMoreComplete so the adapter may ask for more.
        if (terminalManagerLists.size() < 20) {
            //数据全部加载完毕
            mAdapter.setNewData(mShowItem);
            mAdapter.loadMoreEnd();
        } else {
            //成功获取更多数据
            mAdapter.setNewData(mShowItem);
            mAdapter.loadMoreComplete();
        }
    }
}
