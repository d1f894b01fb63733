/*
 * Connects the views in XiaoNingServiceDetalActivity's layout to that activity's fields and later
 * clears them, following ButterKnife's Unbinder contract. The constructors look up each view by
 * resource id under a source view, which is the window's decor view by default, and assign it to
 * the matching field. unbind() nulls the same fields so the activity stops holding the views. Each
 * binding can be released only once.
 */
package com.obribex.child.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obribex.child.R;
import com.obribex.commons.widget.BtnBack;
import com.obribex.commons.widget.NumberSeekBar;
import com.facebook.drawee.view.SimpleDraweeView;

public class XiaoNingServiceDetalActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity. It becomes null after unbind(), which is how a second unbind() call is
     * detected.
     */
    private XiaoNingServiceDetalActivity target;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must already
     * be set when this runs.
     */
    @UiThread
    public XiaoNingServiceDetalActivity_ViewBinding(XiaoNingServiceDetalActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Looks up every field's view under source. The string argument names the field in the error
     * ButterKnife raises when the id is not found, so every view here is required: a layout
     * without one fails at bind time instead of leaving a null field.
     */
    @UiThread
    public XiaoNingServiceDetalActivity_ViewBinding(XiaoNingServiceDetalActivity target, View source) {
        this.target = target;

        target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", BtnBack.class);
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
        target.txtTitleRight = Utils.findRequiredViewAsType(source, R.id.txtTitleRight, "field 'txtTitleRight'", RadioButton.class);
        target.imagePhoto = Utils.findRequiredViewAsType(source, R.id.imagePhoto, "field 'imagePhoto'", SimpleDraweeView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.cishu = Utils.findRequiredViewAsType(source, R.id.cishu, "field 'cishu'", TextView.class);
        // fengexian and fengexian1 are bound as plain View, so no type cast is checked for them.
        target.fengexian = Utils.findRequiredView(source, R.id.fengexian, "field 'fengexian'");
        target.totlejihuajinduPross = Utils.findRequiredViewAsType(source, R.id.totlejihuajindu_pross, "field 'totlejihuajinduPross'", NumberSeekBar.class);
        target.xiangqing = Utils.findRequiredViewAsType(source, R.id.xiangqing, "field 'xiangqing'", TextView.class);
        target.fengexian1 = Utils.findRequiredView(source, R.id.fengexian1, "field 'fengexian1'");
        target.btnPay = Utils.findRequiredViewAsType(source, R.id.btnPay, "field 'btnPay'", Button.class);
        target.shijian = Utils.findRequiredViewAsType(source, R.id.shijian, "field 'shijian'", TextView.class);
        target.recoveryTotalTv = Utils.findRequiredViewAsType(source, R.id.recovery_total_tv, "field 'recoveryTotalTv'", TextView.class);
        target.recoveryUsedTv = Utils.findRequiredViewAsType(source, R.id.recovery_used_tv, "field 'recoveryUsedTv'", TextView.class);
        target.doctorAssessTotalTv = Utils.findRequiredViewAsType(source, R.id.doctor_assess_total_tv, "field 'doctorAssessTotalTv'", TextView.class);
        target.doctorAssessUsedTv = Utils.findRequiredViewAsType(source, R.id.doctor_assess_used_tv, "field 'doctorAssessUsedTv'", TextView.class);
        target.onlineTotalTv = Utils.findRequiredViewAsType(source, R.id.online_total_tv, "field 'onlineTotalTv'", TextView.class);
        target.onlineUsedTv = Utils.findRequiredViewAsType(source, R.id.online_used_tv, "field 'onlineUsedTv'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    /**
     * Releases the view references. A second call throws IllegalStateException because target is
     * cleared on the first call.
     */
    @Override
    @CallSuper
    public void unbind() {
        XiaoNingServiceDetalActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is nulled here. A field added there must also be
        // added here, or the activity keeps that view alive after unbinding.
        target.btnBack = null;
        target.txtTitle = null;
        target.txtTitleRight = null;
        target.imagePhoto = null;
        target.name = null;
        target.cishu = null;
        target.fengexian = null;
        target.totlejihuajinduPross = null;
        target.xiangqing = null;
        target.fengexian1 = null;
        target.btnPay = null;
        target.shijian = null;
        target.recoveryTotalTv = null;
        target.recoveryUsedTv = null;
        target.doctorAssessTotalTv = null;
        target.doctorAssessUsedTv = null;
        target.onlineTotalTv = null;
        target.onlineUsedTv = null;
        target.mRecyclerView = null;
    }
}
