/*
 * Edits a single name. The current value arrives in the "name" extra. The trimmed entry is sent
 * back under the same key with RESULT_OK when the title bar's right action is tapped. An empty
 * entry shows a dialog and keeps the screen open.
 */
package com.obribex.mass.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.obribex.commons.widget.custom.CustomEditText;
import com.obribex.commons.widget.custom.CustomTitleBar;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.mass.R;

public class ProfileEditNameActivity extends EBBaseActivity implements View.OnClickListener {

    private CustomTitleBar titleBar;
    private CustomEditText nameEdit;
    private String name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_name);
        initViews();
    }

    private void initViews() {
        // Views must be found first, because readIntentExtras writes straight into nameEdit.
        findViews();
        readIntentExtras();

    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                name = extras.getString("name");
                // Both an empty value and the literal "0" count as "no name yet" and show only a
                // hint.
                if (TextUtils.isEmpty(name) || "0".equals(name)) {
                    nameEdit.getEditText().setHint("请填写名字");
                } else {
                    nameEdit.getEditText().setText(name);
                    // Places the cursor after the prefilled text so typing appends.
                    nameEdit.getEditText().setSelection(name.length());
                }
            }
        }
    }

    private void findViews() {
        titleBar = (CustomTitleBar) findViewById(R.id.common_titlebar);
        nameEdit = (CustomEditText) findViewById(R.id.logname_et);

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
                String name = nameEdit.getEditText().getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    showDialog("请输入姓名~");
                    return;
                }
                // Reuses the launching intent as the result, so its other extras go back too and
                // "name" is overwritten with the trimmed entry.
                Intent data = getIntent();
                data.putExtra("name", name);
                setResult(RESULT_OK, data);
                finish();
                break;
            default:
        }
    }
}
