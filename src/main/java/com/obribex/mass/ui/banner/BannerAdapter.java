/*
 * Pages banner images in a ViewPager so that swiping appears endless, and opens BannerActivity
 * with the tapped banner's detail URL. getCount reports Integer.MAX_VALUE, and instantiateItem
 * folds each page position back into the banner list with a modulo. destroyItem removes the same
 * view from the container and from the imageViews list. setBannerList swaps the backing list, and
 * only pages created after the swap read the new list.
 */
package com.obribex.mass.ui.banner;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.obribex.commons.manager.ImageLoadManager;
import com.obribex.mass.ui.activity.BannerActivity;
import com.obribex.child.ui.entity.BannerDTO;

import java.util.ArrayList;
import java.util.List;

public class BannerAdapter extends PagerAdapter {
    Context context;
    List<BannerDTO> bannerList;
    List<ImageView> imageViews;

    public BannerAdapter(Context context, List<BannerDTO> bannerList) {
        this.context = context;
        this.bannerList = bannerList;
        imageViews = new ArrayList<ImageView>();
    }

    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }


    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // Each page is keyed by the ImageView that instantiateItem returns.
        return arg0 == arg1;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        imageViews.remove(object);
    }

    @Override
    public Object instantiateItem(View container, int position) {
        // The modulo maps the virtual page to a real banner: position 7 with 3 banners gives index
        // 1. An empty list throws ArithmeticException here.
        int realPosition = position % bannerList.size();
        final BannerDTO b = bannerList.get(realPosition);

        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // The view has not been measured yet, so a fresh ImageView passes a width and height of 0.
        ImageLoadManager.getInstance(context).disPlay(imageView, b.mediaUrl, imageView.getWidth(), imageView.getHeight());
        ((ViewGroup) container).addView(imageView);
        //监听图片的点击事件
        imageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens BannerActivity with this banner's page url under the key "url".
                Intent intent = new Intent();
                intent.setClass(context, BannerActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("url", b.detailUrl);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        //保存图片到集合
        imageViews.add(imageView);
        return imageView;
    }

    public void setBannerList(List<BannerDTO> bannerList){
        // The pager is not notified here, so pages that already exist keep their old images.
        this.bannerList=bannerList;
    }
}
