/*
 * Screen for adding a medication record or viewing and deleting an existing one, chosen by whether
 * a serialized model arrives in the intent extras. initdata fills the form from that model and
 * locks the pickers and the photo, or else defaults the record time to now. The right title-bar
 * button either deletes the record by its id or validates and posts a create request. The photo
 * comes from the gallery or the camera through onActivityResult, and fileName holds the local path
 * that submit uploads. Both server calls close the screen with RESULT_OK on success and only
 * dismiss the progress dialog on failure.
 */
package com.obribex.child.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obribex.child.R;
import com.obribex.child.ui.entity.MassHealthRecordTimerModle;
import com.obribex.child.ui.widget.ActionHourTimerSheet;
import com.obribex.child.ui.widget.ActionSheet;
import com.obribex.commons.datacache.CacheFileUtils;
import com.obribex.commons.imagepipeline.ImagePipelineConfigFactory;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.task.TaskManager;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.DateUtil;
import com.obribex.commons.util.DisplayUtil;
import com.obribex.commons.util.Utils;
import com.obribex.commons.widget.ActionTimeSheet;
import com.obribex.commons.widget.custom.CustomProfileView;
import com.obribex.commons.widget.custom.CustomRightEditText;
import com.obribex.commons.widget.custom.CustomTitleBar;
import com.obribex.commons.widget.textviewwheelview.NumericWheelAdapter;
import com.obribex.commons.widget.textviewwheelview.WheelView;
import com.imhuayou.task.Task;
import com.imhuayou.task.TaskPriority;
import com.lidroid.xutils.http.RequestParams;

import java.io.File;
import java.util.Calendar;
import java.util.UUID;

import net.tsz.afinal.bitmap.core.BitmapDisplayConfig;

/**
 * Registered as the click listener for every tappable view in addEvent; onClick dispatches on the
 * view id.
 */
public class MassHealthRecordMedicineEditActivity extends EBBaseActivity implements View.OnClickListener {
    // 头部标题
    CustomTitleBar common_titlebar;
    // 时间
    CustomProfileView customProfileView_time;
    // 次数
    CustomRightEditText customProfileView_value1;
    // 每次用量
    CustomRightEditText customProfileView_value2;
    // 开始时间
    CustomProfileView customProfileView_value3;
    // 结束时间
    CustomProfileView customProfileView_value4;
    //服药名称
    CustomRightEditText customRightEditText_name;
    // 服药名称内容
    EditText editText;
    // 用药时间
    TextView timeTextView;
    // 每天次数
    EditText value1TextView;
    // 每次用量
    EditText value2TextView;
    // 开始时间
    TextView value3TextView;
    // 结束时间
    TextView value4TextView;
    // 提示
    TextView textViewView_tip;
    /**
     * Each calendar keeps the last picker choice so reopening that picker starts there;
     * calendarTime is set to now only in add mode, and calendarStart and calendarEnd stay null
     * until the user picks.
     */
    Calendar calendarTime,calendarStart,calendarEnd;
    /**
     * Non-null only when a record was passed in; its presence makes the right title-bar button
     * delete instead of submit.
     */
    MassHealthRecordTimerModle modle;
    /**
     * Server id of the shown record, sent as the single entry of the "ids" array when deleting.
     */
    String id;
    /**
     * Thumbnail side in pixels, a quarter of the screen width (270 on a 1080-pixel-wide screen),
     * used for both dimensions so the preview is square.
     */
    int width = DisplayUtil.getScreenWidth() / 4;

    /**
     * Request codes that tell gallery results from camera results in onActivityResult.
     */
    private final int RETURN_IMAGE_FROM_ALBUM = 1001;
    private final int RETURN_IMAGE_FROM_CAMERA = 1002;

