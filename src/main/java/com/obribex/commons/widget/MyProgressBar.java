package com.obribex.commons.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** A voice level meter of bars (progress 0..100), growing to the right or, with setRight, to the left. */
public class MyProgressBar extends View {
    private static final int BARS = 10;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int progress;
    private boolean right;

    public MyProgressBar(Context context) {
        this(context, null);
    }

    public MyProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF18B4ED);
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(progress, 100));
        invalidate();
    }

    /** true: the bars grow from the right edge towards the left. */
    public void setRight(boolean right) {
        this.right = right;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int lit = progress * BARS / 100;
        float slot = getWidth() / (float) BARS;
        for (int i = 0; i < lit; i++) {
            int index = right ? BARS - 1 - i : i;
            float barHeight = getHeight() * (i + 1) / (float) BARS;
            float left = index * slot + slot / 4;
            canvas.drawRect(left, (getHeight() - barHeight) / 2, left + slot / 2, (getHeight() + barHeight) / 2, paint);
        }
    }
}
