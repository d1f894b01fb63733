/*
 * Feeds a pager one ImageView per drawable resource in picRes, made when the pager asks for a page
 * and removed when it lets the page go; the page count is the array's length.
 */
package com.obribex.commons.common.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Pages of full-screen pictures, one drawable resource per page.
 */
public class ViewPageAdapter extends PagerAdapter {
    private final Context mContext;
    private final int[] mPicRes;

    public ViewPageAdapter(Context context, int[] picRes) {
        mContext = context;
        mPicRes = picRes;
    }

    @Override
    public int getCount() {
        return mPicRes.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the ImageView itself as the page key, so a view and its key are
        // one object.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(mContext);
        // CENTER_CROP fills the page and crops the overflow, keeping the picture's proportions.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageResource(mPicRes[position]);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
