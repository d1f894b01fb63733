/*
 * Shows the user's height on a profile screen and lets them change it. On create it binds views
 * and fills a header line from the "STRING" extra. If the user is logged in, it also loads sex,
 * birth date and height from SettingUtil into the rows. Tapping the height row opens a full-screen
 * popup wheel of 10 to 250. Confirming writes the chosen value into the row label and sends a
 * USERINFOMODIFY request, which reads the height back out of that label. Between loading, the
 * wheel and confirming, the height field carries a wheel index, which is the height in cm minus
 * 10.
 */
package com.obribex.child.ui.activity;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obribex.child.EBApplication;
import com.obribex.child.R;
import com.obribex.child.ui.entity.ModifyUserInfoPropertyDTO;
import com.obribex.commons.datacache.SettingUtil;
import com.obribex.commons.manager.LoginManager;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.widget.custom.CustomMineView;
import com.obribex.commons.widget.textviewwheelview.NumericWheelAdapter;
import com.obribex.commons.widget.textviewwheelview.WheelView;
import com.lidroid.xutils.http.RequestParams;

public class ModifyPEFActivity extends EBBaseActivity {

    @BindView(R.id.header_left_iv)
    ImageView headerLeftIv;
    @BindView(R.id.header_center_tv)
    TextView headerCenterTv;
    @BindView(R.id.header_right_tv)
    TextView headerRightTv;
    @BindView(R.id.custommineview_text1)
    CustomMineView mCustomMineView1;
    @BindView(R.id.bottom_ll)
    RelativeLayout bottomLl;
    @BindView(R.id.header_right_iv)
    ImageView headerRightIv;
    @BindView(R.id.profileView_textview_right_info)
    TextView profileViewTextViewRightInfo;
    @BindView(R.id.profileView_textview_right_info1)
    TextView profileViewTextViewRightInfo1;
    @BindView(R.id.submit_btn)
    Button submitBtn;
    @BindView(R.id.time_title_tv)
    TextView timeTitleTv;

    private WheelView wheelView;

    private PopupWindow popupWindow;

