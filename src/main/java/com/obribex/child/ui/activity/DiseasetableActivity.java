/*
 * Shows an inquiry questionnaire, given as a serializable From tree in the intent, as a
 * RecyclerView list driven by InquiryAdapter, with a submit button in the title bar. Back presses
 * and the back button both ask for confirmation before finishing. Submitting first checks that the
 * suggestion layout's images have uploaded, then gathers medicine info and image adapters, while
 * getBody flattens the adapter's forms into a ConfirmCreateSubsequentVisitCommand. Photos from the
 * album or camera are resolved on a background Task and their paths are passed to the callback set
 * through setCallback. populateUI must run before bindUI, because bindUI uses the recyclerView it
 * finds.
 */
package com.obribex.child.ui.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;

import com.alibaba.fastjson.JSONObject;
import com.obribex.child.R;
import com.obribex.child.api.InquiryApi;
import com.obribex.child.ui.adapter.Detection2Adapter;
import com.obribex.child.ui.adapter.ImageSelectionAdapter;
import com.obribex.child.ui.adapter.InquiryAdapter;
import com.obribex.child.ui.adapter.MedicineAdapter;
import com.obribex.child.ui.component.AdviceForDoctorLayout;
import com.obribex.child.ui.entity.From;
import com.obribex.child.ui.entity.InquiryMedicineInfoDTO;
import com.obribex.child.ui.entity.InquiryPictureDTO;
import com.obribex.child.ui.entity.inquiry.ConfirmCreateSubsequentVisitCommand;
import com.obribex.child.ui.entity.inquiry.PurposeDTO;
import com.obribex.child.ui.widget.iter.OnActivityResult;
import com.obribex.commons.datacache.CacheFileUtils;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.task.TaskManager;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.BitmapUtils;
import com.obribex.commons.util.DateUtil;
import com.obribex.commons.util.Utils;
import com.imhuayou.task.Task;
import com.imhuayou.task.TaskPriority;
import com.lidroid.xutils.http.RequestParams;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

import thunder.annotations.RpcService;

public class DiseasetableActivity extends EBBaseActivity {
    /**
     * Created in onCreate only when still null.
     */
    LinearLayoutManager linearLayoutManager;
    RecyclerView recyclerView;
    /**
     * Rebuilt on every conmmit from the ImageSelectionAdapter values of the Detection2Adapter.
     */
    List<ImageSelectionAdapter> mDetectionAdapterList;
    /**
     * Reset to an empty list by conmmit, and attached by getBody under the first child form's key.
     */
    List<InquiryPictureDTO> mInquiryPictureList;
    /**
     * Taken from the suggestion layout in conmmit, and added to the body under "purpose" only when
     * non-null.
     */
    PurposeDTO mPurposeDTO;
    List<InquiryMedicineInfoDTO> medicineInfoList;

    /**
     * Read from the "STRING" and "STRING0" extras; inquiryId is passed to the adapter, sent as
     * inquiryStreamFormId and used as the upload "id".
     */
    private String mDoctorName, inquiryId;
    private InquiryAdapter adapter;
    /**
     * The root form from the "list" extra, whose name becomes the title and whose children fill
     * the list.
     */
    From from;

    /**
     * Keys of forms that getBody moves under any form whose key starts with "children".
     */
    private List<String> EX_OPTIONS = Arrays.asList("c_NoseCharacter", "c_FirstBreakupTime", "c_FirstDiagnoseTime", "c_DurationTime", "incidentalSymptom");

