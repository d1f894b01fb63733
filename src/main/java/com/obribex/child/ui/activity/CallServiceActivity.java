/*
 * Confirms a telephone consultation booking with a doctor. On start it queries the confirmation
 * details for the doctor id from the intent, then fills the profile, phone, doctor, price and
 * duration fields. The user can attach images from the camera or a gallery picker: each is
 * processed on a background task, an upload token is initialised, and the file is uploaded, which
 * gives its EBUploadFile a file id or a failure status. Submitting checks the inputs and that
 * every attached image has a file id, builds a CreateCallReq, and opens payment or the consult
 * detail screen depending on the order's needPay flag. mCallServiceInfoRep is the shared state: it
 * stays null until the query succeeds, and the edit and submit handlers return early while it is
 * null.
 */
package com.obribex.child.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obribex.child.EBAppHelper;
import com.obribex.child.R;
import com.obribex.child.ui.activity.buyphoneservice.BuyPhoneServiceProfile;
import com.obribex.child.ui.adapter.PicForLocAdapter;
import com.obribex.child.ui.entity.EBUploadFile;
import com.obribex.children.ui.home.ChatForSecActivity;
import com.obribex.commons.api.CallServiceApi;
import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.common.IntentClass;
import com.obribex.commons.datacache.CacheFileUtils;
import com.obribex.commons.entity.BusinessDataBean;
import com.obribex.commons.entity.MediaDTO;
import com.obribex.commons.entity.request.CreateCallReq;
import com.obribex.commons.entity.response.CallServiceInfoRep;
import com.obribex.commons.entity.response.CreateTelephoneRep;
import com.obribex.commons.entity.response.VoucherInfo;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.UploadFileAction;
import com.obribex.commons.task.TaskManager;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.ActivityHelper;
import com.obribex.commons.util.BitmapUtils;
import com.obribex.commons.util.ToastUtil;
import com.obribex.commons.util.Utils;
import com.obribex.commons.widget.custom.CustomProfileView;
import com.imhuayou.task.Task;
import com.imhuayou.task.TaskPriority;
import com.photoselector.model.PhotoModel;
import com.photoselector.ui.PhotoSelectorActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import thunder.annotations.RpcService;

/**
 * Description 电话咨询信息确认
 * <p/>
 */
public class CallServiceActivity extends EBBaseActivity implements AdapterView.OnItemClickListener {
    /**
     * Request code for the profile editor; its result brings age, userRealName and sex back into
     * mCallServiceInfoRep.
     */
    private static final int BUY_PHONE_SERVICE_PROFILE = 2000;
    public static final int RETURN_IMAGE_FROM_CAMERA = 2001;
    public static final int RETURN_IMAGE_FROM_ALBUM = 2002;
    /**
     * Image limit handed to the adapter, compared against the list size in onItemClick and used to
     * size the gallery request.
     */
    private static final int MAXCOUNT = 3;

    @BindView(R.id.header_left_iv)
    ImageView headerLeftIv;
    @BindView(R.id.header_right_tv)
    TextView headerRightTv;
    @BindView(R.id.header_center_tv)
    TextView headerCenterTv;
    @BindView(R.id.call_service_name_view)
    CustomProfileView nameEt;
    @BindView(R.id.consult_purpose_et)
    EditText consultPurposeEt;
    @BindView(R.id.submit_btn)
    Button submitBtn;
    @BindView(R.id.phone_et)
    EditText phoneEt;
    @BindView(R.id.doctor_name_tv)
    TextView doctorNameTv;
    @BindView(R.id.price_tv)
    TextView priceTv;
    @BindView(R.id.time_tv)
    TextView timeTv;

