/*
 * Draws 27 index labels spaced evenly down the view and maps each touch's height to one of them.
 * It reports a letter only when the touched letter changes and keeps that letter highlighted until
 * the gesture ends.
 */
package com.obribex.commons.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/** The A-Z index at a list's side: touching or sliding over a letter reports it. */
public class BladeView extends View {
    static final String[] LETTERS = {"#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnItemClickListener onItemClickListener;
    /**
     * -1 means no letter is highlighted.
     */
    private int choose = -1;

    public BladeView(Context context) {
        this(context, null);
    }

    public BladeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 12 sp, converted with scaledDensity so the text follows the user's font size.
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float itemHeight = getHeight() / (float) LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == choose ? 0xFF18B4ED : 0xFF666666);
            // The baseline sits a descent above the bottom of slot i, keeping the letter inside
            // its slot. At a height of 540 px each slot is 20 px.
            canvas.drawText(LETTERS[i], getWidth() / 2f, itemHeight * (i + 1) - paint.descent(), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // At a height of 540 px, y = 250 gives 250/540*27 = 12.5, which truncates to 12, "L".
        // Truncation goes toward zero, so a touch less than one slot above the top still maps to
        // 0.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Comparing with choose stops a move within the same slot from reporting its
                // letter again.
                if (index >= 0 && index < LETTERS.length && index != choose) {
                    choose = index;
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(LETTERS[index]);
                    }
                    invalidate();
                }
                // Returning true for the down event keeps the following move events coming to this
                // view.
                return true;
            default:
                // Up, cancel and every other action clear the highlight, so touching the same
                // letter again reports it again.
                choose = -1;
                invalidate();
                return true;
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(String s);
    }
}
