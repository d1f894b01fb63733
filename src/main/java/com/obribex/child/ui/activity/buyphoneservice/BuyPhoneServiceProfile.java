/*
 * Lets the user fill in a real name, sex and age for a phone consultation purchase and hands them
 * back to the calling screen. On start, parseIntentBundle copies any "userRealName", "sex" and
 * "age" extras into the three rows. The sex and age rows each open a bottom wheel popup, and its
 * OK button writes the chosen text into that row. The right title-bar button checks that name and
 * age are filled, puts the values into the launching intent and finishes with RESULT_OK. Only one
 * popup exists at a time, because each picker and onDestroy first call dismissPopupWindow, which
 * also clears the shared popupWindow field.
 */
package com.obribex.child.ui.activity.buyphoneservice;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.obribex.child.R;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.widget.custom.CustomProfileView;
import com.obribex.commons.widget.custom.CustomRightEditText;
import com.obribex.commons.widget.custom.CustomTitleBar;
import com.obribex.commons.widget.textviewwheelview.ArrayWheelAdapter;
import com.obribex.commons.widget.textviewwheelview.WheelView;

/**
 * 购买电话咨询服务------填写资料页面
 */
public class BuyPhoneServiceProfile extends EBBaseActivity implements View.OnClickListener{
    @BindView(R.id.common_titlebar)
    CustomTitleBar customTitleBar;
    @BindView(R.id.profile_mass_name_view)
    CustomRightEditText profile_mass_name_view_tv;
    @BindView(R.id.profile_sex_view)
    CustomProfileView profile_sex_view_tv;
    @BindView(R.id.profile_age_view)
    CustomProfileView profile_age_view_tv;

