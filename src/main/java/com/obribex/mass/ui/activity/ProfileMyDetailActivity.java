/*
 * Shows the logged-in user's profile and lets them edit the avatar, name, age (via birth date),
 * sex, height and weight, bind or change a phone number, open password management, and log out. On
 * create, cached user info is shown first, then replaced by a fresh server copy. Each edit writes
 * its value into a row's right-hand text and calls submitUserInfo. That method rebuilds the whole
 * update request from those texts, so the displayed rows are the shared state every edit goes
 * through. New avatars pass from the camera or gallery through a clip screen into onActivityResult
 * and are then uploaded. After any submit, leaving the screen reports RESULT_OK to the caller.
 */
package com.obribex.mass.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obribex.commons.manager.ConfigManager;
import com.obribex.commons.datacache.CacheFileUtils;
import com.obribex.commons.manager.ActivityHelper;
import com.obribex.commons.manager.ImageLoadManager;
import com.obribex.commons.common.IntentClass;
import com.obribex.commons.manager.LoginManager;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.task.CacheStrGetTask;
import com.obribex.commons.task.TaskManager;
import com.obribex.commons.tools.BitmapUtils;
import com.obribex.commons.tools.DateUtil;
import com.obribex.commons.tools.Utils;
import com.obribex.commons.widget.custom.CustomProfileView;
import com.obribex.commons.widget.custom.CustomTitleBar;
import com.obribex.commons.widget.textviewwheelview.ArrayWheelAdapter;
import com.obribex.commons.widget.textviewwheelview.NumericWheelAdapter;
import com.obribex.commons.widget.textviewwheelview.WheelView;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.mass.R;
import com.obribex.mass.tools.MsgUtils;
import com.obribex.commons.entity.CalendarTrans;
import com.obribex.mass.ui.entity.ModifyUserInfoPropertyDTO;
import com.obribex.mass.ui.entity.UserDTO;
import com.obribex.child.ui.fragment.CalendarFragment;
import com.obribex.commons.ui.EBActivityExitReceiver;
import com.imhuayou.task.Task;
import com.imhuayou.task.TaskPriority;
import com.lidroid.xutils.http.RequestParams;

import java.io.File;
import java.util.Calendar;

public class ProfileMyDetailActivity extends EBBaseActivity implements OnClickListener {
    /**
     * Action name of the user-info query, used as the key for reading the cached copy of the last
     * server answer.
     */
    private static final    String                           queryUserInfoAction  = ReqEnum.QUERYUSERINFO.actionName;
    // 身高
    int                                                heightValue;
    // 体重
    int                                                weightValue;
    /**
     * Profile rows; the right-hand TextView of each holds the value shown and also the value
     * submitUserInfo later reads back and sends.
     */
    private CustomProfileView  nameView;
    private CustomProfileView  ageView;
    private CustomProfileView  sexView;
    private CustomProfileView  resetTelView;
    private CustomProfileView  pwdView;
    private CustomProfileView  heightView;
    private CustomProfileView  weightView;
    private CustomProfileView  budleTelView;
    private ImageView          avatarImage;
    /**
     * The single bottom popup currently shown by a picker or the avatar menu; dismissPopup closes
     * it and sets it to null, so only one exists at a time.
     */
    private PopupWindow        popupWindow;
    /**
     * Wheel of the open picker; each OK handler reads its current item, so it must belong to the
     * popup that is showing.
     */
    private WheelView          wheelView;
    private CustomTitleBar     titleBar;
    /**
     * File path the camera writes to, also reused for processed results; it is saved in
     * onSaveInstanceState so the capture result can still find the file if the activity is
     * recreated.
     */
    private String                                     photoPath;
    /**
     * Local file of a new avatar waiting to be uploaded; submitUserInfo attaches it while the file
     * exists, and a successful update sets it back to null.
     */
    private String                                     avatarPath;
    private UserDTO                                    userInfo;
    /**
     * Request codes that route results in onActivityResult; BUNDMOBILE is public, unlike the
     * others.
     */
    private static final int REQUEST_CAPTURE_PHOTO = 1001;
    private static final int REQUEST_PICK_IMAGE    = 1002;
    private static final int REQUEST_EDIT_NAME     = 1003;
    private static final int REQUEST_EDIT_PASSWORD = 1004;
    private static final int REQUEST_CLIP_IMAGE    = 1005;
    public static final int  BUNDMOBILE            = 1006;
    private static final int REQUEST_BIND_MOBILE   = 1007;
    /**
     * Age in years last parsed from the server or picked; used as the starting position of the age
     * wheel.
     */
    int           ageValue;
    /**
     * Birth date as yyyy-MM-dd. It is only set by the birth date picker, sent with every later
     * submit, and used as that picker's default.
     */
    private String birthDate;

