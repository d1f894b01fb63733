/*
 * Points PayDetailsActivity's view fields at the views in its layout, wires its click handler, and
 * undoes both on unbind. Each field is looked up by id as a required view and cast to the field's
 * type, so a missing id or wrong view type makes binding fail. Both btn_ok and btn_back get a
 * debouncing listener that calls btnOkOnClick, and the two views are kept so unbind can detach
 * them.
 */
package com.obribex.child.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obribex.child.R;
import com.obribex.commons.widget.BtnBack;

public class PayDetailsActivity_ViewBinding implements Unbinder {
    private PayDetailsActivity target;

    private View viewBtnOk;
    private View viewBtnBack;

    @UiThread
    public PayDetailsActivity_ViewBinding(PayDetailsActivity target) {
        // Uses the window's decor view as the search root, so setContentView must already have
        // run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PayDetailsActivity_ViewBinding(final PayDetailsActivity target, View source) {
        this.target = target;

        View view;
        target.titleBarRight = Utils.findRequiredViewAsType(source, R.id.title_bar_right, "field 'titleBarRight'", Button.class);
        target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'mTxtTitle'", TextView.class);
        target.mTitleBarLine = Utils.findRequiredView(source, R.id.title_bar_line, "field 'mTitleBarLine'");
        target.mTextView17 = Utils.findRequiredViewAsType(source, R.id.textView17, "field 'mTextView17'", TextView.class);
        target.mLayout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'mLayout'", LinearLayout.class);
        target.mLing = Utils.findRequiredView(source, R.id.ling, "field 'mLing'");
        target.mTextView18 = Utils.findRequiredViewAsType(source, R.id.textView18, "field 'mTextView18'", TextView.class);
        // One view serves both the mBtnOk field and the click handler, so it is looked up once and
        // cast separately.
        view = Utils.findRequiredView(source, R.id.btn_ok, "field 'mBtnOk' and method 'btnOkOnClick'");
        target.mBtnOk = Utils.castView(view, R.id.btn_ok, "field 'mBtnOk'", TextView.class);
        viewBtnOk = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not run the
        // navigation twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.btnOkOnClick(clicked);
            }
        });
        target.tv_services = Utils.findRequiredViewAsType(source, R.id.tv_services, "field 'tv_services'", TextView.class);
        target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
        target.tv_orderId = Utils.findRequiredViewAsType(source, R.id.tv_orderid, "field 'tv_orderId'", TextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
        // backBtn is hidden in onCreate but still gets the same handler as OK.
        view = Utils.findRequiredView(source, R.id.btn_back, "field 'backBtn' and method 'btnOkOnClick'");
        target.backBtn = Utils.castView(view, R.id.btn_back, "field 'backBtn'", BtnBack.class);
        viewBtnBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.btnOkOnClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PayDetailsActivity target = this.target;
        // A second unbind throws, since target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBarRight = null;
        target.mTxtTitle = null;
        target.mTitleBarLine = null;
        target.mTextView17 = null;
        target.mLayout = null;
        target.mLing = null;
        target.mTextView18 = null;
        target.mBtnOk = null;
        target.tv_services = null;
        target.tv_price = null;
        target.tv_orderId = null;
        target.tv_time = null;
        target.tvHint = null;
        target.backBtn = null;

        // Removing the listeners means the views no longer reach the activity through them.
        viewBtnOk.setOnClickListener(null);
        viewBtnOk = null;
        viewBtnBack.setOnClickListener(null);
        viewBtnBack = null;
    }
}
