/*
 * Edits a name passed in under the "name" extra and returns the trimmed text to the caller. init
 * binds the title bar and edit field first, because parseIntentBundle fills that field. The right
 * title button sends the text back with RESULT_OK inside the launching Intent. The left one
 * closes, and the caller gets no result data.
 */
package com.obribex.child.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.obribex.child.R;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.widget.custom.CustomEditText;
import com.obribex.commons.widget.custom.CustomTitleBar;

public class ProfileEditNameActivity extends EBBaseActivity implements View.OnClickListener {
    
    private CustomTitleBar titleBar;
    
    private CustomEditText logName_et;
    private String text;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_name);
        init();
    }
    
    private void init() {
        initView();
        parseIntentBundle();
    }
    
    private void parseIntentBundle() {
        Intent intent = getIntent();
        if (null != intent) {
            Bundle bundle = intent.getExtras();
            if (null != bundle) {
                text = bundle.getString("name");
                // No extra, an empty string or "0" all leave the field empty with a hint, so "0"
                // is never shown as a name.
                if (TextUtils.isEmpty(text) || "0".equals(text)) {
                    logName_et.getEditText().setHint("请填写名字");
                } else {
                    logName_et.getEditText().setText(text);
                    // Moves the cursor to the end of the prefilled name.
                    logName_et.getEditText().setSelection(text.length());
                }
            }
        }
    }
    
    private void initView() {
        titleBar = (CustomTitleBar) findViewById(R.id.common_titlebar);
        logName_et = (CustomEditText) findViewById(R.id.logname_et);
        
        titleBar.setTitleClick(this);
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_left:
                if (!isFinishing()) {
                    finish();
                }
                break;
            case R.id.title_bar_right:
                // After trimming, blank or whitespace-only input shows a dialog and returns,
                // keeping the screen open.
                String name = logName_et.getEditText().getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    showDialog("请输入姓名~");
                    return;
                }
                Intent intent = getIntent();
                // The result goes back under the same "name" key it arrived under, replacing the
                // old value in the launching Intent.
                intent.putExtra("name", name);
                setResult(RESULT_OK, intent);
                finish();
                break;
            default:
                break;
        }
    }
}
