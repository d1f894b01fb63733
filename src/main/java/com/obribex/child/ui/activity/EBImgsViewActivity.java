/*
 * Pages through a list of image URLs taken from intent extras. For the selected page it shows a
 * time title, a counter with an optional remark, and loads the image, preferring a local cached
 * file. currentPos is the state every per-page read shares: onPageSelected updates it and then
 * calls switchMode, which reloads that page's text and bitmap. When the "BOOLEAN" extra is true,
 * the title-bar button offers two actions. One deletes the current media through mediaApi, which
 * Thunder binds in onCreate and unbinds in onDestroy. The other saves the current image to the
 * gallery. onCreate binds views first, then builds the pager, then reaches into its edge effects.
 */
package com.obribex.child.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.EdgeEffectCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obribex.base.entity.growing.MomentMediaGroup;
import com.obribex.child.R;
import com.obribex.child.api.MediaApi;
import com.obribex.child.ui.adapter.ImgsPagerAdapter;
import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.child.ui.widget.ActionSheet;
import com.obribex.children.entity.DeleteMediaCommand;
import com.obribex.commons.datacache.CacheFileUtils;
import com.obribex.commons.imagepipeline.ImagePipelineConfigFactory;
import com.obribex.commons.ui.BaseCompatActivity;
import com.obribex.commons.util.DateUtil;
import com.obribex.commons.util.DisplayUtil;
import com.obribex.commons.util.ToastUtil;
import com.obribex.commons.util.Utils;
import com.obribex.commons.widget.AttachView;
import com.imhuayou.photoview.PhotoViewAttacher;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.bitmap.core.BitmapDisplayConfig;

import thunder.Thunder;
import thunder.annotations.RpcService;

public class EBImgsViewActivity extends BaseCompatActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {
    private ViewPager viewPager;
    private List<ImageView> photoViews;
    private List<String> imageUrls;
    /**
     * times, remarks and imageIds run parallel to imageUrls and are indexed by currentPos. Each
     * one that is non-empty must have an entry at every index the pager can reach.
     */
    private long[] times;
    private List<String> imageIds;
    private List<String> remarks;
    private int businessType;
    private boolean showRightBtn;
    @BindView(R.id.txtTitle)
    TextView txtTitle;
    /**
     * Filled by Thunder.bind in onCreate and cleared in onDestroy. deleteMedia needs it non-null.
     */
    @RpcService
    MediaApi mediaApi;

    @BindView(R.id.txtTitleRight)
    RadioButton txtTitleRight;


    private TextView numTextView;
    private TextView tvDesc;

    /**
     * Index of the shown page. It starts from the "cur_pos" extra and changes in onPageSelected,
     * and every per-page lookup uses it.
     */
    private int currentPos = 0;