    /**
     * First "|"-separated segment of the processed camera file; this is the path that gets
     * uploaded.
     */
    private String tempFileName;
    /**
     * Camera output path set by goTakePhoto and read by dealPhotoScan once the camera returns;
     * dealPhotoScan then overwrites it with the processed result.
     */
    private String fileName;
    private PopupWindow popupWindow;
    private GridView gridView;
    private PicForLocAdapter adapter;
    @RpcService
    CallServiceApi mCallApi;
    /**
     * The activity context cast to EBBaseActivity in initPicGridView; uploads, pickers, toasts and
     * UI-thread refreshes go through it.
     */
    private EBBaseActivity ebContext;
    private String mDoctorId;
    /**
     * Null until loadConsultDetail succeeds. The profile editor can only be opened once it is set,
     * so the BUY_PHONE_SERVICE_PROFILE result branch writes into it directly.
     */
    private CallServiceInfoRep mCallServiceInfoRep;
    private VoucherInfo mVoucherInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_service_booking_layout);
        // Runs before initSteps so that ebContext, gridView and adapter exist before any image
        // callback can use them.
        initPicGridView();
        initSteps();
    }

    @Override
    protected void initExtraIntentData() {
        super.initExtraIntentData();
        // Reads the values in the same order startActivity packed them: the doctor id string
        // first, then the voucher parcelable.
        mDoctorId = mIntentClass.getString();
        mVoucherInfo = (VoucherInfo) mIntentClass.getParcelable();
    }

    @Override
    protected void initTopBarViews() {
        super.initTopBarViews();
        headerRightTv.setText("客服");
        headerCenterTv.setText("信息确认");
        headerRightTv.setVisibility(View.VISIBLE);
        headerRightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChatForSecActivity.startChat(context);
            }
        });
    }

    @Override
    protected View getBackView() {
        return headerLeftIv;
    }

    @Override
    protected void initOthers() {
        super.initOthers();
        // Starts the confirmation query for the doctor id that was read from the intent.
        loadConsultDetail(mDoctorId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results are handled. The camera branch does not read data, because the
        // photo was already written to fileName.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case BUY_PHONE_SERVICE_PROFILE:
                mCallServiceInfoRep.age = data.getExtras().getInt("age");
                mCallServiceInfoRep.userRealName = data.getExtras().getString("userRealName");
                mCallServiceInfoRep.sex = data.getExtras().getString("sex");
                setProfileText();
                break;
            case RETURN_IMAGE_FROM_CAMERA:
                dealPhotoScan();
                break;
            // The gallery picker's result carries the "photos" list for dealChoosedPic.
            case RETURN_IMAGE_FROM_ALBUM:
                dealChoosedPic(data);
                break;
        }
    }

    @OnClick(R.id.edit_iv)
    void onClickEditMassInfo(View view) {
        if (mCallServiceInfoRep == null) {
            return;
        }
        Intent intent = new Intent(CallServiceActivity.this, BuyPhoneServiceProfile.class);
        // When no real name is known yet, the mobile number is offered in its place so that the
        // editor opens with something to edit.
        intent.putExtra("userRealName", TextUtils.isEmpty(mCallServiceInfoRep.userRealName) ? mCallServiceInfoRep.userMobile : mCallServiceInfoRep.userRealName);
        intent.putExtra("sex", mCallServiceInfoRep.sex);
        intent.putExtra("age", mCallServiceInfoRep.age);
        startActivityForResult(intent, BUY_PHONE_SERVICE_PROFILE);
    }

    @OnClick(R.id.submit_btn)
    void onClickSubmitHandle(View view) {
        if (mCallServiceInfoRep == null) {
            showToast("查询失败，请重试");
            return;
        }
        if (TextUtils.isEmpty(mCallServiceInfoRep.userRealName)) {
            showToast("请填写姓名");
            return;
        }
        if (TextUtils.isEmpty(phoneEt.getText().toString().trim())) {
            showToast("请填写接听电话");
            return;
        }
        if (!isUpLoaded()) {
            showToast("正在上传图片，请稍等");
            return;
        }
        CreateCallReq req = getCreateCallReq();
        mCallApi.createTelephoneConsult(req, new RpcServiceCallbackAdapter<CreateTelephoneRep>(context) {
            @Override
            public void success(CreateTelephoneRep result) {
                if (result == null) {
                    return;
                }
                // needPay == 1 sends the user to payment with the order price, group id and group
                // number. The business data carries the consult form id and, when a confirmPayment
                // is present, its order id. Any other value opens the consult detail screen
                // directly.
                if (result.createOrder != null && result.createOrder.needPay == 1) {
                    PaymentActivity.startActivity(CallServiceActivity.this.context, mCallServiceInfoRep.doctorRealName, "电话咨询", result.createOrder.price, result.createOrder.orderGroupId, mDoctorId, null, Integer.valueOf(25), true, false, new BusinessDataBean(result.telephoneConsultStreamFormId,
                                    null,
                                    null,
                                    result.createOrder.confirmPayment == null ? null : result.createOrder.confirmPayment.orderId), null, mVoucherInfo,
                            result.createOrder.orderGroupNo,
                            result.baseOpenInfos);
                } else {
                    CallServiceDetailActivity.startActivity(CallServiceActivity.this.context, result.telephoneConsultStreamFormId, true);
                }
            }
        });
    }

    /**
     * Caches the response for the profile, edit and submit steps and prefills the phone field with
     * userMobile. It then joins doctor name, hospital and department with spaces, skipping empty
     * parts: name "Li", no hospital and department "Peds" give "Li Peds".
     */
    private void loadConsultDetail(String doctorId) {
        mCallApi.queryTelephoneConsultConfirm(doctorId, new RpcServiceCallbackAdapter<CallServiceInfoRep>(context) {
            @Override
            public void success(CallServiceInfoRep result) {
                if (result == null) {
                    return;
                }
                mCallServiceInfoRep = result;
                setProfileText();
                setEditTextText(phoneEt, result.userMobile);
                StringBuilder doctorInfo = new StringBuilder("");
                if (!TextUtils.isEmpty(result.doctorRealName)) {
                    doctorInfo.append(result.doctorRealName);
                    doctorInfo.append(" ");
                }
                if (!TextUtils.isEmpty(result.hospitalName)) {
                    doctorInfo.append(result.hospitalName);
                    doctorInfo.append(" ");
                }
                if (!TextUtils.isEmpty(result.deptname)) {
                    doctorInfo.append(result.deptname);
                }
                setTextViewText(doctorNameTv, doctorInfo.toString());
                try {
                    if (result.price != null) {
                        // The price is shown with a "/" suffix, and the duration follows as
                        // minutes, so durationMinute 15 shows "15分钟".
                        setTextViewText(priceTv, result.price.toString() + "/");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                setTextViewText(timeTv, String.valueOf(result.durationMinute) + "分钟");
            }
        });
    }

    /**
     * Joins name, sex and age with single spaces, e.g. "Wang 男 6". Java string concatenation
     * prints a null name or sex as "null", and an unset age shows as "0".
     */
    private void setProfileText() {
        final String userName = mCallServiceInfoRep.userRealName;
        final String gender = mCallServiceInfoRep.sex;
        final String age = String.valueOf(mCallServiceInfoRep.age);
        nameEt.getRightTV().setText(userName + " " + gender + " " + age);
    }


    /**
     * Packs the doctor id and then the voucher into an IntentClass; initExtraIntentData reads them
     * back in that same order.
     */
    public static void startActivity(Context context, String doctorId, VoucherInfo voucherInfo) {
        IntentClass intentClass = new IntentClass();
        intentClass.addString(doctorId);
        intentClass.addParcelable(voucherInfo);
        intentClass.bindIntent(context, CallServiceActivity.class);
        ActivityHelper.startActivity(intentClass);
    }

    /**
     * The grid starts with one EBUploadFile that has no path; onItemClick treats any entry with an
     * empty path as the add-picture slot. The listener passes adapter callbacks on to
     * updatePicFilepath. The local gridView and adapter variables point to the same objects as the
     * fields.
     */
    private void initPicGridView() {
        gridView = (GridView) findViewById(R.id.pic_gridview);
        gridView.setOnItemClickListener(this);
        GridView gridView = this.gridView;
        ebContext = (EBBaseActivity) context;
        List list = new ArrayList();
        EBBaseActivity ebBaseActivity = ebContext;
        PicForLocAdapter.OnUpdatePicFilepathListener listener = new PicForLocAdapter.OnUpdatePicFilepathListener() {
            public void OnUpdatePicFilepath(EBUploadFile file) {
                updatePicFilepath(file);
            }
        };
        adapter = new PicForLocAdapter(ebBaseActivity, listener);
        PicForLocAdapter adapter = (PicForLocAdapter) this.adapter;
        adapter.setMAXCOUNT(MAXCOUNT);
        adapter.setItemClickListener(this);

        list.add(new EBUploadFile());
        adapter.setDatas(list);
        gridView.setAdapter(adapter);
    }

    /**
     * Uploads the file at its path. On success it stores the returned id as fileId and sets status
     * 0; on failure it sets status 2 and leaves fileId empty. Both paths refresh the grid through
     * runOnUiThread. isUpLoaded and getCreateCallReq only treat an image as uploaded once fileId
     * is set.
     */
    public void updatePicFilepath(final EBUploadFile file) {
        new UploadFileAction<String>(ebContext, file.getFilePath(), new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result, String relativeData) {
                file.setFileId(result);
                file.status = 0;
                ebContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void onReqFailed(String errorString) {
                file.status = 2;
                ebContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        }).uploadFile();
    }

    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        List<EBUploadFile> strings = this.adapter.getStrings();
        // An entry with an empty path opens the picker popup, but only while the adapter list
        // holds at most MAXCOUNT entries, counting empty ones. Tapping an entry that has a path
        // removes it from the list.
        if (TextUtils.isEmpty(strings.get(position).getFilePath())) {
            if (strings.size() <= MAXCOUNT) {
                showPopupWindow();
            }
            return;
        } else {
            this.adapter.removeData(position);
            this.adapter.notifyDataSetChanged();
            return;
        }
    }

    /**
     * Hides the soft keyboard and drops any earlier popup, then shows a full-screen chooser from
     * the bottom. pop_1 opens the camera, pop_2 opens the gallery, and pop_3 or a tap on the
     * backdrop only dismisses it.
     */
    private void showPopupWindow() {
        InputMethodManager imm = (InputMethodManager) ebContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            View v = ebContext.getCurrentFocus();
            if (v != null) {
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        }
        dismissPopupWindow();
        View popView = LayoutInflater.from(ebContext).inflate(R.layout.popupwindow_selectpic, null);
        popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources()));
        popView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dismissPopupWindow();
            }
        });
        popView.findViewById(R.id.pop_1).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dismissPopupWindow();
                goTakePhoto();
            }
        });
        popView.findViewById(R.id.pop_2).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dismissPopupWindow();
                goChoosePics();
            }
        });
        popView.findViewById(R.id.pop_3).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismissPopupWindow();
            }
        });
        if (!popupWindow.isShowing()) {
            View rootView = ebContext.getWindow().getDecorView().findViewById(android.R.id.content);
            popupWindow.setAnimationStyle(R.style.AnimationPreview);
            popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * Clears the reference even when the popup was not showing, so that a later showPopupWindow
     * always builds a fresh one.
     */
    private void dismissPopupWindow() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        popupWindow = null;
    }

    public void goTakePhoto() {
        try {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Each capture gets a new path, which is stored in fileName so that dealPhotoScan can
            // find the photo after the camera returns.
            fileName = CacheFileUtils.getUpLoadPhotosPath();
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(fileName)));
            intent.putExtra("orientation", 0);
            ebContext.startActivityForResult(intent, RETURN_IMAGE_FROM_CAMERA);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void goChoosePics() {
        try {
            Intent intent = new Intent(ebContext, PhotoSelectorActivity.class);
            // Requests as many photos as the grid has room for, computed from the adapter count:
            // with a count of 1 the picker allows 3, and with a count of 3 it allows 1.
            intent.putExtra("key_max", MAXCOUNT - adapter.getCount() + 1);
            ebContext.startActivityForResult(intent, RETURN_IMAGE_FROM_ALBUM);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressWarnings("unchecked")
    public void dealChoosedPic(Intent intent) {
        final ArrayList<PhotoModel> selected = (ArrayList<PhotoModel>) intent.getSerializableExtra("photos");
        Task<Object, Object, ArrayList<String>> loadTask = new Task<Object, Object, ArrayList<String>>() {
            @Override
            protected ArrayList<String> doInBackground(Object... params) {
                ArrayList<String> file = new ArrayList();
                for (PhotoModel photo : selected) {
                    String mFileName = BitmapUtils.getAvatarPhotos(photo.getOriginalPath(), false);
                    file.add(mFileName);
                }
                return file;
            }

            @Override
            protected void onPostExecute(final ArrayList<String> fileNames) {
                super.onPostExecute(fileNames);
                EBAppHelper.getInstance(ebContext).initUploadToken(new ReqCallBack<java.lang.Void>() {
                    @Override
                    public void onReqSuccess(java.lang.Void result, String relativeData) {
                        for (String fileName : fileNames) {
                            if (!CacheFileUtils.isExists(fileName)) {
                                Utils.showToast(ebContext, "图片不存在~");
                                break;
                            }
                            addPicFilepath(fileName);
                        }
                    }

                    @Override
                    public void onReqFailed(String errorString) {
                        ToastUtil.toastShortShow(ebContext, "上传图片失败,请重新上次");
                    }
                });
            }
        };
        // Both image flows run their processing on TaskManager's executor at UI_TOP priority;
        // their onPostExecute continues from there.
        loadTask.setPriority(TaskPriority.UI_TOP);
        loadTask.executeOnExecutor(TaskManager.getExecutor());
    }

    public void dealPhotoScan() {
        // If the camera left no file at fileName, tempFileName is cleared and processing stops
        // before any background work starts.
        if (!CacheFileUtils.isExists(fileName)) {
            tempFileName = null;
            Utils.showToast(context, "图片不存在~");
            return;
        }
        Task<Object, Object, String> load = new Task<Object, Object, String>() {
            @Override
            protected String doInBackground(Object... params) {
                return BitmapUtils.getAvatarPhotos(fileName, true);
            }

            @Override
            protected void onPostExecute(String filepathStr) {
                super.onPostExecute(filepathStr);
                fileName = filepathStr;
                // The code pairs each result with a message: "-1" means the image is narrower than
                // 480 pixels, and "-2" means the height-to-width ratio lies outside 0.5 to 2. Any
                // other result must exist as a file.
                if ("-1".equals(fileName)) {
                    Utils.showToast(ebContext, "图片宽度不能小于480像素");
                    return;
                } else if ("-2".equals(fileName)) {
                    Utils.showToast(ebContext, "图片高与宽比例须在<=2且＞=0.5之间");
                    return;
                } else if (!CacheFileUtils.isExists(fileName)) {
                    Utils.showToast(ebContext, "图片不存在~");
                    return;
                }
                // Only the part before the first "|" is uploaded: "a.jpg|b.jpg" yields "a.jpg".
                String[] split = fileName.split("\\|");
                tempFileName = split[0];
                if (!CacheFileUtils.isExists(tempFileName)) {
                    return;
                }
                EBAppHelper.getInstance(ebContext).initUploadToken(new ReqCallBack<java.lang.Void>() {
                    @Override
                    public void onReqSuccess(java.lang.Void result, String relativeData) {
                        addPicFilepath(tempFileName);
                    }

                    @Override
                    public void onReqFailed(String errorString) {
                        ToastUtil.toastShortShow(ebContext, "上传图片失败,请重新上次");
                    }
                });
            }
        };
        load.setPriority(TaskPriority.UI_TOP);
        load.executeOnExecutor(TaskManager.getExecutor());
    }

    /**
     * Appends a new entry for the path, refreshes the grid and starts its upload right away.
     * isUpLoaded stays false until that upload returns a file id.
     */
    public void addPicFilepath(String filepath) {
        EBUploadFile file = new EBUploadFile(filepath);
        adapter.addData(file);
        adapter.notifyDataSetChanged();
        adapter.getStrings();
        updatePicFilepath(file);
    }

    /**
     * Returns false as soon as any entry has a path but no file id. An entry with no path, such as
     * the add slot, never blocks submission.
     */
    public boolean isUpLoaded() {
        boolean notUp = true;
        List<EBUploadFile> strings = adapter.getStrings();
        for (EBUploadFile f : strings) {
            if (!TextUtils.isEmpty(f.getFilePath()) && TextUtils.isEmpty(f.getFileId()))
                notUp = false;
        }
        return notUp;
    }

    /**
     * Takes the profile fields from the cached response and the phone and purpose from the inputs.
     * Only entries with a file id become MediaDTOs, each with media type 1 and the file id as
     * originalUrl.
     */
    private CreateCallReq getCreateCallReq() {
        String userMobile = phoneEt.getText().toString().trim();
        String consultPurpose = consultPurposeEt.getText().toString().trim();
        CreateCallReq req = new CreateCallReq();
        req.setDoctorId(mDoctorId);
        req.setUserRealName(mCallServiceInfoRep.userRealName);
        req.setSex(mCallServiceInfoRep.sex);
        req.setAge(mCallServiceInfoRep.age);
        req.setUserMobile(userMobile);
        req.setConsultPurpose(consultPurpose);
        List<MediaDTO> medias = new ArrayList<>();
        for (EBUploadFile file : adapter.getStrings()) {
            if (TextUtils.isEmpty(file.getFileId()))
                continue;
            MediaDTO mediaDTO = new MediaDTO();
            mediaDTO.setMediaType(1);
            mediaDTO.setOriginalUrl(file.getFileId());
            medias.add(mediaDTO);
        }
        req.setMedias(medias);
        return req;
    }
}
