/*
 * Shows one image full screen with pinch zoom between 1x and 2x, and closes on a tap, on Back or
 * on a click on the layout or the image. onLoadingPicture, a hook of the base class, fetches the
 * URL at screen size and hands the bitmap to the animation target. It also keeps the URL. When the
 * intent extra "BOOLEAN0" is true, a long press opens an action sheet whose option fetches the
 * image again and saves it to the gallery. A progress dialog shows while that fetch runs. onCreate
 * must run initViews, where initImageView builds mAttachObserver before the long-press listener is
 * attached to it.
 */
package com.obribex.child.ui.activity;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.obribex.child.R;
import com.obribex.child.ui.widget.ActionSheet;
import com.obribex.commons.imagepipeline.ImagePipelineConfigFactory;
import com.obribex.commons.ui.BaseScaleElementAnimaActivity;
import com.obribex.commons.util.DisplayUtil;
import com.obribex.commons.util.ToastUtil;
import com.obribex.commons.util.Utils;
import com.obribex.commons.widget.AttachView;
import com.obribex.commons.widget.SubmitProgressDialog;
import com.obribex.commons.widget.ViewAttachObserver;
import com.imhuayou.photoview.PhotoViewAttacher;

import net.tsz.afinal.bitmap.core.BitmapDisplayConfig;

public class EBImgViewActivity extends BaseScaleElementAnimaActivity<ImageView> implements View.OnClickListener, View.OnLongClickListener{
    private ViewAttachObserver mAttachObserver;
    private AttachView photoView;
    /**
     * Set only by onLoadingPicture and only with a non-empty URL; until then the save option finds
     * it empty and does nothing.
     */
    private String imageUrl;
    /**
     * Read from the "BOOLEAN0" extra and false when it is absent; the long-press listener is
     * registered only when it is true.
     */
    private boolean showLongClickSaveImageOption = false;
    @Override
    protected ImageView getAnimaedImageView() {
        // Returns the same img_iv view that initViews casts to AttachView, so the entry animation
        // and the zoom act on one view.
        return (ImageView) findViewById(R.id.img_iv);
    }

    @Override
    protected void onLoadingPicture(final SimpleTarget targetImageView, String imageurl) {
        // A null or empty URL fetches nothing, keeps any earlier imageUrl and leaves the target
        // without a bitmap.
        if(!TextUtils.isEmpty(imageurl)){
            this.imageUrl=imageurl;
            // Screen height is passed before screen width, and the decoded bitmap goes straight to
            // the target's onResourceReady.
            ImagePipelineConfigFactory.fetchImage(imageurl, DisplayUtil.getScreenHeight(), DisplayUtil.getScreenWidth(), new ImagePipelineConfigFactory.FPLoadCallback<Bitmap>() {
                @Override
                public void success(Uri uri, Bitmap result) {
                    targetImageView.onResourceReady(result);
                }

                // Failure and cancel leave the target without a resource and show no message.
                @Override
                public void onFailure(Uri uri, Throwable throwable) {
                }

                @Override
                public void onCancel(Uri uri) {

                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before setContentView so the layout is inflated with this theme.
        setTheme(R.style.ActionSheetStyleIOS7);
        setContentView(R.layout.activity_pic_view);
        initViews();
    }

    private void initViews(){
        photoView = (AttachView) findViewById(R.id.img_iv);
        // setPadding takes pixels, so this is a 10 px inset on every side.
        photoView.setPadding(10, 10, 10, 10);

        initImageView();

        photoView.setMinScale(1f);
        photoView.setMaxScale(2f);
        showLongClickSaveImageOption=getIntent().getBooleanExtra("BOOLEAN0",false);
        if(showLongClickSaveImageOption){
            mAttachObserver.setOnLongClickListener(this);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes Back, so only onFinish closes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onFinish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private BitmapDisplayConfig getBitmapDisplayConfig() {
        BitmapDisplayConfig config = new BitmapDisplayConfig();
        config.setAnimationType(1);
        config.setBitmapHeight(DisplayUtil.getScreenHeight());
        config.setBitmapWidth(DisplayUtil.getScreenWidth());
        return config;
    }

    private void initImageView() {
        mAttachObserver = new ViewAttachObserver(photoView);
        mAttachObserver.setScaleType(ImageView.ScaleType.FIT_CENTER);
        mAttachObserver.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                onFinish();
            }
        });
        mAttachObserver.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                onFinish();
            }
        });

    }

    /**
     * The shared exit path for the two tap listeners, Back and onClick. It first clears the
     * img_layout background to transparent.
     */
    public void onFinish() {
        findViewById(R.id.img_layout).setBackgroundColor(getResources().getColor(R.color.transparent));
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_layout:
            case R.id.img_iv:
                onFinish();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // The sheet has a title, a cancel button and one other option, so any other-button click,
        // index 0, means save.
        ActionSheet.createBuilder(this, getSupportFragmentManager()).setTitle("选择操作").setCancelButtonTitle("取消")
                .setOtherButtonTitles("保存到手机").setCancelableOnTouchOutside(true).setListener(new ActionSheet.ActionSheetListener() {

                    @Override
                    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                        if(!TextUtils.isEmpty(imageUrl)) {
                            saveImage();
                        }
                    }

                    @Override
                    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

                    }
                }).show();
        return false;
    }
    /**
     * Shared by showProgressDialog and dismissProgressDialog; at most one dialog is referenced at
     * a time.
     */
    private SubmitProgressDialog progressDialog;
    private void saveImage(){
        showProgressDialog("图片下载中");
        // Passes 0, 0 instead of the screen size used for display. Every callback dismisses the
        // dialog before its toast, and success writes to the gallery first.
        ImagePipelineConfigFactory.fetchImage(this.imageUrl, 0, 0, new ImagePipelineConfigFactory.FPLoadCallback<Bitmap>() {
            @Override
            public void success(Uri uri, Bitmap result) {
                Utils.saveImageToGallery(EBImgViewActivity.this,result);
                dismissProgressDialog();
                ToastUtil.toastShortShow(EBImgViewActivity.this, "图片保存完成");
            }

            @Override
            public void onFailure(Uri uri, Throwable throwable) {
                dismissProgressDialog();
                ToastUtil.toastShortShow(EBImgViewActivity.this, "图片保存失败");
            }

            @Override
            public void onCancel(Uri uri) {
                dismissProgressDialog();
                ToastUtil.toastShortShow(EBImgViewActivity.this,"取消");
            }
        });

    }

    public void showProgressDialog(String message) {
        try {
            // Dismisses any earlier dialog first, so replacing the reference never leaves an older
            // dialog on screen.
            dismissProgressDialog();
            // Showing a dialog on a finishing activity can fail, so none is created then.
            if (!isFinishing()) {
                progressDialog = new SubmitProgressDialog(this);
                progressDialog.show();
                progressDialog.setCancelable(false);
                progressDialog.setProgressText(message);
            }
        } catch (Exception e) {
            // Any failure drops the reference, so a later dismissProgressDialog has nothing to
            // dismiss.
            progressDialog = null;
        }
    }

    public void dismissProgressDialog() {
        try {
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            // Cleared even when dismiss throws, so repeated calls become no-ops.
            progressDialog=null;
        }
    }
}
