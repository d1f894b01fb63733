/*
 * Feeds a ViewPager from a list of ImageViews that are built and filled elsewhere. The view at a
 * position is added to the container when its page is created and removed when the page is
 * destroyed, and the view itself serves as the page key.
 */
package com.obribex.child.ui.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * Pages of a picture viewer: page i shows the i-th image view, which the screen fills itself.
 */
public class ImgsPagerAdapter extends PagerAdapter {
    private final List<ImageView> imageViews;

    public ImgsPagerAdapter(List<ImageView> imageViews) {
        this.imageViews = imageViews;
    }

    @Override
    public int getCount() {
        return imageViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = imageViews.get(position);
        // A ViewGroup refuses a child that already has a parent, so this relies on destroyItem
        // having removed the view before the page is created again.
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
