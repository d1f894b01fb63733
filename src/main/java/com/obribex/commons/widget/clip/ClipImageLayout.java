/*
 * Stacks a full-size CENTER_CROP ImageView under a white square outline. frameSize() gives the
 * square's side both for drawing it in dispatchDraw and for cutting it out in clip(), so the drawn
 * frame and the cut region match.
 */
package com.obribex.commons.widget.clip;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * Shows a picture under a square frame in its middle; clip() returns what the frame holds (for a
 * head picture).
 */
public class ClipImageLayout extends RelativeLayout {
    private final ImageView imageView;
    private final Paint framePaint = new Paint();
    /**
     * Space kept free on each side of the frame, 20dp; e.g. density 3 gives 60 px.
     */
    private final int horizontalPadding;

    public ClipImageLayout(Context context) {
        this(context, null);
    }

    public ClipImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        horizontalPadding = (int) (20 * getResources().getDisplayMetrics().density);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(0xFFFFFFFF);
        framePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setBitmap(Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
    }

    /**
     * Width minus both paddings, capped by the height; e.g. 1080x1500 px at density 3 gives
     * min(960, 1500) = 960, placed at left 60 and top 270.
     */
    private int frameSize() {
        return Math.min(getWidth() - 2 * horizontalPadding, getHeight());
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawing after the children puts the outline over the picture.
        super.dispatchDraw(canvas);
        int size = frameSize();
        int left = (getWidth() - size) / 2;
        int top = (getHeight() - size) / 2;
        canvas.drawRect(left, top, left + size, top + size, framePaint);
    }

    /** The square inside the frame, as a new bitmap. */
    public Bitmap clip() {
        // Renders only the ImageView, so the outline is not in the result, into a bitmap the size
        // of the layout, then cuts the same centred square. Needs a laid-out layout, since
        // Bitmap.createBitmap rejects a zero width or height.
        int size = frameSize();
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        imageView.draw(new Canvas(bitmap));
        return Bitmap.createBitmap(bitmap, (getWidth() - size) / 2, (getHeight() - size) / 2, size, size);
    }
}