    private ImageView imageView;
    private ImageView deleteView;
    /**
     * Local path of the chosen photo, or null when none; check accepts it in place of a medicine
     * name and submit attaches it as the "image" body part.
     */
    private String fileName;
    // Output path handed to the camera; it becomes fileName only once the file exists.
    private String pendingPhotoPath;
    /**
     * initView must run after onCreated has been given the layout, addEvent needs the views it
     * found, and initdata writes into those views, so the order cannot change.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreated(R.layout.activity_masshealthrecordmedicineedit);
        initView();
        addEvent();
        initdata();
    }

    private void initView() {
        common_titlebar = (CustomTitleBar) findViewById(R.id.common_titlebar);
        customProfileView_time = (CustomProfileView) findViewById(R.id.customProfileView_time);

        customProfileView_value1 = (CustomRightEditText) findViewById(R.id.customProfileView_value1);
        customProfileView_value2 = (CustomRightEditText) findViewById(R.id.customProfileView_value2);
        customProfileView_value3 = (CustomProfileView) findViewById(R.id.customProfileView_value3);
        customProfileView_value4 = (CustomProfileView) findViewById(R.id.customProfileView_value4);
        value1TextView=customProfileView_value1.getEditText();
        value2TextView=customProfileView_value2.getEditText();
        value1TextView.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
        value2TextView.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
        value3TextView=customProfileView_value3.getRightTV();
        value4TextView=customProfileView_value4.getRightTV();

        customRightEditText_name= (CustomRightEditText) findViewById(R.id.customRightEditText_name);
        editText=customRightEditText_name.getEditText();
        editText.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
        timeTextView=customProfileView_time.getRightTV();
        textViewView_tip = (TextView) findViewById(R.id.textViewView_tip);

        imageView = (ImageView)findViewById(R.id.photoalbum_item_image);
        deleteView = (ImageView)findViewById(R.id.delete_image);
    }

    private void addEvent() {
        common_titlebar.setTitleClick(this);
        customProfileView_time.setOnClickListener(this);
        customProfileView_value3.setOnClickListener(this);
        customProfileView_value4.setOnClickListener(this);

        imageView.setOnClickListener(this);
        deleteView.setOnClickListener(this);
    }

    /**
     * Passes when a photo is set or the trimmed name is non-empty, so a name of only spaces counts
     * as missing; frequency, dose and the dates are not checked.
     */
    private boolean check() {
        boolean datastatus = true;
        if (fileName == null && editText.getText().toString().trim().equals("")) {
            datastatus = false;
            showToast("需要至少填写药物名称或者上传一张药物照片");
        }
        return datastatus;
    }

    //提交
    private void submit() {
        // Every field is sent as its trimmed displayed text, so start and end times never picked
        // go out as empty strings; inquiryId is a new random UUID on each call.
        showProgressDialog("正在添加。。。");
        RequestParams params = new RequestParams();

        String createTime = timeTextView.getText().toString().trim();
        String dose = value2TextView.getText().toString().trim();
        String frequency = value1TextView.getText().toString().trim();
        String medStartTime=value3TextView.getText().toString().trim();
        String MedEndTime=value4TextView.getText().toString().trim();

        params.addRequestParameter("medicineName", editText.getText().toString().trim());
        params.addRequestParameter("frequency", frequency);
        params.addRequestParameter("dose", dose);
        // The image is added as a body parameter only when a photo path is set; the other values
        // are plain request parameters.
        if (fileName != null) {
            File file = new File(fileName);
            params.addBodyParameter("image",file);
        }

        params.addRequestParameter("medStartTime",medStartTime);
        params.addRequestParameter("medEndTime",MedEndTime);
        params.addRequestParameter("scence", "2");
        params.addRequestParameter("createTime",createTime);
        params.addRequestParameter("inquiryId", UUID.randomUUID().toString());
        // On success the caller gets RESULT_OK and this screen finishes; on failure only the
        // dialog closes, so the form keeps what the user entered.
        ReqManager.getInstance(this).sendRequest(ReqEnum.MEDICINEINFOCREATE, new ReqCallBack<ReqCallBack.Void>() {

            @Override
            public void onReqSuccess(ReqCallBack.Void data, String address) {
                setResult(Activity.RESULT_OK,new Intent());
                dismissProgressDialog();
                finish();
            }

            @Override
            public void onReqFailed(String errorMsg) {
                dismissProgressDialog();
            }

        }, params);
    }

