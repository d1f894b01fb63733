/*
 * A Serializable holder for a target string and its start and end indices, where -1 means the
 * index is unset.
 */
package com.obribex.child.ui.widget;

import java.io.Serializable;

public class PopupTextBean implements Serializable{
    public String mTarget;

    public int mStartIndex = -1;

    public int mEndIndex = -1;

    public PopupTextBean(String target) {
        mTarget = target;
    }

    public PopupTextBean(String target, int startIndex) {
        mTarget = target;
        mStartIndex = startIndex;

        if (-1 != startIndex) {
            // The end index is the start plus the target's length; for example, "abc" at 4 gives
            // 7. A start of -1 leaves the end at -1.
            mEndIndex = target.length() + startIndex;
        }
    }

    public PopupTextBean(String target, int startIndex, int endIndex) {
        mTarget = target;
        mStartIndex = startIndex;
        mEndIndex = endIndex;
    }
}
