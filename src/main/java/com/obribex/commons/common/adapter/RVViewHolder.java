/*
 * View holder that caches looked-up child views by id and offers chained setters for filling a
 * row. Each setter goes through findTargetView, which checks the SparseArray cache before
 * searching the item view. When the id is not found the setter does nothing, so a layout that
 * lacks a view is skipped silently. Image URLs are handed to one static ImageLoaderInterface
 * shared by every holder. It defaults to ImageLoadManager and can be replaced through
 * setImageLoaderInterface.
 */
package com.obribex.commons.common.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.obribex.commons.manager.ImageLoadManager;
import com.obribex.commons.widget.flow.RippleRelativeLayout;

public class RVViewHolder extends RecyclerView.ViewHolder {
    /**
     * Id-to-view cache filled lazily by findTargetView; it lives as long as the holder, which
     * RecyclerView reuses across rows.
     */
    private final SparseArray<View> mViewSparseArray;

    private View mItemView;

    public View getItemView() {
        return mItemView;
    }

    public RVViewHolder(View itemView) {
        super(itemView);
        mItemView = itemView;
        this.mViewSparseArray = new SparseArray<>();
    }

    public View getView(@IdRes int viewId) {
        return findTargetView(viewId);
    }

    public RVViewHolder setTextViewText(@IdRes int viewId, CharSequence text) {
        // Null or empty text leaves the view untouched, so a recycled row keeps the text it showed
        // for its previous item.
        if (!TextUtils.isEmpty(text)) {
            // The cast throws ClassCastException if the id names a view that is not a TextView;
            // the same holds for the other typed setters.
            TextView textView = (TextView) findTargetView(viewId);
            if (textView != null) {
                textView.setText(text);
            }
        }
        return this;
    }

    public RVViewHolder setTextSize(@IdRes int viewId, int size) {
        TextView textView = (TextView) findTargetView(viewId);
        if (textView != null) {
            // TextView.setTextSize with one argument takes scaled pixels (sp).
            textView.setTextSize(size);
        }
        return this;
    }

    public RVViewHolder setTextViewText(@IdRes int viewId, String text, int color) {
        if (!TextUtils.isEmpty(text)) {
            TextView textView = (TextView) findTargetView(viewId);
            if (textView != null) {
                textView.setText(text);
                textView.setTextColor(color);
            }
        }
        return this;
    }

    public RVViewHolder setTextViewTextSize(@IdRes int viewId, String text, int size) {
        if (!TextUtils.isEmpty(text)) {
            // No explicit cast is needed here: findTargetView infers TextView from the assignment
            // and casts unchecked.
            TextView textView = findTargetView(viewId);
            if (textView != null) {
                textView.setText(text);
                textView.setTextSize(size);
            }
        }
        return this;
    }

    public RVViewHolder setOnClickListener(@IdRes int viewId, View.OnClickListener listener) {
        View view = findTargetView(viewId);
        if (view != null) {
            view.setOnClickListener(listener);
        }
        return this;
    }

