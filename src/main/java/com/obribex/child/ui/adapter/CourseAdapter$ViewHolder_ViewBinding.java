/*
 * Connects CourseAdapter.ViewHolder to its item layout through ButterKnife. The constructor looks
 * up ten views by id in the source view and assigns each one to the matching holder field. unbind
 * clears the same fields and can run only once per binding. A missing view, or one of the wrong
 * type, makes ButterKnife throw an exception that names the field through the description string.
 */
package com.obribex.child.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obribex.child.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class CourseAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holds the holder until unbind runs, and is null after that.
     */
    private CourseAdapter.ViewHolder target;

    @UiThread
    public CourseAdapter$ViewHolder_ViewBinding(CourseAdapter.ViewHolder target, View source) {
        this.target = target;

        target.mCourseImg = Utils.findRequiredViewAsType(source, R.id.course_img, "field 'mCourseImg'", SimpleDraweeView.class);
        target.mTvCourseDay = Utils.findRequiredViewAsType(source, R.id.tv_course_day, "field 'mTvCourseDay'", TextView.class);
        target.mTvCourseHour = Utils.findRequiredViewAsType(source, R.id.tv_course_hour, "field 'mTvCourseHour'", TextView.class);
        target.mTvCourseMinutes = Utils.findRequiredViewAsType(source, R.id.tv_course_minutes, "field 'mTvCourseMinutes'", TextView.class);
        target.mLlTimeRemain = Utils.findRequiredViewAsType(source, R.id.ll_time_remain, "field 'mLlTimeRemain'", LinearLayout.class);
        target.mTvActivityEnd = Utils.findRequiredViewAsType(source, R.id.tv_activity_end, "field 'mTvActivityEnd'", TextView.class);
        target.mCourseTitle = Utils.findRequiredViewAsType(source, R.id.course_title, "field 'mCourseTitle'", TextView.class);
        target.mCourseAddress = Utils.findRequiredViewAsType(source, R.id.course_address, "field 'mCourseAddress'", TextView.class);
        target.mCourseLimitPerson = Utils.findRequiredViewAsType(source, R.id.course_limit_person, "field 'mCourseLimitPerson'", TextView.class);
        target.mCourseTime = Utils.findRequiredViewAsType(source, R.id.course_time, "field 'mCourseTime'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target reference is cleared before the fields, so a second unbind call fails
        // immediately with "Bindings already cleared."
        CourseAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCourseImg = null;
        target.mTvCourseDay = null;
        target.mTvCourseHour = null;
        target.mTvCourseMinutes = null;
        target.mLlTimeRemain = null;
        target.mTvActivityEnd = null;
        target.mCourseTitle = null;
        target.mCourseAddress = null;
        target.mCourseLimitPerson = null;
        target.mCourseTime = null;
    }
}
