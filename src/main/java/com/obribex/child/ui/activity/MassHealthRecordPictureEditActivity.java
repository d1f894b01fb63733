/*
 * Adds or views a group of health-record pictures for one category, taken from the "scence" extra
 * (15 to 19). When the Intent carries a "modles" list, the screen is in view mode. It shows those
 * pictures with their time, locks the time row and turns the right title button into a delete of
 * all their ids. Otherwise it starts an empty list, lets the user add pictures from the camera or
 * an album picker through an action sheet, and lets them pick a date; the right button then
 * uploads each picture in its own request. Both paths end with RESULT_OK, an empty Intent and
 * finish(), which the list screen takes as its signal to reload.
 */
package com.obribex.child.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.obribex.child.R;
import com.obribex.child.ui.adapter.ImageEditGridAdapter;
import com.obribex.child.ui.entity.MassHealthRecordPictureModle;
import com.obribex.child.ui.widget.ActionHourTimerSheet;
import com.obribex.child.ui.widget.ActionSheet;
import com.obribex.commons.datacache.CacheFileUtils;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.task.TaskManager;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.BitmapUtils;
import com.obribex.commons.util.DateUtil;
import com.obribex.commons.util.JsonUtils;
import com.obribex.commons.util.Utils;
import com.obribex.commons.widget.custom.CustomProfileView;
import com.obribex.commons.widget.custom.CustomTitleBar;
import com.imhuayou.task.Task;
import com.imhuayou.task.TaskPriority;
import com.lidroid.xutils.http.RequestParams;
import com.photoselector.model.PhotoModel;
import com.photoselector.ui.PhotoSelectorActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 *
 * 健康档案
 * 15化验,16影像,17腔镜影像,18功能,19其他图片
 */
public class MassHealthRecordPictureEditActivity extends EBBaseActivity implements View.OnClickListener {
    public static String ItemId="ItemId";
    CustomTitleBar common_titlebar;
    /**
     * Request codes for the album picker and the camera. onActivityResult tells them apart and
     * ignores any result other than RESULT_OK.
     */
    private final Integer RETURN_IMAGE_FROM_ALBUM = 1001;
    private final int RETURN_IMAGE_FROM_CAMERA = 1002;

