/*
 * Shows a user's health record page: it loads one HealthRecordInfo through healthRecordApi, fills
 * the header from it (avatar, blurred background, name, sex icon, stats line, BMI label, summary),
 * and then fills the list of electronic records or shows the empty layout instead. The loaded
 * record is kept in healthRecord, which the bind methods read and which the click handler needs
 * before it opens the edit screen. A push message with key 15 triggers a full reload, and so does
 * any screen that returns RESULT_OK. As the collapsing app bar scrolls, the title colour and the
 * toolbar icons switch between light and dark at 75% collapse.
 */
package com.obribex.children.ui.user.health;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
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

import com.obribex.child.ui.activity.imecanGrowUp.GrowupBriefActivity;
import com.obribex.child.ui.activity.record.AsthmaHistoryActivity3;
import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.children.ui.auth.EBLoginActivity;
import com.obribex.children.ui.user.adapter.HealthInfoNewAdapter;
import com.obribex.commons.api.HealthRecordApi;
import com.obribex.commons.common.IntentClass;
import com.obribex.commons.database.MsgInfo;
import com.obribex.commons.datacache.SettingUtil;
import com.obribex.commons.entity.HealthRecordInfo;
import com.obribex.commons.imagepipeline.ImagePipelineConfigFactory;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.ui.EBPushMsgMananger;
import com.obribex.commons.util.ActivityHelper;
import com.obribex.mass.R;
import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import thunder.Thunder;
import thunder.annotations.RpcService;

public class HealthInfoActivity extends EBBaseActivity implements AppBarLayout.OnOffsetChangedListener, EBPushMsgMananger.ReceiveMsgListener {

