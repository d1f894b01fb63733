/*
 * Gives BaseBanner a full-page ImageView for each drawable id in its list and does no indicator or
 * title handling. Page changes reach the caller through the single listener kept by
 * addOnPageChangeListener.
 */
package com.obribex.commons.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.flyco.banner.widget.Banner.base.BaseBanner;

/** A banner of the app's own pictures (drawable ids), for the introduction pages. */
public class ExhibitionImageBanner extends BaseBanner<Integer, ExhibitionImageBanner> {
    private ViewPager.OnPageChangeListener pageChangeListener;

    public ExhibitionImageBanner(Context context) {
        this(context, null);
    }

    public ExhibitionImageBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExhibitionImageBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The one listener of page changes; null removes it. */
    public void addOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        // Removing the previous listener first keeps at most one registered, so calling this twice
        // does not deliver each page change twice.
        if (pageChangeListener != null) {
            getViewPager().removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = listener;
        if (listener != null) {
            getViewPager().addOnPageChangeListener(listener);
        }
    }

    @Override
    public View onCreateItemView(int position) {
        ImageView view = new ImageView(context);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The list holds drawable resource ids; CENTER_CROP fills the page and cuts off whatever
        // overflows.
        view.setImageResource(list.get(position));
        return view;
    }

    @Override
    public View onCreateIndicator() {
        // There is no indicator view, so setCurrentIndicator and onTitleSlect have nothing to
        // update.
        return null;
    }

    @Override
    public void setCurrentIndicator(int position) {
    }

    @Override
    public void onTitleSlect(TextView tv, int position) {
    }
}
