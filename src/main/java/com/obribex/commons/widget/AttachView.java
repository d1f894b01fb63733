/*
 * Hands zoom and pan to a ViewAttachObserver created in the constructor. Scale-type changes and
 * new drawables are routed through it, and the scale limits and tap listener are forwarded to it.
 */
package com.obribex.commons.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.imhuayou.photoview.PhotoViewAttacher;

/** A picture that can be zoomed and moved (see ViewAttachObserver). */
public class AttachView extends AppCompatImageView {
    private ViewAttachObserver attacher;

    public AttachView(Context context) {
        this(context, null);
    }

    public AttachView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Assigned only after super() returns. A setScaleType or setImageDrawable call made during
        // the superclass constructor finds attacher null, hence the null checks.
        attacher = new ViewAttachObserver(this);
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        // MATRIX goes to the plain ImageView, and so does every type while attacher is still null.
        if (attacher != null && scaleType != ScaleType.MATRIX) {
            attacher.setScaleType(scaleType);
        } else {
            super.setScaleType(scaleType);
        }
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (attacher != null) {
            // Called after the drawable is set, so the observer works on the new drawable.
            attacher.update();
        }
    }

    public void setMaxScale(float maxScale) {
        attacher.setMaxScale(maxScale);
    }

    public void setMinScale(float minScale) {
        attacher.setMinScale(minScale);
    }

    public void setOnPhotoTapListener(PhotoViewAttacher.OnPhotoTapListener listener) {
        attacher.setOnPhotoTapListener(listener);
    }
}
