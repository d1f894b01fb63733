/*
 * Works the same way as the plain image banner but inflates a padded item layout for each page.
 * Each page holds one drawee view, optionally rounded, showing the item's mediaUrl and tagged with
 * the item. A tap sends links with the custom scheme prefix to the dispatcher activity as data,
 * and sends every other link as a bundled string to the web-view activity. If the list has exactly
 * one item, move events are withheld from the base banner and a release only passes when the
 * finger barely moved.
 */
package com.obribex.child.ui.widget;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.obribex.child.R;
import com.obribex.child.ui.activity.DispatcherActivity;
import com.obribex.child.ui.activity.HTML5WebViewVideoActivity;
import com.obribex.commons.entity.response.DoctorIndexBean;
import com.obribex.commons.imagepipeline.ImagePipelineConfigFactory;
import com.obribex.commons.util.DisplayUtil;
import com.obribex.commons.util.LogUtil;
import com.obribex.commons.util.ViewFindUtils;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.flyco.banner.widget.Banner.base.BaseBanner;

/**
 * 轮播图的文件
 */
public class SimplePaddingImageBanner extends BaseBanner<DoctorIndexBean.DoctorBannerVO, SimplePaddingImageBanner> implements View.OnClickListener {
    /**
     * Only consulted when a page is created, so changing it later leaves existing pages as they
     * are.
     */
    private boolean isRound = false;

    public boolean isRound() {
        return isRound;
    }

    public void setRound(boolean round) {
        isRound = round;
    }

    public SimplePaddingImageBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SimplePaddingImageBanner(Context context) {
        this(context, null);
    }

    public SimplePaddingImageBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public View onCreateIndicator() {
        // Returns no indicator; the title and indicator callbacks below are left empty.
        return null;
    }

    @Override
    public void onTitleSlect(TextView tv, int position) {

    }

    @Override
    public void setCurrentIndicator(int position) {

    }

    @Override
    public View onCreateItemView(int position) {
        View inflate = View.inflate(context, R.layout.item_simple_padding_drawee_view_layout, null);
        SimpleDraweeView simple_dv_iv = ViewFindUtils.find(inflate, R.id.simple_dv_iv);

        if (isRound) {
            RoundingParams roundingParams = new RoundingParams();
            // Corner radius of 4 dp in pixels, the same for every corner.
            int cornersRadius = DisplayUtil.dip2px(4.0f);
            roundingParams.setCornersRadii(cornersRadius, cornersRadius, cornersRadius, cornersRadius);
            simple_dv_iv.getHierarchy().setRoundingParams(roundingParams);
        }

        DoctorIndexBean.DoctorBannerVO item = list.get(position);

        // The default banner drawable serves as both the placeholder and the error image.
        ImagePipelineConfigFactory.disPlays(simple_dv_iv, item.mediaUrl, R.drawable.home_banner_default, R.drawable.home_banner_default);

        // onClick depends on this tag being the item.
        simple_dv_iv.setTag(item);
        simple_dv_iv.setOnClickListener(this);
        return inflate;
    }

    /**
     * 如果只有一个图片，里面也不需要有任何逻辑处理
     */
    private boolean isNoScroll() {
        // True only for a list of exactly one item; zero or several items keep normal paging.
        return list.size() == 1;
    }

    /**
     * Touch-down coordinates, compared against the release point of the same gesture.
     */
    int mDownX;
    int mDownY;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (isNoScroll()) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    LogUtil.e("ACTION_DOWN", "");

                    mDownY = (int) ev.getY();
                    mDownX = (int) ev.getX();
                    return super.dispatchTouchEvent(ev);
                case MotionEvent.ACTION_MOVE:
                    // Moves are withheld from the base banner, so a lone page cannot be dragged.
                    return false;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    int x_add = (int) Math.abs(mDownX - ev.getX());
                    int y_add = (int) Math.abs(mDownY - ev.getY());
                    LogUtil.e("ACTION_UP", "x:" + x_add + " y" + y_add);
                    // Tap threshold under 10 px on each axis: down at (40, 20) and up at (49, 25)
                    // moves 9 and 5 and is passed on, while up at (50, 20) moves 10 and is
                    // dropped.
                    if (x_add < 10 && y_add < 10) {
                        return super.dispatchTouchEvent(ev);
                    } else {
                        return false;
                    }
            }
        }
        // Several items, or actions not listed above, go straight to the base banner.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onClick(View v) {

        Intent intent = new Intent();
        String detailUrl = ((DoctorIndexBean.DoctorBannerVO) v.getTag()).detailUrl;
        // A scheme-prefixed link is parsed into the intent's data for the dispatcher; any other
        // link goes to the web-view screen. The check is case-sensitive.
        if (detailUrl.startsWith("ybhxmass://")) {
            try {
                intent.setData(Uri.parse(detailUrl));
                intent.setClass(context, DispatcherActivity.class);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        } else {
            Bundle bundle = new Bundle();
            // The key here must match the one the web-view screen reads.
            bundle.putSerializable("BUNDLE_SERIALIZABLE", detailUrl);
            intent.putExtras(bundle);
            intent.setClass(context, HTML5WebViewVideoActivity.class);
        }
        context.startActivity(intent);
    }
}
