/*
 * Drives an ImageView's picture through three matrices: baseMatrix fits the drawable into the
 * view, suppMatrix holds the user's zoom and pan, and apply() multiplies them into drawMatrix and
 * hands that to the view. Every touch goes through onTouch to a ScaleGestureDetector for pinches
 * and a GestureDetector for taps, double taps, drags and long presses; their callbacks change
 * suppMatrix and then call apply(). update() rebuilds baseMatrix and resets suppMatrix to
 * minScale. It runs at construction, on a layout size change and after setScaleType or
 * setMinScale.
 */
package com.obribex.commons.widget;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

import com.imhuayou.photoview.PhotoViewAttacher;

/**
 * Makes an ImageView's picture zoomable: pinch or double tap zooms between the min and max scale,
 * a drag moves the zoomed picture. A tap on the picture reaches the OnPhotoTapListener (with the
 * point as a fraction of the picture), a tap beside it the OnViewTapListener, a long press the
 * OnLongClickListener.
 */
public class ViewAttachObserver implements View.OnTouchListener, View.OnLayoutChangeListener {
    private final ImageView imageView;
    /**
     * Fit of the drawable into the view; only update() rebuilds it, and gestures never change it.
     */
    private final Matrix baseMatrix = new Matrix();
    /**
     * User zoom and pan, applied after baseMatrix; its X scale is what getScale() reports, so
     * minScale and maxScale bound it rather than the on-screen size.
     */
    private final Matrix suppMatrix = new Matrix();
    /**
     * Set by apply() to baseMatrix followed by suppMatrix; displayRect() reads whatever was last
     * applied.
     */
    private final Matrix drawMatrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_CENTER;
    private float minScale = 1f;
    private float maxScale = 3f;
    private PhotoViewAttacher.OnPhotoTapListener onPhotoTapListener;
    private PhotoViewAttacher.OnViewTapListener onViewTapListener;
    private View.OnLongClickListener onLongClickListener;