    @BindView(R.id.bg_imageview)
    SimpleDraweeView bg_imageview;
    @BindView(R.id.app_bar_layout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.main_collapsing)
    CollapsingToolbarLayout main_collapsing;
    @BindView(R.id.sdf_header_iv)
    SimpleDraweeView sdf_header_iv;
    @BindView(R.id.iv_edit)
    ImageView iv_edit;
    @BindView(com.mingle.headsUp.R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.iv_sex)
    ImageView iv_sex;
    @BindView(R.id.tv_message)
    TextView tv_message;
    @BindView(R.id.health_standard)
    TextView health_standard;
    @BindView(R.id.tv_health_message)
    TextView tv_health_message;
    @BindView(R.id.tv_perfect_message)
    TextView tv_perfect_message;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(com.mingle.headsUp.R.id.header_rl)
    RelativeLayout header_rl;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.small_title)
    TextView small_title;
    @BindView(R.id.iv_health_transfer)
    ImageView iv_health_transfer;
    @BindView(R.id.rv_health)
    RecyclerView rv_health;
    @BindView(R.id.recycler_none)
    LinearLayout recycler_none;

    @BindView(R.id.add_btn)
    Button add_btn;

    /**
     * Holds the last non-null record from a successful load and stays null until then. A later
     * load that returns null leaves the old record in place.
     */
    private HealthRecordInfo healthRecord;

    @RpcService
    HealthRecordApi healthRecordApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so the value is already in place while the base class runs
        // its own onCreate.
        setStatusBar = false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_info);
        setActivityTranslucent(this);
        // Both binds run before initSteps, so the view fields and healthRecordApi are assigned
        // before any later step reads them.
        ButterKnife.bind(this);
        Thunder.bind(this);
        initSteps();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered on every resume with key 15 and removed in onDestroy with the same key. Each
        // message that arrives calls onReceiveMsg, which reloads the whole page.
        EBPushMsgMananger.getInstance(context).registerReceiveMsgListener(this, 15);
    }

    @Override
    protected void initTopBarViews() {
        super.initTopBarViews();
        mAppBarLayout.addOnOffsetChangedListener(this);
    }

    @Override
    protected void initOthers() {
        super.initOthers();
        loadHealthRecords();
    }

    private void loadHealthRecords() {
        // The progress dialog is dismissed on both outcomes: success through handleRecordLoaded,
        // and failure in onFailed after the adapter's own handling.
        showProgressDialog("加载中...");
        healthRecordApi.doGetHealthRecordList(1,10000 , null, null, new RpcServiceMassCallbackAdapter<HealthRecordInfo>(this) {
            @Override
            public void success(HealthRecordInfo healthRecordInfo) {
                handleRecordLoaded(healthRecordInfo);
            }

            @Override
            public void onFailed(String code, String errorMsg) {
                super.onFailed(code, errorMsg);
                HealthInfoActivity.this.dismissProgressDialog();
            }
        });
    }

    private void handleRecordLoaded(HealthRecordInfo healthRecordInfo) {
        dismissProgressDialog();
        // A null result shows only the empty-list layout. The header views and healthRecord keep
        // whatever they held before.
        if (healthRecordInfo!=null) {
            this.healthRecord = healthRecordInfo;
            bindBasicInfo();
            bindRecordList();
        }else {
            recycler_none.setVisibility(View.VISIBLE);
            rv_health.setVisibility(View.GONE);
        }
    }


    private void bindBasicInfo() {
        //背景图
        if (!TextUtils.isEmpty(healthRecord.headUrl)) {
            ImagePipelineConfigFactory.disPlayAvatar(sdf_header_iv, healthRecord.headUrl);
            loadBackgroundImage(healthRecord.headUrl);
        } else {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), com.mingle.headsUp.R.drawable.doctor_def_avatar);
            blurBackground(this, bitmap, 8);
            ImagePipelineConfigFactory.disDefaultPlayAvatar(sdf_header_iv, com.mingle.headsUp.R.drawable.doctor_def_avatar);
        }
        if (!TextUtils.isEmpty(healthRecord.realName)) {
            tv_name.setText(healthRecord.realName);
        }
        // Only the exact value "男" selects the male icon. An empty, null or any other value shows
        // the female icon.
        if (!TextUtils.isEmpty(healthRecord.sex) && healthRecord.sex.equals("男")) {
            iv_sex.setImageResource(R.drawable.icon_male);
        } else {
            iv_sex.setImageResource(R.drawable.icon_female);
        }
        // Every part after the age falls back to "- -" when its value is not above zero. For
        // example, age 6, height 120, weight 0 and bmi 0 gives the age with 岁, the height with cm,
        // then two "- -" parts, joined by "  |  ".
        StringBuilder stringBuilder = new StringBuilder(healthRecord.age + "岁" + "  |  ");
        if (healthRecord.height>0f) {
            stringBuilder.append(healthRecord.height + "cm" + "  |  ");
        }else {
            stringBuilder.append("- -" + "  |  ");
        }
        if(healthRecord.weight>0f) {
            stringBuilder.append(healthRecord.weight + "kg" + "  |  ");
        }else {
            stringBuilder.append("- -" + "  |  ");
        }
        if (healthRecord.bmi>0f) {
            stringBuilder.append("BMI " + healthRecord.bmi);
        }else {
            stringBuilder.append("- -");
        }
        tv_message.setText(stringBuilder.toString());
        // The label is shown only when bmiContent is non-empty; otherwise its visibility and
        // enabled state are left as they were. The three listed values set it disabled, and any
        // other text sets it enabled.
        if (!TextUtils.isEmpty(healthRecord.bmiContent)) {
            health_standard.setVisibility(View.VISIBLE);
            health_standard.setText(healthRecord.bmiContent);
            switch (healthRecord.bmiContent) {
                case "过重":
                case "肥胖":
                case "偏瘦":
                    health_standard.setEnabled(false);
                    break;
                default:
                    health_standard.setEnabled(true);
                    break;
            }
        }
        // A summary present means: prefix it with maritalStatus and the full-width separator when
        // that exists, hide the prompt and show the edit icon. No summary means: show the prompt
        // and hide the edit icon.
        if (!TextUtils.isEmpty(healthRecord.healthRecordSummary)) {
            if (!TextUtils.isEmpty(healthRecord.maritalStatus)) {
                tv_health_message.setText(healthRecord.maritalStatus + "；" + healthRecord.healthRecordSummary);
            }else {
                tv_health_message.setText(healthRecord.healthRecordSummary);
            }
            tv_perfect_message.setVisibility(View.GONE);
            iv_edit.setVisibility(View.VISIBLE);
        } else {
            tv_perfect_message.setVisibility(View.VISIBLE);
            tv_health_message.setText(healthRecord.healthRecordSummary);
            iv_edit.setVisibility(View.GONE);
        }
    }

    private void bindRecordList() {
        // A null or empty list shows the empty layout. Each successful load builds a new layout
        // manager and adapter, which replace the previous ones.
        if (healthRecord.electronicHealthRecordS != null && healthRecord.electronicHealthRecordS.size() >0) {
            rv_health.setVisibility(View.VISIBLE);
            recycler_none.setVisibility(View.GONE);
            rv_health.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            HealthInfoNewAdapter adapter = new HealthInfoNewAdapter(this, healthRecord.electronicHealthRecordS,this);
            rv_health.setAdapter(adapter);
        } else {
            recycler_none.setVisibility(View.VISIBLE);
            rv_health.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_health_transfer, R.id.iv_edit, R.id.tv_perfect_message, R.id.tv_health_message,R.id.add_btn})
    void click(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_health_transfer:
                // Logged-in users go to GrowupBriefActivity and others go to the login screen. In
                // both cases this activity finishes afterwards.
                if (SettingUtil.isLogin()) {
                    GrowupBriefActivity.startActivity(context,true);
                    finish();
                }else {
                    EBLoginActivity.startActivity(context);
                }
                finish();
                break;
            case R.id.iv_edit:
            case R.id.tv_perfect_message:
            case R.id.tv_health_message:
                // Until a record has loaded, taps on the edit icon, the prompt or the summary do
                // nothing.
                if (healthRecord != null) {
                    AsthmaHistoryActivity3.startActivity(this, healthRecord);
                }
                break;
            case R.id.add_btn:
                // Started for a result; a RESULT_OK coming back reloads the records through
                // onActivityResult.
                PerfectReserveInformationActivity.launchForResultFromActivity(this);
                break;
        }
    }


    public static void launch(Context context) {
        IntentClass intentModel = new IntentClass();
        intentModel.bindIntent(context, HealthInfoActivity.class);
        ActivityHelper.startActivity(intentModel);
    }

    private void loadBackgroundImage(final String url) {
        // Fetches the decoded image through the Fresco pipeline so it can be blurred before it is
        // shown. It falls back to displaying the URL unblurred when the bitmap is null or the
        // fetch fails.
        final ImageRequest request = ImageRequestBuilder
                .newBuilderWithSource(Uri.parse(url))
                .setProgressiveRenderingEnabled(true)
                .build();
        DataSource<CloseableReference<CloseableImage>> dataSource =
                Fresco.getImagePipeline().fetchDecodedImage(request, this);

        BaseBitmapDataSubscriber subscriber = new BaseBitmapDataSubscriber() {
            @Override
            public void onNewResultImpl(@Nullable Bitmap bitmap) {
                if (bitmap != null) {
                    blurBackground(HealthInfoActivity.this, bitmap, 8);
                } else {
                    ImagePipelineConfigFactory.disPlay(bg_imageview, url);
                }
            }

            @Override
            public void onFailureImpl(DataSource dataSource) {
                ImagePipelineConfigFactory.disPlay(bg_imageview, url);
            }
        };

        // The immediate UI-thread executor runs the callbacks on the main thread, so the blur and
        // the bg_imageview update can touch views directly.
        dataSource.subscribe(subscriber, UiThreadImmediateExecutorService.getInstance());
    }

    private void blurBackground(Context context, Bitmap bitmap, int radius) {
        // The image is shrunk first, so the radius-8 blur spreads over about ten times as many
        // source pixels. For example, 1080x720 becomes 108x72 before blurring.
        float scaleFactor = 10f;
        Bitmap inputBitmap = Bitmap.createScaledBitmap(bitmap,
                (int) (bitmap.getWidth() / scaleFactor),
                (int) (bitmap.getHeight() / scaleFactor), false);
        RenderScript rs = RenderScript.create(context);
        final Allocation input = Allocation.createFromBitmap(rs, inputBitmap);
        final Allocation output = Allocation.createTyped(rs, input.getType());
        ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        script.setInput(input);
        script.setRadius((float) radius);
        script.forEach(output);
        // The blur writes into the output allocation, and the result is copied back over the
        // scaled bitmap, which is then displayed.
        output.copyTo(inputBitmap);
        // A RenderScript context is created and destroyed on each call, so none is kept between
        // blurs.
        rs.destroy();

        ImagePipelineConfigFactory.disPlayBitmap(bg_imageview, inputBitmap);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code counts here: any screen that returns RESULT_OK triggers a reload.
        if (resultCode == Activity.RESULT_OK) {
            loadHealthRecords();
        }
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // verticalOffset is 0 when the bar is expanded and grows negative as it collapses. For
        // example, -300 over a scroll range of 400 gives 0.75, which switches to the dark title
        // and icons.
        float offsetAlpha = (float) Math.abs(verticalOffset) / appBarLayout.getTotalScrollRange();
        boolean isPercent75 = offsetAlpha >= .75;
        small_title.setTextColor(isPercent75 ? getResources().getColor(com.mingle.headsUp.R.color.colorOneLevel) : getResources().getColor(com.mingle.headsUp.R.color.white));
        iv_back.setImageResource(isPercent75 ? com.mingle.headsUp.R.drawable.black_icon_arrow : com.mingle.headsUp.R.drawable.white_icon_arror);
        iv_health_transfer.setImageResource(isPercent75 ? R.drawable.black_record_transfer : R.drawable.white_record_transfer);
    }

    @Override
    public void onReceiveMsg(MsgInfo message) {
        loadHealthRecords();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EBPushMsgMananger.getInstance(context).unRegisterReceiveMsgListener(this, 15);
    }
}
