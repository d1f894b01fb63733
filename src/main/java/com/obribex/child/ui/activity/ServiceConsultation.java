/*
 * Builds and posts an offline consultation request for one inquiry and one invited doctor, both
 * read from the launching intent. The user picks a date from a time sheet and a site from a wheel
 * popup. The user also types a six-character code, which a lookup turns into a recommended doctor;
 * that doctor's DTO is kept as the tag of the code field. On send, time, site and doctor are
 * checked in that order. Once the suggestion layout reports that its uploads are done, getBody
 * assembles the form from the captured fields and the two DTOs.
 */
package com.obribex.child.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TableRow;
import android.widget.TextView;

import com.obribex.child.R;
import com.obribex.child.ui.component.AdviceForDoctorLayout;
import com.obribex.child.ui.entity.InquiryDTO;
import com.obribex.commons.entity.response.DoctorDTO;
import com.obribex.commons.manager.LoginManager;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.widget.ActionTimeSheet;
import com.obribex.commons.widget.textviewwheelview.ArrayWheelAdapter;
import com.obribex.commons.widget.textviewwheelview.WheelView;
import com.lidroid.xutils.http.RequestParams;

import java.util.Calendar;

public class ServiceConsultation extends EBBaseActivity {

    TableRow tr_site;
    EditText tv_site;
    TextView tv_name;
    TextView tv_dname;
    TextView tv_time;
    TableRow tr_time;
    DoctorDTO doctorDTO;
    WheelView wheelView;
    InquiryDTO inquiryDTO;
    Calendar mCalendar;
    String time;
    String site;
    EditText tv_code;
    PopupWindow popupWindow;
    String mName;
    private ImageView mErrorIv;
    private AdviceForDoctorLayout suggestionLayout;
    private String tempFileName;
    private String fileName;
    /**
     * Only tr_time uses this listener. The chosen label goes into tv_time, which the send check
     * reads, and the Calendar is kept so the next sheet opens on the last choice.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tr_time:
                    ActionTimeSheet.createBuilder(context, getSupportFragmentManager())
                            .setTitle("选择日期")
                            .setCalendar(mCalendar)
                            .setIsFuture(true)
                            .setListener(new ActionTimeSheet.ActionTimeSheetListener() {
                                @Override
                                public void onOtherButtonClick(String itemName, Calendar calendar) {
                                    tv_time.setText(itemName + "");
                                    mCalendar = calendar;
                                }
                            })
                            .show();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before onCreated because populateUI and bindUI dereference inquiryDTO and doctorDTO
        // without null checks.
        parseIntentBundle();
        onCreated(R.layout.activity_serviceconsultation);

        // The layout change listener is registered only on API 19 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            registerLayoutChangeListener();
        }
    }

    private void parseIntentBundle() {
        if (getIntent() != null) {
            // The keys "doctor" and "inquiryDTO" must match the caller's extras;
            // getSerializableExtra returns null for a missing key.
            doctorDTO = (DoctorDTO) getIntent().getSerializableExtra("doctor");
            inquiryDTO = (InquiryDTO) getIntent().getSerializableExtra("inquiryDTO");
        }
    }


    @Override
    protected void populateUI() {
        tv_site = (EditText) findViewById(R.id.tv_site);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_dname = (TextView) findViewById(R.id.tv_dname);
        tr_time = (TableRow) findViewById(R.id.tr_time);
        tv_time = (TextView) findViewById(R.id.tv_time);
        tr_site = (TableRow) findViewById(R.id.tr_site);
        tv_code = (EditText) findViewById(R.id.tv_code);
        mErrorIv = (ImageView) findViewById(R.id.error_iv);
        suggestionLayout = (AdviceForDoctorLayout) findViewById(R.id.inquirySuggestionLayout);
        // The inquiry id goes to the suggestion layout, which later answers isUpLoaded and
        // getPurposeDTO at submit time.
        suggestionLayout.setInquiryStreamFormId(inquiryDTO.getId());
        suggestionLayout.setiScence(7);
    }

    @Override
    protected void bindUI() {
        rightBtn = (RadioButton) findViewById(R.id.txtTitleRight);
        setTitle("线下会诊");
        setRightBtn("发送");
        // The logged-in user's name shown here is the same value getBody sends as pubUserName.
        tv_name.setText(LoginManager.getInstance().getUserName());
        tv_dname.setText(doctorDTO.getName() + "");
    }

    @Override
    protected void bindListener() {
        tr_time.setOnClickListener(onClickListener);
        tr_site.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectSite();
            }
        });
        setRightBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is copied into the time and site fields because getBody reads those
                // fields, not the views.
                time = tv_time.getText().toString();
                site = tv_site.getText().toString();
                // The first missing item shows a prompt. For time and site, performClick also
                // reopens that item's picker.
                if (TextUtils.isEmpty(time)) {
                    showDialog("请选择期望时间");
                    tr_time.performClick();
                } else if (TextUtils.isEmpty(site)) {
                    showDialog("请选择会诊地点");
                    tr_site.performClick();
                } else if (TextUtils.isEmpty(mName)) {
                    showDialog("请填写推荐医生");
                } else {
                    // This local hides the intent's doctorDTO. It is the recommended doctor stored
                    // as the tag by QueryDoctorByCode, while getBody still reads the invited
                    // expert from this.doctorDTO.
                    DoctorDTO doctorDTO = (DoctorDTO) tv_code.getTag();
                    ModifyConsultationForm(doctorDTO);
                }
            }
        });
        tv_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A lookup fires only at exactly six characters with no doctor selected. For
                // example, typing the sixth digit of a code sends one query, and typing a seventh
                // character sends none.
                if (s.length() == 6 && TextUtils.isEmpty(mName)) {
                    QueryDoctorByCode(s.toString());
                }
                // Any edit hides the error icon left by a previous failed lookup.
                mErrorIv.setVisibility(View.GONE);
                //输入内容与已查到的医生姓名不符时，清空已选医生
                if (mName != null && !mName.equals(s.toString())) {
                    mName = null;
                    // This setText runs afterTextChanged again with empty text. By then mName is
                    // null and the length is 0, so neither branch fires a second time.
                    tv_code.setText("");
                }
            }
        });
    }

    private void ModifyConsultationForm(final DoctorDTO doctorDTO) {
        // While pictures are still uploading, only a toast is shown and nothing is sent; the user
        // must press send again.
        if(suggestionLayout != null && !suggestionLayout.isUpLoaded()) {
            showToast("正在上传图片，请稍等");
        }else{
            showProgressDialog("正在提交");
            // On success, dismissing the dialog closes the activity. On failure the screen stays
            // open with the entered values, so the user can resend.
            ReqManager.getInstance(context).sendRequest(ReqEnum.postOfflineConsultationForm, new ReqCallBack<ReqCallBack.Void>() {
                @Override
                public void onReqSuccess(ReqCallBack.Void result, String msg) {
                    dismissProgressDialog();
                    showDialog("提交成功", new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            finish();
                        }
                    });

                }

                @Override
                public void onReqFailed(String errorMsg) {
                    showDialog("提交失败");
                    dismissProgressDialog();
                }
            }, getBody(doctorDTO));
        }
    }

    private RequestParams getBody(DoctorDTO doctorDTO) {
        // The invited expert fields come from the intent's doctor and the recommended doctor
        // fields from the looked-up doctor passed in. Time and site come from the values captured
        // when send was pressed.
        RequestParams params = new RequestParams();
        params.addRequestParameter("consultationAddress", site);
        params.addRequestParameter("consultationId", inquiryDTO.getId());
        params.addRequestParameter("expertTime", time);
        params.addRequestParameter("invitedExpertId", this.doctorDTO.getId());
        params.addRequestParameter("invitedExpertName", this.doctorDTO.getName());
        params.addRequestParameter("purpose", suggestionLayout.getPurposeDTO());
        params.addRequestParameter("pubUserName", LoginManager.getInstance().getUserName());

        params.addRequestParameter("recommendDoctorId", doctorDTO.getId());
        params.addRequestParameter("recommendDoctorName",doctorDTO.getName());
        return params;
    }

    private void QueryDoctorByCode(String code){
        showProgressDialog("请稍等");
        RequestParams params = new RequestParams();
        // The six-character code typed by the user is sent as the yibenCode parameter.
        params.addRequestParameter("yibenCode", code);
        ReqManager.getInstance(context).sendRequest(ReqEnum.QUERYDOCTORBYCODE1, new ReqCallBack<DoctorDTO>() {
            @Override
            public void onReqSuccess(DoctorDTO result, String msg) {
                dismissProgressDialog();
                // A null result counts as not found: the error icon shows and mName stays empty. A
                // later edit that brings the text back to six characters retries the lookup.
                if (result == null) {
                    mErrorIv.setVisibility(View.VISIBLE);
                } else {
                    // mName must be set before setText. The resulting afterTextChanged call then
                    // sees text equal to mName, so the selection survives. Because mName is
                    // non-empty, that call also sends no new lookup.
                    mName = result.getName();
                    mErrorIv.setVisibility(View.GONE);
                    tv_code.setText(mName + "");
                    // The tag keeps the whole DoctorDTO for the send handler, while mName holds
                    // only the name used to compare against the field's text.
                    tv_code.setTag(result);
                    closeKeyBoard(tv_code);
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                dismissProgressDialog();
                // A failed request is shown the same way as a null result.
                mErrorIv.setVisibility(View.VISIBLE);
            }
        }, params);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and any other request code are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // The camera case gives the layout no intent data, while the album case hands over
                // the returned intent.
                case AdviceForDoctorLayout.RETURN_IMAGE_FROM_CAMERA:
                    suggestionLayout.dealPhotoScan();
                    break;
                case AdviceForDoctorLayout.RETURN_IMAGE_FROM_ALBUM:
                    suggestionLayout.dealChoosedPic(data);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 弹出地点选择滚轮
     */
    private void selectSite() {
        // Any earlier popup is closed and dropped first, so only one wheel window exists at a
        // time.
        dismissPopupWindow();
        // The wheel's entries come from site_list. The chosen entry's text lands in tv_site and
        // later in consultationAddress.
        final String[] arrays = getResources().getStringArray(R.array.site_list);
        View view = LayoutInflater.from(this).inflate(R.layout.popupwindow_wheel, null);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // On older Android versions, a PopupWindow needs a background drawable for outside touches
        // and the back key to dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources()));
        ((TextView) view.findViewById(R.id.wheelview_title)).setText("请选择地点");
        // Tapping the full-screen root view outside the panel dismisses the popup.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopupWindow();
            }
        });
        // This empty listener consumes taps on the wheel panel, so they do not reach the root
        // listener and close the popup.
        view.findViewById(R.id.layout_relative).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        view.findViewById(R.id.wheelview_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopupWindow();
            }
        });
        view.findViewById(R.id.wheelview_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopupWindow();
                // getCurrentItem indexes arrays directly, so the adapter must stay built from this
                // same array.
                tv_site.setText(arrays[wheelView.getCurrentItem()]);
            }
        });

        wheelView = (WheelView) view.findViewById(R.id.popupwindows_wheelview);
        wheelView.setAdapter(new ArrayWheelAdapter<String>(arrays));
        // Seven rows of the wheel are visible at once.
        wheelView.setVisibleItems(7);

        if (!popupWindow.isShowing()) {
            // The popup is anchored to the content view at the bottom with no offset. Because it
            // matches the parent's size, it covers the screen.
            View parent = getWindow().getDecorView().findViewById(android.R.id.content);
            popupWindow.setAnimationStyle(R.style.AnimationPreview);
            popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * Works with no popup open. It nulls the field in every case, so selectSite always builds a
     * fresh window.
     */
    private void dismissPopupWindow() {
        if (popupWindow != null&&popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        popupWindow = null;
    }

}
