/*
 * Collects an offline consultation request for the doctor passed in the intent, tied to the
 * inquiry passed with it. The user picks an expected date through a time sheet and a site through
 * a wheel popup. The user also types a six-character code, which is looked up to find a
 * recommended doctor, whose DTO is kept as the code field's tag. Sending checks these three inputs
 * in order, waits for the advice layout's image upload, and then posts a form built from the
 * fields, the intent data and the lookup result. Activity results with request codes 1001 and 1002
 * are passed on to the advice layout.
 */
package com.obribex.mass.ui.activity;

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
import android.widget.TableRow;
import android.widget.TextView;

import com.obribex.commons.entity.response.DoctorDTO;
import com.obribex.commons.manager.LoginManager;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.widget.ActionTimeSheet;
import com.obribex.commons.widget.textviewwheelview.ArrayWheelAdapter;
import com.obribex.commons.widget.textviewwheelview.WheelView;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.mass.R;
import com.obribex.mass.ui.component.AdviceForDoctorLayout;
import com.obribex.mass.ui.entity.InquiryDTO;
import com.lidroid.xutils.http.RequestParams;

import java.util.Calendar;

public class ServiceConsultation extends EBBaseActivity {

    TextView nameView;

    TextView deptView;

    TextView timeView;

    EditText siteEdit;

    EditText codeEdit;

    TableRow timeRow;

    TableRow siteRow;

    DoctorDTO doctor;

    InquiryDTO inquiry;

    String expertTime;

    String consultationAddress;

    Calendar calendar;

    /**
     * Set only by a successful code lookup, and cleared by any edit that changes the shown name.
     * Send refuses the form while it is empty.
     */
    String recommendedDoctorName;

    /**
     * Site picker popup. A new one is built on every site-row click, and getVisibleHeight
     * dismisses it and drops the reference.
     */
    PopupWindow sitePopup;

    WheelView wheelView;

    private ImageView errorIcon;


