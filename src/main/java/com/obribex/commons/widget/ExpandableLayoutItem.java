/*
 * Adds nothing to ExpandableLayout: both constructors pass straight to it, so it differs only by
 * type.
 */
package com.obribex.commons.widget;

import android.content.Context;
import android.util.AttributeSet;

/** An ExpandableLayout used as a list row. */
public class ExpandableLayoutItem extends ExpandableLayout {

    public ExpandableLayoutItem(Context context) {
        super(context);
    }

    public ExpandableLayoutItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
