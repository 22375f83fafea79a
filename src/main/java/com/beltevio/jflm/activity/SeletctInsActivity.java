/*
 * Shows a paged, searchable list of organizations fetched through the presenter and acts on the
 * row the user taps. The "type" extra picks the mode. Types 1 and 2 hand the chosen row back to
 * the caller. Type 0 asks for confirmation, then passes the row's sid and the "serialNos" extra to
 * huaBo, and sethuaBo returns the outcome. mCurrentState lets only one query run at a time:
 * LOADING replaces the list, MORE appends to it, and setQueIns or loadFail set it back to NONE,
 * which reopens search and load-more. mReload and reload() restart a search that was typed while a
 * query was running.
 */
package com.beltevio.jflm.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.beltevio.jflm.R;
import com.beltevio.jflm.base.BaseMvpActivity;
import com.beltevio.jflm.bean.NoDataBean;
import com.beltevio.jflm.bean.QueInsBean;
import com.beltevio.jflm.dagger.contact.SelectInsContact;
import com.beltevio.jflm.dagger.presenter.SelectInsPresenter;
import com.beltevio.jflm.widget.MyDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class SeletctInsActivity extends BaseMvpActivity<SelectInsPresenter> implements SelectInsContact.IView {
    /**
     * Pages are numbered from 1. A returned page shorter than pageSize (20) ends load-more: 20
     * rows keep it open, 7 rows close it.
     */
    private int page = 1;
    private int pageSize = 20;
    private EditText mEd;
    private EditText mEd1;
    private int isInclude;
    private int mType;
    private String organName;
    private String organNum;
    private BaseQuickAdapter mAdapter;
    /**
     * The adapter is built on this same list, so list positions and adapter positions match.
     */
    private ArrayList<QueInsBean.ListBean> mShowitem = new ArrayList<>();
    /**
     * Starting as LOADING means the first answer clears the list before filling it, and searches
     * typed before it arrives are deferred.
     */
    private LOADSTATE mCurrentState= LOADSTATE.LOADING;
    private enum LOADSTATE {NONE, LOADING, MORE}
    /** A name or number searched while a request was pending: that request's answer is dropped and the new search loaded. */
    private boolean mReload;
    private String mSerialNos;

    @Override
    protected void initInject() {
        this.getActivityComponent().inject(this);
    }


    @Override
    protected void initView() {
        super.initView();
        // A missing extra defaults to type 1, which gives isInclude 1 and returns the picked row.
        mType = getIntent().getIntExtra("type",1);
        if (mType==0){
            //mType=0  划拨
            isInclude=0;
            // The serial numbers are read only in type 0, the only mode that calls huaBo.
            mSerialNos = getIntent().getStringExtra("serialNos");

        }else if (mType==2){
            isInclude=0;
        }else {
            isInclude=1;
        }
        ((TextView) findViewById(R.id.toolbar_title)).setText("机构归属");
        mEd = findViewById(R.id.ed);
        mEd1 = findViewById(R.id.ed1);
        mEd.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The name is read even while a request is running; a search pressed then is
                    // loaded when that request ends. The number field below works the same way.
                    organName = mEd.getText().toString().trim();
                    if (mCurrentState==LOADSTATE.NONE){
                        mCurrentState=LOADSTATE.LOADING;
                        // A new search restarts at page 1, and LOADING makes setQueIns drop the
                        // old rows.
                        page=1;
                        initData();
                    }else {
                        mReload = true;
                    }

                    return true;
                }
                return false;
            }
        });
        mEd1.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    organNum = mEd1.getText().toString().trim();
                    if (mCurrentState==LOADSTATE.NONE){
                        mCurrentState=LOADSTATE.LOADING;
                        page=1;
                        initData();
                    }else {
                        mReload = true;
                    }

                    return true;
                }
                return false;
            }
        });
        RecyclerView rv = findViewById(R.id.recyclerView);
        rv.setLayoutManager(new LinearLayoutManager(this,RecyclerView.VERTICAL,false));
        MyDividerItemDecoration decoration = new MyDividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        decoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.shape_line_divider));
        rv.addItemDecoration(decoration);
        rv.setAdapter(mAdapter = new BaseQuickAdapter<QueInsBean.ListBean, BaseViewHolder>(R.layout.itme_select_ins,mShowitem) {
            @Override
            protected void convert(BaseViewHolder helper, QueInsBean.ListBean item) {
                helper.setText(R.id.tv,item.getOrganName());
                helper.setText(R.id.tv1,item.getOrganNum());
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more is ignored while any query is pending. The page is advanced before the
                // request, and loadFail steps it back if the request fails.
                if(mCurrentState==LOADSTATE.NONE){
                    mCurrentState=LOADSTATE.MORE;
                    page++;
                    initData();
                }

            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            AlertDialog.Builder mBuilder;
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes mShowitem directly because the adapter displays that list.
                final QueInsBean.ListBean listBean = mShowitem.get(position);
                // Types 1 and 2 finish with result code 2 and the row in the "data" extra. Every
                // other type, including 0, goes through the confirmation dialog.
                if (mType==1||mType==2){
                    Intent intent = new Intent();
                    intent.putExtra("data",listBean);
                    setResult(2,intent);
                    finish();
                }else
                    {
                        mBuilder = new AlertDialog.Builder(SeletctInsActivity.this);
                        mBuilder.setMessage("确认将所选终端划拨给"+ listBean.getOrganName()).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                //  上传划拨的终端
                                basePresenter.huaBo(listBean.getSid(), mSerialNos);
                                dialog.dismiss();
                                dialog.cancel();
                            }
                        });
                        mBuilder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                                dialog.cancel();
                            }
                        });
                        mBuilder.show();
                    }

            }
        });
        setOnClick(R.id.toolbar_back);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId()==R.id.toolbar_back){
            finish();
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // organName and organNum stay null until their field is searched, so the first query
        // carries neither.
        basePresenter.queIns(isInclude,organName,organNum,page,pageSize);

    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_seletct_ins;
    }

    @Override
    public void setQueIns(QueInsBean queInsBean) {
        // An answer that arrives after a new search was typed is discarded before the list is
        // touched, and the search reloads from page 1.
        if (mReload) {
            reload();
            return;
        }
        List<QueInsBean.ListBean> list= queInsBean.getList();
        // Only a first-page load clears the list; a MORE answer is appended after the rows already
        // shown.
        if (mCurrentState==LOADSTATE.LOADING){
            mShowitem.clear();
        }
        mShowitem.addAll(list);
        // setNewData is given the same list the adapter already holds, so the call mainly
        // refreshes the display.
        mAdapter.setNewData(mShowitem);
        if (list.size()<pageSize){
            mAdapter.loadMoreEnd();
        }else {
            mAdapter.loadMoreComplete();
        }
        // Setting NONE last means a search or load-more triggered during this method is still
        // treated as pending.
        mCurrentState=LOADSTATE.NONE;
    }

    @Override
    public void loadFail() {
        // A failed next page is asked for again when the last row shows again.
        if (mCurrentState == LOADSTATE.MORE) {
            page--;
        }
        mCurrentState = LOADSTATE.NONE;
        // loadMoreComplete rather than loadMoreEnd, so the adapter can ask for the failed page
        // again.
        mAdapter.loadMoreComplete();
        if (mReload) {
            reload();
        }
    }

    /**
     * Shared by setQueIns and loadFail: it clears the flag, then queries page 1 in LOADING mode so
     * the answer replaces the list.
     */
    private void reload() {
        mReload = false;
        mCurrentState = LOADSTATE.LOADING;
        page = 1;
        initData();
    }

    @Override
    public void sethuaBo(NoDataBean noDataBean) {
        showTipMsg(noDataBean.getMsg());
        Intent intent = new Intent();
        intent.putExtra("data",true);
        setResult(1001,intent);
        finish();
    }
}
