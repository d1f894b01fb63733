/*
 * Plays a frame animation in an image placed just above a target view, then stops it and removes
 * the image after a delay. The image is added to the activity's content frame with margins
 * computed from the target's screen position and measured size, so the target should already be
 * laid out. The delayed cleanup runs on the caller's handler and holds only weak references, so it
 * skips any view or drawable that has already been collected.
 */
package com.obribex.child.ui.widget;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.obribex.child.R;
import com.obribex.commons.util.DisplayUtil;

import java.lang.ref.WeakReference;

public class ApproveAnimationUtil {
    public static void startApproveAnim(final Activity activity, View target, Handler handler, long delay) {
        int[] location = new int[2];
        target.getLocationOnScreen(location);
        int itemWidth = target.getMeasuredWidth();
        int itemHeight = target.getMeasuredHeight();
        final FrameLayout container = (FrameLayout) activity.findViewById(android.R.id.content);
        final ImageView approveView = (ImageView) LayoutInflater.from(activity).inflate(R.layout.item_approve_layout, container, false);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // Centers a 60 dp-wide image on the target and lifts it two target heights above the
        // target's top; for a target at x 100 with width 200, and 60 dp equal to 120 px, the left
        // margin is 100 + 100 - 60 = 140.
        params.setMargins(location[0] + itemWidth / 2 - DisplayUtil.dip2px(60.0F) / 2, location[1] - itemHeight * 2, 0, 0);
        approveView.setLayoutParams(params);
        container.addView(approveView);
        approveView.setImageResource(R.drawable.bg_approve_anim_list);
        // The cast relies on the drawable resource being an animation list.
        final AnimationDrawable animationDrawable = (AnimationDrawable) approveView.getDrawable();
        final WeakReference<ImageView> imageViewWeakReference = new WeakReference<>(approveView);
        final WeakReference<FrameLayout> containerWeakReference = new WeakReference<>(container);
        final WeakReference<AnimationDrawable> animationDrawableWeakReference = new WeakReference<>(animationDrawable);
        animationDrawable.start();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ImageView animView = imageViewWeakReference.get();
                FrameLayout liveLayoutContainer = containerWeakReference.get();
                AnimationDrawable anim = animationDrawableWeakReference.get();
                if (anim != null) anim.stop();
                if (liveLayoutContainer != null && animView != null)
                    liveLayoutContainer.removeView(animView);
            }
        }, delay);
    }
}
