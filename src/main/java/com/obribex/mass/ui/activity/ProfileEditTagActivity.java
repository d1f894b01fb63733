/*
 * Edits a single tag in a 10-length-configured field. The current tag arrives, and the trimmed
 * result returns, under the "name" extra with RESULT_OK when the right title action is tapped. An
 * empty entry shows a dialog instead.
 */
package com.obribex.mass.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.obribex.commons.manager.ConfigManager;
import com.obribex.commons.widget.custom.CustomEditText;
import com.obribex.commons.widget.custom.CustomTitleBar;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.mass.R;

public class ProfileEditTagActivity extends EBBaseActivity implements View.OnClickListener {

    private CustomTitleBar titleBar;
    private CustomEditText tagEdit;
    private String tag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_tag);
        initViews();
    }

    private void initViews() {
        // findViews must run first, since readIntentExtras fills tagEdit.
        findViews();
        readIntentExtras();

    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                // The tag travels under the key "name", both here and in the result.
                tag = extras.getString("name");
                // An empty value or the literal "0" shows only a hint. Unlike the name screen, the
                // cursor is not moved after prefilling.
                if (TextUtils.isEmpty(tag) || "0".equals(tag)) {
                    tagEdit.getEditText().setHint("请填写标签");
                } else {
                    tagEdit.getEditText().setText(tag);
                }
            }
        }
    }

    private void findViews() {
        titleBar = (CustomTitleBar) findViewById(R.id.common_titlebar);
        tagEdit = (CustomEditText) findViewById(R.id.logname_et);
        ConfigManager.configEditTextLength(tagEdit.getEditText(),10);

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
                String tag = tagEdit.getEditText().getText().toString().trim();
                if (TextUtils.isEmpty(tag)) {
                    showDialog("请输入标签~");
                    return;
                }
                // The launching intent is returned as the result, so any other extras it carried
                // come back unchanged.
                Intent data = getIntent();
                data.putExtra("name", tag);
                setResult(RESULT_OK, data);
                finish();
                break;
            default:
        }
    }
}
