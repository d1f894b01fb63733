/*
 * A plain ScrollView subclass that adds no behaviour; both constructors only pass their arguments
 * on to ScrollView.
 */
package com.obribex.commons.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/** The page's scroll view. */
public class MyScrollview extends ScrollView {

    public MyScrollview(Context context) {
        super(context);
    }

    public MyScrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
