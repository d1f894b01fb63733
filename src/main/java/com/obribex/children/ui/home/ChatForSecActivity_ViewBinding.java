/*
 * Fills ChatForSecActivity's four title-bar fields from the inflated view tree and clears them
 * again; ButterKnife.bind in the activity finds this class by its name. The one-argument
 * constructor searches the window's decor view. unbind may run only once.
 */
package com.obribex.children.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obribex.commons.widget.emoji.EmojiconTextView;
import com.mingle.headsUp.R;

public class ChatForSecActivity_ViewBinding implements Unbinder {

    private ChatForSecActivity activity;

    @UiThread
    public ChatForSecActivity_ViewBinding(ChatForSecActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public ChatForSecActivity_ViewBinding(ChatForSecActivity activity, View source) {
        this.activity = activity;
        // Each lookup throws if the id is missing or the view has another type, so the layout set
        // in onCreate must contain all four views.
        activity.titleBarLeft = Utils.findRequiredViewAsType(source, R.id.title_bar_left, "field 'titleBarLeft'", Button.class);
        activity.titleBarTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_title, "field 'titleBarTitle'", EmojiconTextView.class);
        activity.titleBarRight = Utils.findRequiredViewAsType(source, R.id.title_bar_right, "field 'titleBarRight'", Button.class);
        // title_bar is resolved from com.obribex.mass.R while the other ids come from
        // com.mingle.headsUp.R, matching the activity's own @BindView ids.
        activity.titleBar = Utils.findRequiredViewAsType(source, com.obribex.mass.R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ChatForSecActivity target = this.activity;
        // A second unbind throws, because the first one has already set activity to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;
        target.titleBarLeft = null;
        target.titleBarTitle = null;
        target.titleBarRight = null;
        target.titleBar = null;
    }
}
