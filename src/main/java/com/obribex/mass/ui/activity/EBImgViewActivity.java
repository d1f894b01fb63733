/*
 * Shows a single image full screen. It reads one URL from the "img_url" extra, resolves it through
 * SettingUtil.getImageUrl, and loads it into a zoomable AttachView at screen size. Tapping the
 * image, tapping the layout around it, or pressing back all finish the activity with the same fade
 * transition.
 */
package com.obribex.mass.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.obribex.commons.datacache.SettingUtil;
import com.obribex.commons.manager.ImageLoadManager;
import com.obribex.commons.tools.DisplayUtil;
import com.obribex.commons.tools.Utils;
import com.obribex.commons.widget.AttachView;
import com.obribex.commons.widget.ViewAttachObserver;
import com.obribex.mass.R;
import com.imhuayou.photoview.PhotoViewAttacher;

import net.tsz.afinal.bitmap.core.BitmapDisplayConfig;

public class EBImgViewActivity extends FragmentActivity implements View.OnClickListener {
    private String imageUrl;
    private com.obribex.commons.widget.AttachView photoView;

    @Override
    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        setContentView(R.layout.activity_pic_view);
        initViews();
    }

    private void initViews() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // With no extras, imageUrl stays null, and the null check below skips the cache
                // step.
                imageUrl = SettingUtil.getImageUrl(bundle.getString("img_url"));
            }
        }
        this.photoView = (AttachView) findViewById(R.id.img_iv);
        photoView.setPadding(10, 10, 10, 10);
        // cleanBitmap runs before loadImage only when Utils.isTopURL returns false for the
        // lowercased URL. The null test keeps toLowerCase from running on a missing URL.
        if ((this.imageUrl != null) && (!Utils.isTopURL(imageUrl.toLowerCase())))
            ImageLoadManager.getInstance(this).cleanBitmap(this.imageUrl);

        ImageLoadManager.getInstance(this).loadImage(photoView, this.imageUrl, createDisplayConfig());
        photoView.setOnClickListener(this);
        setupPhotoListeners();
        findViewById(R.id.img_layout).setOnClickListener(this);
        // Bounds the zoom scale to the range 1 to 2.
        photoView.setMinScale(1f);
        photoView.setMaxScale(2f);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // finish comes first, so the transition applies to this close. view_alpha_out is
            // passed as the enter animation of the screen returned to, and 0 gives this screen no
            // exit animation.
            finish();
            overridePendingTransition(R.anim.view_alpha_out, 0);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Builds a new BitmapDisplayConfig on each call, sized to the screen height and width reported
     * by DisplayUtil.
     */
    private BitmapDisplayConfig createDisplayConfig() {
        BitmapDisplayConfig displayConfig = new BitmapDisplayConfig();
        displayConfig.setAnimationType(1);
        displayConfig.setBitmapHeight(DisplayUtil.getSreenHeight());
        displayConfig.setBitmapWidth(DisplayUtil.getSreenWidth());
        return displayConfig;
    }

    private void setupPhotoListeners() {
        // ViewAttachObserver wraps photoView to detect taps. Both the photo-tap and view-tap
        // callbacks close the viewer the same way the click handler does.
        ViewAttachObserver localImgViewAttacher = new ViewAttachObserver(photoView);
        localImgViewAttacher.setScaleType(ImageView.ScaleType.FIT_CENTER);
        localImgViewAttacher.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {

            public void onPhotoTap(View view, float paramAnonymousFloat1, float paramAnonymousFloat2) {
                EBImgViewActivity.this.finish();
                EBImgViewActivity.this.overridePendingTransition(R.anim.view_alpha_out, 0);
            }
        });
        localImgViewAttacher.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {

            public void onViewTap(View view, float paramAnonymousFloat1, float paramAnonymousFloat2) {
                EBImgViewActivity.this.finish();
                EBImgViewActivity.this.overridePendingTransition(R.anim.view_alpha_out, 0);
            }
        });
    }

    public void onClick(View paramView) {
        // Other view ids return without action. The image and its layout both fall through to
        // closing the viewer.
        switch (paramView.getId()) {
            default:
                return;

            case R.id.img_layout:
            case R.id.img_iv:
                finish();
                overridePendingTransition(R.anim.view_alpha_out, 0);
        }
    }
}
