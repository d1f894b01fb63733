/*
 * Binds the twelve annotated views of CommonWheelFragment to its fields by id, and clears them
 * again. bind looks up each id in the source view and casts it to the field's type, failing with a
 * message that names the field if an id is absent. unbind sets every field back to null so the
 * fragment stops holding the views. The fragment's fields are package-private, so this class, in
 * the same package, can assign them directly.
 */
package com.obribex.mass.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obribex.commons.widget.textviewwheelview.LiteWheelView;
import com.obribex.mass.R;

public class CommonWheelFragment$$ViewBinder<T extends CommonWheelFragment> implements ButterKnife.ViewBinder<T> {

    /**
     * Called with the inflated layout as source; all five wheel views are bound whether or not a
     * wheel will be shown.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.mCancelTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.cancel_tv, "field 'mCancelTv'"), R.id.cancel_tv, "field 'mCancelTv'");
        target.mTitleTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title_tv, "field 'mTitleTv'"), R.id.title_tv, "field 'mTitleTv'");
        target.mConfirmTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.confirm_tv, "field 'mConfirmTv'"), R.id.confirm_tv, "field 'mConfirmTv'");
        target.mHeaderLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.header_layout, "field 'mHeaderLayout'"), R.id.header_layout, "field 'mHeaderLayout'");
        // Wheels 0 to 4 map to the ids the fragment picks through its WHEEL bit flags.
        target.mWheelView0 = (LiteWheelView) finder.castView((View) finder.findRequiredView(source, R.id.wheel_view_0, "field 'mWheelView0'"), R.id.wheel_view_0, "field 'mWheelView0'");
        target.mWheelView1 = (LiteWheelView) finder.castView((View) finder.findRequiredView(source, R.id.wheel_view_1, "field 'mWheelView1'"), R.id.wheel_view_1, "field 'mWheelView1'");
        target.mWheelView2 = (LiteWheelView) finder.castView((View) finder.findRequiredView(source, R.id.wheel_view_2, "field 'mWheelView2'"), R.id.wheel_view_2, "field 'mWheelView2'");
        target.mWheelView3 = (LiteWheelView) finder.castView((View) finder.findRequiredView(source, R.id.wheel_view_3, "field 'mWheelView3'"), R.id.wheel_view_3, "field 'mWheelView3'");
        target.mWheelView4 = (LiteWheelView) finder.castView((View) finder.findRequiredView(source, R.id.wheel_view_4, "field 'mWheelView4'"), R.id.wheel_view_4, "field 'mWheelView4'");
        target.mWheelsLl = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.wheels_ll, "field 'mWheelsLl'"), R.id.wheels_ll, "field 'mWheelsLl'");
        target.mBottomRl = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.bottom_rl, "field 'mBottomRl'"), R.id.bottom_rl, "field 'mBottomRl'");
        target.mRootContainerLl = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.root_container_ll, "field 'mRootContainerLl'"), R.id.root_container_ll, "field 'mRootContainerLl'");
    }

    /**
     * Runs when the fragment's view is torn down; after it, any use of these fields before the
     * next bind finds null.
     */
    @Override
    public void unbind(T target) {
        target.mCancelTv = null;
        target.mTitleTv = null;
        target.mConfirmTv = null;
        target.mHeaderLayout = null;
        target.mWheelView0 = null;
        target.mWheelView1 = null;
        target.mWheelView2 = null;
        target.mWheelView3 = null;
        target.mWheelView4 = null;
        target.mWheelsLl = null;
        target.mBottomRl = null;
        target.mRootContainerLl = null;
    }
}
