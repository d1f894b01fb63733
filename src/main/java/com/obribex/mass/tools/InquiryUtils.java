/*
 * Starts an inquiry with a doctor and routes the user according to the server's answer.
 * sendInquiryRequest shows a progress dialog, builds parameters from the doctor and the logged-in
 * user, and sends a create request. Its success path hands the returned InquiryDTO to
 * handleInquiryResponse, which dismisses the dialog and, by status, opens the inquiry screen,
 * shows a waiting or conflict dialog, or creates an order. From a conflict dialog, a second
 * confirmation calls confirmInquiry, which resends the same parameters plus the open session id.
 * handleConfirmResponse then creates an order or opens the inquiry screen. The Context must be
 * both an EBBaseActivity and a FragmentActivity because both casts are made.
 */
package com.obribex.mass.tools;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.obribex.commons.entity.response.DoctorDTO;
import com.obribex.commons.entity.response.ServicePriceDTO;
import com.obribex.commons.manager.LoginManager;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.tools.MyToastUtil;
import com.obribex.commons.tools.Utils;
import com.obribex.commons.widget.OkDialogFragment;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.mass.R;
import com.obribex.mass.ui.activity.ChatForInquiryActivity;
import com.obribex.mass.ui.activity.ChatForRecoveryInquiryActivity;
import com.obribex.mass.ui.activity.InquiryActivity;
import com.obribex.mass.ui.activity.InquiryDetailNewActivity;
import com.obribex.mass.ui.entity.InquiryDTO;
import com.obribex.mass.ui.fragment.OkCancelDialogFragment;
import com.lidroid.xutils.http.RequestParams;

public class InquiryUtils {

    /**
     * Screen that owns the flow. It is cast to EBBaseActivity for the progress dialog and to
     * FragmentActivity for showing dialog fragments, and it is used to start every follow-on
     * screen.
     */
    Context context;
    /**
     * Doctor the inquiry targets. Its id and name always go into the request, and its recovery
     * plan fields decide whether the request is a recovery-plan one and how a confirmed inquiry is
     * continued.
     */
    DoctorDTO doctor;
    /**
     * Price entry used to create orders (status 7 and recovery-plan confirmations) and passed to
     * the inquiry screen; only the three-argument constructor sets it.
     */
    ServicePriceDTO servicePrice;
    /**
     * Dialog shown for statuses 2, 3, 5 and 6. Its button listeners read this field to dismiss it,
     * so it is assigned before show is called.
     */
    OkCancelDialogFragment okCancelDialog;
    OkDialogFragment okDialog;
    InquiryUtils helper;

    /**
     * Builds a doctor from the bundle keys name and doctorid only; no price is set.
     */
    public InquiryUtils(Context context, Bundle bundle) {
        this.context = context;
        doctor = new DoctorDTO();
        doctor.setName(bundle.getString("name"));
        doctor.setId(bundle.getString("doctorid"));
    }

    /**
     * Leaves servicePrice unset; use the three-argument form when the flow may reach order
     * creation.
     */
    public InquiryUtils(Context context, DoctorDTO doctor) {
        this.context = context;
        this.doctor = doctor;
    }

    /**
     * The only constructor that sets servicePrice, which order creation and the inquiry screen's
     * price extra depend on.
     */
    public InquiryUtils(Context context, DoctorDTO doctor, ServicePriceDTO servicePrice) {
        this.context = context;
        this.doctor = doctor;
        this.servicePrice = servicePrice;
    }

    /**
     * On failure the progress dialog is dismissed and nothing else happens; on success the result
     * is cast to InquiryDTO and routed by status.
     */
    public void sendInquiryRequest() {
        ((EBBaseActivity) context).showProgressDialog("请稍等");
        RequestParams params = buildInquiryParams(doctor);
        // The success result is expected to be an InquiryDTO, because the callback casts it
        // without a check.
        ReqManager.getInstance(context).sendRequest(ReqEnum.CREATEINQUIRY, new ReqCallBack() {
            @Override
            public void onReqSuccess(Object object, String msg) {
                final InquiryDTO inquiry = (InquiryDTO) object;
                handleInquiryResponse(inquiry, msg);
            }

            @Override
            public void onReqFailed(String msg) {
                ((EBBaseActivity) context).dismissProgressDialog();
            }
        }, params);
    }

