/*
 * Looks up the inquiry screen's views once, stores them in the activity's fields, and clears those
 * fields again on unbind. The constructor must run after the layout exists, because every lookup
 * is required. Each binding may be unbound only once.
 */
package com.obribex.child.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obribex.child.R;
import com.obribex.child.ui.component.AdviceForDoctorLayout;
import com.obribex.commons.widget.BtnBack;
import com.obribex.commons.widget.emoji.EmojiconEditText;

public class XiaochuanInquiryActivity_ViewBinding implements Unbinder {
    private XiaochuanInquiryActivity target;

    /**
     * Uses the window's decor view as the search root, so every id is looked up across the whole
     * inflated window.
     */
    @UiThread
    public XiaochuanInquiryActivity_ViewBinding(XiaochuanInquiryActivity xiaochuanInquiryActivity) {
        this(xiaochuanInquiryActivity, xiaochuanInquiryActivity.getWindow().getDecorView());
    }

    @UiThread
    public XiaochuanInquiryActivity_ViewBinding(XiaochuanInquiryActivity xiaochuanInquiryActivity, View view) {
        // Kept so unbind knows which activity's fields to clear; a null target later means the
        // bindings were already released.
        this.target = xiaochuanInquiryActivity;
        // Butter Knife's findRequiredViewAsType throws IllegalStateException if the id is absent
        // under the root or the view is not of the given class, and the quoted field name appears
        // in that message.
        xiaochuanInquiryActivity.btnBack = Utils.findRequiredViewAsType(view, R.id.btn_back, "field 'btnBack'", BtnBack.class);
        xiaochuanInquiryActivity.txtTitle = Utils.findRequiredViewAsType(view, R.id.txtTitle, "field 'txtTitle'", TextView.class);
        xiaochuanInquiryActivity.txtTitleRight = Utils.findRequiredViewAsType(view, R.id.txtTitleRight, "field 'txtTitleRight'", RadioButton.class);
        xiaochuanInquiryActivity.title = Utils.findRequiredViewAsType(view, R.id.title, "field 'title'", RelativeLayout.class);
        xiaochuanInquiryActivity.adviceEt = Utils.findRequiredViewAsType(view, R.id.advice_et, "field 'adviceEt'", EmojiconEditText.class);
        xiaochuanInquiryActivity.customTodolsitTopInfo = Utils.findRequiredViewAsType(view, R.id.custom_todolsit_top_info, "field 'customTodolsitTopInfo'", TextView.class);
        xiaochuanInquiryActivity.customTodolsitBottomInfo = Utils.findRequiredViewAsType(view, R.id.custom_todolsit_bottom_info, "field 'customTodolsitBottomInfo'", TextView.class);
        xiaochuanInquiryActivity.picTipsLayout = Utils.findRequiredViewAsType(view, R.id.pic_tips_layout, "field 'picTipsLayout'", LinearLayout.class);
        xiaochuanInquiryActivity.inquirySuggestionLayout = Utils.findRequiredViewAsType(view, R.id.inquirySuggestionLayout, "field 'inquirySuggestionLayout'", AdviceForDoctorLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Throwing on a null target makes a second unbind fail loudly instead of silently doing
        // nothing.
        XiaochuanInquiryActivity xiaochuanInquiryActivity = this.target;
        if (xiaochuanInquiryActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling the target and every view field lets the activity drop its view references.
        this.target = null;
        xiaochuanInquiryActivity.btnBack = null;
        xiaochuanInquiryActivity.txtTitle = null;
        xiaochuanInquiryActivity.txtTitleRight = null;
        xiaochuanInquiryActivity.title = null;
        xiaochuanInquiryActivity.adviceEt = null;
        xiaochuanInquiryActivity.customTodolsitTopInfo = null;
        xiaochuanInquiryActivity.customTodolsitBottomInfo = null;
        xiaochuanInquiryActivity.picTipsLayout = null;
        xiaochuanInquiryActivity.inquirySuggestionLayout = null;
    }
}