    public ViewAttachObserver(ImageView imageView) {
        this.imageView = imageView;
        imageView.setOnTouchListener(this);
        imageView.addOnLayoutChangeListener(this);
        // MATRIX is needed for setImageMatrix in apply() to take effect; setScaleType on this
        // class only changes how update() fits the picture.
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(imageView.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                tap(e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Toggles: below maxScale it jumps to maxScale, otherwise back to minScale; e.g.
                // with 1 and 3, a double tap at 1.5 goes to 3 and one at 3 goes to 1.
                float target = getScale() < maxScale ? maxScale : minScale;
                // Dividing by the current scale turns the absolute target into the relative factor
                // zoomBy expects.
                zoomBy(target / getScale(), e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Drags pan only while zoomed in; at minScale they are ignored but still consumed.
                if (getScale() > minScale) {
                    suppMatrix.postTranslate(-distanceX, -distanceY);
                    apply();
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (onLongClickListener != null) {
                    onLongClickListener.onLongClick(ViewAttachObserver.this.imageView);
                }
            }
        });
        // Before layout the view usually has no size, so baseMatrix stays identity until
        // onLayoutChange sees the size change and calls update() again.
        update();
    }

    /**
     * Reading only the X scale is enough because every scale put into suppMatrix here is uniform.
     */
    private float getScale() {
        float[] values = new float[9];
        suppMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /**
     * Clamps the new absolute scale to [minScale, maxScale] and applies the remaining relative
     * factor about the focus point; e.g. at scale 2 with max 3, a factor 2 asks for 4, is clamped
     * to 3 and scales by 1.5. Reaching minScale resets suppMatrix about the view centre, dropping
     * any pan.
     */
    private void zoomBy(float factor, float x, float y) {
        float target = Math.max(minScale, Math.min(getScale() * factor, maxScale));
        // Both getScale() calls run before postScale, so they read the same old scale.
        suppMatrix.postScale(target / getScale(), target / getScale(), x, y);
        if (target <= minScale) {
            suppMatrix.reset();
            suppMatrix.setScale(minScale, minScale, imageView.getWidth() / 2f, imageView.getHeight() / 2f);
        }
        apply();
    }

    /**
     * Maps the drawable's intrinsic bounds through drawMatrix to find where the picture sits in
     * view coordinates.
     */
    private RectF displayRect() {
        Drawable drawable = imageView.getDrawable();
        if (drawable == null) {
            return null;
        }
        RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawMatrix.mapRect(rect);
        return rect;
    }

    /**
     * A tap inside the drawn picture reaches onPhotoTapListener as fractions of its size, e.g.
     * picture drawn from x 250 to 750 and a tap at 500 gives 0.5. Any other tap, including one on
     * the picture when no photo listener is set, goes to onViewTapListener in view coordinates.
     */
    private void tap(float x, float y) {
        RectF rect = displayRect();
        if (rect != null && rect.contains(x, y) && onPhotoTapListener != null) {
            onPhotoTapListener.onPhotoTap(imageView, (x - rect.left) / rect.width(), (y - rect.top) / rect.height());
        } else if (onViewTapListener != null) {
            onViewTapListener.onViewTap(imageView, x, y);
        }
    }

    /** Fits the picture to the view again (after a new picture or size). */
    public void update() {
        Drawable drawable = imageView.getDrawable();
        int viewWidth = imageView.getWidth();
        int viewHeight = imageView.getHeight();
        baseMatrix.reset();
        // Without a drawable, a view size or an intrinsic width, the fit is skipped and baseMatrix
        // stays identity.
        if (drawable != null && viewWidth > 0 && viewHeight > 0 && drawable.getIntrinsicWidth() > 0) {
            float dw = drawable.getIntrinsicWidth();
            float dh = drawable.getIntrinsicHeight();
            // CENTER_CROP covers the view with the larger ratio, every other type fits inside with
            // the smaller; e.g. a 200x200 picture in a 1000x500 view scales by 5 to crop or 2.5 to
            // fit.
            float scale = scaleType == ImageView.ScaleType.CENTER_CROP
                    ? Math.max(viewWidth / dw, viewHeight / dh) : Math.min(viewWidth / dw, viewHeight / dh);
            baseMatrix.postScale(scale, scale);
            // Centres the scaled picture: for the 2.5 fit above, (1000 - 500) / 2 = 250 across and
            // 0 down.
            baseMatrix.postTranslate((viewWidth - dw * scale) / 2, (viewHeight - dh * scale) / 2);
        }
        suppMatrix.reset();
        // Drops any user zoom or pan; with minScale 1 this is the identity.
        suppMatrix.setScale(minScale, minScale, viewWidth / 2f, viewHeight / 2f);
        apply();
    }

    private void apply() {
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        imageView.setImageMatrix(drawMatrix);
    }

    /**
     * Always consumes the event, so the view's own click handling never sees it. While zoomed in
     * it asks the parent not to intercept, so a drag pans the picture instead of scrolling the
     * parent.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        if (getScale() > minScale && v.getParent() != null) {
            v.getParent().requestDisallowInterceptTouchEvent(true);
        }
        return true;
    }

    /**
     * Only size changes refit; a view that just moves keeps the user's zoom.
     */
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
            update();
        }
    }

    public void setScaleType(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
        update();
    }

    /**
     * Also resets the current zoom to the new minimum through update().
     */
    public void setMinScale(float minScale) {
        this.minScale = minScale;
        update();
    }

    /**
     * Leaves the current zoom alone; the new bound counts from the next zoom or double tap.
     */
    public void setMaxScale(float maxScale) {
        this.maxScale = maxScale;
    }

    public void setOnPhotoTapListener(PhotoViewAttacher.OnPhotoTapListener onPhotoTapListener) {
        this.onPhotoTapListener = onPhotoTapListener;
    }

    public void setOnViewTapListener(PhotoViewAttacher.OnViewTapListener onViewTapListener) {
        this.onViewTapListener = onViewTapListener;
    }

    public void setOnLongClickListener(View.OnLongClickListener onLongClickListener) {
        this.onLongClickListener = onLongClickListener;
    }
}
