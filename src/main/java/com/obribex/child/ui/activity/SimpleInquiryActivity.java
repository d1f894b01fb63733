/*
 * Collects the patient's written description and pictures for an inquiry before submission. The
 * static startActivity packs the inquiry id, doctor name and service name into an IntentClass, and
 * initExtraIntentData reads them back under the same keys. The inquiry id is handed to an
 * AdviceForDoctorLayout, which holds the text and images. Camera and album results are routed back
 * into that layout through onActivityResult. The toolbar back button and the hardware back key
 * show the same confirmation before the screen finishes. The submit title button asks for a second
 * confirmation and then calls commit.
 */
package com.obribex.child.ui.activity;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;

import com.obribex.child.R;
import com.obribex.child.api.InquiryApi;
import com.obribex.child.ui.component.AdviceForDoctorLayout;
import com.obribex.child.ui.entity.inquiry.ConfirmCreateSubsequentVisitCommand;
import com.obribex.commons.common.IntentClass;
import com.obribex.commons.entity.response.VoucherInfo;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.ActivityHelper;

import thunder.annotations.RpcService;

public class SimpleInquiryActivity extends EBBaseActivity {
    /**
     * Filled in by SimpleInquiryActivity_Thunder.bind and set back to null by its unbind.
     */
    @RpcService
    InquiryApi mInquiryApi;
    private AdviceForDoctorLayout suggestionLayout;
    private String mInquiryId;
    private String mDoctorName;
    private String mServiceName;

    @Override
    protected void initExtraIntentData() {
        super.initExtraIntentData();
        // These keys must match the ones written in startActivity; a missing key leaves the field
        // as whatever getString returns for it.
        mInquiryId = mIntentClass.getString("STRING");
        mDoctorName = mIntentClass.getString("STRING0");
        mServiceName = mIntentClass.getString("STRING1");
    }

    @Override
    protected void initOthers() {
        super.initOthers();
        suggestionLayout = (AdviceForDoctorLayout) findViewById(R.id.inquirySuggestionLayout);
        // Gives the layout the inquiry id it works against, so mInquiryId has to be read before
        // this hook runs.
        suggestionLayout.setInquiryStreamFormId(mInquiryId);
        suggestionLayout.setInPutTextHintStr("请尽量详细描述您的疾病情况及问题");
        suggestionLayout.setiScence(3);
        suggestionLayout.setvScence(5);
    }

    @Override
    protected void bindListener() {
        super.bindListener();
        // Same confirmation as onKeyDown: confirming finishes the activity, and cancelling only
        // dismisses the dialog.
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog("确认放弃此次问诊?", "提示", "确认", "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dismissDialog();
                    }
                }, true);
            }
        });

        setRightBtnClickListener(new View.OnClickListener() {
            // AlertDialog.Builder.setOnDismissListener needs API 17, which this annotation
            // acknowledges for the listener below.
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
            @Override
            public void onClick(View v) {
                // Disabling the button stops repeated taps from stacking dialogs. Every dismissal,
                // whether confirmed or cancelled, turns it back on through the dismiss listener.
                rightBtn.setEnabled(false);
                // Above API 10 the builder takes the transparentDialog theme, since
                // Builder(Context, int) exists only from API 11. Otherwise the two branches are
                // identical, so any change must be made in both.
                Dialog alertDialog = Build.VERSION.SDK_INT > 10 ? new AlertDialog.Builder(context, R.style.transparentDialog).
                        setTitle("提示").
                        setMessage("确定发送!").
                        setCancelable(false).
                        setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // commit runs while the dialog is still showing; the dismiss that
                                // follows then re-enables the button.
                                commit();
                                dialog.dismiss();
                            }
                        }).
                        setNegativeButton("取消",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).
                        setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                rightBtn.setEnabled(true);
                            }
                        }).create() : new AlertDialog.Builder(context).setTitle("提示").
                        setMessage("确定发送!").
                        setCancelable(false).
                        setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                commit();
                                dialog.dismiss();
                            }
                        }).
                        setNegativeButton("取消",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).
                        setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                rightBtn.setEnabled(true);
                            }
                        }).create();
                // Overrides the builder's setCancelable(false), so the back key can close the
                // dialog; that path still fires the dismiss listener and re-enables the button.
                alertDialog.setCancelable(true);
                alertDialog.show();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreated(R.layout.activity_simple_inquiry);
        initSteps();
    }

    @Override
    protected void bindUI() {
        // rightBtn is dereferenced by the submit listener and by onResume, so this lookup has to
        // have happened before either runs.
        rightBtn = (RadioButton) findViewById(R.id.txtTitleRight);
        setTitle("问诊目的");
        setRightBtn("提交");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-enables submit when returning to the screen, in case the button was left disabled.
        rightBtn.setEnabled(true);
    }

    /**
     * If the layout reports its pictures are not all uploaded, the user gets a toast and nothing
     * else happens. A null layout skips that check and goes straight to the progress dialog.
     */
    private void commit() {
        if (null != suggestionLayout && !suggestionLayout.isUpLoaded()) {
            showToast("正在上传图片，请稍等");
        } else {
            showProgressDialog("正在提交");
        }
    }

    /**
     * Builds the command from the stored inquiry id and the layout's purpose DTO. If the layout is
     * null, purpose stays at its default.
     */
    private ConfirmCreateSubsequentVisitCommand getBody() {
        ConfirmCreateSubsequentVisitCommand entity = new ConfirmCreateSubsequentVisitCommand();
        entity.inquiryStreamFormId = mInquiryId;
        entity.inquiryType =13;
        if (suggestionLayout != null) {
            entity.purpose = suggestionLayout.getPurposeDTO();
        }
        return entity;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the default finish is replaced by the
        // confirmation dialog; every other key falls through to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showDialog("确认放弃此次问诊?", "提示", "确认", "取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dismissDialog();
                }
            }, true);
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picker results are dropped before any request code is checked.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // Camera results pass no intent data, because the layout processes the capture itself;
            // album results pass the returned intent so the chosen picture can be read.
            case AdviceForDoctorLayout.RETURN_IMAGE_FROM_CAMERA:
                suggestionLayout.dealPhotoScan();
                break;
            case AdviceForDoctorLayout.RETURN_IMAGE_FROM_ALBUM:
                suggestionLayout.dealChoosedPic(data);
                break;
        }
    }

    /**
     * Only the three named strings are read back by this activity. The voucher name, count and
     * voucher info go in through IntentClass's keyless add methods.
     */
    public static void startActivity(Context context, String inquiryStreamFormId, String doctorName, String serviceName, String defaultVoucherName, Integer num, VoucherInfo defaultVoucherInfo) {
        IntentClass intentClass = new IntentClass();
        intentClass.addString("STRING", inquiryStreamFormId);
        intentClass.addString("STRING0", doctorName);
        intentClass.addString("STRING1", serviceName);
        intentClass.addString2(defaultVoucherName);
        intentClass.addInteger(num);
        intentClass.addParcelable(defaultVoucherInfo);
        intentClass.bindIntent(context, SimpleInquiryActivity.class);
        ActivityHelper.startActivity(intentClass);
    }
}
