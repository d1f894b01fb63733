/*
 * Shows the profile page, with name, avatar, background image and the balance, coin, voucher and
 * order counts, plus rows that open other screens or the login screen. Each time the fragment
 * resumes while logged in, it queries the user API. The reply is stored in SettingUtil, and the
 * header is redrawn from those settings. To change the background, a bottom popup leads to the
 * camera or the gallery, then ClipActivity; the clipped path that comes back is shown and saved.
 * Views and the RPC client are bound in onCreateView and released in onDestroyView.
 */
package com.obribex.children.ui.user.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obribex.child.EBApplication;
import com.obribex.child.api.UserApi;
import com.obribex.child.tools.MsgUtils;
import com.obribex.child.ui.activity.AboutActivity;
import com.obribex.child.ui.activity.ClipActivity;
import com.obribex.child.ui.activity.DailyLoginActivity;
import com.obribex.child.ui.activity.HTML5WebViewVideoActivity;
import com.obribex.child.ui.activity.IConsultation2Activity;
import com.obribex.child.ui.activity.MedicineRecordActivity;
import com.obribex.child.ui.activity.MineApplyCourseListActivity;
import com.obribex.child.ui.activity.OrderManagementActivity;
import com.obribex.child.ui.activity.ProfileMyDetailActivity;
import com.obribex.child.ui.activity.PwdManagerActivity;
import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.child.ui.fragment.EBBaseFragment;
import com.obribex.children.ui.auth.EBLoginActivity;
import com.obribex.children.ui.card.CardActivity;
import com.obribex.children.ui.home.ChatForSecActivity;
import com.obribex.children.ui.home.Main3Activity;
import com.obribex.children.ui.user.BalanceActivity;
import com.obribex.children.ui.user.BalanceEBBActivity;
import com.obribex.children.ui.user.entity.UserMeVO;
import com.obribex.commons.database.MsgInfo;
import com.obribex.commons.datacache.CacheFileUtils;
import com.obribex.commons.datacache.SettingUtil;
import com.obribex.commons.imagepipeline.ImagePipelineConfigFactory;
import com.obribex.commons.manager.ConfigManager;
import com.obribex.commons.manager.LoginManager;
import com.obribex.commons.ui.EBPushMsgMananger;
import com.obribex.commons.util.PgUpdate;
import com.obribex.commons.util.UpdateProxy;
import com.obribex.commons.util.Utils;
import com.obribex.commons.widget.CommonShapeTextView;
import com.obribex.commons.widget.custom.CustomMineView;
import com.obribex.mass.R;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;

import thunder.Thunder;
import thunder.annotations.RpcService;

/**
 * 个人界面
 */
public class UserInfoFragment extends EBBaseFragment implements EBPushMsgMananger.ReceiveMsgListener {

    /**
     * Bundle key under which newInstance stores the section number.
     */
    private static final String ARG_SECTION_NUMBER = "section_number";
    /**
     * Key for saving capturePath, so the camera output path survives if the fragment is recreated
     * before the capture result arrives.
     */
    private static final String STATE_CAPTURE_PATH = "capture_path";

    /**
     * Request codes that onActivityResult uses to tell results apart; the profile detail screen
     * uses the literal 1000 instead.
     */
    private static final int REQUEST_IMAGE_CAPTURE=1001;
    private static final int REQUEST_PICK_IMAGE=1002;
    private static final int REQUEST_CLIP_IMAGE=1005;

    /**
     * Thunder.bind fills this with a UserApi_Rpc and unbind sets it to null, so it is only usable
     * between onCreateView and onDestroyView.
     */
    @RpcService
    UserApi userApi;

    /**
     * The bottom menu currently built, or null after dismissPopup.
     */
    private PopupWindow popupWindow;
    /**
     * File the camera writes to; set in takePhoto and handed to ClipActivity when the capture
     * returns.
     */
    private String capturePath;

    /**
     * Last path returned by ClipActivity.
     */
    private String backgroundPath;