    /**
     * Holds a wheel index, not centimetres: index 0 is 10 cm because the wheel adapter starts at
     * 10.
     */
    int height = 0;
    int weight = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modifypefinfo);
        // Binding must come before the setText calls below, which use the bound fields.
        ButterKnife.bind(this);
        initSteps();
        headerCenterTv.setText("修改资料");
        String modify_pef_info = getResources().getString(R.string.modify_pef_info);
        String str = "";
        // Without extras, str stays empty. With extras but no "STRING" key, getString gives null,
        // which becomes "0", so the format never gets a null argument.
        if (getIntent().getExtras() != null) {
            str = getIntent().getExtras().getString("STRING");
        }
        if (str == null) {
            str = "0";
        }
        modify_pef_info = String.format(modify_pef_info, str);
        // Html.fromHtml renders any markup contained in the formatted resource text.
        timeTitleTv.setText(Html.fromHtml(modify_pef_info));
        loadDataFromNet();
    }

    @Override
    protected View getBackView() {
        return headerLeftIv;
    }

    private void loadDataFromNet() {
        // When logged out nothing is loaded, so the rows keep their layout text and height stays
        // 0, which the wheel shows as 10 cm.
        if (LoginManager.getInstance().isLogin()) {
            dealData();
        }
    }

    private void dealData() {
        String userSex = SettingUtil.getUserSex();
        if (!TextUtils.isEmpty(userSex)) {
            profileViewTextViewRightInfo.setText(userSex);
        } else {
            profileViewTextViewRightInfo.setText("");
        }
        String userBirth = SettingUtil.getUserBirthdatestr();
        if (!TextUtils.isEmpty(userBirth)) {
            profileViewTextViewRightInfo1.setText(userBirth);
        } else {
            profileViewTextViewRightInfo1.setText("");
        }
        // The cast drops any fraction. For example, a stored 165 shows "165cm" and becomes index
        // 155. With nothing stored (0), the label stays empty and the wheel starts at index 160,
        // that is 170 cm. A stored value of 1 to 10 is kept unchanged as the index.
        height = (int) SettingUtil.getUserHeight();
        if (height != 0) {
            mCustomMineView1.getRightTV().setText(height + "" + "cm");
            if (height > 10) height -= 10;
        } else {
            height = 170;
            mCustomMineView1.getRightTV().setText("");
            height -= 10;
        }
    }

    /**
     * Reached through the debounced listener set up in ModifyPEFActivity_ViewBinding.
     */
    @OnClick(R.id.custommineview_text1)
    void select(View view) {
        switch (view.getId()) {
            case R.id.custommineview_text1:
                selectHeight();
                break;
        }
    }

    private void selectHeight() {
        // Closes and drops any earlier popup so only one wheel is on screen.
        dismissPopupWindow();
        View upperView = LayoutInflater.from(this).inflate(
                R.layout.popupwindow_wheel, null);
        popupWindow = new PopupWindow(upperView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // A background drawable is needed for outside touches to dismiss a PopupWindow on older
        // Android versions.
        popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources()));
        TextView titleTV = (TextView) upperView
                .findViewById(R.id.wheelview_title);
        titleTV.setText("请选择身高(cm)");
        // The popup fills the screen, so taps on the area around the panel land on upperView and
        // close it.
        upperView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissPopupWindow();
            }
        });
        // The empty listener makes the panel consume its own taps, so they do not count as taps on
        // the surrounding area.
        upperView.findViewById(R.id.layout_relative).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        upperView.findViewById(R.id.wheelview_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissPopupWindow();
            }
        });
        upperView.findViewById(R.id.wheelview_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissPopupWindow();
                // The label is set before doUpdate because doUpdate parses the height from it. For
                // example, index 155 gives "165cm", which is sent as height 165.
                height = wheelView.getCurrentItem();
                mCustomMineView1.getRightTV().setText((wheelView.getCurrentItem() + 10) + "" + "cm");
                doUpdate();
            }
        });

        wheelView = (WheelView) upperView.findViewById(R.id.popupwindows_wheelview);
        // Values 10 to 250 map to indexes 0 to 240, which is why height is kept as centimetres
        // minus 10.
        NumericWheelAdapter wheelViewAdapter = new NumericWheelAdapter(10, 250);
        wheelViewAdapter.setTime(false);
        wheelView.setAdapter(wheelViewAdapter);
        wheelView.setVisibleItems(7);
        // The wheel opens on the loaded height or on the last confirmed one.
        wheelView.setCurrentItem(height);

        // A freshly built popup is not showing, so this shows it at the bottom of the content
        // view.
        if (!popupWindow.isShowing()) {
            View rootView = getWindow().getDecorView().findViewById(android.R.id.content);
            popupWindow.setAnimationStyle(R.style.AnimationPreview);
            popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        }
    }

    private void dismissPopupWindow() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        // The field is cleared even when the popup was not showing; the next selectHeight builds a
        // new one.
        popupWindow = null;
    }

    private void doUpdate() {
        showProgressDialog("正在更新....");
        RequestParams requestParams = new RequestParams();
        String cmtext = String.valueOf(mCustomMineView1.getRightTV().getText());
        if (!TextUtils.isEmpty(cmtext)) {
            // Strips the "cm" suffix, so "165cm" becomes "165". When the label is empty, no height
            // parameter is sent.
            requestParams.addRequestParameter("height", cmtext.substring(0, cmtext.indexOf("cm")) + "" + "");
        }
        // Weight is passed through from SettingUtil unchanged; this screen never edits it.
        requestParams.addRequestParameter("weight", SettingUtil.getUserWidth());
        if (!TextUtils.isEmpty(EBApplication.getInstance().recoveryPlanStreamFormId)) {
            requestParams.addRequestParameter("recoveryPlanStreamFormId", EBApplication.getInstance().recoveryPlanStreamFormId);
        }
        ReqManager.getInstance(this).sendRequest(ReqEnum.USERINFOMODIFY, new ReqCallBack<ModifyUserInfoPropertyDTO>() {
            @Override
            public void onReqSuccess(ModifyUserInfoPropertyDTO result, String msg) {
                dismissProgressDialog();
            }

            @Override
            public void onReqFailed(String errorMsg) {
                dismissProgressDialog();
                showToast(errorMsg);
            }
        }, requestParams);
    }

    @OnClick(R.id.submit_btn)
    protected void onClickSubmitBtn(View view) {
        finish();
    }

}
