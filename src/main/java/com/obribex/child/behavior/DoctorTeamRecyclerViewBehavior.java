/*
 * Places the scrolling child below a center layout and the app bar, and damps the child's
 * movement. The first call pushes the child down by the center layout's height, resets X to 0 and
 * shortens its height by the same amount. Each later call nudges the child by a twentieth of the
 * change in its distance from the starting Y, then offsets it to sit under the app bar.
 */
package com.obribex.child.behavior;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.obribex.child.R;
import com.obribex.commons.util.LogUtil;

public class DoctorTeamRecyclerViewBehavior extends AppBarLayout.ScrollingViewBehavior {
    int centerHeight;

    private float mStartToolbarPosition;
    private float startHeight;

    public DoctorTeamRecyclerViewBehavior() {
    }

    public DoctorTeamRecyclerViewBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    float old;
    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        centerHeight=parent.findViewById(R.id.layout_center).getHeight();
        // A startHeight of 0 means first-time setup has not run. If the center layout still
        // measures 0 at that point, the setup repeats on later calls.
        if(startHeight==0){

            startHeight=(parent.findViewById(R.id.layout_center).getHeight()) ;
            child.setY(child.getY()+startHeight);
            child.setX(0);
            CoordinatorLayout.LayoutParams lp= (CoordinatorLayout.LayoutParams) child.getLayoutParams();
            lp.width=ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.height=(int)(child.getHeight()-startHeight);
            child.setLayoutParams(lp);
        }
        if(mStartToolbarPosition==0)mStartToolbarPosition=child.getY();
        int i=(int)mStartToolbarPosition;

        float i1 = i - child.getY();
        if(old!=0){
            // Example: if the distance was 100 and is now 60, v is 2, so the child moves down 2
            // pixels.
            float v = (old-i1) / 20;
            child.setY(child.getY()+v);
        }
        old=i1;
        LogUtil.d((i-child.getY())+"***"+parent.findViewById(R.id.layout_center).getHeight());

        offsetChildAsNeeded(parent, child, dependency);
        return true;
    }

    private void offsetChildAsNeeded(CoordinatorLayout parent, View child, View dependency) {
        // Offset the child so that it is below the app-bar (with any overlap)
        final CoordinatorLayout.Behavior behavior =((CoordinatorLayout.LayoutParams) dependency.getLayoutParams()).getBehavior();
        if (behavior instanceof AppBarLayout.Behavior) {
            final int offset = dependency.getBottom() - child.getTop();
            LogUtil.d("offset:"+dependency.getBottom()+"|||"+child.getTop());
            ViewCompat.offsetTopAndBottom(child, (int) offset
            );
        }

    }

}
