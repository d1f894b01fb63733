/*
 * Serializable bag of settings for a fragment, typed by its data items T; defaults are dismiss on
 * click, one column, multi-selection and a layout id of -1.
 */
package com.obribex.child.ui.entity;

import android.support.annotation.LayoutRes;

import java.io.Serializable;
import java.util.List;

public class FragmentArgsBean<T> implements Serializable {

  public boolean mClickDismiss = true;
  @LayoutRes
  public int      mLayoutRes   = -1;
  public int      mCols        = 1;
  public String mLeftTitle;
  public String mCenterTitle;
  /**
   * Writing the bean out needs the T items to be Serializable, or it throws
   * NotSerializableException.
   */
  public List<T>    mData;
  public List<Integer> mSelectedPosition;
  public boolean mMultiSelection = true;
  public String  mRightTitle;

}
