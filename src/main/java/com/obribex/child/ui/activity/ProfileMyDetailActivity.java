/*
 * Shows the signed-in user's profile (avatar, real name, sex, birth date, mass name and bound
 * phone) and lets the user edit it, change the password or log out. On creation it builds the rows
 * and then looks up a cached user record; whether or not the cache has one, it then requests a
 * fresh copy from the server. Both results go into the shared userMeVO field and are drawn by
 * dealData. Edits arrive from child screens through onActivityResult, from the sex wheel popup or
 * from the birth date calendar, and each one then calls doUpdate. doUpdate builds the modify
 * request from the rows' displayed text, plus the cropped avatar file named by tempFileName when
 * that file exists. Leaving always goes through finishActivity, which either opens the main screen
 * or finishes with RESULT_OK if any update was sent.
 */
package com.obribex.child.ui.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindViews;

import com.obribex.child.R;
import com.obribex.child.api.UserApi;
import com.obribex.child.tools.MsgUtils;
import com.obribex.child.ui.activity.auth.FindPwdStep1Activity;
import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.child.ui.entity.ModifyUserInfoPropertyDTO;
import com.obribex.child.ui.fragment.CalendarFragment;
import com.obribex.child.ui.manager.ActivityManager;
import com.obribex.children.ui.auth.EBLoginActivity;
import com.obribex.children.ui.home.Main3Activity;
import com.obribex.children.ui.user.entity.UserMeVO;
import com.obribex.commons.common.IntentClass;
import com.obribex.commons.database.MsgInfo;
import com.obribex.commons.datacache.CacheFileUtils;
import com.obribex.commons.datacache.SettingUtil;
import com.obribex.commons.entity.CalendarTrans;
import com.obribex.commons.imagepipeline.ImagePipelineConfigFactory;
import com.obribex.commons.manager.ConfigManager;
import com.obribex.commons.manager.LoginManager;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.task.CacheStrGetTask;
import com.obribex.commons.task.TaskManager;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.ActivityHelper;
import com.obribex.commons.util.BitmapUtils;
import com.obribex.commons.util.DateUtil;
import com.obribex.commons.util.Utils;
import com.obribex.commons.widget.ConfirmDialog;
import com.obribex.commons.widget.custom.CustomProfileView;
import com.obribex.commons.widget.custom.CustomTitleBar;
import com.obribex.commons.widget.textviewwheelview.ArrayWheelAdapter;
import com.obribex.commons.widget.textviewwheelview.WheelView;
import com.imhuayou.task.Task;
import com.imhuayou.task.TaskPriority;
import com.lidroid.xutils.http.RequestParams;

import java.io.File;
import java.util.Calendar;
import java.util.List;

import thunder.annotations.RpcService;

/**
 * Handles its own row clicks as a View.OnClickListener, so onClick picks the action from the id of
 * the clicked view.
 */
public class ProfileMyDetailActivity extends EBBaseActivity implements View.OnClickListener {

    private CustomTitleBar titleBar;

    /**
     * Request codes passed to startActivityForResult; onActivityResult switches on them, so every
     * value must stay distinct.
     */
    private final static int RETURN_IMAGE_FROM_CAMERA = 1001;
    private final static int RETURN_IMAGE_FROM_ALBUM = 1002;
    private final static int RETURN_EDIT_NAME = 1003;
    private final static int RETURN_EDIT_TAG = 1004;
    private final static int IMAGE_COMPLETE = 1005;
    public final static int BUNDMOBILE = 1006;
    private final static int RETURN_EDIT_MOBILE = 1007;// 修改手机号
    /**
     * WANSHAN is also read as a value of the launch intent's "type" and "data" extras. It selects
     * the complete-info mode in initViews and finishActivity.
     */
    public final static int WANSHAN = 1008; //完善个人信息
    public final static int RETURN_EDIT_MASS_NAME = 1009;
    private CustomProfileView profile_name_view;
    private CustomProfileView profile_age_view;
    private CustomProfileView profile_height_view;
    private CustomProfileView profile_weight_view;
    private CustomProfileView profile_sex_view;
    private CustomProfileView profile_budletel_view;
    private CustomProfileView profile_resettel_view;
    private CustomProfileView profile_pwd_view;
    private CustomProfileView profile_mass_name_view;
    private ImageView avatarImageView;
    private BroadcastReceiver mBroadcastReceiver;