    /**
     * fileName first holds the camera output path and then the processed result; tempFileName is
     * the part of that result before the first '|'.
     */
    private String fileName, tempFileName;
    /**
     * Receives the final image path; it is called without a null check, so it must be set before a
     * picked image is processed.
     */
    OnActivityResult callback;
    private AdviceForDoctorLayout suggestionLayout;
    @RpcService
    InquiryApi mInquiryApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras are read before the layout is built, because bindUI reads from and inquiryId.
        parseIntentBundle();
        if (linearLayoutManager == null)
            linearLayoutManager = new LinearLayoutManager(context);
        onCreated(R.layout.activity_inquiry_visit_diseasetable);
        // Paired with the unregister call in onDestroy.
        registerLayoutChangeListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterLayoutChangeListener();
    }

    private void parseIntentBundle() {
        Intent intent = getIntent();
        // With no intent every extra field stays null; with an intent but no form, the activity
        // finishes.
        if (intent != null) {
            mDoctorName = intent.getStringExtra("STRING");
            inquiryId = intent.getStringExtra("STRING0");
            from = (From) getIntent().getSerializableExtra("list");
            if (from == null) {
                finish();
            }
        }
    }

    public void setCallback(OnActivityResult callback) {
        this.callback = callback;
    }

    @Override
    protected void populateUI() {
        super.populateUI();
        // Must be found before bindUI, which sets the layout manager and adapter on it.
        recyclerView = (RecyclerView) findViewById(R.id.id_recyclerview_inquiry);
    }

    @Override
    protected void bindUI() {
        super.bindUI();
        setTheme(R.style.ActionSheetStyleIOS7);
        setTitle(from.getName());
        rightBtn = (RadioButton) findViewById(R.id.txtTitleRight);
        setRightBtn("提交");
        // The adapter works on the root form's children and receives inquiryId.
        adapter = new InquiryAdapter(context, from.getFromList(), 3, 5, inquiryId);
        adapter.setActivity(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void bindListener() {
        super.bindListener();

        // Shows the same confirm dialog as the hardware back key: confirming finishes, and
        // cancelling only dismisses.
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog("确认放弃此次问诊?", "提示", "确认", "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        DiseasetableActivity.this.finish();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dismissDialog();
                    }
                }, true);
            }
        });
        setRightBtnClickListener(new View.OnClickListener() {
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
            @Override
            public void onClick(View v) {
                // Disables submit while the dialog is open, so repeated taps cannot stack dialogs;
                // every dismissal re-enables it through the dismiss listener.
                rightBtn.setEnabled(false);
                // The two-argument AlertDialog.Builder constructor exists only from API 11, so
                // older devices use the unstyled builder.
                Dialog dialog = (Build.VERSION.SDK_INT > 10 ? new AlertDialog.Builder(context, R.style.transparentDialog) : new AlertDialog.Builder(context))
                        .setTitle("提示").setMessage("确定发送!").setCancelable(false)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // conmmit runs before the dismissal, and the dismissal re-enables
                                // the button through the listener, even while the submission
                                // continues.
                                conmmit();
                                dialog.dismiss();
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialog.dismiss();
                            }
                        }).setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialogInterface) {
                                rightBtn.setEnabled(true);
                            }
                        }).setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialogInterface) {
                                rightBtn.setEnabled(true);
                            }
                        }).create();
                // Overrides the builder's setCancelable(false), so the back key can cancel the
                // dialog, and that cancel also passes through the dismiss listener.
                dialog.setCancelable(true);
                dialog.show();

            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-enables submit when the activity returns, for example from the camera or the album.
        rightBtn.setEnabled(true);
    }

    private void conmmit() {

        suggestionLayout = adapter.getSuggestionLayout();
        // When a suggestion layout exists and its images are still uploading, submission stops and
        // the button is enabled again; otherwise its purpose is captured for getBody.
        if (suggestionLayout != null) {
            if (!suggestionLayout.isUpLoaded()) {
                showToast("正在上传图片，请稍等");
                rightBtn.setEnabled(true);
                return;
            }
            mPurposeDTO = suggestionLayout.getPurposeDTO();
        }

        // Shown only after the upload check, so the early return above never leaves a progress
        // dialog open.
        showProgressDialog("正在提交");

        // Fresh lists on each call, so repeated submissions do not accumulate old entries.
        mDetectionAdapterList = new ArrayList();
        mInquiryPictureList = new ArrayList();
        MedicineAdapter medicine = adapter.getMedicineAdapter();
        if (medicine != null)
            medicineInfoList = medicine.getInquiryMedicineInfoList();
        Map<Integer, RecyclerView.Adapter> map = adapter.getAdapters();
        Detection2Adapter detection2 = null;
        // If several Detection2Adapter instances are present, the last one met in the map's
        // iteration order is kept.
        for (Map.Entry<Integer, RecyclerView.Adapter> entry : map.entrySet()) {
            RecyclerView.Adapter adapter = entry.getValue();
            if (adapter instanceof Detection2Adapter) {
                detection2 = (Detection2Adapter) adapter;
            }
        }
        if (detection2 != null) {
            for (Map.Entry<Integer, ImageSelectionAdapter> entry : detection2.getMap().entrySet()) {
                mDetectionAdapterList.add(entry.getValue());
            }
        }

        if (mDetectionAdapterList != null && !mDetectionAdapterList.isEmpty()) {
            for (ImageSelectionAdapter adapter : mDetectionAdapterList) {
            }
        }
    }

    private ConfirmCreateSubsequentVisitCommand getBody() {
        // The header fields come first; the form values merged in later can overwrite them when a
        // form key matches.
        JSONObject jsQ1 = new JSONObject();
        jsQ1.put("inquiryStreamFormId", inquiryId);
        jsQ1.put("inquiryType", from.getInquiryType());
        if (mPurposeDTO != null)
            jsQ1.put("purpose", mPurposeDTO);
        List<From> froms = adapter.getList();
        List<From> childForms = null;
        // childForms stays null unless some form's key is in EX_OPTIONS.
        for (From from : froms) {
            if (!TextUtils.isEmpty(from.getKey()) && EX_OPTIONS.contains(from.getKey())) {
                if (childForms == null)
                    childForms = new ArrayList<>();
                childForms.add(from);
            }
        }
        if (childForms != null && childForms.size() > 0) {
            boolean isMedicineInfo = false;
            // Forms are moved only when at least one form's key starts with "children".
            for (From from : froms) {
                if (!TextUtils.isEmpty(from.getKey()) && from.getKey().startsWith("children")) {
                    isMedicineInfo = true;
                    break;
                }
            }

            // For example, [A(c_DurationTime), B(childrenX), C(other)] becomes [B, C], with A
            // appended to B's child list; each "children" form gets all moved forms, and the
            // adapter's From objects are changed in place.
            if (isMedicineInfo) {
                List<From> newForms = new ArrayList<>();
                for (From from : froms) {
                    if (!childForms.contains(from)) {
                        if (!TextUtils.isEmpty(from.getKey()) && from.getKey().startsWith("children")) {
                            if (from.getFromList() == null) {
                                from.setFromList(new ArrayList<From>());
                            }
                            from.getFromList().addAll(childForms);
                        }
                        newForms.add(from);
                    }
                }

                froms = newForms;
            }
        }
        JSONObject jsQ2 = getValues(froms);
        try {
            // Looks up the value under the key of the root form's first child. A string value
            // fails the cast, and an empty child list fails get(0); either exception is caught
            // below, leaving jsQ2 without pictures or medicine.
            JSONObject jsQ3 = (JSONObject) jsQ2.get(this.from.getFromList().get(0).getKey());
            if (mInquiryPictureList != null) {
                if (jsQ3 == null) {
                    // When there is no object under that key, creates one that holds the key
                    // itself with an empty value and stores it back in jsQ2.
                    jsQ3 = new JSONObject();
                    jsQ3.put(this.from.getFromList().get(0).getKey(), "");
                    jsQ2.put(this.from.getFromList().get(0).getKey(), jsQ3);
                }
                for (InquiryPictureDTO inquiryPictureDTO : mInquiryPictureList) {
                    // Clears each picture's localhost URL field before the list is serialized.
                    inquiryPictureDTO.setLocalhostUrl(null);
                }
                jsQ3.put("pictureList", mInquiryPictureList);
            }
            // Medicine info is added only when the list is non-empty.
            if (medicineInfoList != null && !medicineInfoList.isEmpty())
                jsQ3.put("medicineInfoList", medicineInfoList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        JSONObject jsQ = new JSONObject();
        jsQ.putAll(jsQ1);
        // Added after jsQ1, so a form key equal to inquiryStreamFormId, inquiryType or purpose
        // replaces that header value.
        jsQ.putAll(jsQ2);

        // fastjson maps the merged keys onto the command's fields.
        return jsQ.toJavaObject(ConfirmCreateSubsequentVisitCommand.class);
    }

    /**
     * Flattens forms recursively into key/value pairs. A keyed form with a value yields key→value.
     * A keyed form without a value yields key→object of its children, or nothing if that object is
     * empty. A keyless form's children are merged into the result. Example: [{a:"1"}, {b:[{c:"2"}]}] gives
     * {"a":"1","b":{"c":"2"}}. A null list gives {}.
     */
    private JSONObject getValues(List<From> froms) {
        JSONObject object = new JSONObject();

        if (froms != null) {
            for (int i = 0; i < froms.size(); i++) {
                From from = froms.get(i);
                if (from != null) {
                    List<From> vList = from.getFromList();
                    if (!TextUtils.isEmpty(from.getKey())) {
                        if (!TextUtils.isEmpty(from.getValue())) {
                            object.put(from.getKey(), from.getValue());
                        } else {
                            JSONObject jObject = getValues(vList);
                            // The object's emptiness is tested through its serialized form.
                            if (!jObject.toString().equals("{}"))
                                object.put(from.getKey(), jObject);
                        }
                    } else {
                        // A keyless form's own value is ignored, and merged keys overwrite earlier
                        // keys of the same name, so later forms win.
                        if (vList != null)
                            object.putAll(getValues(vList));
                    }
                }
            }
        }
        return object;
    }

    public void UploadImage(String imagePath, final From form) {
        // Nothing is sent when the file does not exist.
        if (CacheFileUtils.isExists(imagePath)) {
            RequestParams params = new RequestParams();
            params.addBodyParameter("image", new File(imagePath));
            params.addRequestParameter("id", inquiryId);
            params.addRequestParameter("name", form.getName());
            params.addRequestParameter("type", form.getTypeId() + "");
            params.addRequestParameter("scence", form.getScence() + "");
            // The time of the upload is sent in the "yyyy-MM-dd HH:mm" pattern.
            params.addBodyParameter("createTime", DateUtil.dateToString(new Date(), "yyyy-MM-dd HH:mm"));
            ReqManager.getInstance(context).sendRequest(ReqEnum.UPLOADIMAGE, new ReqCallBack<String>() {
                @Override
                public void onReqSuccess(String result, String msg) {

                }

                @Override
                public void onReqFailed(String msg) {

                }
            }, params);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Returning true consumes the back key, so the activity finishes only through the dialog's
        // confirm button.
        if (keyCode == event.KEYCODE_BACK) {
            showDialog("确认放弃此次问诊?", "提示", "确认", "取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dismissDialog();
                }
            }, true);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled.
        if (resultCode == RESULT_OK) {

            // Java forbids duplicate case labels, so AdviceForDoctorLayout's request codes differ
            // from 1008 and 1009; results with those codes go to the suggestion layout.
            switch (requestCode) {
                case RETURN_IMAGE_FROM_ALBUM:
                    dealChoosedPic(data);
                    break;
                case RETURN_IMAGE_FROM_CAMERA:
                    dealPhotoScan();
                    break;
                case AdviceForDoctorLayout.RETURN_IMAGE_FROM_CAMERA:
                    suggestionLayout = adapter.getSuggestionLayout();
                    suggestionLayout.dealPhotoScan();
                    break;
                case AdviceForDoctorLayout.RETURN_IMAGE_FROM_ALBUM:
                    suggestionLayout = adapter.getSuggestionLayout();
                    suggestionLayout.dealChoosedPic(data);
                    break;
            }
        }
    }

    /**
     * Request codes for this activity's own camera and album launches, matched in
     * onActivityResult.
     */
    private final static int RETURN_IMAGE_FROM_CAMERA = 1008;
    private final static int RETURN_IMAGE_FROM_ALBUM = 1009;

    /**
     * 相册选取
     */
    public void goChoosePics() {
        Intent xiangche = null;
        try {
            // Opens the external-images picker; a failed launch is caught and only printed.
            xiangche = new Intent(Intent.ACTION_PICK,
                    android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(xiangche, RETURN_IMAGE_FROM_ALBUM);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void goTakePhoto() {
        try {
            Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Records the output path before launching the camera, so dealPhotoScan can later
            // check and process that file.
            fileName = CacheFileUtils.getUpLoadPhotosPath();
            Uri uri = Uri.fromFile(new File(fileName));
            camera.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            camera.putExtra("orientation", 0);
            ((Activity) context).startActivityForResult(camera,
                    RETURN_IMAGE_FROM_CAMERA);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void dealChoosedPic(Intent data) {
        // The picked Uri is resolved to a file path off the UI thread, and the result is handled
        // in onPostExecute.
        final Uri selectedImage = data.getData();
        Task<Object, Object, String> getPicTask = new Task<Object, Object, String>() {
            @Override
            protected String doInBackground(Object... params) {
                String path = Utils.getRealImagePath((Activity) context, selectedImage);
                return path;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                fileName = result;
                // An empty result, "-1" or "-2" each end with the matching toast; any other result
                // is split on '|', for example "a.jpg|b.jpg" gives "a.jpg", which is passed on
                // only if that file exists.
                if (TextUtils.isEmpty(fileName)) {
                    Utils.showToast(context, "图片不存在~");
                } else if (fileName.equals("-1")) {
                    Utils.showToast(context, "图片宽度不能小于480像素");
                } else if (fileName.equals("-2")) {
                    Utils.showToast(context, "图片高与宽比例须在<=2且＞=0.5之间");
                } else {
                    String[] filespath = fileName.split("\\|");
                    tempFileName = filespath[0];
                    if (CacheFileUtils.isExists(tempFileName)) {
                        callback.onActivityResult(tempFileName);
                    } else {
                        Utils.showToast(context, "图片不存在~");
                    }
                }
            }
        };
        // Runs at UI_TOP priority on the shared TaskManager executor.
        getPicTask.setPriority(TaskPriority.UI_TOP);
        getPicTask.executeOnExecutor(TaskManager.getExecutor());

    }

    private void dealPhotoScan() {
        // Processes the camera output only if the file was written; otherwise tempFileName is
        // cleared and a toast is shown.
        if (CacheFileUtils.isExists(fileName)) {
            Task getPicTask = new Task<Object, Object, String>() {
                @Override
                protected String doInBackground(Object... params) {
                    // Runs the bitmap processing on a background thread; the returned string
                    // follows the same result rules as an album pick.
                    String tempFileName = BitmapUtils.getAvatarPhotos(fileName, true);
                    return tempFileName;
                }

                @Override
                protected void onPostExecute(String result) {
                    super.onPostExecute(result);
                    // Replaces the camera path with the processed result before it is checked.
                    fileName = result;
                    if (TextUtils.isEmpty(fileName)) {
                        Utils.showToast(context, "图片不存在~");
                    } else if (fileName.equals("-1")) {
                        Utils.showToast(context, "图片宽度不能小于480像素");
                    } else if (fileName.equals("-2")) {
                        Utils.showToast(context, "图片高与宽比例须在<=2且＞=0.5之间");
                    } else {
                        String[] filespath = fileName.split("\\|");
                        tempFileName = filespath[0];
                        if (CacheFileUtils.isExists(tempFileName)) {
                            callback.onActivityResult(tempFileName);
                        } else {
                            Utils.showToast(context, "图片不存在~");
                        }
                    }
                }
            };
            getPicTask.setPriority(TaskPriority.UI_TOP);
            getPicTask.executeOnExecutor(TaskManager.getExecutor());
        } else {
            tempFileName = null;
            Utils.showToast(this, "图片不存在~");
        }
    }
}
