/*
 * Generic, Serializable argument bundle of titles, a column count, data, selected positions and
 * display flags.
 */
package com.obribex.mass.ui.entity;

import android.support.annotation.LayoutRes;

import java.io.Serializable;
import java.util.List;

public class FragmentArgsBean<T> implements Serializable {

    public String mCenterTitle;
    public String mLeftTitle;
    public String mRightTitle;

    //col
    public int mCols;
    //展示的数据
    public List<T> mData;
    //选中的位置
    public List<Integer> mSelectedPosition;

    public boolean mClickDismiss = true;
    @LayoutRes
    public int mLayoutRes = -1;

    public boolean mMultiSelection;

    /**
     * mCols starts at 1 and mMultiSelection at true, mClickDismiss is true from its initializer,
     * and both lists stay null.
     */
    public FragmentArgsBean() {
        mCols = 1;
        mMultiSelection = true;
    }
}
