/*
 * Feedback screen that inflates its layout and, in bindUI, sets the title and a right-hand button
 * labelled "完成".
 */
package com.obribex.child.ui.activity;

import android.os.Bundle;
import android.widget.RadioButton;

import com.obribex.child.R;
import com.obribex.commons.ui.EBBaseActivity;

public class OpinionActivity extends EBBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_opinion);
    }

    @Override
    protected void populateUI() {
        super.populateUI();
    }

    @Override
    protected void bindUI() {
        super.bindUI();

        setTitle("意见反馈");
        // Stores the title bar's right control in the base class's rightBtn so that setRightBtn
        // can set its label.
        rightBtn = (RadioButton) findViewById(R.id.txtTitleRight);
        setRightBtn("完成");
    }
}
