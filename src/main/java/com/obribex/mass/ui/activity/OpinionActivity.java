/*
 * Shows the feedback screen from its layout, sets the feedback title and puts a completion label
 * on the header's right button once events are initialised.
 */
package com.obribex.mass.ui.activity;

import android.os.Bundle;

import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.mass.R;

public class OpinionActivity extends EBBaseActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_opinion);
  }

  @Override
  protected void initWidgets() {
    super.initWidgets();
  }

  @Override
  protected void initEvents() {
    super.initEvents();
    setTitle("意见反馈");
    setRightBtn("完成");
  }
}