    private AdviceForDoctorLayout adviceLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readIntentData();
        setupLayout(R.layout.activity_serviceconsultation);
        if (Build.VERSION.SDK_INT >= 19) {
            registerLayoutChangeListener();
        }
    }

    private void readIntentData() {
        if (null != getIntent()) {
            doctor = (DoctorDTO) getIntent().getSerializableExtra("doctor");
            inquiry = (InquiryDTO) getIntent().getSerializableExtra("inquiryDTO");
        }
    }

    @Override
    protected void initWidgets() {
        siteEdit = (EditText) findViewById(R.id.tv_site);
        nameView = (TextView) findViewById(R.id.tv_name);
        deptView = (TextView) findViewById(R.id.tv_dname);
        timeRow = (TableRow) findViewById(R.id.tr_time);
        timeView = (TextView) findViewById(R.id.tv_time);
        siteRow = (TableRow) findViewById(R.id.tr_site);
        codeEdit = (EditText) findViewById(R.id.tv_code);
        errorIcon = (ImageView) findViewById(R.id.error_iv);

        adviceLayout = (AdviceForDoctorLayout) findViewById(R.id.inquirySuggestionLayout);

        // Links the advice layout to the inquiry id from the intent.
        adviceLayout.setInquiryStreamFormId(inquiry.getId());
        adviceLayout.setiScence(7);


    }

    @Override
    protected void initEvents() {
        setTitle("线下会诊");
        setRightBtn("发送");
        nameView.setText(LoginManager.getInstance().getUserName());
        // The department field shows the invited doctor's name from the intent.
        deptView.setText("" + doctor.getName());
    }

    View.OnClickListener timeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tr_time:
                    // The sheet is given the last chosen calendar, which is still null on first
                    // use.
                    ActionTimeSheet.createBuilder(context, getSupportFragmentManager()).setTitle("选择日期")
                            .setCalendar(calendar)
                            .setIsFuture(true)
                            .setListener(new ActionTimeSheet.ActionTimeSheetListener() {
                                @Override
                                public void onOtherButtonClick(final String month, Calendar calendar) {
                                    timeView.setText("" + month);
                                    // Keeping the chosen calendar lets the next opening of the
                                    // sheet start from the previous choice.
                                    ServiceConsultation.this.calendar = calendar;
                                }
                            }).show();
                    break;

            }
        }
    };

    @Override
    protected void initExtras() {
        timeRow.setOnClickListener(timeClickListener);
        siteRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLayoutChanged();
            }
        });
        setRightBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both values are read from the fields at send time, so the fields are their only
                // source.
                expertTime = timeView.getText().toString();
                consultationAddress = siteEdit.getText().toString();
                // Checks run in a fixed order and stop at the first gap. For time and site, the
                // matching picker opens right after the message.
                if (TextUtils.isEmpty(expertTime)) {
                    showDialog("请选择期望时间");
                    timeRow.performClick();
                } else if (TextUtils.isEmpty(consultationAddress)) {
                    showDialog("请选择会诊地点");
                    siteRow.performClick();
                } else if (TextUtils.isEmpty(recommendedDoctorName)) {
                    showDialog("请填写推荐医生");
                } else {
                    // The tag holds the DoctorDTO from the last successful lookup. That lookup
                    // also set recommendedDoctorName, which the check above required.
                    DoctorDTO doctorDTO = (DoctorDTO) codeEdit.getTag();
                    submitForm(doctorDTO);
                }
            }
        });

        codeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Exactly six characters start a lookup, but only while no doctor is chosen. Once
                // the field holds a name, further typing reaches the clearing branch instead.
                if (s.length() == 6 && TextUtils.isEmpty(recommendedDoctorName)) {
                    showPushMessageDialog(s.toString());
                }
                // Any edit hides the error icon left by a failed lookup.
                errorIcon.setVisibility(View.GONE);
                // After a lookup the field shows the doctor's name. Any edit that changes that
                // name clears both the name and the field, so a code has to be entered again.
                // The setText("") call re-enters this watcher with the name already null, so it
                // does not loop.
                if (recommendedDoctorName != null && !recommendedDoctorName.equals(s.toString())) {
                    recommendedDoctorName = null;
                    codeEdit.setText("");
                }
            }
        });
    }

    private void submitForm(DoctorDTO doctorDTO) {
        // Submission is refused until the advice layout reports its images uploaded, and the user
        // must press send again.
        if (adviceLayout != null && !adviceLayout.isUpLoaded()) {
            showToast("正在上传图片，请稍等");
            return;
        }
        showProgressDialog("正在提交");
        ReqManager.getInstance(context).sendRequest(ReqEnum.postOfflineConsultationForm, new ReqCallBack<ReqCallBack.Void>() {
                    @Override
                    public void onReqSuccess(ReqCallBack.Void aVoid, String requestKey) {
                        dismissProgressDialog();
                        // The activity closes only after the success dialog is dismissed. On
                        // failure it stays open with the entered values.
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
                }, buildFormParams(doctorDTO)
        );
    }

    /**
     * The invited expert comes from the intent's doctor, the recommended doctor from the looked-up
     * DTO, and the purpose from the advice layout.
     */
    private RequestParams buildFormParams(DoctorDTO doctorDTO) {
        RequestParams params = new RequestParams();
        params.addRequestParameter("consultationAddress", consultationAddress);
        params.addRequestParameter("consultationId", inquiry.getId());
        params.addRequestParameter("expertTime", expertTime);
        params.addRequestParameter("invitedExpertId", doctor.getId());
        params.addRequestParameter("invitedExpertName", doctor.getName());
        params.addRequestParameter("purpose", adviceLayout.getPurposeDTO());
        params.addRequestParameter("pubUserName", LoginManager.getInstance().getUserName());
        params.addRequestParameter("recommendDoctorId", doctorDTO.getId());
        params.addRequestParameter("recommendDoctorName", doctorDTO.getName());
        return params;
    }

    /**
     * Looks up a doctor by code. A null result shows the error icon. Otherwise it stores the name,
     * shows it in the field, and tags the field with the DTO. Setting the text triggers the
     * watcher again, and since the text equals the name it is kept.
     */
    private void showPushMessageDialog(String content) {
        this.showProgressDialog("请稍等");
        RequestParams requestParams = new RequestParams();
        requestParams.addRequestParameter("yibenCode", content);
        ReqManager.getInstance(context).sendRequest(ReqEnum.QUERYDOCTORBYCODE1, new ReqCallBack<DoctorDTO>() {

            @Override
            public void onReqSuccess(DoctorDTO result, String requestKey) {
                dismissProgressDialog();
                // A null result, like a failed request, shows the error icon and leaves
                // recommendedDoctorName null. The code stays in the field and send stays blocked.
                if (null == result) {
                    errorIcon.setVisibility(View.VISIBLE);
                } else {
                    recommendedDoctorName = result.getName();
                    errorIcon.setVisibility(View.GONE);
                    codeEdit.setText("" + recommendedDoctorName);
                    codeEdit.setTag(result);
                    closeKeyBoard(codeEdit);
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                dismissProgressDialog();
                errorIcon.setVisibility(View.VISIBLE);
            }
        }, requestParams);
    }

    private String savedText;

    private String savedLabel;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are routed: code 1001 goes to dealPhotoScan, and 1002 hands the
        // returned intent to dealChoosedPic.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1001:
                    adviceLayout.dealPhotoScan();
                    break;
                case 1002:
                    adviceLayout.dealChoosedPic(data);
                    break;
            }
        }
    }

    private void onLayoutChanged() {
        // Drops any popup still open before building a new one.
        getVisibleHeight();
        final String[] sites = getResources().getStringArray(R.array.site_list);
        View view = LayoutInflater.from(this).inflate(R.layout.popupwindow_wheel, null);
        sitePopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        sitePopup.setOutsideTouchable(true);
        sitePopup.setFocusable(true);
        BitmapDrawable dw = new BitmapDrawable(getResources());
        sitePopup.setBackgroundDrawable(dw);

        TextView textView = (TextView) view.findViewById(R.id.wheelview_title);
        textView.setText("请选择地点");

        // Tapping the full-screen backdrop closes the picker without changing the site.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getVisibleHeight();
            }
        });

        // The empty listener makes the inner panel take its own taps, so they do not reach the
        // backdrop's close handler.
        view.findViewById(R.id.layout_relative).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        view.findViewById(R.id.wheelview_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getVisibleHeight();
            }
        });

        view.findViewById(R.id.wheelview_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getVisibleHeight();
                // The wheel's current index is read into the same array the adapter shows, so the
                // index and the written text match.
                siteEdit.setText(sites[wheelView.getCurrentItem()]);
            }
        });

        wheelView = (WheelView) view.findViewById(R.id.popupwindows_wheelview);
        wheelView.setAdapter(new ArrayWheelAdapter<String>(sites));
        wheelView.setVisibleItems(7);

        if (!sitePopup.isShowing()) {
            // Shown at the bottom of the content view with no offset; at MATCH_PARENT size it
            // covers the whole screen.
            View rootview = getWindow().getDecorView().findViewById(android.R.id.content);
            sitePopup.setAnimationStyle(R.style.AnimationPreview);
            sitePopup.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
        }
    }

    private void getVisibleHeight() {
        // Works with no popup present: it dismisses only a showing popup, then drops the reference
        // so the next site click builds a new one.
        if ((sitePopup != null) && sitePopup.isShowing()) {
            sitePopup.dismiss();
        }
        sitePopup = null;
    }
}
