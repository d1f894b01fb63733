/*
 * Makes a view follow an AppBarLayout inside a CoordinatorLayout. When the app bar moves, the view
 * is shifted down by the absolute value of the app bar's top, but only if the view's tag is
 * Boolean true.
 */
package com.obribex.child.behavior;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;

public class DoctorDetailScrollingViewBehavior extends CoordinatorLayout.Behavior<View> {

    public DoctorDetailScrollingViewBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return dependency instanceof AppBarLayout;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        boolean hideToolbar = false;
        // A missing or non-Boolean tag leaves hideToolbar false, so the view is not translated at
        // all.
        Object obj = child.getTag();
        if(obj!=null&&obj instanceof Boolean){
            hideToolbar = (Boolean)obj;
        }
        // Despite its name, percent is a pixel distance: an app bar whose top is -120 gives a
        // translation of 120.
        float percent = Math.abs(dependency.getTop());
        if(hideToolbar) {
            child.setTranslationY(percent);
        }
        return true;
    }
}
