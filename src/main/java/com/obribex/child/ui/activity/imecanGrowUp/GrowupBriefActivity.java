/*
 * Shows a summary of one child's growth record: a blurred header built from the avatar, with name,
 * sex and test details, above a list of record items. initOthers calls loadRecord, which asks
 * mGrowthRecordApi for the record named by mRecordId. An all-empty result shows the empty layout;
 * otherwise handleData groups the items into mMap by type and builds the list adapter and the
 * header. List rows open fitness or posture detail screens with mMap, and the history link opens a
 * record list under REQUEST_CODE, where a returned record sets mRecordId and reloads. Scrolling
 * the app bar past three quarters of its range switches the top icons to dark versions.
 */
package com.obribex.child.ui.activity.imecanGrowUp;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.support.v8.renderscript.Allocation;
import android.support.v8.renderscript.Element;
import android.support.v8.renderscript.RenderScript;
import android.support.v8.renderscript.ScriptIntrinsicBlur;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obribex.child.R;
import com.obribex.child.api.GrowthRecordApi;
import com.obribex.child.ui.adapter.GrowupBriefAdapter;
import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.child.ui.entity.GrowthRecordDetailBean;
import com.obribex.child.ui.entity.GrowthRecordListBean;
import com.obribex.children.ui.auth.EBLoginActivity;
import com.obribex.children.ui.home.ChatForSecActivity;
import com.obribex.children.ui.user.health.HealthInfoActivity;
import com.obribex.commons.imagepipeline.ImagePipelineConfigFactory;
import com.obribex.commons.manager.LoginManager;
import com.obribex.commons.ui.EBBaseActivity;
import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import thunder.Thunder;
import thunder.annotations.RpcService;

/**
 * 身体成长简略记录
 */
