/*
 * Shows one full-size image page per BannerDTO and opens that item's detail URL when its image is
 * tapped. Each page's ImageView carries its item as a tag, which is how the click handler recovers
 * it. With a single item, touch dispatch is filtered: moves are dropped, and an up or cancel
 * passes on only if the finger stayed within 10 px of the down point. Links with the app's own
 * scheme go to DispatcherActivity as intent data, and every other URL opens in
 * HTML5WebViewVideoActivity. The indicator and title hooks do nothing.
 */
package com.obribex.mass.ui.widget;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obribex.commons.manager.ImageLoadManager;
import com.obribex.commons.tools.LogManager;
import com.obribex.mass.R;
import com.obribex.commons.util.ViewFindUtils;
import com.obribex.mass.ui.activity.DispatcherActivity;
import com.obribex.mass.ui.activity.HTML5WebViewVideoActivity;
import com.obribex.mass.ui.entity.BannerDTO;
import com.flyco.banner.widget.Banner.base.BaseBanner;

public class SimpleImageBanner extends BaseBanner<BannerDTO, SimpleImageBanner> implements View.OnClickListener {
    public SimpleImageBanner(Context context) {
        this(context, null, 0);
    }

    public SimpleImageBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleImageBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public View onCreateItemView(int position) {
        View inflate = View.inflate(mContext, R.layout.adapter_simple_image, null);
        ImageView iv = ViewFindUtils.findView(inflate, R.id.iv);
        // Each position indexes the base class's data list. The item is stored as the view tag so
        // onClick can read it back without the position.
        BannerDTO item = (BannerDTO) mDatas.get(position);
        ImageLoadManager.getInstance(mContext).disPlay(iv, item.getMediaUrl());
        iv.setTag(item);
        iv.setOnClickListener(this);
        return inflate;
    }

    @Override
    public View onCreateIndicator() {
        return null;
    }

    @Override
    public void onTitleSlect(TextView tv, int position) {

    }

    @Override
    public void setCurrentIndicator(int position) {

    }

    private boolean isSingleItem(){
        return mDatas.size() == 1;
    }

    /**
     * These hold the ACTION_DOWN point for the single-item tap test.
     */
    int downX;
    int downY;
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if(isSingleItem()) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    LogManager.e("ACTION_DOWN", "");
                    downY = (int) ev.getY();
                    downX = (int) ev.getX();
                    break;
                case MotionEvent.ACTION_MOVE:
                    //只有一张图时不分发滑动事件
                    return false;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL://取消时的处理与up时的处理类似
                    // This is the displacement from the down point. For example, down at (100,50)
                    // and up at (106,58) gives 6 and 8, both under 10, so the up is dispatched and
                    // the tap reaches the image. A 20 px drag returns false instead.
                    int upX = (int) Math.abs(downX - ev.getX());
                    int upY = (int) Math.abs(downY - ev.getY());
                    LogManager.e("ACTION_UP", "x:" + upX + " y" + upY);
                    //如果两者之间小于10个像素，我们就默认它没有滑动
                    if (upX < 10 && upY < 10) {
                        return super.dispatchTouchEvent(ev);
                    }
                    return false;
            }
            // Any other action in single-item mode is dispatched normally.
            return super.dispatchTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onClick(View v) {
        Intent intent=new Intent();
        // Every tagged item must have a non-null detail URL, or startsWith throws.
        String url = ((BannerDTO) v.getTag()).getDetailUrl();
        // URLs with the custom scheme are resolved inside the app by DispatcherActivity rather
        // than loaded in a web page.
        if(url.startsWith("ybhxmass://")){
            try{
                intent.setData(Uri.parse(url));
                intent.setClass(mContext, DispatcherActivity.class);
            }
            catch (Exception e){
                e.printStackTrace();
            }
        }else {
            // Other URLs travel as a string extra, under the same key and to the same activity
            // that URLSpanner uses.
            Bundle bundle = new Bundle();
            bundle.putSerializable("BUNDLE_SERIALIZABLE", url);
            intent.putExtras(bundle);
            intent.setClass(mContext, HTML5WebViewVideoActivity.class);
        }
        mContext.startActivity(intent);
    }
}
