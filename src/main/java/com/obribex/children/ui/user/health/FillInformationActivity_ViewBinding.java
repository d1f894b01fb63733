/*
 * Connects the activity's six view fields to views in its layout and clears them again on unbind.
 * The one-argument constructor looks in the window's decor view. Each lookup is required, so it
 * throws if the id is missing or the view has another type.
 */
package com.obribex.children.ui.user.health;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obribex.commons.widget.custom.CustomTitleBar;
import com.obribex.commons.widget.emoji.EmojiconEditText;
import com.obribex.mass.R;

public class FillInformationActivity_ViewBinding implements Unbinder {
	private FillInformationActivity target;

	@UiThread
	public FillInformationActivity_ViewBinding(FillInformationActivity target) {
		// The decor view holds the whole content set by setContentView, so lookups have to run
		// after the layout is inflated.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public FillInformationActivity_ViewBinding(FillInformationActivity target, View source) {
		this.target = target;

		target.mCustomTitleBar = Utils.findRequiredViewAsType(source, R.id.ctb_title, "field 'mCustomTitleBar'", CustomTitleBar.class);
		target.mMessage = Utils.findRequiredViewAsType(source, R.id.et_message, "field 'mMessage'", EmojiconEditText.class);
		target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_img, "field 'mRecyclerView'", RecyclerView.class);
		target.mImageDescText = Utils.findRequiredViewAsType(source, R.id.image_desc_text, "field 'mImageDescText'", LinearLayout.class);
		target.mTextTop = Utils.findRequiredViewAsType(source, R.id.text_top, "field 'mTextTop'", TextView.class);
		target.mTextBottom = Utils.findRequiredViewAsType(source, R.id.text_bottom, "field 'mTextBottom'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		FillInformationActivity target = this.target;
		// A second unbind throws, because the first one clears target.
		if (target == null) {
 			throw new IllegalStateException("Bindings already cleared."); 
 		}

		// target is cleared before the fields are nulled, so the binding counts as released from
		// this point on.
		this.target = null;

		target.mCustomTitleBar = null;
		target.mMessage = null;
		target.mRecyclerView = null;
		target.mImageDescText = null;
		target.mTextTop = null;
		target.mTextBottom = null;
	}
}