    /**
     * Set by the first submitUserInfo call; back navigation then returns RESULT_OK so the caller
     * knows the profile changed.
     */
    Boolean profileChanged = false;
    /**
     * How this screen was opened, read from the "INTEGER" intent extra; the value 10 selects a
     * different finish path in onKeyDown.
     */
    private Integer entryType = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restore the camera target path so a REQUEST_CAPTURE_PHOTO result delivered after
        // recreation still points at the file.
        if (savedInstanceState != null) {
            photoPath = savedInstanceState.getString("photoPath");
        }
        // The views are bound before the cache load starts, because the load callbacks write into
        // them.
        setContentView(R.layout.activity_profilemy_detail);
        resetResourcesConfiguration();
        getVisibleHeight();
        initialize();

    }
    @Override
    protected void initIntent() {
        super.initIntent();
        // Stores the entry type given by the caller; onKeyDown compares it with 10.
        entryType = intentHelper.getInteger("INTEGER");
    }

    /**
     * Binds every profile row and the avatar and logout areas to this activity's onClick, which
     * dispatches by view id.
     */
    private void resetResourcesConfiguration() {
        titleBar = (CustomTitleBar) this.findViewById(R.id.common_titlebar);
        titleBar.setTitleClick(this);
        findViewById(R.id.img_avatar_layout).setOnClickListener(this);
        findViewById(R.id.exit_layout).setOnClickListener(this);
        nameView = (CustomProfileView) findViewById(R.id.profile_name_view);
        ageView = (CustomProfileView) findViewById(R.id.profile_age_view);
        sexView = (CustomProfileView) findViewById(R.id.profile_sex_view);
        resetTelView = (CustomProfileView) findViewById(R.id.profile_resettel_view);
        pwdView = (CustomProfileView) findViewById(R.id.profile_pwd_view);
        heightView = (CustomProfileView) findViewById(R.id.profile_height_view);
        weightView = (CustomProfileView) findViewById(R.id.profile_weight_view);
        budleTelView = (CustomProfileView) findViewById(R.id.profile_budletel_view);
        avatarImage = (ImageView) findViewById(R.id.img_avatar);
        nameView.setOnClickListener(this);
        ageView.setOnClickListener(this);
        heightView.setOnClickListener(this);
        sexView.setOnClickListener(this);
        weightView.setOnClickListener(this);
        resetTelView.setOnClickListener(this);
        budleTelView.setOnClickListener(this);
        pwdView.setOnClickListener(this);
        findViewById(R.id.img_avatar_layout).setOnClickListener(this);
        // Debug builds only: the title bar's right button is shown, labelled for switching
        // servers, and opens VersionChageActivity.
        if (ConfigManager.isDebug) {
            titleBar.getB_right().setVisibility(View.VISIBLE);
            titleBar.getB_right().setText("切换服务器");
            titleBar.getB_right().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openActivity(VersionChageActivity.class);
                }
            });
        }
    }

    /**
     * Fetches current user info from the server and redraws the rows. A failed request is ignored,
     * so whatever was shown before, cached or empty, stays on screen. Also called after a phone
     * number is bound.
     */
    private void onLayoutChanged() {
        if (LoginManager.getInstance().isLogin()) {
            ReqManager.getInstance(this).sendRequest(ReqEnum.QUERYUSERINFO, new ReqCallBack<UserDTO>() {
                @Override
                public void onReqSuccess(UserDTO result, String desc) {
                    handleUserInfo(result, desc);
                }

                // Replaces userInfo with the server copy. Later edits that need userInfo, such as
                // the name editor and phone binding, see this copy.
                public void handleUserInfo(UserDTO result, String desc) {
                    userInfo = result;
                    refreshUserViews();
                }

                @Override
                public void onReqFailed(String errorString) {
                }
            }, true);

        }

    }

    /**
     * Load order for a logged-in user: the cached user info for queryUserInfoAction is shown first
     * for a fast display, then onLayoutChanged asks the server, and its answer overwrites the
     * cached one. Nothing is loaded when logged out.
     */
    private void getVisibleHeight() {
        if (LoginManager.getInstance().isLogin()) {
            TaskManager.getInstance(this).getCacheStr(queryUserInfoAction, new CacheStrGetTask.CacheStringListener() {
                @Override
                public void onCacheStringFinish(Object cacheObj) {
                    handleCachedUser((UserDTO) cacheObj);
                }

                // A missing cache entry (null) skips the redraw, but the server request is still
                // sent.
                public void handleCachedUser(UserDTO result) {
                    if (result != null) {
                        userInfo = result;
                        refreshUserViews();
                    }
                    // Runs whether or not the cache held data, so the server refresh always
                    // follows the cache read.
                    onLayoutChanged();
                }
            });
        }
    }

    /**
     * Copies userInfo into the rows. Name, age, height and weight treat an empty value and the
     * literal text "null" (in any case) as empty. Numeric fields are parsed so they can be shown
     * with their unit, for example "170" becomes heightValue 170 and "170cm"; a value that fails
     * to parse shows an empty text for age and height.
     */
    private void refreshUserViews() {
        if (userInfo != null) {
            String avatarPath = userInfo.getPhotoUrl();
            if (!TextUtils.isEmpty(avatarPath)) {
                // A non-empty photo URL is loaded into the avatar; otherwise the placeholder head
                // image is shown.
                ImageLoadManager.getInstance(this).loadImage(avatarImage, avatarPath);
            } else {
                avatarImage.setImageResource(R.drawable.userhead_none);
            }
            String realName = userInfo.getRealName();
            if (!TextUtils.isEmpty(realName)&&!realName.toLowerCase().equals("null")) {
                nameView.getRightTV().setText(realName);
            } else {
                nameView.getRightTV().setText("");
            }
            String gender = userInfo.getSex();
            if (!TextUtils.isEmpty(gender)) {
                sexView.getRightTV().setText(gender);
            } else {
                sexView.getRightTV().setText("");
            }
            String age = userInfo.getAge();
            if (!TextUtils.isEmpty(age)&&!age.toLowerCase().equals("null")) {
                try {
                    ageValue = Integer.valueOf(age);
                    // The unit suffix is required by submitUserInfo, which cuts the number out in
                    // front of it.
                    ageView.getRightTV().setText(ageValue + "岁");

                } catch (Exception e) {
                    e.printStackTrace();
                    ageView.getRightTV().setText("");
                }
            } else {
                ageView.getRightTV().setText("");
            }
            String height = userInfo.getHeight();
            if (!TextUtils.isEmpty(height)&&!height.toLowerCase().equals("null")) {
                try {
                    heightValue = Integer.valueOf(height);
                    heightView.getRightTV().setText(heightValue + "cm");

                } catch (Exception e) {
                    e.printStackTrace();
                    heightView.getRightTV().setText("");
                }
            } else {
                heightView.getRightTV().setText("");
            }
            // On a parse failure the weight text is left unchanged, unlike age and height.
            String weight = userInfo.getWeight();
            if (!TextUtils.isEmpty(weight)&&!weight.toLowerCase().equals("null")) {
                try {
                    weightValue = Integer.valueOf(weight);
                    weightView.getRightTV().setText(weightValue + "kg");

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                weightView.getRightTV().setText("");
            }

            // The phone row is only written when a number exists, so an empty value leaves the
            // previous text in place.
            String mobile = userInfo.getMobile();
            if (!TextUtils.isEmpty(mobile)) {
                budleTelView.getRightTV().setText(mobile);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.title_bar_left:
                // Leaving through the title bar reports RESULT_OK only if a submit happened, the
                // same rule as the back key without the entry-type case.
                if (profileChanged) {
                    setResult(Activity.RESULT_OK);
                }
                finish();
                break;
            case R.id.profile_name_view:
                // The name editor opens only after user info is loaded, because it is given the
                // current real name.
                if (userInfo != null) {
                    Intent intent = new Intent(this, ProfileEditNameActivity.class);
                    intent.putExtra("name", userInfo.getRealName());
                    startActivityForResult(intent, REQUEST_EDIT_NAME);
                }
                break;
            case R.id.profile_pwd_view:
               openActivity(PwdManagerActivity.class);
                break;
            case R.id.img_avatar_layout:
                showAvatarMenu();
                break;
            case R.id.profile_sex_view:
                showSexPicker();
                break;
            case R.id.profile_age_view:
                showBirthDatePicker(v);
                break;
            case R.id.profile_height_view:
                showHeightPicker();
                break;
            case R.id.profile_weight_view:
                showWeightPicker();
                break;
            case R.id.profile_budletel_view:
                // Phone row: with no bound number, the flow starts at FindPwdStep1Activity with
                // BUNDMOBILE, whose OK result triggers a server refresh. With a number,
                // ModifyMobileActivity is opened with REQUEST_BIND_MOBILE, which onActivityResult
                // does not handle.
                if (userInfo == null) {
                    break;
                }
                if (TextUtils.isEmpty(userInfo.getMobile())) {
                    turnToActivityForResult(FindPwdStep1Activity.class, new Bundle(), BUNDMOBILE);
                } else {
                    openActivityForRequest(ModifyMobileActivity.class, REQUEST_BIND_MOBILE);
                }
                break;
            case R.id.exit_layout:
                logout2();
                break;
            default:
                break;
        }

    }

    //popupwindow显示身高
    private void showHeightPicker() {
        // Closes any popup still showing before a new one is built, so popupWindow and wheelView
        // always refer to this picker.
        dismissPopup();
        View popView = LayoutInflater.from(this).inflate(R.layout.popupwindow_wheel, null);
        popupWindow = new PopupWindow(popView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources()));
        ((TextView) popView.findViewById(R.id.wheelview_title)).setText("请选择身高(cm)");
        // The popup fills the screen, so a tap on its root, outside the inner panel, closes it.
        popView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopup();
            }

        });
        // This empty listener takes clicks on the inner panel, so they do not reach the root
        // listener that would close the popup.
        popView.findViewById(R.id.layout_relative).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        popView.findViewById(R.id.wheelview_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopup();
            }
        });

        popView.findViewById(R.id.wheelview_ok).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopup();
                // The adapter starts at 10, so the item index plus 10 is the height: index 160
                // gives 170cm. The text is updated before submitting because submitUserInfo reads
                // it back.
                heightValue = wheelView.getCurrentItem() + 10;
                heightView.getRightTV().setText(heightValue + "cm");
                submitUserInfo();
            }
        });
        wheelView = (WheelView) popView.findViewById(R.id.popupwindows_wheelview);
        NumericWheelAdapter startYears = new NumericWheelAdapter(10, 250);
        startYears.setTime(false);

        wheelView.setAdapter(startYears);
        wheelView.setVisibleItems(7);
        // Reverse of the OK mapping: 170 becomes index 160. With no known height (0), max() keeps
        // the index at 0, which shows 10.
        wheelView.setCurrentItem(Math.max(heightValue - 10, 0));

        // The popup is anchored to the bottom of the content view with the preview animation.
        if (!popupWindow.isShowing()) {
            View rootview = getWindow().getDecorView().findViewById(android.R.id.content);
            popupWindow.setAnimationStyle(R.style.AnimationPreview);
            popupWindow.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
        }

    }

    //popupwindow显示体重
    private void showWeightPicker() {
        dismissPopup();
        View popView = LayoutInflater.from(this).inflate(R.layout.popupwindow_wheel, null);
        popupWindow = new PopupWindow(popView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources()));
        ((TextView) popView.findViewById(R.id.wheelview_title)).setText("请选择体重(kg)");
        popView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopup();
            }

        });
        popView.findViewById(R.id.layout_relative).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // 处理popupWindow
        popView.findViewById(R.id.wheelview_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopup();
            }
        });

        popView.findViewById(R.id.wheelview_ok).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopup();
                // The weight adapter starts at 5, so index plus 5 is the weight: index 65 gives
                // 70kg.
                weightValue = wheelView.getCurrentItem() + 5;
                weightView.getRightTV().setText(weightValue + "kg");
                submitUserInfo();
            }
        });

        wheelView = (WheelView) popView.findViewById(R.id.popupwindows_wheelview);
        NumericWheelAdapter startYears = new NumericWheelAdapter(5, 499);
        startYears.setTime(false);

        wheelView.setAdapter(startYears);
        wheelView.setVisibleItems(7);
        // Reverse mapping for the starting item: 70kg becomes index 65, and an unknown weight of 0
        // is clamped to index 0.
        wheelView.setCurrentItem(Math.max(weightValue - 5, 0));

        if (!popupWindow.isShowing()) {
            View rootview = getWindow().getDecorView().findViewById(android.R.id.content);
            popupWindow.setAnimationStyle(R.style.AnimationPreview);
            popupWindow.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * Logs out on the server. On success the local login state is cleared, all tracked activities
     * are closed, and the login screen is opened with extra "data" set to true while this screen
     * finishes. A failure leaves the user logged in here with no message.
     */
    private void logout2() {
        ReqManager.getInstance(this).sendRequest(ReqEnum.LOGOUT, new ReqCallBack<ReqCallBack.Void>() {
            @Override
            public void onReqSuccess(ReqCallBack.Void result, String desc) {
                handleLogout(result, desc);
            }

            public void handleLogout(ReqCallBack.Void result, String desc) {
                LoginManager.getInstance().logout();
                EBActivityExitReceiver.destoryActivities(true);
                Bundle bundle = new Bundle();
                bundle.putBoolean("data", true);
                startActivityWithExtrasAndFinish(EBLoginActivity.class, bundle);

            }

            @Override
            public void onReqFailed(String errorString) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only successful results are handled. The base class sees the result only on this path,
        // and not when a branch returns early.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CAPTURE_PHOTO: {
                    // The camera wrote the picture to photoPath (set in openCamera, or restored
                    // after recreation); that file is passed to the clip screen.
                    Uri uri = Uri.fromFile(new File(photoPath));
                    Intent intent = new Intent(this, ClipActivity.class);
                    intent.putExtra("path", photoPath);
                    startActivityForResult(intent, REQUEST_CLIP_IMAGE);
                }
                break;
                case REQUEST_PICK_IMAGE: {
                    if (data != null) {
                        Intent intent = new Intent(this, ClipActivity.class);
                        // The gallery returns a content Uri, which is turned into a file path
                        // before it goes to the clip screen.
                        intent.putExtra("path", Utils.getRealImagePath(this, data.getData()));
                        startActivityForResult(intent, REQUEST_CLIP_IMAGE);
                    } else {
                        return;
                    }
                }
                break;
                case REQUEST_CLIP_IMAGE:
                    // The clip screen returns the path of the cropped image. It is shown right
                    // away and uploaded as headUrl by submitUserInfo.
                    avatarPath = data.getStringExtra("path");
                    ImageLoadManager.getInstance(this).loadImage(avatarImage, avatarPath);
                    submitUserInfo();
                    break;
                case REQUEST_EDIT_NAME: {
                    // An empty returned name changes nothing and returns without calling the base
                    // class.
                    String name = data.getExtras().getString("name");
                    if (!TextUtils.isEmpty(name)) {
                        nameView.getRightTV().setText(name);
                        submitUserInfo();
                    } else {
                        return;
                    }
                }
                break;
                case REQUEST_EDIT_PASSWORD:
                    // The password flow returns a flag under the "name" key; any non-empty value
                    // triggers a resubmit.
                    Bundle bundlePwd = data.getExtras();
                    String pwdFlag = bundlePwd.getString("name");
                    if (!TextUtils.isEmpty(pwdFlag)) {
                        submitUserInfo();
                    } else {
                        return;
                    }

                    break;

                case BUNDMOBILE:
                    // A phone number was bound in the FindPwdStep1Activity flow, so user info is
                    // fetched again to show it.
                    onLayoutChanged();
                    break;
                default:
                    break;
            }

            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Sends a full profile update built from what is on screen, not from userInfo. For each row a
     * non-empty text is sent with its unit suffix removed, for example "170cm" becomes height
     * "170" and "25岁" becomes age "25". This relies on every non-empty age, height and weight text
     * ending in its suffix. A progress dialog is shown until the request ends.
     */
    private void submitUserInfo() {
        showProgressDialog("正在更新....");
        // Marked before the request returns, so even a failed update makes back navigation report
        // RESULT_OK.
        profileChanged = true;
        RequestParams params = new RequestParams();

        // The avatar file is attached only while a pending avatarPath exists on disk; after a
        // successful update avatarPath is null, so later submits send no file.
        if (CacheFileUtils.isExists(avatarPath)) {
            File file = new File(avatarPath);

            params.addBodyParameter("headUrl", file);
        }

        String realName = String.valueOf(nameView.getRightTV().getText());
        if (!TextUtils.isEmpty(realName)) {
            params.addRequestParameter("realName", realName);
        }
        String age = String.valueOf(ageView.getRightTV().getText());
        if (!TextUtils.isEmpty(age)) {
            params.addRequestParameter("age", age.substring(0, age.indexOf("岁")));
        }
        String height = String.valueOf(heightView.getRightTV().getText());
        if (!TextUtils.isEmpty(height)) {
            params.addRequestParameter("height", height.substring(0, height.indexOf("cm")));
        }
        String weight = String.valueOf(weightView.getRightTV().getText());
        if (!TextUtils.isEmpty(weight)) {
            params.addRequestParameter("weight", weight.substring(0, weight.indexOf("kg")));
        }
        String sex = String.valueOf(sexView.getRightTV().getText());
        if (!TextUtils.isEmpty(sex)) {
            params.addRequestParameter("sex", sex);
        }
        // The recovery plan id from the loaded user info is passed through when present.
        if (userInfo != null && !TextUtils.isEmpty(userInfo.recoveryPlanStreamFormId)) {
            params.addRequestParameter("recoveryPlanStreamFormId", userInfo.recoveryPlanStreamFormId);
        }
        // birthDate is only sent after the birth date picker has been confirmed at least once in
        // this screen.
        if(!TextUtils.isEmpty(birthDate)){
            params.addRequestParameter("birthDate",birthDate);
        }

        ReqManager.getInstance(this).sendRequest(ReqEnum.USERINFOMODIFY, new ReqCallBack<ModifyUserInfoPropertyDTO>() {
            @Override
            public void onReqSuccess(ModifyUserInfoPropertyDTO result, String desc) {
                handleModifyResult(result, desc);
            }

            public void handleModifyResult(ModifyUserInfoPropertyDTO result, String desc) {
                // A reward toast appears only when the server reports success with a non-zero coin
                // count; the notification goes out in the same case.
                if (result != null && result.success && result.coin != 0) {
                    ToastDialogActivity.show(context, "恭喜你获得" + result.coin + "个金币 " + result.exp + "经验值");
                    MsgUtils.notifyRewardReceived(context);
                }
                // Clearing the pending avatar only on success means a failed request keeps the
                // file, and the next submit attaches it again.
                avatarPath = null;
                dismissProgressDialog();

            }

            @Override
            public void onReqFailed(String errorString) {
                dismissProgressDialog();
                showToast(errorString);
            }
        }, params);

    }

    /**
     * Processes the photo at photoPath off the UI thread with BitmapUtils.getAvatarPhotos. The
     * result is either a code, "-1" or "-2", whose toasts report the minimum width of 480 pixels
     * and the allowed height-to-width ratio, or '|'-separated paths whose first entry becomes the
     * avatar. That avatar is shown and uploaded. If photoPath does not exist, the pending avatar
     * is cleared and a missing-image toast is shown.
     */
    private void processAvatarFile() {
        if (CacheFileUtils.isExists(photoPath)) {
            Task<Object, Object, String> task = new Task<Object, Object, String>() {

                @Override
                protected String doInBackground(Object... arg0) {
                    return processInBackground(arg0);
                }

                @Override
                protected void onPostExecute(String result) {
                    onAvatarProcessed(result);
                }

                protected String processInBackground(Object... params) {
                    // Runs on the executor thread; only the returned string crosses back to
                    // onPostExecute.
                    return BitmapUtils.getAvatarPhotos(photoPath, true);
                }

                protected void onAvatarProcessed(String result) {
                    super.onPostExecute(result);
                    photoPath = result;
                    if (!CacheFileUtils.isExists(photoPath)) {
                        Utils.showToast(ProfileMyDetailActivity.this, "图片不存在~");
                    } else {
                        if (photoPath.equals("-1")) {
                            Utils.showToast(ProfileMyDetailActivity.this, "图片宽度不能小于480像素");
                        } else if (photoPath.equals("-2")) {
                            Utils.showToast(ProfileMyDetailActivity.this, "图片高与宽比例须在<=2且＞=0.5之间");
                        } else {
                            // The result may hold several paths joined by '|'; only the first is
                            // used as the avatar.
                            String[] paths = photoPath.split("\\|");
                            avatarPath = paths[0];
                            if (CacheFileUtils.isExists(avatarPath)) {
                                ImageLoadManager.getInstance(ProfileMyDetailActivity.this).loadImage(avatarImage,
                                        avatarPath);
                                if (CacheFileUtils.isExists(avatarPath)) {
                                    submitUserInfo();
                                }
                            }
                        }
                    }
                }
            };
            // Queued at top UI priority on the shared task executor.
            task.setPriority(TaskPriority.UI_TOP);
            task.executeOnExecutor(TaskManager.getExecutor());
        } else {
            avatarPath = null;
            Utils.showToast(ProfileMyDetailActivity.this, "图片不存在~");
        }
    }

    /**
     * Resolves a gallery Uri to a file path in the background, then applies the same checks as
     * processAvatarFile to that path: the existence test, the "-1"/"-2" codes, then the first
     * '|'-separated path is shown and uploaded.
     */
    private void handleGalleryResult(Intent data) {
        final Uri uri = data.getData();

        Task<Object, Object, String> task = new Task<Object, Object, String>() {

            @Override
            protected String doInBackground(Object... arg0) {
                return processInBackground(arg0);
            }

            @Override
            protected void onPostExecute(String result) {
                onAvatarProcessed(result);
            }

            protected String processInBackground(Object... params) {
                // The resolved path is also stored in avatarPath here, before onPostExecute runs.
                avatarPath = Utils.getRealImagePath((Activity) context, uri);
                return avatarPath;
            }

            protected void onAvatarProcessed(String result) {
                super.onPostExecute(result);
                photoPath = result;
                if (!CacheFileUtils.isExists(photoPath)) {
                    Utils.showToast(ProfileMyDetailActivity.this, "图片不存在~");
                } else {
                    if (photoPath.equals("-1")) {
                        Utils.showToast(ProfileMyDetailActivity.this, "图片宽度不能小于480像素");
                    } else if (photoPath.equals("-2")) {
                        Utils.showToast(ProfileMyDetailActivity.this, "图片高与宽比例须在<=2且＞=0.5之间");
                    } else {
                        String[] paths = photoPath.split("\\|");
                        avatarPath = paths[0];
                        if (CacheFileUtils.isExists(avatarPath)) {
                            ImageLoadManager.getInstance(ProfileMyDetailActivity.this).loadImage(avatarImage,
                                    avatarPath);
                            if (CacheFileUtils.isExists(avatarPath)) {
                                submitUserInfo();
                            }
                        }
                    }
                }
            }
        };

        task.setPriority(TaskPriority.UI_TOP);
        task.executeOnExecutor(TaskManager.getExecutor());
    }

    /**
     * CallingMethod:用户头像选择对话框
     */
    private void showAvatarMenu() {
        // Avatar menu: pop_1 opens the camera, pop_2 the gallery, and pop_3 or a tap outside just
        // closes it. Each action closes the popup before it starts.
        dismissPopup();
        View popView = LayoutInflater.from(this).inflate(R.layout.popupwindow_bottommenu, null);
        popupWindow = new PopupWindow(popView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources()));
        popView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopup();
            }
        });

        popView.findViewById(R.id.pop_1).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopup();
                openCamera();
            }
        });

        popView.findViewById(R.id.pop_2).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopup();
                openGallery();
            }
        });

        popView.findViewById(R.id.pop_3).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopup();
            }
        });

        if (!popupWindow.isShowing()) {
            View rootview = getWindow().getDecorView().findViewById(android.R.id.content);
            popupWindow.setAnimationStyle(R.style.AnimationPreview);
            popupWindow.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
        }

    }

    /**
     * Starts the system camera, telling it to write into a new upload path through EXTRA_OUTPUT.
     * photoPath holds that path, so the REQUEST_CAPTURE_PHOTO result can hand the file to the clip
     * screen.
     */
    private void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        photoPath = CacheFileUtils.getUpLoadPhotosPath();
        File photoFile = new File(photoPath);
        // intent的extra数据存放的是用于保存照片的Uri
        Uri uri = Uri.fromFile(photoFile);
        // 传递照片保存的路径
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.putExtra("orientation", 0);
        startActivityForResult(intent, REQUEST_CAPTURE_PHOTO);
    }

    //popupwindow显示性别
    private void showSexPicker() {
        dismissPopup();
        // The sex labels come from the sex_list array; the wheel index is an index into this
        // array, and the label itself is what gets shown and submitted.
        final String[] sexes = getResources().getStringArray(R.array.sex_list);
        View popView = LayoutInflater.from(this).inflate(R.layout.popupwindow_wheel, null);
        popupWindow = new PopupWindow(popView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources()));
        ((TextView) popView.findViewById(R.id.wheelview_title)).setText("请选择性别");
        popView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopup();
            }

        });
        popView.findViewById(R.id.layout_relative).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        popView.findViewById(R.id.wheelview_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopup();
            }
        });

        popView.findViewById(R.id.wheelview_ok).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopup();
                // The chosen label is written to the row before submitting, because submitUserInfo
                // sends the row's text as "sex".
                sexView.getRightTV().setText(sexes[wheelView.getCurrentItem()]);
                submitUserInfo();
            }
        });
        wheelView = (WheelView) popView.findViewById(R.id.popupwindows_wheelview);
        wheelView.setAdapter(new ArrayWheelAdapter<String>(sexes));
        wheelView.setVisibleItems(7);

        // Starting item: an empty value or "男" selects index 0, and any other label selects index
        // 1.
        String sex = String.valueOf(sexView.getRightTV().getText());
        if (TextUtils.isEmpty(sex)) {
            wheelView.setCurrentItem(0);
        } else {
            if (sex.equals("男")) {
                wheelView.setCurrentItem(0);
            } else {
                wheelView.setCurrentItem(1);
            }
        }

        if (!popupWindow.isShowing()) {
            View rootview = getWindow().getDecorView().findViewById(android.R.id.content);
            popupWindow.setAnimationStyle(R.style.AnimationPreview);
            popupWindow.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * Wheel age picker from 0 to 120. Because the adapter starts at 0, the item index is the age
     * itself, so ageValue is both the value shown and the starting position.
     */
    private void showAgePicker() {
        dismissPopup();
        View popView = LayoutInflater.from(this).inflate(R.layout.popupwindow_wheel, null);
        popupWindow = new PopupWindow(popView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources()));
        ((TextView) popView.findViewById(R.id.wheelview_title)).setText("请选择年龄");
        popView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopup();
            }

        });
        popView.findViewById(R.id.layout_relative).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        popView.findViewById(R.id.wheelview_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopup();
            }
        });

        popView.findViewById(R.id.wheelview_ok).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopup();
                ageValue = wheelView.getCurrentItem();
                ageView.getRightTV().setText(wheelView.getCurrentItem() + "岁");
                submitUserInfo();
            }
        });
        wheelView = (WheelView) popView.findViewById(R.id.popupwindows_wheelview);
        NumericWheelAdapter startYears = new NumericWheelAdapter(0, 120);
        startYears.setTime(false);

        wheelView.setAdapter(startYears);
        wheelView.setVisibleItems(7);
        wheelView.setCurrentItem(ageValue);

        if (!popupWindow.isShowing()) {
            View rootview = getWindow().getDecorView().findViewById(android.R.id.content);
            popupWindow.setAnimationStyle(R.style.AnimationPreview);
            popupWindow.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * DetMethod:关闭popupWindow
     */
    private void dismissPopup() {
        // Dismisses only a popup that is showing, but always drops the reference, so the next
        // picker builds a new window.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        popupWindow = null;
    }

    /**
     * CallingMethod:启动系统相册
     */
    private void openGallery() {
        // Exceptions from starting the picker, such as no app handling ACTION_PICK, are only
        // printed, and the menu stays closed.
        try {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(intent, REQUEST_PICK_IMAGE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the camera target across recreation; onCreate reads it back under the same key.
        outState.putString("photoPath", photoPath);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isEeventFinish = true;
        // Back after a submit is consumed here and returns true. For entry type 10 the screen
        // finishes through ActivityHelper with a refresh result carrying STRING "key"; otherwise
        // it sets RESULT_OK and finishes. Any other key, or back with no changes, goes to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && profileChanged) {
            if (entryType != null && entryType == 10) {
                IntentClass intentClass = new IntentClass();
                intentClass.addString("STRING", "key");
                ActivityHelper.finishActivityWithRefreshResult(this,intentClass);
            } else {
                setResult(Activity.RESULT_OK);
                finish();
            }
        } else {
            isEeventFinish = super.onKeyDown(keyCode, event);
        }

        return isEeventFinish;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 弹出生日日期选择器
     */
    private void showBirthDatePicker(View v) {

        // The default date is the saved birthDate, or today if none has been picked.
        Calendar defaultDate;
        if(TextUtils.isEmpty(birthDate)){
            defaultDate = Calendar.getInstance();
        }else{
            defaultDate = CalendarTrans.transCalendar(birthDate);
        }
        // Today is the latest date that can be selected.
        Calendar endDate = Calendar.getInstance();

        CalendarFragment.FragmentBuilder fb = CalendarFragment.createBuilder(context, getSupportFragmentManager());
        fb.setCalendar(Calendar.getInstance())
                .setInterceptor(true)
                .setCancelableOnTouchOutside(true)
                .setCenterTitle("选择出生日期")
                .setYyyyMmDd()
        ;

        CalendarFragment fragment = fb.getCalendarFragment();

        // Parsed as {year, month, day}: index 0 is the year, 1 the month, 2 the day. If conversion
        // fails, nothing is shown.
        int[] oldDate = CalendarTrans.transCalendarToYMD(defaultDate);
        if(oldDate==null){
            return;
        }

        fragment.setStartDay(oldDate[2])
                .setStartMonth(oldDate[1])
                .setStartYear(oldDate[0])
                .setEndYear(endDate.get(Calendar.YEAR))
                .setEndMonth(endDate.get(Calendar.MONTH)+1)
                .setEndDay(endDate.get(Calendar.DAY_OF_MONTH))
                .setCyclic(false)
                .setWheelStartYear(1900)
                .setInterceptorDirect(false)
                .setCalendarWheelListener(new CalendarFragment.CalendarWheelListener() {
                    @Override
                    public void onConfirm(String result, Calendar calendar) {
                        // The age row and birthDate are only updated when the picker returns a
                        // date and DateUtil can compute an age from it. birthDate is stored as
                        // yyyy-MM-dd before submitUserInfo runs, so that call sends it.
                        if(!TextUtils.isEmpty(result)){
                            String age = DateUtil.getAge(result);
                            if(!TextUtils.isEmpty(age)){
                                ageView.getRightTV().setText(String.format("%s岁", age));
                                birthDate = DateUtil.dateToString(calendar.getTime(), "yyyy-MM-dd");
                                submitUserInfo();
                            }
                        }

                    }
                });
        fb.showFragment();
    }


    /**
     * Entry point for other screens: binds an intent to this activity and starts it for a result
     * through ActivityHelper.
     */
    public static void startActivity(Context context) {
        IntentClass intentClass = new IntentClass();
        intentClass.bindIntent(context, ProfileMyDetailActivity.class);
        ActivityHelper.startActivityForResult(intentClass);

    }
}
