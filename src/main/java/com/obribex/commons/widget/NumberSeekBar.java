/*
 * Draws a label above the seek bar's thumb. The constructor styles the paint and widens the top
 * padding to make room, and onDraw draws the bar first, then places the text over the thumb's
 * position, held inside the view's edges.
 */
package com.obribex.commons.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatSeekBar;
import android.util.AttributeSet;

/** A progress bar that writes mOwnText (or the percentage) above its thumb. */
public class NumberSeekBar extends AppCompatSeekBar {
    /** The text shown over the thumb; null shows the percentage. */
    public String mOwnText;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public NumberSeekBar(Context context) {
        this(context, null);
    }

    public NumberSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        paint.setColor(0xFF18B4ED);
        paint.setTextAlign(Paint.Align.CENTER);
        // One and a half text heights of top padding leave room for the label; a larger padding
        // already set is kept.
        int top = (int) (paint.getTextSize() * 1.5f);
        setPadding(getPaddingLeft(), Math.max(getPaddingTop(), top), getPaddingRight(), getPaddingBottom());
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // An integer percentage, e.g. progress 37 of max 200 gives 3700 / 200 = 18%; a max of 0
        // shows 0%.
        String text = mOwnText != null ? mOwnText : (getMax() == 0 ? 0 : getProgress() * 100 / getMax()) + "%";
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        float x = getPaddingLeft() + (getMax() == 0 ? 0 : width * getProgress() / (float) getMax());
        // Clamps the centred text so half its width never runs past either edge of the view.
        x = Math.max(paint.measureText(text) / 2, Math.min(x, getWidth() - paint.measureText(text) / 2));
        // The baseline sits one text size below the top, inside the padding added above.
        canvas.drawText(text, x, paint.getTextSize(), paint);
    }
}
