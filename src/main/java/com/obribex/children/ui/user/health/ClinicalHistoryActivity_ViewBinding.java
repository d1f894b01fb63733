/*
 * Binds the activity's views and click handlers to the layout: each view is looked up by id, cast
 * to its field type, and, for the four clickable ones, given a listener that calls the matching
 * activity method. Those four views are also kept here so that unbind can detach their listeners.
 * unbind clears every field it set.
 */
package com.obribex.children.ui.user.health;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obribex.commons.widget.BtnBack;
import com.obribex.commons.widget.MyViewGroup;
import com.obribex.commons.widget.custom.CustomTextView;
import com.obribex.mass.R;

public class ClinicalHistoryActivity_ViewBinding implements Unbinder {
  private ClinicalHistoryActivity target;

  private View deleteView;
  private View submitView;
  private View customTimeView;
  private View customDiseaseView;

  @UiThread
  public ClinicalHistoryActivity_ViewBinding(ClinicalHistoryActivity target) {
    // The lookup runs against the window's decor view, so the content view has to be set first;
    // onCreate calls setContentView before ButterKnife.bind for this reason.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClinicalHistoryActivity_ViewBinding(final ClinicalHistoryActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'mTvDelete' and method 'onClick'");
    target.mTvDelete = Utils.castView(view, R.id.tv_delete, "field 'mTvDelete'", TextView.class);
    deleteView = view;
    // The debouncing listener drops quick repeated clicks, which adds to the button disabling in
    // onSubmitClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mCustomDiseaseLayout = Utils.findRequiredViewAsType(source, R.id.custom_disease_layout, "field 'mCustomDiseaseLayout'", MyViewGroup.class);
    // The back button, title and recycler view are resolved through a different R class than the
    // other views, matching the ids used in the activity's annotations.
    target.mBtnBack = Utils.findRequiredViewAsType(source, com.mingle.headsUp.R.id.btn_back, "field 'mBtnBack'", BtnBack.class);
    target.mTxtTitle = Utils.findRequiredViewAsType(source, com.mingle.headsUp.R.id.txtTitle, "field 'mTxtTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txtTitleRight, "field 'mTxtTitleRight' and method 'onSubmitClick'");
    target.mTxtTitleRight = Utils.castView(view, R.id.txtTitleRight, "field 'mTxtTitleRight'", RadioButton.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.custom_time, "field 'mCustomTime' and method 'customFirstAttackOnClick'");
    target.mCustomTime = Utils.castView(view, R.id.custom_time, "field 'mCustomTime'", CustomTextView.class);
    customTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.customFirstAttackOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.custom_disease, "field 'mCustomDisease' and method 'customDiseaseClick'");
    target.mCustomDisease = Utils.castView(view, R.id.custom_disease, "field 'mCustomDisease'", CustomTextView.class);
    customDiseaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.customDiseaseClick(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, com.mingle.headsUp.R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClinicalHistoryActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled and the listeners removed, so the views no longer hold or call into
    // the finished activity.
    target.mTvDelete = null;
    target.mCustomDiseaseLayout = null;
    target.mBtnBack = null;
    target.mTxtTitle = null;
    target.mTxtTitleRight = null;
    target.mCustomTime = null;
    target.mCustomDisease = null;
    target.mRecyclerView = null;

    deleteView.setOnClickListener(null);
    deleteView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    customTimeView.setOnClickListener(null);
    customTimeView = null;
    customDiseaseView.setOnClickListener(null);
    customDiseaseView = null;
  }
}
