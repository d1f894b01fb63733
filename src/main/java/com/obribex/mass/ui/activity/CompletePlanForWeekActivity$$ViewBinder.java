/*
 * Butter Knife binder for the weekly plan result screen. bind looks up each required view by id
 * and stores it in the matching field of the activity. It also gives the two header icons and the
 * two bottom buttons a debouncing listener that calls onBtnClick. unbind clears the same thirteen
 * fields that bind sets. bind has to run before the activity touches any of these fields.
 */
package com.obribex.mass.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obribex.mass.R;

public class CompletePlanForWeekActivity$$ViewBinder<T extends CompletePlanForWeekActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent from the layout. The description string names the
    // field and method in that error.
    view = finder.findRequiredView(source, R.id.header_left_iv, "field 'headerLeftIv' and method 'onBtnClick'");
    target.headerLeftIv = finder.castView(view, R.id.header_left_iv, "field 'headerLeftIv'");
    // DebouncingOnClickListener drops further taps until its posted re-enable runs, so a double
    // tap reaches onBtnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onBtnClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.header_center_tv, "field 'headerCenterTv'");
    target.headerCenterTv = finder.castView(view, R.id.header_center_tv, "field 'headerCenterTv'");
    view = finder.findRequiredView(source, R.id.header_right_iv, "field 'headerRightIv' and method 'onBtnClick'");
    target.headerRightIv = finder.castView(view, R.id.header_right_iv, "field 'headerRightIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onBtnClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.header_layout, "field 'headerLayout'");
    target.headerLayout = finder.castView(view, R.id.header_layout, "field 'headerLayout'");
    view = finder.findRequiredView(source, R.id.tip_title, "field 'tipTitle'");
    target.tipTitle = finder.castView(view, R.id.tip_title, "field 'tipTitle'");
    view = finder.findRequiredView(source, R.id.tip_content, "field 'tipContent'");
    target.tipContent = finder.castView(view, R.id.tip_content, "field 'tipContent'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.layout_doctor_image_left, "field 'layoutDoctorImageLeft'");
    target.layoutDoctorImageLeft = finder.castView(view, R.id.layout_doctor_image_left, "field 'layoutDoctorImageLeft'");
    view = finder.findRequiredView(source, R.id.layout_doctor_textview, "field 'layoutDoctorTextview'");
    target.layoutDoctorTextview = finder.castView(view, R.id.layout_doctor_textview, "field 'layoutDoctorTextview'");
    view = finder.findRequiredView(source, R.id.layout_doctor, "field 'layoutDoctor'");
    target.layoutDoctor = finder.castView(view, R.id.layout_doctor, "field 'layoutDoctor'");
    view = finder.findRequiredView(source, R.id.center_line, "field 'centerLine'");
    // centerLine is declared as a plain View, so no cast is needed.
    target.centerLine = view;
    view = finder.findRequiredView(source, R.id.cancel_btn, "field 'cancelBtn' and method 'onBtnClick'");
    target.cancelBtn = finder.castView(view, R.id.cancel_btn, "field 'cancelBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onBtnClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'onBtnClick'");
    target.submitBtn = finder.castView(view, R.id.submit_btn, "field 'submitBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onBtnClick(clicked);
      }
    });
  }

  /**
   * Only the field references are cleared. The click listeners stay on the views, which go away
   * with the view hierarchy.
   */
  @Override public void unbind(T target) {
    target.headerLeftIv = null;
    target.headerCenterTv = null;
    target.headerRightIv = null;
    target.headerLayout = null;
    target.tipTitle = null;
    target.tipContent = null;
    target.content = null;
    target.layoutDoctorImageLeft = null;
    target.layoutDoctorTextview = null;
    target.layoutDoctor = null;
    target.centerLine = null;
    target.cancelBtn = null;
    target.submitBtn = null;
  }
}
