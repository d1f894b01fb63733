/*
 * Shrinks two line views inside the scrolling child as the child moves away from its first sampled
 * position, and keeps the child directly below the app bar. The first call caches both views,
 * line1's starting height and the child's starting Y. Later calls turn the distance from that
 * start into a new height for both lines.
 */
package com.obribex.child.behavior;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.obribex.child.R;
import com.obribex.commons.common.adapter.ViewHolder;

public class DoctorTeamCenterBehavior extends AppBarLayout.ScrollingViewBehavior {
    View lin1;
    View lin2;
    private float mStartToolbarPosition;
    private int linHeight;
    private int sinceDirectionChange;

    public DoctorTeamCenterBehavior() {
    }

    public DoctorTeamCenterBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return super.layoutDependsOn(parent, child, dependency);
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        if (lin1 == null) {
            lin1 = ViewHolder.get(child, R.id.line1);
            linHeight = lin1.getHeight();

        }
        if (lin2 == null) {
            lin2 = ViewHolder.get(child, R.id.line2);

        }
        // A starting Y of exactly 0 counts as unset, so a child that really starts at 0 is
        // re-sampled on every call.
        if (mStartToolbarPosition == 0) {
            mStartToolbarPosition = child.getY();
        }

        float v= Math.abs((int)mStartToolbarPosition -child.getY()  );
        if(v>0){
            LinearLayout.LayoutParams lp= (LinearLayout.LayoutParams) lin1.getLayoutParams();
            lp.width=ViewGroup.LayoutParams.WRAP_CONTENT;
            // Height drops one pixel per ten pixels of movement and never goes below 1. With a
            // start height of 40 and v of 150, it becomes 25.
            int height =(int) Math.max(1,linHeight-v/10);
            lp.height=height;
            lin1.setLayoutParams(lp);
            // Both lines receive the same params object, so lin2 takes line1's derived height and
            // a WRAP_CONTENT width.
            lin2.setLayoutParams(lp);
        }
        offsetChildAsNeeded(parent, child, dependency);
        return false;
    }

    private void offsetChildAsNeeded(CoordinatorLayout parent, View child, View dependency) {
        // Offset the child so that it is below the app-bar (with any overlap)
        final CoordinatorLayout.Behavior behavior =((CoordinatorLayout.LayoutParams) dependency.getLayoutParams()).getBehavior();
        if (behavior instanceof AppBarLayout.Behavior) {
            final int offset = dependency.getBottom() - child.getTop();
            ViewCompat.offsetTopAndBottom(child, (int) offset
            );
        }
    }

}
