/*
 * Collects one line of text and returns it to the calling screen. The int extra "type" picks the
 * label, title, hint and result code: type 0 gives code 1, and type 1 gives code 2. Saving trims
 * the text and stays on screen if nothing is left. Otherwise it returns the text under "text" with
 * that code and closes.
 */
package com.beltevio.jflm.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.beltevio.jflm.R;
import com.beltevio.jflm.base.BaseActivity;

public class EditActivity extends BaseActivity {

    /**
     * Result code returned with the text; a type other than 0 or 1 keeps 1 and leaves the label,
     * title and hint unset here.
     */
    private int res=1;
    private EditText mEd;


    @Override
    protected void initView() {
        super.initView();
        Intent intent = getIntent();
        int type = intent.getIntExtra("type", 0);
        TextView tv = findViewById(R.id.tv);
        mEd = findViewById(R.id.ed);
        // The field takes focus and the soft keyboard is asked to stay visible, so typing can
        // start at once.
        mEd.setFocusable(true);
        mEd.setFocusableInTouchMode(true);
        mEd.requestFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        initToolbar(true,true,true);
        TextView tv_right = findViewById(R.id.tv_right_base_activity);
        tv_right.setText("保存");
        tv_right.setTextColor(getResources().getColor(R.color.red));
        if (type==0){
            tv.setText("详细地址:");
            setTitles("请输入详细地址");
            mEd.setHint("请输入详细地址");
            res=1;
        }else if (type==1){
            tv.setText("邮箱机构:");
            setTitles("请输入邮箱机构");
            mEd.setHint("请输入邮箱机构");
            res=2;
        }
        setOnClick(new int[]{R.id.toolbar_back,R.id.tv_right_base_activity});
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_edit;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        switch (id){
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.tv_right_base_activity:
                String text = mEd.getText().toString().trim();
                // Blank or whitespace-only input is ignored and the screen stays open.
                if (TextUtils.isEmpty(text)){
                 return;
                }
                Intent intent=new Intent();
                intent.putExtra("text",text);
                // The code is the 1 or 2 chosen in initView, not RESULT_OK.
                setResult(res,intent);
                finish();
                break;
        }
    }
}
