/*
 * Shows the user's shipping addresses in a list, fetched through the injected presenter, which
 * answers with setList or loadFail. Tapping the icon in a row opens AddAdressActivity for that
 * address and remembers the row. When the editor returns, the list is either reloaded or that row
 * is removed. The add button opens the same activity in create mode and reloads the list when it
 * returns. When started with a "type" extra of 2, tapping a row hands that address back to the
 * caller and closes the screen.
 */
package com.beltevio.jflm.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.beltevio.jflm.R;
import com.beltevio.jflm.base.BaseMvpActivity;
import com.beltevio.jflm.bean.AddressListBean;
import com.beltevio.jflm.dagger.contact.AdressListContact;
import com.beltevio.jflm.dagger.presenter.AdressListPresenter;

import java.util.ArrayList;
import java.util.List;

public class AdressListActivity extends BaseMvpActivity<AdressListPresenter> implements AdressListContact.IView {

    private RecyclerView mRecyclerView;
    private ArrayList<AddressListBean.ListBean> mShowItem = new ArrayList<AddressListBean.ListBean>();
    private BaseQuickAdapter mAdapter;

    /**
     * Read from the "type" extra, with a default of 1; only the value 2 turns row taps into
     * picking an address for the caller.
     */
    private int mType;
    /**
     * Starts at NONE. onActivityResult sets LOADING before the reload for request 88 so that
     * setList clears the kept rows, and setList and loadFail set it back to NONE.
     */
    private LOADSTATE mcurrentState = LOADSTATE.NONE;
    /**
     * Adapter position of the row whose icon was tapped last, used to remove that row when the
     * editor answers with result 89.
     */
    private int replace;

    private enum LOADSTATE {
        NONE,
        LOADING,
        MORE
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_adress_list;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initView() {
        super.initView();
        mType = getIntent().getIntExtra("type", 1);
        TextView titles = findViewById(R.id.toolbar_title);
        titles.setText("收货地址");

        mRecyclerView = findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, RecyclerView.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.shape_line_divider));
        mRecyclerView.addItemDecoration(itemDecoration);

        mAdapter = new BaseQuickAdapter<AddressListBean.ListBean, BaseViewHolder>(R.layout.item_adress, mShowItem) {
            @Override
            protected void convert(BaseViewHolder helper, AddressListBean.ListBean item) {
                Log.d(TAG, "convert: " + item);
                helper.setText(R.id.tv, item.getReceiveName());
                helper.setText(R.id.tv1, item.getMobile());
                helper.setText(R.id.tv3, item.getContent());
                View tv2 = helper.getView(R.id.tv2);
                // Rows are recycled, so both branches are needed: a reused row would otherwise
                // keep the visibility of the address it showed before.
                if(item.isDefaultX()){
                    tv2.setVisibility(View.VISIBLE);
                }else {
                    tv2.setVisibility(View.GONE);
                }

                // Registers the icon as a child view so that its taps are reported to the
                // OnItemChildClickListener below.
                helper.addOnClickListener(R.id.iv);
            }
        };
        mRecyclerView.setAdapter(mAdapter);

        mRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();
                AddressListBean.ListBean listBean = (AddressListBean.ListBean) adapter.getItem(position);
                if(id == R.id.iv){
                    Intent intent = new Intent(AdressListActivity.this, AddAdressActivity.class);
                    // Type 0 with the address id opens an existing address; request code 9 is
                    // matched in onActivityResult.
                    intent.putExtra("type", 0);
                    intent.putExtra("addressId", listBean.getId());
                    startActivityForResult(intent, 9);
                    // Setting the position after starting the activity still works, because the
                    // result is only delivered later.
                    replace = position;
                }
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (mType ==2){
                    AddressListBean.ListBean listBean = (AddressListBean.ListBean) adapter.getItem(position);
                    Intent intent = new Intent();
                    intent.putExtra("address",listBean);
                    setResult(100,intent);
                    finish();
                }
            }
        });

        setOnClick(new int[]{R.id.toolbar_back,R.id.tv_add});
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.tv_add:
                Intent intent = new Intent(this, AddAdressActivity.class);
                // Type 1 opens the activity without an address id; request code 88 leads to a full
                // reload when it returns.
                intent.putExtra("type", 1);
                startActivityForResult(intent, 88);
                break;
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Takes no paging arguments, so each call fetches the whole list in one request.
        basePresenter.loadData();
    }

    @Override
    public void setList(AddressListBean listBean) {
        List<AddressListBean.ListBean> list = listBean.getList();
        // Only the reload for request 88 sets LOADING, so only then are the kept rows dropped
        // before the new ones are added.
        if(mcurrentState == LOADSTATE.LOADING){
            mShowItem.clear();
        }
        mShowItem.addAll(list);
        // The adapter is given the response list itself, so the rows shown are exactly this
        // response: after one of three addresses is deleted elsewhere, a reload shows two.
        mAdapter.setNewData(list);
        mcurrentState = LOADSTATE.NONE;
    }

    @Override
    public void loadFail() {
        // The list is not paged, so only the state goes back to idle.
        mcurrentState = LOADSTATE.NONE;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("onActivityResult", "requestCode: " + requestCode + "resultCode:" + resultCode);
        switch (requestCode){
            case 9:
                // Result 10 reloads the whole list, while result 89 drops only the row at replace
                // from the adapter and sends no request.
                if (resultCode == 10){
                    initData();
                }else if (resultCode == 89){
                    mAdapter.remove(replace);
                }
                break;
            case 100:

                break;
            case 88:
                // A reload starts only when no request is pending, so returning again while
                // loading does not send a duplicate request.
                if (mcurrentState == LOADSTATE.NONE){
                    mcurrentState = LOADSTATE.LOADING;
                    initData();
                }
                break;
        }
    }
}