    CustomProfileView customProfileView_time;
    /**
     * Holds the last chosen date so the picker reopens on it. It is set to now in add mode and
     * stays null in view mode, where the time row cannot be tapped.
     */
    private Calendar calendar;
    GridView gridview;
    ImageEditGridAdapter adapter;
    /**
     * In view mode these are the passed-in records; in add mode they are the growing list of newly
     * chosen files. The grid adapter is built on this same list, so addModle only appends and
     * notifies.
     */
    List<MassHealthRecordPictureModle> modles;
    TextView timeTextView;
    private Integer scence;
    TextView textViewView_tip;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreated(R.layout.activity_masshealthrecordpictureedit);
        initView();
        addEvent();
        initdata();

    }

    private void initView() {
        common_titlebar = (CustomTitleBar) findViewById(R.id.common_titlebar);
        customProfileView_time = (CustomProfileView) findViewById(R.id.customProfileView_time);
        gridview = (GridView) findViewById(R.id.gridview);
        timeTextView=customProfileView_time.getRightTV();
        textViewView_tip = (TextView)findViewById(R.id.textViewView_tip);
    }

    private void addEvent() {
        common_titlebar.setTitleClick(this);
        customProfileView_time.setOnClickListener(this);
    }

    //验证数据
    private boolean check() {
        //必填数据验证
        if (modles.size()==0){
            showToast("未上传任何照片");
            return false;
        }

        return true;
    }

    /**
     * Number of upload requests that have answered, whether they succeeded or failed. It is reset
     * at the start of each submit.
     */
    private int count = 0;

    /**
     * Sends one upload per picture and closes the screen once every request has answered, counting
     * failures too. A partial failure therefore still returns RESULT_OK, after a toast for each
     * failed picture. Example: three pictures with one failure reach counts 1, 2, 3, and the
     * screen finishes on the third callback, whichever order the callbacks arrive in.
     */
    private void submit() {
        showProgressDialog("正在添加。。。");
        count=0;
        for (final MassHealthRecordPictureModle modle: modles){
            RequestParams request = new RequestParams();
            request.addRequestParameter("scence","9");
            // The date sent is whatever the time row currently shows.
            request.addRequestParameter("createTime",timeTextView.getText().toString());
            request.addBodyParameter("image",new File(modle.getOriginalAddress()));
            // Maps the category to the server type: 15 becomes 5, and 16 to 19 become 1 to 4. For
            // example, 17 gives "2".
            int i = scence - 15;
            request.addRequestParameter("type",i == 0 ? "5" : "" + i);
            // Each upload gets a fresh random id.
            request.addRequestParameter("id", UUID.randomUUID().toString());
            ReqManager.getInstance(this).sendRequest(ReqEnum.UPLOADIMAGE, new ReqCallBack<ReqCallBack.Void>() {
                @Override
                public void onReqFailed(String errMsg) {
                    count++;
                    showToast("有图片上传失败");
                    if (count==modles.size()) {
                        setResult(RESULT_OK, new Intent());
                        finish();
                    }
                }

                @Override
                public void onReqSuccess(ReqCallBack.Void result, String errMsg) {
                    count++;
                    if (count==modles.size()) {
                        setResult(RESULT_OK, new Intent());
                        finish();
                    }
                }
            }, request);
        }
    }

    @Override
    protected void onDestroy() {
        // Closes the progress dialog shown by submit or delete, since both may finish the activity
        // while it is still showing.
        dismissProgressDialog();
        super.onDestroy();
    }

    private void delete() {
        showProgressDialog("正在删除本条记录。。。");
        RequestParams request = new RequestParams();
        // The delete request sends a JSON body holding the ids of every shown record, the value 9
        // and the same type mapping as the upload; for example, scence 15 gives type 5.
        Map<String,Object> params=new HashMap<>();
        List<Object> ids=new ArrayList<>();
        for (MassHealthRecordPictureModle modle:modles){
            ids.add(modle.getId());
        }
        params.put("ids",ids);
        params.put("sence","9");
        int i = scence - 15;
        params.put("type",i == 0 ? 5 : i);
        request.setStringParams(JsonUtils.objectToJson(params));
        ReqManager.getInstance(this).sendRequest(ReqEnum.DELETEFILES, new ReqCallBack<ReqCallBack.Void>() {
            @Override
            public void onReqFailed(String errMsg) {
                // On failure the dialog closes and the screen stays open, so the user can try
                // again.
                dismissProgressDialog();
            }

            @Override
            public void onReqSuccess(ReqCallBack.Void result, String errMsg) {
                setResult(RESULT_OK, new Intent());
                dismissProgressDialog();
                finish();
            }
        }, request);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_bar_left:
                finish();
                break;
            case R.id.title_bar_right:
                // The right button's label decides its action: view mode sets it to "删除" and
                // deletes, while any other label validates and then uploads.
                if (common_titlebar.getB_right().getText().toString().trim().equals("删除")) {
                    delete();
                }else {
                    if (check())  submit();
                }
                break;
            case R.id.customProfileView_time:
                // Opens the date-time picker at the last chosen calendar. The choice updates both
                // the stored calendar and the shown text, which is what submit sends.
                ActionHourTimerSheet
                        .createBuilder(context, ((FragmentActivity)context).getSupportFragmentManager())
                        .setCalendar(calendar)
                        .setTitle("选择日期")
                        .setListener(new ActionHourTimerSheet.ActionHourTimeSheetListener() {
                            @Override
                            public void onOtherButtonClick(String str, Calendar calendar) {
                                MassHealthRecordPictureEditActivity.this.calendar = calendar;
                                timeTextView.setText(str);

                            }
                        })
                        .setCancelableOnTouchOutside(true)
                        .show();
                break;
            default:
                break;
        }
    }

    private void goChoosePics() {
        try {
            Intent intent = new Intent(context, PhotoSelectorActivity.class);
            int i = adapter.getCount();
            // Limits how many photos the picker may return, using the adapter's maximum and its
            // current count; for example, max 9 and count 4 give 9 - 4 + 1 = 6.
            intent.putExtra("key_max", adapter.getMax() - i +1);
            ((Activity) context).startActivityForResult(intent,
                    RETURN_IMAGE_FROM_ALBUM);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private String fileName;
    public void goTakePhoto() {
        try {
            Intent intent = new Intent(
                    MediaStore.ACTION_IMAGE_CAPTURE);
            // The target path is kept in a field because the camera writes the photo there and
            // returns no path. onActivityResult passes this field to addModle.
            fileName = CacheFileUtils.getUpLoadPhotosPath();
            intent.putExtra(MediaStore.EXTRA_OUTPUT,
                    Uri.fromFile(new File(fileName)));
            intent.putExtra("orientation", 0);
            startActivityForResult(intent, RETURN_IMAGE_FROM_CAMERA);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == RESULT_OK) {
            if (requestCode == RETURN_IMAGE_FROM_CAMERA) {
                addModle(fileName);
            } else if (requestCode == RETURN_IMAGE_FROM_ALBUM) {
                dealChoosedPic(intent);
            }
        }
    }

    /**
     * Wraps a file path in a new record with only its original address set; records like this are
     * what submit uploads.
     */
    private void addModle(String fileName) {
        MassHealthRecordPictureModle massHealthRecordPictureModle=new MassHealthRecordPictureModle();
        massHealthRecordPictureModle.setOriginalAddress(fileName);
        modles.add(massHealthRecordPictureModle);
        adapter.notifyDataSetChanged();
    }

    /**
     * 处理获得的相册照片
     */
    private void dealChoosedPic(final Intent intent) {
        // The picker returns its chosen photos as a serializable list under the key "photos".
        final ArrayList<PhotoModel> photos = (ArrayList<PhotoModel>) intent
                .getSerializableExtra("photos");
        // Each chosen photo is turned into a path by BitmapUtils off the UI thread. onPostExecute
        // then runs on the UI thread, where the list and the adapter may be changed.
        final Task<Object, Object, ArrayList<String>> task = new Task<Object, Object, ArrayList<String>>() {
            @Override
            protected ArrayList<String> doInBackground(Object... vs) {
                ArrayList<String> listpath = new ArrayList<>();
                for (PhotoModel p : photos) {
                    listpath.add(BitmapUtils.getAvatarPhotos(p.getOriginalPath(),false));
                }
                return listpath;
            }

            @Override
            protected void onPostExecute(ArrayList<String> result) {
                super.onPostExecute(result);
                for (String path:result){
                    // The first missing file stops the loop after a toast, so the paths before it
                    // are kept and those after it are dropped.
                    if (!CacheFileUtils.isExists(path)){
                        Utils.showToast(context, "图片不存在~");
                        break;
                    }
                    addModle(path);
                }

            }
        };
        // Queued on the shared TaskManager executor with top UI priority.
        task.setPriority(TaskPriority.UI_TOP);
        task.executeOnExecutor(TaskManager.getExecutor());
    }

    private void initdata() {
        scence = getIntent().getIntExtra("scence",0);
        // A passed list means view mode. It must hold at least one record, since its first entry
        // supplies the shown time.
        modles = (List<MassHealthRecordPictureModle>) getIntent().getSerializableExtra("modles");
        if (scence >= 15 && scence <= 19)
            common_titlebar.getEtv_title().setText("添加"+title[scence - 15]);

        //传入已有记录时为查看模式
        if (modles != null) {
            MassHealthRecordPictureModle modle = modles.get(0);
            timeTextView.setText(modle.getCreateTime());

            if (scence >= 15 && scence <= 19)
                common_titlebar.getEtv_title().setText("查看"+title[scence - 15]);
            setClicbleFalse();
            common_titlebar.getB_right().setText("删除");

            // The third adapter argument is false here and true in add mode, where the adapter
            // also gets the add-cell listener below.
            adapter = new ImageEditGridAdapter(context, modles, false);
            gridview.setAdapter(adapter);
            textViewView_tip.setText(R.string.masshealthrecordmedicineedit_tips);
        } else {
            // Add mode starts at the current time with an empty list, which the camera and album
            // results then fill.
            calendar=Calendar.getInstance();
            timeTextView.setText(DateUtil.dateToString(calendar.getTime(),"yyyy-MM-dd HH:mm"));
            modles = new ArrayList<>();
            adapter=new ImageEditGridAdapter(context,modles,true);
            adapter.setOnClickaddViewListener(new ImageEditGridAdapter.OnClickaddViewListener() {
                @Override
                public void OnClickaddView(View view) {

                    ActionSheet.createBuilder(MassHealthRecordPictureEditActivity.this.context, ((EBBaseActivity)MassHealthRecordPictureEditActivity.this.context).getSupportFragmentManager())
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
                                    // The buttons are ordered 拍照 then 相册, so index 1 opens the
                                    // album and any other index opens the camera.
                                    if (index == 1) {
                                        goChoosePics();
                                    } else {
                                        goTakePhoto();
                                    }

                                }
                            }).show();
                }
            });
            gridview.setAdapter(adapter);
        }

    }


    /**
     * Although declared after the methods that use it, this field is filled as an initializer
     * before onCreate runs. It is indexed by scence minus 15.
     */
    String[] title={"化验检验","影像资料","腔镜资料" ,"功能检查","其他"};
    private void setClicbleFalse() {
        // Once the time row is not clickable, taps no longer reach onClick, so a viewed record's
        // date cannot be changed.
        customProfileView_time.setClickable(false);
    }
}
