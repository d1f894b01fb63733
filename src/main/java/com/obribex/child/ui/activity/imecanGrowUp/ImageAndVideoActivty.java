/*
 * Shows a list of MediaBean items as a horizontal preview that moves one full page per swipe and
 * opens at a requested index. startActivity packs the list under "img_url" and the index under
 * "cur_pos". initExtraIntentData reads both back, and initOthers passes them to the adapter and to
 * the first scroll.
 */
package com.obribex.child.ui.activity.imecanGrowUp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;

import com.obribex.child.R;
import com.obribex.child.ui.adapter.ImageAndVideoAdapter;
import com.obribex.commons.module.video.bean.MediaBean;
import com.obribex.commons.ui.EBBaseActivity;

import java.util.ArrayList;

/**
 * 成长记录预览
 */

public class ImageAndVideoActivty extends EBBaseActivity {
    private RecyclerView mRecyclerView;
    private ArrayList<MediaBean> mMediaBeans;
    /**
     * Index of the item to open at; it stays 0 when the extra is absent.
     */
    private int currentPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_and_video_activty);
        initSteps();
    }

    @Override
    protected void initExtraIntentData() {
        super.initExtraIntentData();
        Intent intent = getIntent();
        if (intent != null){
            Bundle bundle = intent.getExtras();
            if (bundle != null){
                // The list arrives as a Serializable, and mMediaBeans stays null if the key is
                // absent.
                mMediaBeans = (ArrayList<MediaBean>) bundle.getSerializable("img_url");
                currentPosition= bundle.getInt("cur_pos");
                if (mMediaBeans != null){
                    if (mMediaBeans .isEmpty()) {
                    }
                }
            }
        }
    }

    @Override
    protected void initTopBarViews() {
        super.initTopBarViews();
    }

    @Override
    protected void initOthers() {
        super.initOthers();
        mRecyclerView = (RecyclerView) findTargetView(R.id.rv_image_video);
        // PagerSnapHelper makes the horizontal list come to rest on one whole item after each
        // swipe.
        PagerSnapHelper helper= new PagerSnapHelper();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));
        mRecyclerView.setAdapter(new ImageAndVideoAdapter(this,mMediaBeans));
        helper.attachToRecyclerView(mRecyclerView);
        // Only positive indexes scroll, because index 0 is already shown first; for example, a
        // cur_pos of 3 opens directly on the fourth item.
        if (currentPosition != 0 && currentPosition >0){
            mRecyclerView.scrollToPosition(currentPosition);
        }
    }
    public static void startActivity(Context context, ArrayList<MediaBean> imgList,int currentPosition) {
        Intent intent = new Intent(context, ImageAndVideoActivty.class);
        Bundle bundle =new Bundle();
        bundle.putInt("cur_pos",currentPosition);
        bundle.putSerializable("img_url", imgList);
        intent.putExtras(bundle);
        context.startActivity(intent);
        // The fade-in entry animation is applied only when the caller is an Activity, because
        // overridePendingTransition belongs to Activity.
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.view_alpha_in, 0);
        }
    }
}