    @BindView(R.id.iv_header)
    SimpleDraweeView ivHeader;

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.balance_tv)
    TextView mBalanceTv;
    @BindView(R.id.coin_tv)
    TextView mCoinTv;
    @BindView(R.id.card_tv)
    TextView mCardTv;
    @BindView(R.id.order_tv)
    TextView mOrderTv;

    @BindView(R.id.ll_balance)
    LinearLayout mLlBalance;
    @BindView(R.id.ll_coin)
    LinearLayout mLlCoin;
    @BindView(R.id.ll_card)
    LinearLayout mLlCard;
    @BindView(R.id.ll_order)
    LinearLayout mLlOrder;

    @BindView(R.id.userinfo_background)
    SimpleDraweeView userinfo_background;

    @BindView(R.id.bt_modify_background)
    CommonShapeTextView mBtModifyBackground;

    @BindView(R.id.schema_tv)
    CustomMineView schemaTv;

    /**
     * Stores the section number in the arguments, so a fragment recreated by the framework gets
     * the same value.
     */
    public static UserInfoFragment newInstance(int sectionNumber) {
        UserInfoFragment fragment = new UserInfoFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_SECTION_NUMBER, sectionNumber);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Restored before anything else, so a capture result that arrives after recreation can
        // still find its file.
        if (savedInstanceState != null) {
            capturePath = savedInstanceState.getString(STATE_CAPTURE_PATH);
        }
        View rootView = inflater.inflate(R.layout.fragment_user_info, container, false);
        // Views are bound before Thunder and initSteps run, so any UI setup sees non-null views.
        ButterKnife.bind(this, rootView);
        Thunder.bind(this);
        // Paired with the unregister call in onDestroyView, which uses the same arguments.
        EBPushMsgMananger.getInstance(context).registerReceiveMsgListener(this, 7);
        initSteps();
        return rootView;
    }

    /**
     * Cleared the first time the voucher tip is shown, so each fragment instance shows it at most
     * once.
     */
    boolean showVoucherTip = true;

    @Override
    public void onResume() {
        super.onResume();
        // The profile and counts are refreshed on every resume while logged in, for example after
        // returning from any screen opened here.
        if (LoginManager.getInstance().isLogin()){
            loadUserInfo();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves capturePath under STATE_CAPTURE_PATH for restoration in onCreateView.
        outState.putString(STATE_CAPTURE_PATH, capturePath);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    protected void initTopBarViews() {
        super.initTopBarViews();
        // When logged out, the name shows a login prompt and the background button is hidden.
        if(LoginManager.getInstance().isLogin()){
            tvName.setText(SettingUtil.getUserName());
            mBtModifyBackground.setVisibility(View.VISIBLE);
        }else {
            tvName.setText("点击登录");
            mBtModifyBackground.setVisibility(View.GONE);
        }
        // Images come from values cached in SettingUtil; an empty path falls back to the default
        // drawable.
        if (LoginManager.getInstance().isLogin()){
            if (!TextUtils.isEmpty(SettingUtil.getBackgroundPath())) {
                ImagePipelineConfigFactory.disPlay(userinfo_background, SettingUtil.getBackgroundPath());
            }else {
                ImagePipelineConfigFactory.disDefaultPlayAvatar(userinfo_background,R.drawable.bg_mass_def_mine);
            }

            if (!TextUtils.isEmpty(SettingUtil.getUserAvatar())) {
                ImagePipelineConfigFactory.disPlayAvatar(ivHeader, SettingUtil.getUserAvatar());
            } else {
                ImagePipelineConfigFactory.disDefaultPlayAvatar(ivHeader, com.mingle.headsUp.R.drawable.mass_def_avatar);
            }
        }else {
            ImagePipelineConfigFactory.disDefaultPlayAvatar(userinfo_background,R.drawable.bg_mass_def_mine);
            ImagePipelineConfigFactory.disDefaultPlayAvatar(ivHeader, com.mingle.headsUp.R.drawable.mass_def_avatar);
        }
    }

    /**
     * SettingUtil is written first because initTopBarViews reads the name and avatar back from it,
     * so swapping the order would show stale values.
     */
    private void updateUserInfo(UserMeVO vo){
        SettingUtil.setUserName(vo.realName);
        SettingUtil.setUserAvatar(vo.headUrl);

        SettingUtil.setUserAgeMonth(vo.ageMonth);
        SettingUtil.setUserAge(vo.age);
        SettingUtil.setSex(vo.sex);
        initTopBarViews();
        // Hides the schema row whenever a profile has been loaded.
        schemaTv.setVisibility(View.GONE);
        // Concatenating with "" turns each count into display text.
        mCardTv.setText(vo.voucherCount+"");
        mBalanceTv.setText(vo.amount+"");
        mCoinTv.setText(vo.ybCoin + "");
        mOrderTv.setText(vo.orderCount+"");
    }

    private void loadUserInfo(){
        // The adapter is built with the fragment's context; success receives the reply as a plain
        // Object.
        userApi.queryUserMe(new RpcServiceMassCallbackAdapter(context) {

            @Override
            public void success(Object data) {
                handleUserMe((UserMeVO) data);
            }

            // Applies the profile and then decides whether to show the voucher tip, which needs
            // the host to be Main3Activity.
            public void handleUserMe(UserMeVO vo){
                updateUserInfo(vo);
                FragmentActivity activity = UserInfoFragment.this.getActivity();
                // Show the new-voucher tip once, then hide it after three seconds
                if (showVoucherTip && vo.newVoucherNum > 0 && activity instanceof Main3Activity) {
                    // Cleared before the tip is shown, so later resumes skip this branch.
                    showVoucherTip = false;
                    ((Main3Activity) activity).mKaquanTip.setVisibility(View.VISIBLE);
                    ((Main3Activity) activity).mKaquanTip.setText("你有" + vo.newVoucherNum + "张新卡券");
                    // The background thread waits 3000 ms and then posts the hide back to the UI
                    // thread, because views may only be changed there.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(3000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            ((Main3Activity) activity).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ((Main3Activity) activity).mKaquanTip.setVisibility(View.GONE);
                                }
                            });
                        }
                    }).start();
                }
            }
        });

    }

    /**
     * 接到推送消息
     * @param pushMsgInfo
     */
    @Override
    public void onReceiveMsg(MsgInfo pushMsgInfo) {
    }

    @Override
    public void onDestroyView() {
        // Undoes the setup done in onCreateView.
        super.onDestroyView();
        // Uses the same arguments as the registration in onCreateView.
        EBPushMsgMananger.getInstance(context).unRegisterReceiveMsgListener(this, 7);
        MsgUtils.updateHomeFragmentXiaoXiNum(context);
        // Calls RpcClientImpl.cancelRequests for this fragment and sets userApi to null.
        Thunder.unbind(this);
    }

    /**
     * The header and the name lead to the same place: profile detail when logged in, the login
     * screen otherwise.
     */
    @OnClick({R.id.tv_name, R.id.iv_header, R.id.bt_modify_background,R.id.ll_order,R.id.ll_balance,R.id.ll_coin,R.id.ll_card})
    void onCenterClick(View v) {
        switch (v.getId()) {
            case R.id.iv_header:
            case R.id.tv_name:
                if (LoginManager.getInstance().isLogin()) {
                    Intent intent = new Intent();
                    intent.setClass(context, ProfileMyDetailActivity.class);
                    // Request 1000 makes a RESULT_OK return reload the profile in
                    // onActivityResult.
                    startActivityForResult(intent, 1000);
                }else {
                    EBLoginActivity.startActivity(context);
                }
                break;
            case R.id.bt_modify_background:
                showAvatarPopup();
                break;
            case R.id.ll_order:
                turnToNextActivity(OrderManagementActivity.class);
                break;
            case R.id.ll_balance:
                BalanceActivity.launch(context);
                break;
            case R.id.ll_coin:
                BalanceEBBActivity.launch(context);
                break;
            case R.id.ll_card:
                turnToNextActivity(CardActivity.class);
                break;
        }
    }

    /**
     * Builds a fresh full-screen popup (-1 is MATCH_PARENT for both sizes) after dismissing any
     * old one. Tapping its root or pop_3 closes it, pop_1 opens the camera and pop_2 opens the
     * gallery.
     */
    private void showAvatarPopup() {
        dismissPopup();
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.popupwindow_bottommenu, null);
        popupWindow = new PopupWindow(view, -1, -1);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // The background drawable is set together with outside-touch and focus, so taps outside
        // the menu and the back key can close it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources()));

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopup();
            }
        });
        view.findViewById(R.id.pop_1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopup();
                takePhoto();
            }
        });
        view.findViewById(R.id.pop_2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopup();
                pickPhoto();
            }
        });
        view.findViewById(R.id.pop_3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopup();
            }
        });

        // The popup was just created, so this normally shows it at the bottom of the activity's
        // content view with the preview animation.
        if (!popupWindow.isShowing()) {
            View parentView = getActivity().getWindow().getDecorView().findViewById(android.R.id.content);
            popupWindow.setAnimationStyle(R.style.AnimationPreview);
            popupWindow.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
        }
    }

    private void dismissPopup() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        // Reset to null so the next showAvatarPopup always builds a new popup.
        popupWindow = null;
    }

    private void takePhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The path is set before launch because, with EXTRA_OUTPUT, the camera writes the image to
        // this file and the result handler needs the same path.
        capturePath = CacheFileUtils.getUpLoadPhotosPath();

        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(capturePath)));
        intent.putExtra("orientation", 0);
        startActivityForResult(intent, REQUEST_IMAGE_CAPTURE);
    }

    private void pickPhoto(){
        // If starting the picker throws, for example when no app handles the pick action, the
        // exception is logged and nothing opens.
        try {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(intent, REQUEST_PICK_IMAGE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every cancelled or failed result is ignored, whatever its request code.
        if (resultCode!=Activity.RESULT_OK)return;
        switch (requestCode){
            case 1000:
                loadUserInfo();
                break;
            // A capture returns no path of its own, so the saved capturePath is passed to
            // ClipActivity.
            case REQUEST_IMAGE_CAPTURE:
                Intent intent=new Intent(getActivity(), ClipActivity.class);
                intent.putExtra("path",capturePath);
                startActivityForResult(intent,REQUEST_CLIP_IMAGE);
                break;
            // The gallery returns a content Uri, which Utils.getRealImagePath turns into a file
            // path for ClipActivity; a null intent is skipped.
            case REQUEST_PICK_IMAGE:
                if (data!=null){
                    Intent intent1=new Intent(getActivity(), ClipActivity.class);
                    intent1.putExtra("path", Utils.getRealImagePath(getActivity(),data.getData()));
                    startActivityForResult(intent1,REQUEST_CLIP_IMAGE);
                }

                break;
            // ClipActivity returns the clipped path in its "path" extra. It is shown now and saved
            // so that initTopBarViews shows it on later loads.
            case REQUEST_CLIP_IMAGE:
                backgroundPath=data.getStringExtra("path");
                ImagePipelineConfigFactory.disPlay(userinfo_background,backgroundPath);
                SettingUtil.saveBackgroundPath(backgroundPath);
                break;
        }
    }

    /**
     * Most rows require login and send logged-out users to the login screen; encourage, about,
     * schema and update checks work without login.
     */
    @OnClick({R.id.service_record_ptv, R.id.medication_remind_ptv, R.id.daily_check_ptv,
            R.id.password_manage_ptv, R.id.encourage_ptv, R.id.contact_manage_ptv,
            R.id.about_ptv ,R.id.report_activity,R.id.check_update_ptv,R.id.schema_tv})
    protected void itemLayoutOnClick(View v) {
        switch (v.getId()) {
            case R.id.service_record_ptv:
                if (LoginManager.getInstance().isLogin()) {
                    turnToNextActivity(IConsultation2Activity.class);
                }else {
                    EBLoginActivity.startActivity(context);
                }
                break;
            case R.id.medication_remind_ptv:
                if (LoginManager.getInstance().isLogin()) {
                    // Passes the application's recovery plan stream form id, five nulls and 0.
                    MedicineRecordActivity.startActivity(context, EBApplication.getInstance().recoveryPlanStreamFormId,
                            null, null, null, null, null, 0);
                }else {
                    EBLoginActivity.startActivity(context);
                }
                break;
            case R.id.daily_check_ptv:
                if (LoginManager.getInstance().isLogin()) {
                    DailyLoginActivity.startActivity(context);
                }else {
                    EBLoginActivity.startActivity(context);
                }
                break;
            case R.id.password_manage_ptv:
                if (LoginManager.getInstance().isLogin()) {
                    turnToNextActivity(PwdManagerActivity.class);
                }else {
                    EBLoginActivity.startActivity(context);
                }
                break;
            case R.id.encourage_ptv:
                openMarket();
                break;
            case R.id.contact_manage_ptv:
                if (LoginManager.getInstance().isLogin()){
                    ChatForSecActivity.startChat(context);
                }else {
                    EBLoginActivity.startActivity(context);
                }
                break;
            case R.id.about_ptv:
                startActivity(new Intent(context, AboutActivity.class));
                break;
            case R.id.schema_tv:
                HTML5WebViewVideoActivity.startActivity(context,"file:///android_asset/scheme_test.html");
                break;
            case R.id.report_activity:
                if (LoginManager.getInstance().isLogin()){
                    MineApplyCourseListActivity.startCourseActivity(context);
                }else{
                    EBLoginActivity.startActivity(context);
                }
                break;
            case R.id.check_update_ptv:
                // Release builds go through UpdateProxy with from=3 when the saved flag equals 1
                // and from=2 otherwise, so a flag of 1 gives 3. Debug builds use PgUpdate instead.
                if (!ConfigManager.isDebug){
                    int from=SettingUtil.getVersionNeedUpdate()==1?3:2;
                    UpdateProxy.update(getActivity(), EBApplication.getCurProcessName(getActivity()),from);
                }else{
                    PgUpdate.checkUpdate(getActivity());
                }
                break;
        }
    }
    /**
     * Opens this app's store page through a market: URI built from the package name; if starting
     * it throws, the exception is logged.
     */
    private void openMarket(){
        try{
            Intent marketIntent = new Intent(Intent.ACTION_VIEW);
            marketIntent.setData(Uri.parse("market://details?id="+context.getPackageName()));
            startActivity(marketIntent);
        }catch(Exception e){
            e.printStackTrace();
        }
    }
}
