/*
 * Lets the user pick images and, in one of its two modes, tick up to four reasons. It then uploads
 * the ids of the picked files together with a JSON business object through MediaApi. The two
 * static starters put an id and then a type flag (1 or 2) into an IntentClass, and
 * initExtraIntentData reads them back in that order; onClick branches on type to build the
 * payload. ImageSelectionAdapter holds the picked files, and onActivityResult forwards camera and
 * album results to it. After a successful upload the activity notifies the home screen, sets
 * RESULT_OK and closes.
 */
package com.obribex.child.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.obribex.child.R;
import com.obribex.child.api.MediaApi;
import com.obribex.child.tools.MsgUtils;
import com.obribex.child.ui.adapter.ImageSelectionAdapter;
import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.child.ui.entity.EBUploadFile;
import com.obribex.child.ui.entity.From;
import com.obribex.commons.common.IntentClass;
import com.obribex.commons.entity.UploadMediaListCommand;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.ActivityHelper;
import com.obribex.commons.util.ToastUtil;

import java.util.ArrayList;

import thunder.Thunder;
import thunder.annotations.RpcService;
import thunder.network.impl.Void;

public class UploadImageDataActivity extends EBBaseActivity {

    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.txtTitleRight)
    RadioButton txtTitleRight;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.check_box1)
    CheckBox checkBox1;
    @BindView(R.id.layout_1)
    RelativeLayout layout1;
    @BindView(R.id.check_box2)
    CheckBox checkBox2;
    @BindView(R.id.layout_2)
    RelativeLayout layout2;
    @BindView(R.id.check_box3)
    CheckBox checkBox3;
    @BindView(R.id.layout_3)
    RelativeLayout layout3;
    @BindView(R.id.check_box4)
    CheckBox checkBox4;
    @BindView(R.id.layout_4)
    RelativeLayout layout4;

    /**
     * Owns the list of picked images; camera and album results are handed to it, and its getData
     * entries are read when saving.
     */
    ImageSelectionAdapter adapter;

    /**
     * Set by Thunder.bind in onCreate to a MediaApi_Rpc built from this activity, and set back to
     * null by unbind.
     */
    @RpcService
    MediaApi mMediaApi;

    /**
     * When type is 1, id is a business id; when type is 2, it is a doctor id. startActivity passes
     * type 1 and startActivityForDoctor passes type 2.
     */
    String id;
    int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_image_data);
        // Both binds must run before initRecyclerView and the title setters, because those use the
        // bound view fields.
        ButterKnife.bind(this);
        Thunder.bind(this);
        initSteps();
        initRecyclerView();
        txtTitle.setText("孩子这次就医的原因");
        txtTitleRight.setText("保存");
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        // Picked images scroll sideways in a single row.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        From from = new From();
        adapter = new ImageSelectionAdapter(context, 0, from, "");
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initExtraIntentData() {
        super.initExtraIntentData();
        // Reads in the same order the starters add values: the string id first, then the integer
        // type.
        id = mIntentClass.getString();
        type = mIntentClass.getInteger();
    }

    /**
     * Tapping anywhere on one of the four rows flips that row's checkbox, so a row and its box act
     * as one control.
     */
    @OnClick({R.id.layout_1, R.id.layout_2, R.id.layout_3, R.id.layout_4})
    void onLayoutClick(View v) {
        switch (v.getId()) {
            case R.id.layout_1:
                checkBox1.setChecked(!checkBox1.isChecked());
                break;
            case R.id.layout_2:
                checkBox2.setChecked(!checkBox2.isChecked());
                break;
            case R.id.layout_3:
                checkBox3.setChecked(!checkBox3.isChecked());
                break;
            case R.id.layout_4:
                checkBox4.setChecked(!checkBox4.isChecked());
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks are ignored; only RESULT_OK results reach the adapter.
        if (resultCode != Activity.RESULT_OK) return;
        switch (requestCode) {
            // The camera result uses no intent data here, because the adapter processes the photo
            // itself; the album result passes the returned intent on.
            case ImageSelectionAdapter.RETURN_IMAGE_FROM_CAMERA:
                adapter.dealPhotoScan();
                break;
            case ImageSelectionAdapter.RETURN_IMAGE_FROM_ALBUM:
                adapter.dealChoosedPic(data);
                break;
        }
    }

    @OnClick(R.id.txtTitleRight)
    public void onClick() {
        UploadMediaListCommand command = new UploadMediaListCommand();
        JSONObject jsonObject = new JSONObject();
        // Type 1 puts the business id on the command and sends each reason as 1 if ticked and 0 if
        // not. For example, with only box 2 ticked, bronchitisPneumoniaTimes is 1 and the other
        // three are 0. Type 2 puts the doctor id inside the JSON and ignores the checkboxes.
        switch (type) {
            case 1:
                command.businessId = id;
                jsonObject.put("launchApproach", "2");
                jsonObject.put("coldFeverSnotTimes", checkBox1.isChecked() ? 1 : 0);
                jsonObject.put("bronchitisPneumoniaTimes", checkBox2.isChecked() ? 1 : 0);
                jsonObject.put("enesisDiarrheaTimes", checkBox3.isChecked() ? 1 : 0);
                jsonObject.put("otherReasonTimes", checkBox4.isChecked() ? 1 : 0);
                break;
            case 2:
                jsonObject.put("doctorId", id);
                jsonObject.put("launchApproach", "1");
                break;
        }
        command.businessObject = jsonObject.toJSONString();
        command.medias = new ArrayList<>();
        // Entries with a null or empty file id are skipped, so three picked images where one has
        // no id produce two MediasBean items.
        for (EBUploadFile ebUploadFile : adapter.getData()) {
            if (!TextUtils.isEmpty(ebUploadFile.getFileId())) {
                UploadMediaListCommand.MediasBean mediasBean = new UploadMediaListCommand.MediasBean();
                mediasBean.mediaType = 1;
                // The file id, not a URL, is what goes into originalUrl; every item is sent with
                // mediaType 1.
                mediasBean.originalUrl = ebUploadFile.getFileId();
                command.medias.add(mediasBean);
            }
        }
        showProgressDialog("上传中");
        // Only success is overridden here; failure handling comes from
        // RpcServiceMassCallbackAdapter.
        mMediaApi.MediaDoctorCardUpload(command, new RpcServiceMassCallbackAdapter<Void>(context) {
            @Override
            public void success(Void aVoid) {
                // Refreshes home task views in two ways, through MsgUtils and through a broadcast,
                // before setting the result and closing.
                MsgUtils.updateHomeFragmentTask(UploadImageDataActivity.this.context);
                UploadImageDataActivity.this.context.sendBroadcast(new Intent("REFRESH_HOMETASKACTIVITY_ACTION"));
                ToastUtil.toastShortShow(UploadImageDataActivity.this.context, "上传成功");
                setResult(Activity.RESULT_OK);
                finish();
            }
        });
    }

    /**
     * Type 1 mode is started without a request for a result, so the RESULT_OK set later is not
     * delivered to the caller.
     */
    public static void startActivity(Context context, String id) {
        IntentClass intentClass = new IntentClass();
        intentClass.addString(id);
        intentClass.addInteger(1);
        intentClass.bindIntent(context, UploadImageDataActivity.class);
        ActivityHelper.startActivity(intentClass);
    }

    /**
     * Type 2 mode is started for a result, so the caller receives RESULT_OK after a successful
     * upload.
     */
    public static void startActivityForDoctor(Context context, String id) {
        IntentClass intentClass = new IntentClass();
        intentClass.addString(id);
        intentClass.addInteger(2);
        intentClass.bindIntent(context, UploadImageDataActivity.class);
        ActivityHelper.startActivityForResult(intentClass);
    }
}