    @BindViews({R.id.profile_name_view, R.id.profile_sex_view, R.id.profile_age_view
            , R.id.profile_pwd_view,R.id.profile_mass_name_view})
    List<CustomProfileView> headerViews;

    /**
     * fileName is the camera output path picked in goTakePhoto and saved in onSaveInstanceState,
     * so it survives if the activity is recreated while the camera app is in front. tempFileName
     * is the local path of the cropped avatar that doUpdate uploads.
     */
    private String fileName, tempFileName;

    /**
     * Holds at most one popup; showPopupWindow and selectSex both call dismissPopupWindow before
     * building a new one. wheelView is set in selectSex and read by that popup's OK button.
     */
    private PopupWindow popupWindow;
    private WheelView wheelView;
    /**
     * Key of the cached user record read by loadDataFromCache.
     */
    private static final String cacheName = "query_user_me";
    /**
     * Birth date as shown in its row: the server value, or "yyyy-MM-dd" after a calendar confirm;
     * it also seeds the calendar's start date.
     */
    private String mBirthDate;

    @RpcService
    UserApi userApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restored before anything else so a camera result delivered to a recreated activity can
        // still find the photo path.
        if (savedInstanceState != null) {
            fileName = savedInstanceState.getString("fileName");
        }
        setContentView(R.layout.activity_profilemy_detail);
        // Views must exist before loading, because dealData writes straight into them when the
        // cache answers.
        initViews();
        // Starts the cache-then-network load; nothing loads when the user is not logged in.
        loadDataFromCache();
        initSteps();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("fileName", fileName);
    }

    @Override
    protected void initExtraIntentData() {
        super.initExtraIntentData();
    }

    private void initViews() {
        titleBar = (CustomTitleBar) findViewById(R.id.common_titlebar);
        titleBar.setTitleClick(this);
        // In complete-info mode the exit row is hidden and never gets a listener, so logout is not
        // reachable from this screen.
        if (getIntent() != null && getIntent().getIntExtra("type", 0) == WANSHAN) {
            findViewById(R.id.exit_layout).setVisibility(View.GONE);
            titleBar.getEtv_title().setText("完善信息");
        } else {
            findViewById(R.id.exit_layout).setOnClickListener(this);
        }
        profile_name_view = (CustomProfileView) findViewById(R.id.profile_name_view);
        profile_age_view = (CustomProfileView) findViewById(R.id.profile_age_view);
        profile_sex_view = (CustomProfileView) findViewById(R.id.profile_sex_view);
        profile_resettel_view = (CustomProfileView) findViewById(R.id.profile_resettel_view);
        profile_pwd_view = (CustomProfileView) findViewById(R.id.profile_pwd_view);
        profile_height_view = (CustomProfileView) findViewById(R.id.profile_height_view);
        profile_weight_view = (CustomProfileView) findViewById(R.id.profile_weight_view);
        profile_budletel_view = (CustomProfileView) findViewById(R.id.profile_budletel_view);
        profile_mass_name_view = (CustomProfileView) findViewById(R.id.profile_mass_name_view);
        avatarImageView = (ImageView) findViewById(R.id.img_avatar);

        profile_name_view.setOnClickListener(this);
        profile_age_view.setOnClickListener(this);
        profile_height_view.setOnClickListener(this);
        profile_sex_view.setOnClickListener(this);
        profile_weight_view.setOnClickListener(this);
        profile_resettel_view.setOnClickListener(this);
        profile_budletel_view.setOnClickListener(this);
        profile_pwd_view.setOnClickListener(this);
        profile_mass_name_view.setOnClickListener(this);
        findViewById(R.id.img_avatar_layout).setOnClickListener(this);
        // Debug builds only: the title bar's right button opens the server switch screen.
        if (ConfigManager.isDebug) {
            titleBar.getB_right().setVisibility(View.VISIBLE);
            titleBar.getB_right().setText("切换服务器");
            titleBar.getB_right().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    turnToNextActivity(ServerChangeActivity.class);
                }
            });
        }
    }

    @Override
    protected void initOthers() {
        super.initOthers();
        // Any broadcast with action "FINISH_FILTER" closes this screen; the receiver is
        // unregistered in onDestroy.
        mBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                finish();
            }
        };
        registerReceiver(mBroadcastReceiver, new IntentFilter("FINISH_FILTER"));
    }

    private void loadDataFromNet() {
        if (LoginManager.getInstance().isLogin()) {
            // A successful reply replaces userMeVO, including any cached copy already shown, and
            // redraws; failures go to the callback adapter.
            userApi.queryUserMe(new RpcServiceMassCallbackAdapter<UserMeVO>(context) {

                @Override
                public void success(UserMeVO data) {
                    userMeVO = data;
                    dealData();
                }
            });
        }
    }

    private void loadDataFromCache() {
        if (LoginManager.getInstance().isLogin()) {
            // The listener calls loadDataFromNet whether or not the cache had data. A cached
            // record is therefore drawn first and then overwritten, and dealData may run twice.
            TaskManager.getInstance(this).queryCache(cacheName, new CacheStrGetTask.CacheStringListener<UserMeVO>() {
                @Override
                public void onCacheStringFinish(UserMeVO data) {
                    if (data != null) {
                        userMeVO = data;
                        dealData();
                    }
                    loadDataFromNet();
                }
            });
        }
    }

    private UserMeVO userMeVO;

    /**
     * Copies userMeVO into the rows and does nothing while it is null. The phone number comes from
     * SettingUtil, not from the user record.
     */
    private void dealData() {
        if (userMeVO == null)
            return;
        String headUrl = userMeVO.headUrl;
        // An empty head URL shows the default avatar drawable instead of a remote image.
        if (!TextUtils.isEmpty(headUrl)) {
            ImagePipelineConfigFactory.disPlay(avatarImageView, headUrl);
        } else {
            ImagePipelineConfigFactory.disDefaultPlayAvatar(avatarImageView,R.drawable.mass_def_avatar);
        }
        String realName = userMeVO.realName;
        // The literal text "null" in any case, such as "NULL", is shown as an empty name, the same
        // as a missing one.
        if (!TextUtils.isEmpty(realName) && !realName.toLowerCase().equals("null")) {
            profile_name_view.getRightTV().setText(realName);
        } else {
            profile_name_view.getRightTV().setText("");
        }
        String sex = userMeVO.sex;
        if (!TextUtils.isEmpty(sex)) {
            profile_sex_view.getRightTV().setText(sex);
        } else {
            profile_sex_view.getRightTV().setText("");
        }
        mBirthDate = userMeVO.birthDate;
        profile_age_view.getRightTV().setText(mBirthDate);
        String massName=userMeVO.massName;
        profile_mass_name_view.getRightTV().setText(massName);
        // The phone row is only written when a number is stored, so otherwise it keeps whatever
        // text it had.
        String userTel = SettingUtil.getUserTel();
        if (!TextUtils.isEmpty(userTel)) {
            profile_budletel_view.getRightTV().setText(userTel);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.profile_mass_name_view:
                // Name and mass-name editing need a loaded record. Taps before the first load
                // finishes do nothing.
                if(userMeVO!=null){
                    Intent intent=new Intent(ProfileMyDetailActivity.this,ProfileEditMassNameActivity.class);
                    intent.putExtra("massName",userMeVO.massName);
                    startActivityForResult(intent,RETURN_EDIT_MASS_NAME);
                }
                break;
            case R.id.profile_sex_view:
                // Sex and birth date changes sit behind a confirm dialog; confirming opens the
                // picker and cancelling just dismisses.
                showDialog("修改性别后将会影响您的档案数据确定修改吗？", "提示",
                        "确定", "取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                selectSex();
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                break;
            case R.id.profile_age_view:
                showDialog("修改出生后将会影响您的档案数据确定修改吗？", "提示",
                        "确定", "取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                processBirthDaySelection();
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                break;
            // The title bar's back button takes the same exit path as the hardware back key.
            case R.id.title_bar_left:
                finishActivity();
                break;
            case R.id.profile_name_view:
                if (userMeVO != null) {
                    Intent intent = new Intent(ProfileMyDetailActivity.this, ProfileEditNameActivity.class);
                    intent.putExtra("name", userMeVO.realName);
                    startActivityForResult(intent, RETURN_EDIT_NAME);
                }

                break;
            case R.id.profile_pwd_view:
                turnToNextActivity(PwdManagerActivity.class);
                break;
            case R.id.img_avatar_layout:
                showPopupWindow();
                break;
            case R.id.profile_budletel_view:
                // With no stored phone, the bind flow opens FindPwdStep1Activity with INTEGER=1
                // under BUNDMOBILE; otherwise the modify screen opens. Both results reload the
                // profile from the server.
                if (TextUtils.isEmpty(SettingUtil.getUserTel())) {
                    Bundle bunde = new Bundle();
                    bunde.putInt("INTEGER", 1);
                    turnToActivityForResult(FindPwdStep1Activity.class, bunde, BUNDMOBILE);
                } else {
                    turnToActivityForResult(ModifyMobileActivity.class, RETURN_EDIT_MOBILE);
                }
                break;
            case R.id.exit_layout:
                // Logout only starts after the user accepts the confirm dialog.
                ConfirmDialog.showDialog(context, "是否确定退出该账号?", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        doLoginOut();
                    }
                });
                break;
        }
    }

    /**
     * Asks the server to log out first; local state is only cleared on success. On failure the
     * error is shown and the session stays. On success it clears the login, closes the open
     * activities, opens the login screen with the "data" and "BOOLEAN" flags, and refreshes the
     * home data.
     */
    private void doLoginOut() {
        ReqManager.getInstance(this).sendRequest(ReqEnum.LOGOUT,
                new ReqCallBack<ReqCallBack.Void>() {
                    @Override
                    public void onReqSuccess(ReqCallBack.Void result, String tag) {
                        LoginManager.getInstance().logout();
                        ActivityManager.destoryActivities(true, false);
                        Bundle bunde = new Bundle();
                        bunde.putBoolean("data", true);
                        bunde.putBoolean("BOOLEAN", false);
                        turnToActivity(EBLoginActivity.class, bunde);
                        MsgUtils.updateHomeFragmentData(context);
                    }

                    @Override
                    public void onReqFailed(String errMsg) {
                        showToast(errMsg);
                    }

                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK, such as a cancelled picker, are ignored entirely,
        // including the super call.
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case RETURN_IMAGE_FROM_CAMERA:
                    Uri uri = Uri.fromFile(new File(fileName));
                    // The camera writes the photo to fileName through EXTRA_OUTPUT rather than
                    // returning it in data, so that path goes to ClipActivity for cropping.
                    Intent clipIntent = new Intent(this, ClipActivity.class);
                    clipIntent.putExtra("path", fileName);
                    startActivityForResult(clipIntent, IMAGE_COMPLETE);
                    break;
                case RETURN_IMAGE_FROM_ALBUM:
                    // An album pick returns a content URI, which is turned into a file path before
                    // cropping.
                    if (data != null) {
                        Intent clipIntent2 = new Intent(this, ClipActivity.class);
                        clipIntent2.putExtra("path", Utils.getRealImagePath(this, data.getData()));
                        startActivityForResult(clipIntent2, IMAGE_COMPLETE);
                    } else {
                        return;
                    }
                    break;

                case RETURN_EDIT_NAME:
                    // An empty name leaves the row unchanged; its return also skips the super call
                    // at the end of this method.
                    String name = data.getExtras().getString("name");
                    if (!TextUtils.isEmpty(name)) {
                        // The row text must be set before doUpdate, because doUpdate reads its
                        // values from the rows, not from userMeVO.
                        profile_name_view.getRightTV().setText(name);
                        if (userMeVO != null) {
                            userMeVO.realName = name;
                        }
                        doUpdate();
                    } else {
                        return;
                    }
                    break;
                case RETURN_EDIT_MASS_NAME:
                    String massName =data.getExtras().getString("massName");
                    if (!TextUtils.isEmpty(massName)) {
                        // Same order as the name case: update the row first, then send, since the
                        // request is built from the row text.
                        profile_mass_name_view.getRightTV().setText(massName);
                        if (userMeVO != null) {
                            userMeVO.massName = massName;
                        }
                        doUpdate();
                    } else {
                        return;
                    }
                    break;
                case RETURN_EDIT_TAG:
                    // This case sends the current rows again only when a non-empty "name" extra
                    // came back; no row is changed.
                    if (TextUtils.isEmpty(data.getExtras().getString("name"))) {
                        return;
                    }
                    doUpdate();
                    break;
                case BUNDMOBILE:
                case RETURN_EDIT_MOBILE:
                    // Phone edits come back without data, so the whole profile is fetched again to
                    // show the new number.
                    loadDataFromNet();
                    break;
                case IMAGE_COMPLETE:
                    // The cropped file is shown locally right away and then sent by doUpdate as
                    // the headUrl file part.
                    tempFileName = data.getStringExtra("path");
                    ImagePipelineConfigFactory.disPlay(avatarImageView, tempFileName);
                    doUpdate();
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }

    }

    /**
     * Plain entry point used by every edit except the birth date confirm.
     */
    private void doUpdate() {
        doUpdate(false);
    }

    /**
     * Set when a request starts, not when it succeeds. finishActivity uses it to return RESULT_OK
     * if any update was attempted.
     */
    Boolean isUpdate = false;

    /**
     * Builds a request from the current row texts and leaves out empty rows rather than sending
     * blanks. For example, with no sex chosen only realName, birthDate and massName are sent.
     * Every field is sent each time, not just the one that changed.
     */
    private void doUpdate(boolean update) {
        // The progress dialog is dismissed in both the success and the failure callbacks.
        showProgressDialog("正在更新....");
        isUpdate = true;
        RequestParams params = new RequestParams();
        // The avatar is attached as a file part only when the cropped file exists on disk.
        if (CacheFileUtils.isExists(tempFileName)) {
            params.addBodyParameter("headUrl", new File(tempFileName));
        }

        String s = String.valueOf(profile_name_view.getRightTV().getText());
        if (!TextUtils.isEmpty(s)) {
            params.addRequestParameter("realName", s);
        }

        s = String.valueOf(profile_age_view.getRightTV().getText());
        if (!TextUtils.isEmpty(s)) {
            params.addRequestParameter("birthDate", s);
        }

        s = String.valueOf(profile_sex_view.getRightTV().getText());
        if (!TextUtils.isEmpty(s)) {
            params.addRequestParameter("sex", s);
        }

        s = String.valueOf(profile_mass_name_view.getRightTV().getText());
        if (!TextUtils.isEmpty(s)) {
            params.addRequestParameter("massName", s);
        }
        ReqManager.getInstance(this).sendRequest(ReqEnum.USERINFOMODIFY
                , new ReqCallBack<ModifyUserInfoPropertyDTO>() {
                    @Override
                    public void onReqSuccess(ModifyUserInfoPropertyDTO s, String tag) {
                        // A reward popup appears only when the reply reports success with a
                        // non-zero coin count. For example, coin 5 and exp 10 give a message with
                        // 5 coins and 10 experience, and the home data is refreshed.
                        if(s!=null && s.success && s.coin!=0){
                            ToastDialogActivity.showCoinTipsForegraound(ProfileMyDetailActivity.this.context,"恭喜你获得"+s.coin+"个金币 "+s.exp+"经验值");
                            MsgUtils.updateHomeFragmentData(context);
                        }
                        // Cleared only on success. After a failure the path is kept, so the next
                        // update attaches the same avatar again if the file is still there.
                        tempFileName = null;
                        dismissProgressDialog();
                    }

                    @Override
                    public void onReqFailed(String errMsg) {
                        dismissProgressDialog();
                        showToast(errMsg);
                    }
                }, params);
    }

    /**
     * Validates and processes the camera photo at fileName in a background task through
     * BitmapUtils.getAvatarPhotos. The result is "-1" when the width is too small, "-2" when the
     * height-to-width ratio falls outside 0.5 to 2, or otherwise pipe-separated paths.
     */
    private void dealPhotoScan() {

        if (CacheFileUtils.isExists(fileName)) {
            Task<Object, Object, String> DecodeTask = new Task<Object, Object, String>() {
                @Override
                protected String doInBackground(Object... params) {
                    return BitmapUtils.getAvatarPhotos(fileName, true);
                }

                @Override
                protected void onPostExecute(String result) {
                    super.onPostExecute(result);
                    fileName = result;
                    // Goes on when the result is an existing file or one of the two error codes;
                    // any other result is reported as a missing image.
                    if (CacheFileUtils.isExists(fileName) || "-1".equals(fileName) || "-2".equals(fileName)) {
                        if (fileName.equals("-1"))
                            Utils.showToast(ProfileMyDetailActivity.this, "图片宽度不能小于480像素");
                        else if (fileName.equals("-2"))
                            Utils.showToast(ProfileMyDetailActivity.this, "图片高与宽比例须在<=2且＞=0.5之间");
                        else {
                            // The pipe is escaped because split takes a regular expression. For
                            // example, "a.jpg|b.jpg" gives tempFileName "a.jpg", which is shown
                            // and uploaded.
                            String[] names = fileName.split("\\|");
                            tempFileName = names[0];
                            if (CacheFileUtils.isExists(tempFileName)) {
                                ImagePipelineConfigFactory.disPlay(avatarImageView, tempFileName);
                                if (CacheFileUtils.isExists(tempFileName)) {
                                    doUpdate();
                                }
                            }
                        }
                    } else {
                        Utils.showToast(ProfileMyDetailActivity.this, "图片不存在~");
                    }
                }
            };
            // Runs on the shared TaskManager executor at UI_TOP priority.
            DecodeTask.setPriority(TaskPriority.UI_TOP);
            DecodeTask.executeOnExecutor(TaskManager.getExecutor());
        } else {
            // A missing source photo also clears any earlier avatar path, so the next update sends
            // no file.
            tempFileName = null;
            Utils.showToast(this, "图片不存在~");
        }
    }

    /**
     * Resolves an album URI to a file path in a background task, which also stores the path in
     * tempFileName. The result then goes through the same error-code and pipe handling as the
     * camera path.
     */
    private void dealChoosedPic(final Intent data) {

        // The URI is read here, before the task runs, and then captured by it.
        final Uri uri = data.getData();
        Task<Object, Object, String> choosedTask = new Task<Object, Object, String>() {
            @Override
            protected String doInBackground(Object... params) {

                tempFileName = Utils.getRealImagePath((Activity) context, uri);
                return tempFileName;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                fileName = result;
                if (CacheFileUtils.isExists(fileName)) {
                    if (fileName.equals("-1"))
                        Utils.showToast(ProfileMyDetailActivity.this, "图片宽度不能小于480像素");
                    else if (fileName.equals("-2"))
                        Utils.showToast(ProfileMyDetailActivity.this, "图片高与宽比例须在<=2且＞=0.5之间");
                    else {
                        String[] names = fileName.split("\\|");
                        tempFileName = names[0];
                        if (CacheFileUtils.isExists(tempFileName)) {
                            ImagePipelineConfigFactory.disPlay(avatarImageView, tempFileName);
                            if (CacheFileUtils.isExists(tempFileName)) {
                                doUpdate();
                            }
                        }
                    }
                } else {
                    Utils.showToast(ProfileMyDetailActivity.this, "图片不存在~");
                }
            }

        };
        choosedTask.setPriority(TaskPriority.UI_TOP);
        choosedTask.executeOnExecutor(TaskManager.getExecutor());
    }


    /**
     * Shows a full-screen bottom menu. Tapping the background or pop_3 only closes it, pop_1
     * starts the camera and pop_2 opens the album.
     */
    private void showPopupWindow() {
        dismissPopupWindow();
        View convertView = LayoutInflater.from(this).inflate(
                R.layout.popupwindow_bottommenu, null);
        popupWindow = new PopupWindow(convertView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // A background drawable is set because a PopupWindow needs one for outside touches and the
        // back key to dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources()));

        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismissPopupWindow();
            }
        });
        convertView.findViewById(R.id.pop_1).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dismissPopupWindow();
                        goTakePhoto();
                    }
                });
        convertView.findViewById(R.id.pop_2).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dismissPopupWindow();
                        goChoosePics();

                    }
                });
        convertView.findViewById(R.id.pop_3).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dismissPopupWindow();

                    }
                });
        if (!popupWindow.isShowing()) {
            // Anchored to the activity's content view and shown at the bottom edge with no offset.
            View parent = this.getWindow().getDecorView()
                    .findViewById(android.R.id.content);
            popupWindow.setAnimationStyle(R.style.AnimationPreview);
            popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        }

    }

    /**
     * A new upload path is picked for each shot and stored in fileName. The camera app writes the
     * full image there, and onActivityResult reads it under RETURN_IMAGE_FROM_CAMERA.
     */
    private void goTakePhoto() {
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        fileName = CacheFileUtils.getUpLoadPhotosPath();
        Uri uri = Uri.fromFile(new File(fileName));
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.putExtra("orientation", 0);
        startActivityForResult(intent, RETURN_IMAGE_FROM_CAMERA);
    }

    /**
     * Wheel popup over the sex_list strings. OK writes the selected string into the sex row and
     * then sends the update.
     */
    private void selectSex() {
        dismissPopupWindow();
        final String[] sexs = getResources().getStringArray(R.array.sex_list);
        View convertView = LayoutInflater.from(this).inflate(
                R.layout.popupwindow_wheel, null);
        popupWindow = new PopupWindow(convertView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources()));
        ((TextView) convertView.findViewById(R.id.wheelview_title)).setText("请选择性别");
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismissPopupWindow();
            }
        });

        // Swallows taps on the panel itself so they do not reach the background listener, which
        // would dismiss the popup.
        convertView.findViewById(R.id.layout_relative).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //防止点击下面
            }
        });

        convertView.findViewById(R.id.wheelview_cancel).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dismissPopupWindow();
                    }
                });
        convertView.findViewById(R.id.wheelview_ok).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dismissPopupWindow();
                        // The row must hold the new value before doUpdate, because doUpdate reads
                        // it from there.
                        profile_sex_view.getRightTV().setText(sexs[wheelView.getCurrentItem()]);
                        doUpdate();
                    }
                });

        wheelView = (WheelView) convertView.findViewById(R.id.popupwindows_wheelview);
        wheelView.setAdapter(new ArrayWheelAdapter<String>(sexs));
        wheelView.setVisibleItems(7);
        // Preselects from the current row text: empty or "男" selects item 0, and any other
        // non-empty text selects item 1.
        String s = String.valueOf(profile_sex_view.getRightTV().getText());
        if (TextUtils.isEmpty(s)) {
            wheelView.setCurrentItem(0);
        } else {
            if (s.equals("男")) {
                wheelView.setCurrentItem(0);
            } else {
                wheelView.setCurrentItem(1);
            }
        }
        if (!popupWindow.isShowing()) {
            View parent = this.getWindow().getDecorView()
                    .findViewById(android.R.id.content);
            popupWindow.setAnimationStyle(R.style.AnimationPreview);
            popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        }

    }

    /**
     * Clears the field even when the popup was not showing, so the next popup always starts from
     * null.
     */
    private void dismissPopupWindow() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        popupWindow = null;
    }

    private void goChoosePics() {
        final Intent intent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // If no app handles ACTION_PICK, startActivityForResult throws; the exception is only
        // printed and nothing else happens.
        try {
            startActivityForResult(intent, RETURN_IMAGE_FROM_ALBUM);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * With no main activity alive, this opens Main3Activity, with the first-login flag when both
     * "type" and "data" equal WANSHAN, and does not call finish. Otherwise it may post a home
     * update in complete-info mode, returns RESULT_OK if any update was sent, and finishes.
     */
    private void finishActivity() {
        Intent intent = getIntent();
        if (!ActivityManager.hasMainActivity()) {
            if (intent != null && intent.getIntExtra("type", 0) == WANSHAN
                    && intent.getIntExtra("data", 0) == WANSHAN) {
                Bundle bundle = new Bundle();
                bundle.putBoolean(Main3Activity.firstLoginBoole, true);
                turnToActivity(Main3Activity.class, bundle);
            } else {
                turnToActivity(Main3Activity.class);
            }
        } else {
            if (intent != null && intent.getIntExtra("type", 0) == WANSHAN
                    && intent.getIntExtra("data", 0) == WANSHAN) {
                MsgInfo info = new MsgInfo();
                info.setRecordType(27);
                MsgUtils.updateHomeFragmentData(context, info);
            }
            if (isUpdate) {
                setResult(Activity.RESULT_OK);
            }
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here and routed through finishActivity, so the default finish never
        // runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before the receiver was created.
        if (mBroadcastReceiver != null)
            unregisterReceiver(mBroadcastReceiver);
    }

    /**
     * Opens a calendar picker starting at the stored birth date, or at today when there is none or
     * it cannot be parsed.
     */
    private void processBirthDaySelection() {
        Calendar birthDayCalendar = null;

        if (!TextUtils.isEmpty(mBirthDate)) {
            birthDayCalendar = CalendarTrans.transCalendar(mBirthDate);
        }

        if (null == birthDayCalendar) {
            birthDayCalendar = Calendar.getInstance();
        }

        final Calendar currentCalendar = Calendar.getInstance();

        CalendarFragment.FragmentBuilder mCalendarFragmentBuilder = CalendarFragment
                .createBuilder(context, getSupportFragmentManager())
                .setCalendar(birthDayCalendar).setInterceptor(true)
                .setCancelableOnTouchOutside(true).setCenterTitle("选择出生日期").setYyyyMmDd();
        final CalendarFragment calendarFragment = mCalendarFragmentBuilder.getCalendarFragment();
        // year_diff counts the years from the birth year through the current one. A birth year 30
        // years back gives 31 and widens the year range to match. A value of 1 or less, meaning
        // this year or no stored date, keeps the fragment's default range.
        final int year_diff = currentCalendar.get(Calendar.YEAR)
                - birthDayCalendar.get(Calendar.YEAR) + 1;
        if (year_diff > 1) {
            calendarFragment.setYearRange(year_diff);
        }

        // The latest selectable day is today; Calendar.MONTH is zero-based, hence the +1. The
        // wheel starts at 1900 and does not wrap around.
        calendarFragment.setEndYear(currentCalendar.get(Calendar.YEAR))
                .setEndMonth(currentCalendar.get(Calendar.MONTH) + 1)
                .setEndDay(currentCalendar.get(Calendar.DAY_OF_MONTH))
                .setCyclic(false).setWheelStartYear(1900)
                .setInterceptorDirect(false)
                .setCalendarWheelListener(new CalendarFragment.CalendarWheelListener() {
                    @Override
                    public void onConfirm(String currentDateStr, Calendar calendar) {
                        // The stored text is rebuilt from the picked Calendar as "yyyy-MM-dd",
                        // whatever format currentDateStr has. The row is updated before doUpdate
                        // because doUpdate reads from it.
                        if (!TextUtils.isEmpty(currentDateStr)) {
                            mBirthDate = DateUtil.dateToString(calendar.getTime(), "yyyy-MM-dd");
                            profile_age_view.getRightTV()
                                    .setText(mBirthDate);
                            doUpdate(true);
                        }
                    }
                });

        mCalendarFragmentBuilder.showFragment();


    }

    /**
     * Starts this screen for a result through IntentClass and ActivityHelper. No "type" extra is
     * added, so it opens in normal mode with the exit row shown.
     */
    public static void startActivity(Context context) {
        IntentClass ic = new IntentClass();
        ic.bindIntent(context, ProfileMyDetailActivity.class);
        ActivityHelper.startActivityForResult(ic);
    }
}
