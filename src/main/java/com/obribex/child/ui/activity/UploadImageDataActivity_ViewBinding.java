/*
 * Finds the activity's views in a root view, casts them to their field types, stores them on the
 * activity, and attaches click listeners to the save button and the four reason rows. If no root
 * is given, the window's decor view is used. The five clickable views are kept in fields so unbind
 * can remove their listeners. unbind also sets every view field on the activity to null and may be
 * called only once.
 */
package com.obribex.child.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obribex.child.R;

public class UploadImageDataActivity_ViewBinding implements Unbinder {
  /**
   * Cleared at the start of unbind, so a null value there means the bindings were already
   * released.
   */
  private UploadImageDataActivity target;

  /**
   * Holds the save button so unbind can remove its listener.
   */
  private View view2131757758;

  /**
   * This field and the next three hold rows one to four, in that order, for the same reason.
   */
  private View view2131755868;

  private View view2131755870;

  private View view2131755872;

  private View view2131755874;

  @UiThread
  public UploadImageDataActivity_ViewBinding(UploadImageDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UploadImageDataActivity_ViewBinding(final UploadImageDataActivity target, View source) {
    this.target = target;

    View view;
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    // The view is looked up once and then cast, because it is both a field and a click source; if
    // it is missing, the lookup throws with the quoted description.
    view = Utils.findRequiredView(source, R.id.txtTitleRight, "field 'txtTitleRight' and method 'onClick'");
    target.txtTitleRight = Utils.castView(view, R.id.txtTitleRight, "field 'txtTitleRight'", RadioButton.class);
    view2131757758 = view;
    // DebouncingOnClickListener ignores further clicks until a reset it posts to the main thread
    // has run, so a quick double tap on save starts only one upload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.checkBox1 = Utils.findRequiredViewAsType(source, R.id.check_box1, "field 'checkBox1'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.layout_1, "field 'layout1' and method 'onLayoutClick'");
    target.layout1 = Utils.castView(view, R.id.layout_1, "field 'layout1'", RelativeLayout.class);
    view2131755868 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each row passes its own view, which lets onLayoutClick tell the rows apart by id.
        target.onLayoutClick(p0);
      }
    });
    target.checkBox2 = Utils.findRequiredViewAsType(source, R.id.check_box2, "field 'checkBox2'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.layout_2, "field 'layout2' and method 'onLayoutClick'");
    target.layout2 = Utils.castView(view, R.id.layout_2, "field 'layout2'", RelativeLayout.class);
    view2131755870 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLayoutClick(p0);
      }
    });
    target.checkBox3 = Utils.findRequiredViewAsType(source, R.id.check_box3, "field 'checkBox3'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.layout_3, "field 'layout3' and method 'onLayoutClick'");
    target.layout3 = Utils.castView(view, R.id.layout_3, "field 'layout3'", RelativeLayout.class);
    view2131755872 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLayoutClick(p0);
      }
    });
    target.checkBox4 = Utils.findRequiredViewAsType(source, R.id.check_box4, "field 'checkBox4'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.layout_4, "field 'layout4' and method 'onLayoutClick'");
    target.layout4 = Utils.castView(view, R.id.layout_4, "field 'layout4'", RelativeLayout.class);
    view2131755874 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLayoutClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadImageDataActivity target = this.target;
    // A second call fails here instead of working on fields that have already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.txtTitleRight = null;
    target.recyclerView = null;
    target.checkBox1 = null;
    target.layout1 = null;
    target.checkBox2 = null;
    target.layout2 = null;
    target.checkBox3 = null;
    target.layout3 = null;
    target.checkBox4 = null;
    target.layout4 = null;

    // Removing the listeners drops their reference to the target activity.
    view2131757758.setOnClickListener(null);
    view2131757758 = null;
    view2131755868.setOnClickListener(null);
    view2131755868 = null;
    view2131755870.setOnClickListener(null);
    view2131755870 = null;
    view2131755872.setOnClickListener(null);
    view2131755872 = null;
    view2131755874.setOnClickListener(null);
    view2131755874 = null;
  }
}
