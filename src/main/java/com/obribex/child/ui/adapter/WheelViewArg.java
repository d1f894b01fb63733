/*
 * Mutable public-field settings for one wheel, defaulting to item 0, non-cyclic, five visible
 * items.
 */
package com.obribex.child.ui.adapter;

public class WheelViewArg {
    public int mWheel;
    public CommonWheelAdapter mWheelAdapter;
    public String mLabel;
    public int mCurrentItem = 0;
    public boolean mIsCyclic = false;
    public int mVisibleItems = 5;
    public int mLabelOffset = 0;
}
