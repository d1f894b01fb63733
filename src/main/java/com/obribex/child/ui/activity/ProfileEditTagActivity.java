/*
 * Edits a tag passed in under the "name" extra and returns the trimmed text to the caller.
 * initView runs before parseIntentBundle so that the edit field exists when it is filled. The
 * right title button returns the text with RESULT_OK in the launching Intent.
 */
package com.obribex.child.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.obribex.child.R;
import com.obribex.commons.manager.ConfigManager;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.widget.custom.CustomEditText;
import com.obribex.commons.widget.custom.CustomTitleBar;

public class ProfileEditTagActivity extends EBBaseActivity implements View.OnClickListener {

	private CustomTitleBar titleBar;

	private CustomEditText logName_et;

	private String text;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_tag);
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
				// An absent, empty or "0" tag leaves the field empty with a hint. Unlike the name
				// screens, a prefilled tag keeps the default cursor position instead of moving it
				// to the end.
				if (TextUtils.isEmpty(text) || "0".equals(text)) {
					logName_et.getEditText().setHint("请填写标签");
				} else {
					logName_et.getEditText().setText(text);
				}
			}
		}
	}

	private void initView() {
		titleBar = (CustomTitleBar) findViewById(R.id.common_titlebar);
		logName_et = (CustomEditText) findViewById(R.id.logname_et);
		// Passes the length 10 to ConfigManager for the edit text, before parseIntentBundle sets
		// any text.
		ConfigManager.configEditTextLength(logName_et.getEditText(), 10);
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
			String name = logName_et.getEditText().getText().toString().trim();
			if (TextUtils.isEmpty(name)) {
				showDialog("请输入标签~");
				return;
			}
			Intent intent = getIntent();
			intent.putExtra("name", name);
			setResult(RESULT_OK, intent);
			finish();
			break;
		default:
			break;
		}
	}
}
