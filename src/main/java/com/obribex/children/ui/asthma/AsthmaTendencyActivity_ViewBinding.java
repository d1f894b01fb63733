/*
 * Fills the activity's view fields and attaches click handlers when constructed, and undoes both
 * in unbind. The title-right, back and next views are also kept in this class's own fields so
 * their listeners can be removed after the activity's fields are cleared. Lookups use ids from two
 * R classes, matching the activity's annotations.
 */
package com.obribex.children.ui.asthma;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mingle.headsUp.R;

public class AsthmaTendencyActivity_ViewBinding implements Unbinder {
  private AsthmaTendencyActivity target;

  private View titleRightView;

  private View backView;

  private View nextView;

  @UiThread
  public AsthmaTendencyActivity_ViewBinding(AsthmaTendencyActivity target) {
    // With only the activity given, views are searched under its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AsthmaTendencyActivity_ViewBinding(final AsthmaTendencyActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the view is missing or is not of the requested type, with the field named in the
    // message.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    // One view serves both as a field and as a click source, so it is found once and then cast for
    // the field.
    view = Utils.findRequiredView(source, com.obribex.mass.R.id.txtTitleRight, "field 'txtTitleRight' and method 'onRightClick'");
    target.txtTitleRight = Utils.castView(view, com.obribex.mass.R.id.txtTitleRight, "field 'txtTitleRight'", RadioButton.class);
    titleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRightClick(v);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.header_layout = Utils.findRequiredViewAsType(source, R.id.header_layout, "field 'header_layout'", RelativeLayout.class);
    // The back and next views both call onSwitchClick, which tells them apart by view id.
    view = Utils.findRequiredView(source, com.obribex.mass.R.id.tv_back, "field 'tvBack' and method 'onSwitchClick'");
    target.tvBack = Utils.castView(view, com.obribex.mass.R.id.tv_back, "field 'tvBack'", TextView.class);
    backView = view;
    // The debouncing listener drops rapid repeat clicks before forwarding to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSwitchClick(v);
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, com.obribex.mass.R.id.tv_next, "field 'tvNext' and method 'onSwitchClick'");
    target.tvNext = Utils.castView(view, com.obribex.mass.R.id.tv_next, "field 'tvNext'", TextView.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSwitchClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the activity's fields be cleared after this.target is nulled; the null
    // target marks the binding as cleared, so a second call throws.
    AsthmaTendencyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.txtTitleRight = null;
    target.recyclerView = null;
    target.header_layout = null;
    target.tvBack = null;
    target.tvTime = null;
    target.tvNext = null;

    // Listeners are removed through the kept views because the activity's view fields were nulled
    // just above.
    titleRightView.setOnClickListener(null);
    titleRightView = null;
    backView.setOnClickListener(null);
    backView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
