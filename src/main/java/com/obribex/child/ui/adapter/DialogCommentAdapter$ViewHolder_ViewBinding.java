/*
 * Fills the four view fields of a DialogCommentAdapter.ViewHolder from a row view when
 * constructed, and sets them back to null in unbind. Each lookup requires a view with that id and
 * type. The quoted field name is what an error reports if the view is missing.
 */
package com.obribex.child.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obribex.child.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class DialogCommentAdapter$ViewHolder_ViewBinding implements Unbinder {
    private DialogCommentAdapter.ViewHolder target;

    @UiThread
    public DialogCommentAdapter$ViewHolder_ViewBinding(DialogCommentAdapter.ViewHolder target, View source) {
        this.target = target;

        target.header = Utils.findRequiredViewAsType(source, R.id.sdf_header, "field 'header'", SimpleDraweeView.class);
        target.commenName = Utils.findRequiredViewAsType(source, R.id.tv_comment_name, "field 'commenName'", TextView.class);
        target.commentTime = Utils.findRequiredViewAsType(source, R.id.tv_comment_time, "field 'commentTime'", TextView.class);
        target.commentContent = Utils.findRequiredViewAsType(source, R.id.tv_comment_content, "field 'commentContent'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DialogCommentAdapter.ViewHolder target = this.target;
        // Unbind works once per binding: target is nulled here, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.header = null;
        target.commenName = null;
        target.commentTime = null;
        target.commentContent = null;
    }
}