    /**
     * Count of URLs, used as the denominator of the "n/size" counter.
     */
    private int size;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.ActionSheetStyleIOS7);
        setContentView(R.layout.activity_pics_view);
        // Must run before initViews, which uses txtTitleRight directly and txtTitle through
        // initImageView.
        ButterKnife.bind(this);
        // Paired with Thunder.unbind(this) in onDestroy.
        Thunder.bind(this);
        initViews();
        // Runs after initViews because viewPager is assigned there. If initViews returned early,
        // viewPager is null, the exception is caught inside and both edges stay null.
        initViewPager();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Thunder.unbind(this);
    }

    /**
     * Set only when the reflective lookup succeeds; onPageScrolled checks both for null.
     */
    private EdgeEffectCompat leftEdge;
    private EdgeEffectCompat rightEdge;

    private void initViewPager() {
        try {
            // getDeclaredField searches only the runtime class itself. A ViewPager subclass would
            // throw NoSuchFieldException, which the catch below absorbs.
            Field leftEdgeField = viewPager.getClass().getDeclaredField("mLeftEdge");
            Field rightEdgeField = viewPager.getClass().getDeclaredField("mRightEdge");
            if (leftEdgeField != null && rightEdgeField != null) {
                leftEdgeField.setAccessible(true);
                rightEdgeField.setAccessible(true);
                leftEdge = (EdgeEffectCompat) leftEdgeField.get(viewPager);
                rightEdge = (EdgeEffectCompat) rightEdgeField.get(viewPager);
            }
        } catch (Exception e) {
        }
    }

    private void initViews() {
        Intent intent = getIntent();
        // Without an intent or extras nothing is set up, and the pager, counters and lists stay
        // unset.
        if (intent != null){
            Bundle bundle = intent.getExtras();
            if (null != bundle){
                imageUrls = bundle.getStringArrayList("img_url");
                currentPos = bundle.getInt("cur_pos");
                remarks=bundle.getStringArrayList("STRING");
                times=bundle.getLongArray("STRING0");
                imageIds = bundle.getStringArrayList("STRING1");
                showRightBtn = bundle.getBoolean("BOOLEAN");
                businessType = bundle.getInt("INTEGER");
                // A null or empty URL list returns before any pager exists, although the other
                // extras have already been read.
                if (null == imageUrls || imageUrls.isEmpty()) {
                    return;
                }

                size = imageUrls.size();
                // One AttachView is made per URL up front; no image is loaded here, only on
                // selection.
                for (int index = 0; index < size; index++) {
                    AttachView imageView = new AttachView(this);
                    imageView.setPadding(10, 0, 0, 0);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    if (null == photoViews) {
                        photoViews = new ArrayList<ImageView>();
                    }
                    photoViews.add(imageView);
                }

                numTextView = (TextView) findViewById(R.id.num_tv);
                tvDesc = (TextView) findViewById(R.id.tv_desc);

                viewPager = (ViewPager) findViewById(R.id.message_pager);
                viewPager.setAdapter(new ImgsPagerAdapter(photoViews));
                // Keeps up to two pages on each side of the current one attached.
                viewPager.setOffscreenPageLimit(2);
                viewPager.setOnPageChangeListener(this);

                // For a nonzero position, setCurrentItem fires onPageSelected, which calls
                // switchMode. For example, cur_pos 3 leads to onPageSelected(3). At 0 the pager is
                // already there and fires nothing, so switchMode is called directly.
                if (currentPos != 0){
                    viewPager.setCurrentItem(currentPos);
                }else {
                    switchMode();
                }
                // The more-actions button appears only when the "BOOLEAN" extra is true.
                if(showRightBtn){
                    txtTitleRight.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_space_more, 0);
                    txtTitleRight.setVisibility(View.VISIBLE);
                } else {
                    txtTitleRight.setVisibility(View.GONE);
                }
            }
        }
    }



    @OnClick(R.id.txtTitleRight)
    void onRightBtnClick(View view) {
        ActionSheet.createBuilder(this, getSupportFragmentManager()).setTitle("选择操作").setCancelButtonTitle("取消")
                .setOtherButtonTitles("删除照片", "保存到手机").setCancelableOnTouchOutside(true).setListener(new ActionSheet.ActionSheetListener() {

                    @Override
                    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                        // Indexes follow the order of the titles passed above: 0 is delete and 1
                        // is save.
                        if (index == 0) {
                            deleteMedia();
                        } else {
                            saveImage();
                        }
                    }

                    @Override
                    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

                    }
                }).show();
    }

    private void saveImage(){
        showProgressDialog("图片下载中");
        // Saves from the remote URL of the current page, not from the local cache path that
        // initImageView may use, and passes 0, 0 as the size.
        ImagePipelineConfigFactory.fetchImage(this.imageUrls.get(currentPos), 0, 0, new ImagePipelineConfigFactory.FPLoadCallback<Bitmap>() {
            @Override
            public void success(Uri uri, Bitmap result) {
                Utils.saveImageToGallery(context, result);
                dismissProgressDialog();
                ToastUtil.toastShortShow(context, "图片保存完成");
            }

            @Override
            public void onFailure(Uri uri, Throwable throwable) {
                dismissProgressDialog();
                ToastUtil.toastShortShow(context, "图片保存失败");
            }

            @Override
            public void onCancel(Uri uri) {
                dismissProgressDialog();
                ToastUtil.toastShortShow(context,"取消");
            }
        });
    }

    private void deleteMedia() {
        DeleteMediaCommand command = new DeleteMediaCommand();
        command.businessType = businessType;
        // The media id comes from imageIds at currentPos, so that list must reach the shown page
        // whenever delete is offered.
        command.mediaId = imageIds.get(currentPos);
        mediaApi.deleteMedia(command, new RpcServiceMassCallbackAdapter<MomentMediaGroup>(this) {

            @Override
            public void success(MomentMediaGroup result) {
                // Only success reports RESULT_OK to the caller and closes the screen.
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back closes with the fade-out animation, and the event still reaches super because
            // it is not consumed here.
            finish();
            overridePendingTransition(R.anim.view_alpha_out, 0);
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_layout:
            case R.id.img_iv:
                finish();
                overridePendingTransition(R.anim.view_alpha_out, 0);
                break;

            default:
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // On every scroll callback both edge effects are finished and shrunk to zero, so the
        // overscroll glow has nothing to draw.
        if (leftEdge != null && rightEdge != null) {
            leftEdge.finish();
            rightEdge.finish();
            leftEdge.setSize(0, 0);
            rightEdge.setSize(0, 0);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Updated before switchMode because initImageView indexes every list by currentPos.
        this.currentPos = position;
        switchMode();
    }

    private void switchMode() {
        initImageView();
    }

    private BitmapDisplayConfig getBitmapDisplayConfig() {
        BitmapDisplayConfig config = new BitmapDisplayConfig();
        config.setAnimationType(1);
        config.setBitmapHeight(DisplayUtil.getScreenHeight());
        config.setBitmapWidth(DisplayUtil.getScreenWidth());
        return config;
    }

    private void initImageView() {
        // The check covers only null or empty. A non-empty array must also be longer than
        // currentPos.
        if(null!=times && times.length>0){

            txtTitle.setText(DateUtil.getTimeMarket(times[currentPos]));
        }else{
            txtTitle.setText("");
        }
        if(null!=remarks && !remarks.isEmpty()){
            // The remark is appended directly after the counter with no separator. For example,
            // currentPos 1, size 3 and remark "beach" give "2/3beach".
            tvDesc.setText(String.format("%d/%d", (currentPos + 1),size)+remarks.get(currentPos));
        }else{
            tvDesc.setText(String.format("%d/%d", (currentPos + 1),size));
        }
        numTextView.setText(String.format("%d/%d", (currentPos + 1),size));
        // The image is fetched again on every selection, including a return to a page seen before.
        final AttachView photoView = (AttachView) photoViews.get(currentPos);
        String url = imageUrls.get(currentPos);
        // prefer a locally cached copy of the image when one exists
        if (CacheFileUtils.isSDCardAvaiable()) {
            // The URL is swapped for a local path only when storage is available, the cache maps
            // the URL to a non-empty path and that file exists; otherwise the remote URL is
            // fetched.
            String localPath = CacheFileUtils.readLocalCacheStr(url);
            if (!TextUtils.isEmpty(localPath)) {
                File file = new File(localPath);
                if (file.exists()) {
                    url = localPath;
                }
            }
        }
        ImagePipelineConfigFactory.fetchImage(
                url, 0, 0, new ImagePipelineConfigFactory.FPLoadCallback<Bitmap>() {

                    @Override
                    public void success(Uri uri, Bitmap result) {
                        // The callback writes into the view captured when the fetch began, so a
                        // late result lands on its own page even after the user has swiped on.
                        photoView.setImageBitmap(result);
                    }

                    @Override
                    public void onFailure(Uri uri, Throwable throwable) {

                    }

                    @Override
                    public void onCancel(Uri uri) {

                    }
                }
                );

        photoView.setMaxScale(2f);
        photoView.setMinScale(1f);

        // The listener is replaced on each selection. Tapping the picture closes the screen with
        // the fade-out animation.
        photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {

            @Override
            public void onPhotoTap(View view, float x, float y) {
                finish();
                overridePendingTransition(R.anim.view_alpha_out, 0);
            }
        });
    }
}
