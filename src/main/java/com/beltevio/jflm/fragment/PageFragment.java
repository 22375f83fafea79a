/*
 * Lists TerminalDetailBean entries page by page, with the filters read from the host
 * HuaboActivity. The user selects rows by tapping them or with a select-all checkbox. The selected
 * serial numbers are sent, comma-joined, to SeletctInsActivity. When it reports success, the
 * selected rows are removed. Type 2 gets a row adapter that binds nothing, with no selection or
 * load-more, and hides the ll view. Paging uses the same NONE/LOADING/MORE rule as the other list:
 * an "init" EventBus message reloads page 1, or is deferred through mReload while a request is
 * pending.
 */
package com.beltevio.jflm.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.beltevio.jflm.R;
import com.beltevio.jflm.activity.HuaboActivity;
import com.beltevio.jflm.activity.SeletctInsActivity;
import com.beltevio.jflm.base.BaseMvpFragment;
import com.beltevio.jflm.base.SizeMessage;
import com.beltevio.jflm.bean.TerminalDetailBean;
import com.beltevio.jflm.dagger.contact.PageContact;
import com.beltevio.jflm.dagger.presenter.PagePresenter;
import com.beltevio.jflm.widget.MyDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PageFragment extends BaseMvpFragment<PagePresenter> implements PageContact.IView {

    private HuaboActivity mActivity;
    private String activeStatus;
    private int mType;
    private BaseQuickAdapter mAdapter;
    private ArrayList<TerminalDetailBean.ListBean> mShowItem = new ArrayList<>();
    /**
     * page is raised before a load-more request and lowered if it fails. An answer shorter than
     * pageSize (20) ends load-more.
     */
    private int page = 1, pageSize = 20;
    /**
     * Rebuilt from the selected rows on each tv_hua click.
     */
    private ArrayList<String> serialNos = new ArrayList<>();
    /**
     * Reused for each click and emptied with setLength(0) before the serial numbers are joined.
     */
    private StringBuffer mStringBuffer;

    private enum LOADSTATE {
        NONE, LOADING, MORE
    }

    /** The first page is loaded in init. */
    private LOADSTATE mCurrentState = LOADSTATE.LOADING;
    /** A reload asked for while a request was pending: that request's answer is dropped and the reload made. */
    private boolean mReload;
    /**
     * Positions in mShowItem of the rows selected at click time, in ascending order.
     * onActivityResult removes the rows at these positions when the result returns.
     */
    private ArrayList<Integer> selePos = new ArrayList<>();
    private CheckBox mCb;
    /**
     * Set as the adapter's empty view when a page-1 answer has no rows.
     */
    private View mEmpty_view;

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected int layoutRes() {
        return R.layout.fragment_recycler;
    }

    @Override
    protected void init() {
        super.init();
        mActivity = (HuaboActivity) getActivity();
        EventBus.getDefault().register(this);
        mType = getArguments().getInt("type");
        TextView tv_hua = findViewById(R.id.tv_hua);
        if (mType == 0) {
            tv_hua.setText("划拨");
        } else if (mType == 1) {
            tv_hua.setText("划拨");
        }
        mCb = findViewById(R.id.cb);
        // Checking the box selects every row. Unchecking it clears rows only when all are
        // selected, so the row handler can uncheck the box without clearing the others. E.g. with
        // 3 rows all selected, tapping row 2 deselects it and unchecks the box. The listener then
        // finds not all rows selected, so rows 1 and 3 stay selected.
        mCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Log.d("check", "onCheckedChanged: " + isChecked);
                if (isChecked) {
                    for (TerminalDetailBean.ListBean bean : mShowItem) {
                        bean.setSelect(true);
                    }
                } else {
                    if (isAllSeletcd()) {
                        for (TerminalDetailBean.ListBean bean : mShowItem) {
                            bean.setSelect(false);
                        }
                    }
                }
                mAdapter.notifyDataSetChanged();
            }
        });
        RecyclerView recyclerView = findViewById(R.id.recyclerview);
        View ll = findViewById(R.id.ll);
        MyDividerItemDecoration decoration = new MyDividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        decoration.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.shape_line_divider));
        recyclerView.addItemDecoration(decoration);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mStringBuffer = new StringBuffer();
        // Types other than 2 get the selectable, pageable list and show ll. Type 2 gets neither.
        if (mType != 2) {
            mAdapter = new BaseQuickAdapter<TerminalDetailBean.ListBean, BaseViewHolder>(R.layout.item_huabo, mShowItem) {
                @Override
                protected void convert(BaseViewHolder helper, TerminalDetailBean.ListBean item) {
                    helper.setText(R.id.tv, item.getSerialNo());
                    helper.setText(R.id.tv1, item.getChannelName());
                    helper.setText(R.id.tv2, item.getOrganName());
                    helper.setText(R.id.tv3, item.getActiveStatus());
                    // Both states are set explicitly because view holders are recycled; a reused
                    // row would otherwise keep the previous row's check mark.
                    CheckBox cb = helper.getView(R.id.cb);
                    if (item.isSelect()) {
                        cb.setChecked(true);
                    } else {
                        cb.setChecked(false);
                    }
                }
            };
            recyclerView.setAdapter(mAdapter);
            // A tap toggles the row. Deselecting a row unchecks the box, and selecting the last
            // unselected row checks it. The notifyDataSetChanged call redraws the row checkboxes.
            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    TerminalDetailBean.ListBean item = (TerminalDetailBean.ListBean) adapter.getItem(position);
                    boolean select = item.isSelect();
                    item.setSelect(!select);
                    if (select) {
                        mCb.setChecked(false);
                    }
                    if (isAllSeletcd()) {
                        mCb.setChecked(true);
                    }
                    mAdapter.notifyDataSetChanged();
                }
            });
            mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    // Only an idle fragment starts a load-more request, so at most one request is
                    // pending at a time.
                    if (mCurrentState == LOADSTATE.NONE) {
                        mCurrentState = LOADSTATE.MORE;
                        page++;
                        loadData();
                    }
                }
            });
            ll.setVisibility(View.VISIBLE);
        } else {
            // No load-more listener is set for this adapter, so only page 1 (or a reload) is ever
            // requested.
            mAdapter = new BaseQuickAdapter<TerminalDetailBean.ListBean, BaseViewHolder>(R.layout.item_huabo2, mShowItem) {
                @Override
                protected void convert(BaseViewHolder helper, TerminalDetailBean.ListBean item) {

                }
            };
            recyclerView.setAdapter(mAdapter);
            ll.setVisibility(View.GONE);
        }

        loadData();
        mEmpty_view = View.inflate(getContext(), R.layout.empty_ter, null);
        setOnClick(new int[]{R.id.tv_hua});
    }

    private void loadData() {
        // activeStatus and channelName are read from the host when the call is made, so a reload
        // uses their current values.
        basePresenter.terminalDetail(mActivity.activeStatus, mActivity.channelName, 1, page, pageSize);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_hua:
                // Serial numbers and positions are collected in two passes over the same list, so
                // both come out in row order.
                serialNos.clear();
                for (TerminalDetailBean.ListBean bean : mShowItem) {
                    if (bean.isSelect()) {
                        serialNos.add(bean.getSerialNo());
                    }
                }
                selePos.clear();
                for (int i = 0; i < mShowItem.size(); i++) {
                    TerminalDetailBean.ListBean listBean = mShowItem.get(i);
                    if (listBean.isSelect()) {
                        selePos.add(i);
                    }
                }
                // With nothing selected, a tip is shown and no activity is started.
                if (serialNos.size() == 0) {
                    showTipMsg("你还未选择要划拨终端");
                    return;
                }
                // The serial numbers are joined with a comma between them and no trailing comma,
                // e.g. A1, B2, C3 becomes "A1,B2,C3".
                mStringBuffer.setLength(0);
                for (int i = 0; i < serialNos.size(); i++) {
                    if (i == serialNos.size() - 1) {
                        mStringBuffer.append(serialNos.get(i));
                    } else {
                        mStringBuffer.append(serialNos.get(i) + ",");
                    }
                }
                Log.d("size", "onClick: " + selePos.size());
                Intent intent = new Intent(getContext(), SeletctInsActivity.class);
                intent.putExtra("type", 0);
                intent.putExtra("serialNos", mStringBuffer.toString());
                // Request code 1000 is the one onActivityResult checks before removing rows.
                startActivityForResult(intent, 1000);
                break;
        }
    }

    public static PageFragment newInstance(int type) {
        PageFragment pageFragment = new PageFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        pageFragment.setArguments(bundle);
        return pageFragment;
    }

    @Override
    public void setTerminalDetail(TerminalDetailBean bean) {
        if (mReload) {
            reload();
            return;
        }
        List<TerminalDetailBean.ListBean> list = bean.getList();
        // The empty view is set only for page-1 answers, so an empty load-more page leaves the
        // rows already shown.
        if (mCurrentState != LOADSTATE.MORE) {
            if (list.size() == 0) {
                mAdapter.setEmptyView(mEmpty_view);
            }
        }
        // LOADING replaces the rows and MORE appends them.
        if (mCurrentState == LOADSTATE.LOADING) {
            mShowItem.clear();

        }
        mShowItem.addAll(list);
        mAdapter.setNewData(mShowItem);
        // A full page of 20 lets load-more trigger again, while a shorter page calls loadMoreEnd.
        if (list.size() < pageSize) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }
        mCurrentState = LOADSTATE.NONE;
    }

    @Override
    public void loadFail() {
        // A failed next page is asked for again when the last row shows again.
        if (mCurrentState == LOADSTATE.MORE) {
            page--;
        }
        mCurrentState = LOADSTATE.NONE;
        mAdapter.loadMoreComplete();
        if (mReload) {
            reload();
        }
    }

    private void reload() {
        mReload = false;
        mCurrentState = LOADSTATE.LOADING;
        page = 1;
        loadData();
    }

    /**
     * Returns true when every row is selected, and also on an empty list, because the loop then
     * finds no unselected row.
     */
    private boolean isAllSeletcd() {
        boolean isAll = true;
        for (TerminalDetailBean.ListBean bean : mShowItem) {
            if (!bean.isSelect()) {
                isAll = false;
                break;
            }
        }
        return isAll;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPostEventBus(SizeMessage message) {
        // This fragment reacts to "init"; other message texts are ignored.
        if ("init".equals(message.getMessage())) {
            // A reload event that arrives while a request is pending is made when it ends.
            if (mCurrentState == LOADSTATE.NONE) {
                mCurrentState = LOADSTATE.LOADING;
                page = 1;
                loadData();
            } else {
                mReload = true;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("onActivityResult", "requestCode: " + requestCode + "resultCode:" + resultCode);
        // Rows are removed only for request 1000, result code 1001 and a true "data" extra. The
        // code reads the extra from data without a null check.
        if (requestCode == 1000 && resultCode == 1001) {
            boolean isSuccess = data.getBooleanExtra("data", false);
            if (isSuccess) {
                // Rows are removed from the highest position down, so each removal leaves the
                // lower positions unchanged. With selePos [1, 4], row 4 goes first and then row 1;
                // going upward would remove row 1 and then the row that was at 5.
                for (int i = selePos.size() - 1; i >= 0; i--) {
                    mAdapter.remove(selePos.get(i));
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This balances the register call in init, so no events arrive after the fragment is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }
}
