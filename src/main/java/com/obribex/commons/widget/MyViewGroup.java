/*
 * Lays out children as a wrapping flow. onMeasure lets each child take its natural size, then
 * sizes the group from the incoming spec. onLayout walks the children in order, placing each right
 * of the previous one and starting a new row when the running right edge would pass the screen or
 * group width. Each row's offset is computed from the current child's own height, so rows line up
 * only when all children share one height.
 */
package com.obribex.commons.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.obribex.commons.util.DisplayUtil;

public class MyViewGroup extends ViewGroup {
    private static final String TAG = "MyViewGroup";
    public MyViewGroup(Context context) {
        super(context);
    }

    public MyViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    /**
     * Gap in pixels used between items, between rows, and as the left and top margin of the first
     * item.
     */
    private static final int SPACING = 10;
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        for (int index = 0; index < getChildCount(); index++) {
            final View child = getChildAt(index);
            // A spec of 0 is UNSPECIFIED with size 0, so each child reports the size it wants with
            // no limit from the parent.
            child.measure(0, 0);
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }



    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        final int left = 0;
        final int top = 0;
        int count = getChildCount();

        // rw is the right edge of the latest child plus one gap; rh is the current row index,
        // starting at 0.
        int rw = left;
        int rh = top;
        for (int i = 0; i < count; i++) {
            View view = getChildAt(i);

            int width = view.getMeasuredWidth();
            int height = view.getMeasuredHeight();

            rw += width + SPACING;
            // The first wrap check is against screen width minus l. The second, below, is against
            // the group's width.
            if(rw > DisplayUtil.getSreenWidth() - l){
                rh += 1;
                rw = width + SPACING;
            }

            // Example with 100x40 children in a 300-wide group on a wide screen: the third child
            // makes rw 330 and wraps to row 1 with rw 110, top 0 + 50*1 + 10 = 60 and left 110 -
            // 100 = 10.
            int childtop = top + ((SPACING + height) * rh) + SPACING;
            int childRight = rw;
            int childBottom = childtop + height;
            //超过父亲最大宽度的话换行处理
            if (rw > r - l) {
                rw = width + SPACING;
                rh += 1;
                childtop = top + ((SPACING + height) * rh) + SPACING;


                childRight = rw;
                childBottom = childtop + height;
            }
            view.layout(childRight - width, childBottom - height, childRight, childBottom);

        }



    }

    boolean enabled = true;

}