    /**
     * Public so that a caller already holding an InquiryDTO can route it. It always dismisses the
     * progress dialog first. Status values with no case, such as 0 or 8, leave the user where they
     * are.
     */
    public void handleInquiryResponse(final InquiryDTO inquiry, String msg) {
        ((EBBaseActivity) context).dismissProgressDialog();
        final Intent intent = new Intent();
        final Bundle bundle = new Bundle();
        switch (inquiry.getStatus()) {
            // Status 1 has no statements of its own and falls through to case 4, so both open the
            // inquiry screen with doctor, inquiry and price.
            case 1:

            case 4:
                intent.setClass(context, InquiryActivity.class);
                bundle.putSerializable("doctor", doctor);
                bundle.putSerializable("inquiry", inquiry);
                bundle.putSerializable("servicePriceDTO", servicePrice);
                intent.putExtras(bundle);
                Utils.startActivityCheckLogin(context, intent);
                break;
            // Status 2 means the doctor has not replied yet. The first button just closes the
            // dialog; the second opens the inquiry detail screen for this session with isfinish
            // false and status 1.
            case 2:
                okCancelDialog = new OkCancelDialogFragment(context, "提示", "医生尚未回复问诊意见，请耐心等待", "确定", "查看详情",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Closes only the status dialog; no request is sent.
                                okCancelDialog.dismissAllowingStateLoss();
                            }
                        },

                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(context, InquiryDetailNewActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("isfinish", false);
                                // The detail screen gets the session id from the returned inquiry,
                                // not from the doctor.
                                bundle.putString("sessionId", inquiry.getId());
                                bundle.putInt("status", 1);
                                intent.putExtras(bundle);
                                context.startActivity(intent);
                                okCancelDialog.dismissAllowingStateLoss();
                            }
                        }
                );
                okCancelDialog.show(((FragmentActivity) context).getSupportFragmentManager(), "");
                break;

            // Status 3 means another inquiry is already in progress. The first button (view
            // details) opens the existing chat with status 2. The second asks for a second
            // confirmation, because confirming closes the current inquiry and starts a new,
            // separately paid one.
            case 3:
                okCancelDialog = new OkCancelDialogFragment(context, "提示", "您有一份正在进行的问诊！是否发起新的问诊？", "查看详情", "发起新的问诊",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                final Intent intent = new Intent();
                                final Bundle bundle = new Bundle();
                                intent.setClass(context, ChatForInquiryActivity.class);
                                bundle.putString("img_url", doctor.getPhotoUrl());
                                bundle.putString("name", doctor.getName());
                                bundle.putString("sessionId", inquiry.getId());
                                bundle.putString("mydoctorid", doctor.getId());
                                bundle.putInt("status", 2);
                                intent.putExtras(bundle);
                                context.startActivity(intent);
                                okCancelDialog.dismissAllowingStateLoss();
                            }
                        },
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Dialog dialog = null;
                                // API levels above 10 use the two-argument builder to apply the
                                // transparent dialog theme, while older levels get the default
                                // theme; otherwise both dialogs behave the same.
                                if (Build.VERSION.SDK_INT > 10) {
                                    dialog = new AlertDialog.Builder(context,
                                            R.style.transparentDialog).setTitle("提示")
                                            .setMessage("点击确定会立即关闭当前正在进行的问诊咨询，继续咨询需要额外付费，是否继续操作!")
                                            .setCancelable(false)
                                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    // Confirming resends the create request for the same
                                                    // doctor, tagged with the open session's id.
                                                    confirmInquiry(inquiry.getId(), doctor);
                                                    dialog.dismiss();
                                                }
                                            })
                                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {


                                                    dialog.dismiss();
                                                }
                                            }).create();

                                } else {
                                    dialog = new AlertDialog.Builder(context).setTitle("提示")
                                            .setMessage("点击确定会立即关闭当前正在进行的问诊咨询，继续咨询需要额外付费，是否继续操作!")
                                            .setCancelable(false)
                                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    confirmInquiry(inquiry.getId(), doctor);
                                                    dialog.dismiss();
                                                }
                                            })
                                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {


                                                    dialog.dismiss();
                                                }
                                            }).create();
                                }
                                // Overrides the builder's setCancelable(false), so the back key
                                // dismisses the confirmation just as cancel does.
                                dialog.setCancelable(true);
                                dialog.show();
                                // The status dialog closes as soon as the confirmation appears;
                                // the confirmation is a plain Dialog and does not depend on it.
                                okCancelDialog.dismissAllowingStateLoss();
                            }
                        });
                okCancelDialog.show(((FragmentActivity) context).getSupportFragmentManager(), "");
                break;
            // Status 5 is a help request the doctor has not answered yet; details open the
            // recovery chat with status 1.
            case 5:
                okCancelDialog = new OkCancelDialogFragment(context, "提示", "医生暂未回复您的求助，请耐心等待！", "确定", "查看详情",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                okCancelDialog.dismissAllowingStateLoss();
                            }
                        },

                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                final Intent intent = new Intent();
                                final Bundle bundle = new Bundle();
                                intent.setClass(context, ChatForRecoveryInquiryActivity.class);
                                bundle.putString("img_url", doctor.getPhotoUrl());
                                bundle.putString("name", doctor.getName());
                                bundle.putString("sessionId", inquiry.getId());
                                bundle.putString("mydoctorid", doctor.getId());
                                bundle.putInt("status", 1);
                                intent.putExtras(bundle);
                                context.startActivity(intent);
                                okCancelDialog.dismissAllowingStateLoss();
                            }
                        }
                );
                okCancelDialog.show(((FragmentActivity) context).getSupportFragmentManager(), "");
                break;
            // Status 6 mirrors status 3 for recovery help requests. Details open the recovery chat
            // with status 2, and starting anew goes through the same confirmation and
            // confirmInquiry call.
            case 6:
                okCancelDialog = new OkCancelDialogFragment(context, "提示", "您有一份正在进行的求助！是否发起新求助？", "查看详情", "发起新求助", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final Intent intent = new Intent();
                        final Bundle bundle = new Bundle();
                        intent.setClass(context, ChatForRecoveryInquiryActivity.class);
                        bundle.putString("img_url", doctor.getPhotoUrl());
                        bundle.putString("name", doctor.getName());
                        bundle.putString("sessionId", inquiry.getId());
                        bundle.putString("mydoctorid", doctor.getId());
                        bundle.putInt("status", 2);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                        okCancelDialog.dismissAllowingStateLoss();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Dialog dialog = null;
                        if (Build.VERSION.SDK_INT > 10) {
                            dialog = new AlertDialog.Builder(context,
                                    R.style.transparentDialog).setTitle("提示")
                                    .setMessage("点击确定会立即关闭当前正在进行的问诊咨询，继续咨询需要额外付费，是否继续操作!")
                                    .setCancelable(false)
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            confirmInquiry(inquiry.getId(), doctor);
                                            dialog.dismiss();
                                        }
                                    })
                                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {


                                            dialog.dismiss();
                                        }
                                    }).create();

                        } else {
                            dialog = new AlertDialog.Builder(context).setTitle("提示")
                                    .setMessage("点击确定会立即关闭当前正在进行的问诊咨询，继续咨询需要额外付费，是否继续操作!")
                                    .setCancelable(false)
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            confirmInquiry(inquiry.getId(), doctor);
                                            dialog.dismiss();
                                        }
                                    })
                                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {


                                            dialog.dismiss();
                                        }
                                    }).create();
                        }
                        dialog.setCancelable(true);
                        dialog.show();
                        okCancelDialog.dismissAllowingStateLoss();
                    }
                });
                okCancelDialog.show(((FragmentActivity) context).getSupportFragmentManager(), "");
                break;
            // Status 7 shows no dialog. An order is created straight away for this inquiry id
            // against the price entry with the argument 1.0, which requires servicePrice to be
            // set.
            case 7:
                new OrdersUtils(context, "求助", inquiry.getId(), doctor, ServiceEnum.PBConsultation)
                        .CreateOrders(servicePrice.getDoctorServicePriceId(), 1.0);
                break;
        }
    }

    /**
     * Base parameters shared by the create and confirm requests. The recovery-plan fields are sent
     * only when recoveryPlanStreamFormId is non-null. userActionId and extraMedicineId are each
     * added only if present, and inquiryType 14 is added in that branch. For example, a doctor
     * with a plan id and a user action id but no medicine id yields the four base fields plus plan
     * id, action id and inquiryType, seven in all.
     */
    private RequestParams buildInquiryParams(DoctorDTO doctor) {
        RequestParams params = new RequestParams();
        params.addRequestParameter("doctorId", doctor.getId());
        params.addRequestParameter("userId", LoginManager.getInstance().getUserId());
        params.addRequestParameter("userName", LoginManager.getInstance().getUserName());
        params.addRequestParameter("doctorName", doctor.getName());

        if (doctor.recoveryPlanStreamFormId != null) {
            params.addRequestParameter("recoveryPlanStreamFormId", doctor.recoveryPlanStreamFormId);
            if (doctor.userActionId != null) {
                params.addRequestParameter("userActionId", doctor.userActionId);
            }
            if (doctor.extraMedicineId != null) {
                params.addRequestParameter("extraMedicineId", doctor.extraMedicineId);
            }
            params.addRequestParameter("inquiryType", 14);
        }

        return params;
    }


    /**
     * Sends the confirm request with the same parameters as the create request plus
     * inquiryStreamFormId holding the open session's id. No progress dialog is shown, and a
     * failure only shows a short toast.
     */
    private void confirmInquiry(String sessionId, final DoctorDTO doctor) {
        RequestParams params = buildInquiryParams(doctor);
        params.addRequestParameter("inquiryStreamFormId", sessionId);
        ReqManager.getInstance(context).sendRequest(ReqEnum.CONFIRMCREATEINQUIRY, new ReqCallBack() {
            @Override
            public void onReqSuccess(Object object, String msg) {
                InquiryDTO inquiry = (InquiryDTO) object;
                handleConfirmResponse(inquiry, msg, doctor);
            }


            @Override
            public void onReqFailed(String msg) {
                MyToastUtil.toastShortShow(context, "发送新问诊失败.");
            }
        }, params);
    }

    /**
     * Continues after confirmation using the same test as buildInquiryParams. A recovery-plan
     * doctor goes straight to order creation, which needs servicePrice. Any other doctor opens the
     * inquiry screen with doctor and inquiry but, unlike statuses 1 and 4, no price extra.
     */
    private void handleConfirmResponse(final InquiryDTO inquiryDTO, String msg, DoctorDTO doctor) {
        if (doctor.recoveryPlanStreamFormId != null) {
            new OrdersUtils(context, "求助", inquiryDTO.getId(), doctor, ServiceEnum.PBConsultation)
                    .CreateOrders(servicePrice.getDoctorServicePriceId(), 1.0);
        } else {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            intent.setClass(context, InquiryActivity.class);
            bundle.putSerializable("doctor", doctor);
            bundle.putSerializable("inquiry", inquiryDTO);
            intent.putExtras(bundle);
            Utils.startActivityCheckLogin(context, intent);
        }
    }
}
