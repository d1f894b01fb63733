/*
 * Supplies BaseBanner with one Fresco SimpleDraweeView per BannerVOsBean, created per position
 * from the list the base class holds, and answers the indicator and title hooks with null or
 * nothing.
 */
package com.obribex.commons.widget.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.obribex.commons.entity.response.KnowResponseBean;
import com.facebook.drawee.view.SimpleDraweeView;
import com.flyco.banner.widget.Banner.base.BaseBanner;

/** A banner of pictures loaded from each item's mediaUrl (the page indicator stands beside it). */
public class GenericImageBanner extends BaseBanner<KnowResponseBean.BannerVOsBean, GenericImageBanner> {

    public GenericImageBanner(Context context) {
        this(context, null);
    }

    public GenericImageBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GenericImageBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * An item that is null or has no mediaUrl still gets a view, only with no image requested.
     */
    @Override
    public View onCreateItemView(int position) {
        SimpleDraweeView view = new SimpleDraweeView(context);
        KnowResponseBean.BannerVOsBean item = list.get(position);
        if (item != null && item.mediaUrl != null) {
            view.setImageURI(item.mediaUrl);
        }
        return view;
    }

    /**
     * No indicator view is built, so setCurrentIndicator has nothing to update.
     */
    @Override
    public View onCreateIndicator() {
        return null;
    }

    @Override
    public void setCurrentIndicator(int position) {
    }

    @Override
    public void onTitleSlect(TextView tv, int position) {
    }
}