public class GrowupBriefActivity extends EBBaseActivity implements AppBarLayout.OnOffsetChangedListener {
    @BindView(R.id.app_bar_layout)
    AppBarLayout app_bar_layout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.bg_imageview)
    SimpleDraweeView bg_imageview;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_history)
    TextView tv_history;
    @BindView(R.id.header_rl)
    LinearLayout header_rl;
    @BindView(R.id.sdf_header_iv)
    SimpleDraweeView sdf_header_iv;
    @BindView(R.id.iv_sex)
    ImageView iv_sex;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_message)
    TextView tv_message;
    @BindView(R.id.tv_update)
    TextView tv_update;
    @BindView(R.id.rv_message)
    RecyclerView rv_message;
    @BindView(R.id.iv_health_transfer)
    ImageView transfer;
    @BindView(R.id.btn_custom_service)
    Button btn_custom_service;
    @BindView(R.id.recycler_none)
    RelativeLayout recycler_none;
    /**
     * Set from the "BOOLEAN" extra; when true, the transfer icon is shown and recolored along with
     * the app bar.
     */
    public boolean needExchange = false;
    /**
     * Null until a record is picked from history, so the first load requests with a null id.
     */
    private String mRecordId;
    private int category;
    /**
     * Record items keyed by their type; shared with the adapter and passed to the detail screens.
     */
    private Map<Integer, GrowthRecordDetailBean.GrowthRecordItem> mMap = new HashMap<>();
    private GrowupBriefAdapter mGrowupBriefAdapter;
    /**
     * Request code for the history list; onActivityResult reacts only to results under this code.
     */
    public static final int REQUEST_CODE = 1010;
    @RpcService
    GrowthRecordApi mGrowthRecordApi;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        setStatusBar = false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_growup_brief);
        setActivityTranslucent(this);
        // Binding and injection come before initSteps, so the views and mGrowthRecordApi are
        // assigned before any setup uses them.
        ButterKnife.bind(this);
        Thunder.inject(this);
        initSteps();
    }


    @Override
    protected void initExtraIntentData() {
        super.initExtraIntentData();
        needExchange = mIntent.getBooleanExtra("BOOLEAN", false);
    }

    @Override
    protected void initTopBarViews() {
        super.initTopBarViews();
        // The transfer icon appears only for needExchange. tv_history starts hidden, and
        // handleData reveals it for non-sample records.
        if (needExchange) {
            transfer.setVisibility(View.VISIBLE);
        }
        tv_history.setVisibility(View.GONE);
        app_bar_layout.addOnOffsetChangedListener(this);
    }

    @Override
    protected void initOthers() {
        super.initOthers();
        rv_message.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        loadRecord();
    }

    private void loadRecord() {
        // The dialog is dismissed in success even when result is null.
        showProgressDialog("加载中...");
        mGrowthRecordApi.getGrowthRecordDetail(null, mRecordId, new RpcServiceMassCallbackAdapter<GrowthRecordDetailBean>(GrowupBriefActivity.this) {
            @Override
            public void success(GrowthRecordDetailBean result) {
                if (result != null) {
                    // A result with age 0 and a null birth date, coach and name counts as no
                    // record, so the empty layout replaces the header and list.
                    if (result.age == 0 && result.birthDate == null && result.coach == null && result.realName == null) {
                        recycler_none.setVisibility(View.VISIBLE);
                        app_bar_layout.setVisibility(View.GONE);
                        rv_message.setVisibility(View.GONE);
                    } else {
                        handleData(result);
                    }
                }
                dismissProgressDialog();
            }
        });
    }

    private void handleData(final GrowthRecordDetailBean result) {
        // Items are grouped into mMap before the adapter is built, because the adapter and the
        // click handlers read it.
        parseData(result);
        rv_message.setAdapter(mGrowupBriefAdapter = new GrowupBriefAdapter(this, result.growthRecordCategoryType, mMap, result));
        mGrowupBriefAdapter.setOnClickListener(new GrowupBriefAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (position == 0) {
                    // Opens the fitness screen with the items, category type and total score. It
                    // also passes two flags: whether age is under 3 or grade is above 4, and
                    // whether physiqueNoTestNum is positive.
                    PhysicalFitnessActivity.startActivity(GrowupBriefActivity.this, mMap, result.getGrowthRecordCategoryType(), result.totalScore, (result.getAge() < 3 || result.getGrade() > 4), result.physiqueNoTestNum > 0 ? true:false);
                } else if (position == 1) {
                    PostureEvaluateActivity.startActivity(GrowupBriefActivity.this, mMap, result.getGrowthRecordCategoryType());
                }
            }
        });
        // With an avatar URL, the header background is blurred from the downloaded image. Without
        // one, both the avatar and the background use the default drawable.
        if (!TextUtils.isEmpty(result.getHeadUrl())) {
            ImagePipelineConfigFactory.disPlayAvatar(sdf_header_iv, result.getHeadUrl());
            displayBitmap(result.getHeadUrl());
        } else {
            rsBlur(this, BitmapFactory.decodeResource(getResources(), R.drawable.doctor_def_avatar), 8);
            ImagePipelineConfigFactory.disDefaultPlayAvatar(sdf_header_iv, R.drawable.doctor_def_avatar);
        }
        if (!TextUtils.isEmpty(result.realName)) {
            tv_name.setText(result.realName);
        }
        // A standard of 1 marks a sample record: fixed sample text, no sex icon or update time,
        // and the customer service button while the history link stays hidden.
        if (result.standard == 1) {
            iv_sex.setVisibility(View.GONE);
            tv_message.setText("本范本以6周岁男孩为例");
            tv_update.setVisibility(View.GONE);
            btn_custom_service.setVisibility(View.VISIBLE);
        } else {
            tv_history.setVisibility(View.VISIBLE);
            // Only "男" picks the male icon; empty text or any other sex shows the female icon.
            if (!TextUtils.isEmpty(result.sex) && result.sex.equals("男")) {
                iv_sex.setImageResource(R.drawable.icon_male);
            } else {
                iv_sex.setImageResource(R.drawable.icon_female);
            }
            StringBuilder str = new StringBuilder();
            // Grades 1 to 4 are shown by grade name, and any other grade falls back to the test
            // age. Because grade is at least 1 inside this branch, "<= 1" means grade 1 exactly,
            // e.g. grade 3 gives the third-grade label.
            if(result.getGrade()>=1&&result.getGrade()<=4){
                str.append("测试年级:");
                if (result.getGrade() <=1) {
                    str.append("一年级" + "   |   ");
                } else if (result.getGrade() <=2) {
                    str.append("二年级" + "   |   ");
                } else if (result.getGrade() <=3) {
                    str.append("三年级" + "   |   ");
                } else {
                    str.append("四年级" + "   |   ");
                }
            }else {
                str.append("测试年龄:");
                // Whole ages print without a decimal point, e.g. 6.0 shows as 6, while 6.5 stays
                // 6.5.
                if (result.age % 1 == 0) {
                    str.append((int) result.age);
                } else {
                    str.append(result.age);
                }
                str.append("岁" + "   |   ");
            }
            str.append("教练").append(" ").append(result.coach);
            tv_message.setText(str.toString());
            // The update line keeps its layout text unless recordTime is non-empty.
            if(!TextUtils.isEmpty(result.recordTime)){
                tv_update.setText(result.recordTime + "更新");
            }
        }
    }

    /**
     * 将日志分类处理为Map集合
     */
    private void parseData(GrowthRecordDetailBean result) {
        // The map is cleared first, so a reload after choosing another record keeps no items from
        // the previous one.
        mMap.clear();
        if (null != result) {
            ArrayList<GrowthRecordDetailBean.GrowthRecordItem> list = result.getGrowthRecordItemList();
            if (null != list && list.size() > 0) {
                for (GrowthRecordDetailBean.GrowthRecordItem item : list) {
                    // Items that share a type overwrite each other, so the last one in the list
                    // wins.
                    mMap.put(item.getType(), item);
                }
            }
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_back_none, R.id.tv_history, R.id.iv_health_transfer, R.id.btn_custom_service})
    void click(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
            case R.id.iv_back_none:
                finish();
                break;
            case R.id.tv_history:
                startGrowUpActivity();
                break;
            // Opens the health info screen and closes this one, so back does not return here.
            case R.id.iv_health_transfer:
                HealthInfoActivity.launch(this);
                finish();
                break;
            case R.id.btn_custom_service://在线客服
                if (LoginManager.getInstance().isLogin()) {
                    // Logged-in users go to the chat with scene 35; everyone else goes to login
                    // first.
                    ChatForSecActivity.startChatWithScene(context, true, 35);
                } else {
                    EBLoginActivity.startActivity(true, this);
                }
                break;
        }
    }


    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        // The offset i runs from 0 when the bar is fully expanded to minus this range when it is
        // fully collapsed.
        int tempHeight = app_bar_layout.getTotalScrollRange();
        // Dark icons apply once the bar has scrolled at least 75% of its range, e.g. 300 of 400
        // pixels gives 0.75 and switches, while 299 stays white.
        boolean change = (float) (Math.abs(i)) / tempHeight >= 0.75 ? true : false;
        tv_history.setTextColor(change ? getResources().getColor(R.color.colorOneLevel) : getResources().getColor(R.color.white));
        iv_back.setImageResource(change ? R.drawable.black_icon_arrow : R.drawable.white_icon_arror);
        if (needExchange) {
            transfer.setImageResource(change ? R.drawable.black_record_transfer : R.drawable.white_record_transfer);
        }
    }

    private void displayBitmap(final String url) {
        Uri uri = Uri.parse(url);
        ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(uri)
                .setProgressiveRenderingEnabled(true)
                .build();

        ImagePipeline imagePipeline = Fresco.getImagePipeline();

        // Fetches the decoded bitmap through Fresco, with this activity as the caller context.
        final DataSource<CloseableReference<CloseableImage>>
                dataSource = imagePipeline.fetchDecodedImage(imageRequest, this);
        // UiThreadImmediateExecutorService runs the callbacks on the main thread, so the views can
        // be updated directly.
        dataSource.subscribe(new BaseBitmapDataSubscriber() {

            @Override
            public void onNewResultImpl(@Nullable Bitmap bitmap) {
                // A bitmap is blurred into the header. A null bitmap, like a failed fetch, shows
                // the original URL unblurred instead.
                if (bitmap != null) {
                    rsBlur(GrowupBriefActivity.this, bitmap, 8);
                } else {
                    ImagePipelineConfigFactory.disPlay(bg_imageview, url);
                }
            }

            @Override
            public void onFailureImpl(DataSource dataSource) {
                ImagePipelineConfigFactory.disPlay(bg_imageview, url);
            }
        }, UiThreadImmediateExecutorService.getInstance());

    }

    /**
     * 高斯模糊
     * radius 模糊系数
     */
    private void rsBlur(Context c, Bitmap bitmap, int radius) {
        // Shrinks each side to a tenth before blurring, e.g. 800 by 600 becomes 80 by 60. This
        // makes the blur cheaper and wider once the small image is stretched for display.
        Bitmap image = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() / 10
                , bitmap.getHeight() / 10, false);
        RenderScript rsScript = RenderScript.create(c);
        Allocation alloc = Allocation.createFromBitmap(rsScript, image);
        // The output allocation has the same type and size as the input.
        Allocation blurredAlloc = Allocation.createTyped(rsScript, alloc.getType());
        ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(rsScript, Element.U8_4(rsScript));
        script.setInput(alloc);
        // ScriptIntrinsicBlur accepts radii up to 25, and both callers pass 8.
        script.setRadius(radius);
        script.forEach(blurredAlloc);
        // Blurred pixels are copied back into the scaled bitmap, which is shown after the
        // RenderScript context is released.
        blurredAlloc.copyTo(image);
        rsScript.destroy();
        ImagePipelineConfigFactory.disPlayBitmap(bg_imageview, image);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE)
            if (resultCode == 1009) {
                GrowthRecordListBean.GrowthRecord record = (GrowthRecordListBean.GrowthRecord) data.getSerializableExtra("SERIALIZABLE");
                if (record != null) {
                    // The chosen growthRecordCategoryId becomes the id for the reload.
                    mRecordId = record.growthRecordCategoryId;
                    loadRecord();
                }
            }
    }

    public void startGrowUpActivity() {
        ImecanGrowUpActivity.startGrowupActivityForResult(this, REQUEST_CODE);
    }


    /**
     * Without the extra, needExchange stays false and the transfer icon stays hidden.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, GrowupBriefActivity.class);
        context.startActivity(intent);
    }

    public static void startActivity(Context context, boolean needTransfer) {
        Intent intent = new Intent(context, GrowupBriefActivity.class);
        // Read back into needExchange by initExtraIntentData.
        intent.putExtra("BOOLEAN", needTransfer);
        context.startActivity(intent);
    }

}