    //删除
    private void delete() {
        showProgressDialog("正在删除本条记录。。。");
        RequestParams params = new RequestParams();

        // The single record id is wrapped in an array under "ids".
        params.addRequestParameter("ids", new String[]{id});
        params.addRequestParameter("sence", "10");
        ReqManager.getInstance(this).sendRequest(ReqEnum.DELETEFILES, new ReqCallBack<ReqCallBack.Void>() {

            @Override
            public void onReqSuccess(ReqCallBack.Void data, String address) {
                setResult(Activity.RESULT_OK,new Intent());
                dismissProgressDialog();
                finish();
            }

            @Override
            public void onReqFailed(String errorMsg) {
                dismissProgressDialog();
            }

        }, params);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.title_bar_left:
                finish();
                break;
            // In view mode the record is deleted at once without check; in add mode submit runs
            // only if check passes.
            case R.id.title_bar_right:
                if(modle!=null){
                    delete();
                    return;
                }
                if (check()) {
                    submit();
                }
                break;
            case  R.id.customProfileView_time:
                // The chosen Calendar is stored so the sheet reopens on it, and the formatted time
                // goes straight into the time row.
                ActionHourTimerSheet.createBuilder(context, ((FragmentActivity) context).getSupportFragmentManager())
                        .setCalendar(calendarTime)
                        .setTitle("选择日期")
                        .setListener(new ActionHourTimerSheet.ActionHourTimeSheetListener() {
                            @Override
                            public void onOtherButtonClick(String time, Calendar calendar) {
                                calendarTime=calendar;
                                customProfileView_time.getRightTV().setText(time);
                            }
                        })
                        .setCancelableOnTouchOutside(true)
                        .show();
                break;
            case R.id.photoalbum_item_image:
                ActionSheet.createBuilder(context, ((EBBaseActivity)context).getSupportFragmentManager())
                        .setTitle("选择照片")
                        .setCancelButtonTitle("取消")
                        .setOtherButtonTitles("拍照", "相册")
                        .setCancelableOnTouchOutside(true)
                        .setListener(new ActionSheet.ActionSheetListener() {
                            @Override
                            public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

                            }

                            @Override
                            public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                                // Index 1 matches the second button title and opens the gallery;
                                // any other index opens the camera.
                                if (index == 1) {
                                    goChoosePics();
                                } else {
                                    goTakePhoto();
                                }
                            }
                        }).show();

                break;

            // Restoring the placeholder and nulling fileName means submit sends no image and check
            // again demands a name.
            case R.id.delete_image:
                deleteView.setVisibility(View.GONE);
                imageView.setImageResource(R.drawable.post_photo_submit_press);
                fileName=null;
                break;
            case R.id.customProfileView_value3:
                // The start and end pickers work alike, each storing its own calendar so reopening
                // starts at the last choice.
                ActionTimeSheet.createBuilder(context, ((EBBaseActivity)context).getSupportFragmentManager())
                        .setCalendar(calendarStart)
                        .setTitle("开始时间")
                        .setListener(new ActionTimeSheet.ActionTimeSheetListener() {
                            @Override
                            public void onOtherButtonClick(String time, Calendar calendar) {
                                value3TextView.setText(""+time);
                                calendarStart=calendar;
                            }
                        })
                        .show();
                break;
            case R.id.customProfileView_value4:
                ActionTimeSheet.createBuilder(context, ((EBBaseActivity)context).getSupportFragmentManager())
                        .setCalendar(calendarEnd)
                        .setTitle("结束时间")
                        .setListener(new ActionTimeSheet.ActionTimeSheetListener() {
                            @Override
                            public void onOtherButtonClick(String time, Calendar calendar) {
                                value4TextView.setText(""+time);
                                calendarEnd=calendar;
                            }
                        })
                        .show();
                break;
        }
    }

    /**
     * If no activity can handle the pick intent, the exception is printed and swallowed, so the
     * tap has no visible effect.
     */
    private void goChoosePics() {
        try {
            startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), RETURN_IMAGE_FROM_ALBUM);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The target path is kept in pendingPhotoPath, not fileName, so a cancelled or failed capture
     * leaves the current photo in place; any exception is printed and swallowed.
     */
    public void goTakePhoto() {
        try {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            pendingPhotoPath = CacheFileUtils.getUpLoadPhotosPath();
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(pendingPhotoPath)));
            intent.putExtra("orientation", 0);
            startActivityForResult(intent, RETURN_IMAGE_FROM_CAMERA);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Results other than RESULT_OK are ignored, so backing out of either picker changes nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == RETURN_IMAGE_FROM_CAMERA) {
                // The camera's returned Intent is not read; success is judged only by a file
                // existing at the path handed to the camera.
                if(CacheFileUtils.isExists(pendingPhotoPath)){
                    fileName = pendingPhotoPath;
                    ImagePipelineConfigFactory.disPlay(imageView, fileName, width, width);
                    deleteView.setVisibility(View.VISIBLE);
                }
            } else if (requestCode == RETURN_IMAGE_FROM_ALBUM) {
                dealChoosedPic(data);
            }
        }
    }

    /**
     * The real path is resolved on the shared task executor at UI_TOP priority, and onPostExecute
     * handles the result on the UI thread.
     */
    private void dealChoosedPic(Intent data) {
        final Uri selectedImage = data.getData();
        Task<Object,Object,String> task=new Task<Object, Object, String>() {
            @Override
            protected String doInBackground(Object... params) {
                return Utils.getRealImagePath((Activity) MassHealthRecordMedicineEditActivity.this.context, selectedImage);
            }

            @Override
            protected void onPostExecute(String fileName) {
                super.onPostExecute(fileName);

                // "-1" and "-2" are error results whose toasts say the image is narrower than 480
                // pixels or has a height-to-width ratio outside 0.5 to 2.
                if("-1".equals(fileName)){
                    Utils.showToast(MassHealthRecordMedicineEditActivity.this,"图片宽度不能小于480像素");
                }else if("-2".equals(fileName)){
                    Utils.showToast(MassHealthRecordMedicineEditActivity.this,"图片高与宽比例须在<=2且＞=0.5之间");
                } else {
                    // Only the text before the first "|" is used as the path: "/sdcard/a.jpg|x"
                    // gives "/sdcard/a.jpg", and a result with no "|" is used whole.
                    String path = fileName == null ? null : fileName.split("\\|")[0];
                    if(path == null || !CacheFileUtils.isExists(path)){
                        Utils.showToast(MassHealthRecordMedicineEditActivity.this,"图片不存在~");
                    }else {
                        MassHealthRecordMedicineEditActivity.this.fileName=path;
                        ImagePipelineConfigFactory.disPlay(imageView, MassHealthRecordMedicineEditActivity.this.fileName, width, width);
                        deleteView.setVisibility(View.VISIBLE);
                    }
                }
            }
        };
        task.setPriority(TaskPriority.UI_TOP);
        task.executeOnExecutor(TaskManager.getExecutor());
    }

    private  Integer scence;
    public static String ItemId="ItemId";
    /**
     * The intent must carry extras, since getExtras is used without a null check; getInt gives 0
     * when "scence" is absent.
     */
    private void initdata() {
        Bundle bundle=getIntent().getExtras();
        scence=bundle.getInt("scence");
        modle= (MassHealthRecordTimerModle) bundle.getSerializable("modle");
        common_titlebar.getEtv_title().setText("添加服药情况");
        // View mode shows the stored image by its address while fileName stays null, so the
        // picture exists only on screen.
        if(modle!=null){
            timeTextView.setText(modle.getCreateTime());
            editText.setText(modle.getMedicineName());
            ImagePipelineConfigFactory.disPlay(imageView, modle.getMedPicOriginalAddress(), width, width);
            value1TextView.setText(modle.getFrequency());
            value2TextView.setText(modle.getDose());
            value3TextView.setText(modle.getMedStartTime());
            value4TextView.setText(modle.getMedEndTime());
            textViewView_tip.setText(R.string.masshealthrecordmedicineedit_tips);
            id=modle.getId();
            common_titlebar.getEtv_title().setText("查看服药情况");
            //不可编辑
            setClicbleFalse();
            common_titlebar.getB_right().setText("删除");
        }else{
            // Add mode starts the record time at the current moment, shown in "yyyy-MM-dd HH:mm"
            // form.
            calendarTime=Calendar.getInstance();
            timeTextView.setText(DateUtil.dateToString(calendarTime.getTime(), "yyyy-MM-dd HH:mm"));
        }
    }

    private void setClicbleFalse(){
        customProfileView_time.setClickable(false);
        customProfileView_value3.setClickable(false);
        customProfileView_value4.setClickable(false);
        imageView.setClickable(false);
        editText.setKeyListener(null);
    }
    private BitmapDisplayConfig displayConfig = null;
    /**
     * Built once on first call and cached; the same placeholder bitmap serves for loading and
     * failure, sized to a quarter of the screen width like the width field.
     */
    private BitmapDisplayConfig getBitmapDisplayConfig() {
        // 加载图片loadbitmap
        if (displayConfig == null) {
            displayConfig = new BitmapDisplayConfig();
            Bitmap bitmap = BitmapFactory.decodeResource(
                    context.getResources(), R.drawable.loading_bg);
            displayConfig.setLoadingBitmap(bitmap);
            displayConfig.setLoadfailBitmap(bitmap);
            int width = DisplayUtil.getScreenWidth() / 4;
            displayConfig.setBitmapHeight(width);
            displayConfig.setBitmapWidth(width);
            displayConfig
                    .setAnimationType(1);
        }
        return displayConfig;
    }

    private PopupWindow popupWindow;
    /**
     * The current number is read from the text before "次/天" or "片/次", so "3次/天" gives 3; empty
     * text leaves it at 0.
     */
    private void showSelect(String title,final TextView textView,final int start,final int end,final String danwei) {
        String times = textView.getText().toString().trim();
        int times_int=0;
        if(!times.equals("")){
            int pos=times.indexOf("次/天");
            if(pos>0){
                times=times.substring(0,pos);
                times_int = Integer.valueOf(times);
            }else {
                pos=times.indexOf("片/次");
                times=times.substring(0,pos);
                times_int = Integer.valueOf(times);
            }
        }
        // Any open popup is dismissed first so only one wheel is shown at a time.
        dismissPopupWindow();
        View view = LayoutInflater.from(MassHealthRecordMedicineEditActivity.this).inflate(
                R.layout.popupwindow_wheel, null);
        popupWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources()));
        TextView textViewTitle = ((TextView) view.findViewById(R.id.wheelview_title));
        final WheelView wva = (WheelView) view.findViewById(R.id.popupwindows_wheelview);
        // The wheel lists start to end, and the current item is the offset from start: start 1
        // with "3次/天" selects index 2.
        NumericWheelAdapter numericWheelAdapter=new NumericWheelAdapter(start,end);
        numericWheelAdapter.setTime(false);
        wva.setAdapter(numericWheelAdapter);
        wva.setVisibleItems(7);
        wva.setCurrentItem((times_int-start));
        textViewTitle.setText(title);
        // A tap on the dimmed root closes the popup, while the empty listener on layout_relative
        // consumes taps inside the panel so they don't reach the root.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissPopupWindow();
            }
        });
        view.findViewById(R.id.layout_relative).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        view.findViewById(R.id.wheelview_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissPopupWindow();
            }
        });
        // OK writes start plus the wheel index plus the unit: start 1, index 2 and unit "次/天" give
        // "3次/天".
        view.findViewById(R.id.wheelview_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissPopupWindow();
                textView.setText(start+wva.getCurrentItem()+danwei);
            }
        });
        // The popup is anchored to the window's content view and slides in from the bottom edge.
        if (!popupWindow.isShowing()) {
            View parent = this.getWindow().getDecorView()
                    .findViewById(android.R.id.content);
            popupWindow.setAnimationStyle(R.style.AnimationPreview);
            popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * The field is always cleared, even when nothing was showing, so the next showSelect builds a
     * new popup.
     */
    private void dismissPopupWindow() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        popupWindow = null;
    }
}