    public RVViewHolder setViewVisible(@IdRes int viewId, boolean visible) {
        View view = findTargetView(viewId);
        if (view != null) {
            // false gives INVISIBLE, which keeps the view's space; setViewGoneOrVisible removes
            // the space instead.
            view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
        return this;
    }

    public RVViewHolder setViewVisible(@IdRes int viewId, int visible) {
        // Any value other than the three visibility constants is ignored.
        if (visible == View.VISIBLE || visible == View.GONE || visible == View.INVISIBLE) {
            View view = findTargetView(viewId);
            if (view != null) {
                view.setVisibility(visible);
            }
        }
        return this;
    }
    public RVViewHolder setViewGoneOrVisible(@IdRes int viewId, boolean gone) {
        View view = findTargetView(viewId);
        if (view != null) {
            // true hides the view and frees its space; false shows it.
            view.setVisibility(gone ? View.GONE : View.VISIBLE);
        }
        return this;
    }

    public RVViewHolder setProgressBarMaxValue(@IdRes int viewId, int maxValue) {
        ProgressBar progressBar = (ProgressBar) findTargetView(viewId);
        if (progressBar != null) {
            progressBar.setMax(maxValue);
        }
        return this;
    }

    public RVViewHolder setProgressBarValue(@IdRes int viewId, int value) {
        ProgressBar progressBar = (ProgressBar) findTargetView(viewId);
        if (progressBar != null) {
            progressBar.setProgress(value);
        }
        return this;
    }

    public RVViewHolder setViewBackground(@IdRes int viewId, @ColorInt int colorId) {
        View view = findTargetView(viewId);
        if (view != null) {
            // Takes a packed ARGB colour value, as the @ColorInt annotation marks, not a colour
            // resource id.
            view.setBackgroundColor(colorId);
        }
        return this;
    }

    public RVViewHolder setCheckBoxSelected(@IdRes int viewId, boolean selected) {
        CheckBox view = (CheckBox) findTargetView(viewId);
        if (view != null) {
            // Changes the view's selected state, which is separate from the checked state that
            // setChecked controls.
            view.setSelected(selected);
        }
        return this;
    }

    public RVViewHolder setToggleButtonChecked(@IdRes int viewId, boolean checked) {
        ToggleButton view = (ToggleButton) findTargetView(viewId);
        if (view != null) {
            view.setChecked(checked);
        }
        return this;
    }

    public RVViewHolder setImageViewRes(@IdRes int viewId, @DrawableRes int imageId) {
        ImageView imageView = (ImageView) findTargetView(viewId);
        if (imageView != null) {
            imageView.setImageResource(imageId);

        }
        return this;
    }

    public RVViewHolder setImageViewBitmap(@IdRes int viewId, Bitmap bitmap) {
        ImageView imageView = (ImageView) findTargetView(viewId);
        if (imageView != null) {
            imageView.setImageBitmap(bitmap);
        }
        return this;
    }
    public RVViewHolder displayImageView(@IdRes int viewId, String url, Context context) {
        ImageView imageView = (ImageView) findTargetView(viewId);
        if (imageView != null) {
            // Loading goes through the static loader, so replacing that loader changes every
            // holder at once; the Context is passed straight through to it.
            mImageLoaderInterface.load(imageView,url,context);
        }
        return this;
    }
    public RVViewHolder displayImageView(@IdRes int viewId, @DrawableRes int imageId) {
        return setImageViewRes(viewId, imageId);
    }
    public RVViewHolder displayImageViewAvatar(@IdRes int viewId, String url,Context context) {
        ImageView imageView = (ImageView) findTargetView(viewId);
        if (imageView != null) {
            mImageLoaderInterface.loadAvatar(imageView,url,context);
        }
        return this;
    }

    public RVViewHolder setImageViewScaleType(@IdRes int viewId, ImageView.ScaleType scaleType) {
        ImageView imageView = (ImageView) findTargetView(viewId);
        if (imageView != null) {
            imageView.setScaleType(scaleType);
        }
        return this;
    }

    /**
     * Default loader forwarding to the ImageLoadManager instance for the given context; being
     * static, one loader serves all holders.
     */
    private static ImageLoaderInterface mImageLoaderInterface = new ImageLoaderInterface() {
        @Override
        public void load(ImageView view, String imageUrl, Context context) {
            ImageLoadManager.getInstance(context).disPlay(view, imageUrl);
        }
        @Override
        public void loadAvatar(ImageView view, String imageUrl, Context context) {
            ImageLoadManager.getInstance(context).disPlayAvatar(view, imageUrl);
        }
    };

    public static void setImageLoaderInterface(ImageLoaderInterface imageLoaderInterface) {
        // A null argument is ignored, so the loader field never becomes null.
        if(imageLoaderInterface != null){
            mImageLoaderInterface = imageLoaderInterface;
        }
    }

    public interface ImageLoaderInterface {
        void load(ImageView view, String imageUrl, Context context);
        void loadAvatar(ImageView view, String imageUrl, Context context);
    }

    /** Keeps an object in the tag of the view with this id, e.g. the item a button acts on. */
    public RVViewHolder setTag(@IdRes int viewId, Object tag) {
        View view = findTargetView(viewId);
        if (view != null) {
            view.setTag(tag);
        }
        return this;
    }

    /** Ends an animation left running on the view with this id by an earlier row. */
    public RVViewHolder stopRippleAnimation(@IdRes int viewId) {
        View view = findTargetView(viewId);
        // Ripple layouts are stopped through their own method; any other view just has its view
        // animation cleared.
        if (view instanceof RippleRelativeLayout) {
            ((RippleRelativeLayout) view).stopRippleAnimation();
        } else if (view != null) {
            view.clearAnimation();
        }
        return this;
    }

    public RVViewHolder setViewSelected(@IdRes int viewId,boolean select){
        View view = findTargetView(viewId);
        if(view != null){
            view.setSelected(select);
        }
        return this;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V findTargetView(@IdRes int viewId) {
        // A cached view is returned directly; otherwise the item view is searched and a hit is
        // cached. Misses are not cached, so an id absent from the layout is searched again on
        // every call.
        View view = mViewSparseArray.get(viewId);
        if (view == null) {
            view = mItemView.findViewById(viewId);
            if (view != null) {
                this.mViewSparseArray.put(viewId, view);
            }
        }
        // Unchecked: a wrong target type fails with ClassCastException at the caller's assignment,
        // not here.
        return (V) view;
    }
}