    /**
     * Read by each OK listener only when it is tapped, so the selection is taken at confirm time
     * rather than when the popup opens.
     */
    private WheelView wheelViewSex;
    private WheelView wheelViewAge;
    /**
     * The single popup currently open, or null; it is replaced each time a picker opens.
     */
    private PopupWindow popupWindow;
    /**
     * Values read from the incoming extras, used only to prefill the rows.
     */
    private String nameProfile;
    private String age;
    private String sex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_phone_service_profile);
        // Prefill runs after setContentView so the name, sex and age views exist before their text
        // is set.
        parseIntentBundle();
        customTitleBar.setTitleClick(this);
        profile_age_view_tv.getLeftTV().setText("年龄");
        profile_sex_view_tv.getLeftTV().setText("性别");
        profile_sex_view_tv.setOnClickListener(this);
        profile_age_view_tv.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.profile_sex_view:
                selectSex();
                break;
            case R.id.profile_age_view:
                selectAge();
                break;
            case R.id.title_bar_left:
                // The guard keeps a repeated tap during finishing from calling finish again.
                if (!isFinishing()){
                    finish();
                }
                break;
            case R.id.title_bar_right:
                // The name is trimmed first, so input of only spaces counts as empty and stops the
                // submit with a prompt.
                if (TextUtils.isEmpty(profile_mass_name_view_tv.getEditText().getText().toString().trim())){
                    showDialog("请输入姓名~");
                    return;
                }
                // Reusing the launching intent sends its other extras back along with the updated
                // name, sex and age.
                Intent intent =getIntent();
                intent.putExtra("userRealName",profile_mass_name_view_tv.getEditText().getText().toString().trim());
                // Sex is not checked, so a row with no chosen sex goes back as an empty string.
                intent.putExtra("sex",profile_sex_view_tv.getRightTV().getText().toString().trim());
                // Age goes back as an int, matching the getInt("age") read in parseIntentBundle.
                // When not empty, the right text holds digits, either from the incoming int or
                // from the 0–99 wheel.
                if (TextUtils.isEmpty(profile_age_view_tv.getRightTV().getText().toString().trim())){
                    showDialog("请选择年龄~");
                    return;
                }
                intent.putExtra("age",Integer.parseInt(profile_age_view_tv.getRightTV().getText().toString().trim()));
                // The result is set only after both checks pass; an early return leaves the screen
                // open showing the dialog.
                setResult(RESULT_OK,intent);
                finish();
                break;
        }
    }
    /**
     * 获取购买电话咨询提交的信息
     */
    private void parseIntentBundle() {
        Intent intent = getIntent();
        if (intent!=null){
            Bundle bundle =  intent.getExtras();
            // With no extras the rows keep their layout text and age stays empty, so confirming
            // asks for an age.
            if (bundle!=null){
                nameProfile=bundle.getString("userRealName");
                // getInt returns 0 for a missing key, so an intent without "age" prefills the age
                // row with 0.
                age = String.valueOf(bundle.getInt("age"));
                sex = bundle.getString("sex");

                profile_mass_name_view_tv.getEditText().setText(nameProfile);
                profile_age_view_tv.getRightTV().setText(age);
                profile_sex_view_tv.getRightTV().setText(sex);
            }
        }
    }
    /**
     * 选择性别
     */
    private void selectSex() {
        // Closes any open picker before building a new one, so the field always refers to the
        // popup on screen.
        dismissPopupWindow();
        final String[] strings = getResources().getStringArray(R.array.sex_list);
        View view = LayoutInflater.from(this).inflate(R.layout.popupwindow_wheel,null);
        // The popup covers the whole screen, and the area around the wheel panel acts as a
        // backdrop.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // A non-null background lets touches outside the content and the back key dismiss the
        // popup.
        popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources()));
        TextView title = (TextView) view.findViewById(R.id.wheelview_title);
        title.setText("请选择性别");

        // Tapping the backdrop closes the picker without changing the sex row.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissPopupWindow();
            }
        });
        // The empty listener makes the panel consume its own taps, so they do not fall through to
        // the backdrop's dismiss listener.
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
        view.findViewById(R.id.wheelview_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissPopupWindow();
                // The wheel index maps straight into the same sex_list array that the adapter
                // shows.
                profile_sex_view_tv.getRightTV().setText(strings[wheelViewSex.getCurrentItem()]);
            }
        });
        wheelViewSex = (WheelView) view.findViewById(R.id.popupwindows_wheelview);
        wheelViewSex.setAdapter(new ArrayWheelAdapter<String>(strings));
        wheelViewSex.setVisibleItems(7);
        String sex = String.valueOf(profile_sex_view_tv.getRightTV().getText());
        // Empty text or "男" selects item 0, and any other text selects item 1.
        if (TextUtils.isEmpty(sex)) {
            wheelViewSex.setCurrentItem(0);
        } else {
            if (sex.equals("男")) {
                wheelViewSex.setCurrentItem(0);
            } else {
                wheelViewSex.setCurrentItem(1);
            }
        }
        // A freshly created popup is never showing yet, so this always shows it anchored to the
        // bottom of the content view.
        if (!popupWindow.isShowing()) {
            View popViewWindow = getWindow().getDecorView().findViewById(android.R.id.content);
            popupWindow.setAnimationStyle(R.style.AnimationPreview);
            popupWindow.showAtLocation(popViewWindow, Gravity.BOTTOM, 0, 0);
        }
    }
    /**
     * 选择年龄
     */
    private void selectAge() {
        dismissPopupWindow();
        // Entry i holds the text of i, so index and age are equal, e.g. item 35 is "35", and the
        // range is 0 to 99.
        final String[] strings = new String[100];
        for (int i = 0; i < strings.length; i++) {
            strings[i] = String.valueOf(i);
        }
        View view = LayoutInflater.from(this).inflate(R.layout.popupwindow_wheel, null);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources()));
        TextView title = (TextView) view.findViewById(R.id.wheelview_title);
        title.setText("请选择年龄");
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
        view.findViewById(R.id.wheelview_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissPopupWindow();
                // The index read at confirm time picks the matching age text, e.g. item 12 writes
                // "12".
                profile_age_view_tv.getRightTV().setText(strings[wheelViewAge.getCurrentItem()]);
            }
        });
        wheelViewAge = (WheelView) view.findViewById(R.id.popupwindows_wheelview);

        wheelViewAge.setAdapter(new ArrayWheelAdapter<String>(strings));
        wheelViewAge.setVisibleItems(7);
        String age = String.valueOf(profile_age_view_tv.getRightTV().getText());
        // An empty row starts the wheel at 20. Otherwise the current text is parsed and used as
        // the index, e.g. "7" selects item 7.
        if (TextUtils.isEmpty(age)) {
            wheelViewAge.setCurrentItem(20);
        } else {
            wheelViewAge.setCurrentItem(Integer.parseInt(age));
        }
        if (!popupWindow.isShowing()) {
            View popViewWindow = getWindow().getDecorView().findViewById(android.R.id.content);
            popupWindow.setAnimationStyle(R.style.AnimationPreview);
            popupWindow.showAtLocation(popViewWindow, Gravity.BOTTOM, 0, 0);
        }
    }
    private void dismissPopupWindow(){
        if (popupWindow !=null && popupWindow.isShowing()){
            popupWindow.dismiss();
        }
        // Clearing the field even when nothing was showing means the next picker always builds a
        // fresh popup.
        popupWindow = null;
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps the popup window from outliving the activity.
        dismissPopupWindow();
        super.onDestroy();
    }

}
