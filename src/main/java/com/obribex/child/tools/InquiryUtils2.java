/*
 * Starts an online inquiry and sends the user to a screen that depends on the server's answer.
 * Static entry points build a CreateInquiryCommand keyed by doctor id or department id through
 * newInstance, whose constructor binds the RPC fields, then createInquiry sends the command. On
 * success the response status chooses between the chat, payment and Xiaochuan screens. On failure
 * two error codes open doctor search. In every case that is not cut short, a
 * PefModifyOrAddActivity context is finished afterwards.
 */
package com.obribex.child.tools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.obribex.child.api.InquiryApi;
import com.obribex.child.ui.activity.ChatForInquiryActivity;
import com.obribex.child.ui.activity.PaymentActivity;
import com.obribex.child.ui.activity.PefModifyOrAddActivity;
import com.obribex.child.ui.activity.XiaochuanInquiryActivity;
import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.child.ui.entity.CreateInquiryCommand;
import com.obribex.child.ui.entity.CreateInquiryResponse;
import com.obribex.child.ui.fragment.OkCancelDialogFragment;
import com.obribex.children.ui.hospitalize.doctor.DoctorSearchActivity;
import com.obribex.commons.api.RecoveryApi;
import com.obribex.commons.entity.BusinessDataBean;
import com.obribex.commons.entity.response.ServicePriceDTO;
import com.obribex.commons.entity.response.VoucherInfo;
import com.obribex.commons.ui.EBBaseActivity;

import thunder.Thunder;
import thunder.annotations.RpcService;

public class InquiryUtils2 {
    /**
     * Assigned by InquiryUtils2_Thunder during Thunder.bind in the constructor, along with
     * mRecoveryApi.
     */
    @RpcService
    InquiryApi api;
    @RpcService
    RecoveryApi mRecoveryApi;

    /**
     * Built once per instance; createInquiry clears recoveryPlanStreamFormId before each send.
     */
    CreateInquiryCommand createInquiryCommand;

    Context context;
    String photoUrl;
    OkCancelDialogFragment dialogFragment2;

    ServicePriceDTO servicePriceDTO;

    /**
     * Thunder.bind runs last, so api is assigned before any createInquiry call on this instance.
     */
    public InquiryUtils2(Context context, CreateInquiryCommand command, String sessionPhoto) {
        this.context = context;
        this.createInquiryCommand = command;
        this.photoUrl = sessionPhoto;
        Thunder.bind(InquiryUtils2.this);
    }

    /**
     * 根据医生Id询问
     */
    public static void createInquiryForId(Context context, String doctorId, String doctorName,
                                          String departmentId, String extra, String sessionPhoto) {
        // Same as the full overload with no voucher.
        createInquiryForId(context, doctorId, doctorName,
                departmentId, extra, sessionPhoto, null);
    }

    /**
     * 根据医生Id询问
     *
     * @param sessionPhoto 医生头像
     */
    public static void createInquiryForId(Context context,
                                          String doctorId,
                                          String doctorName,
                                          String departmentId,
                                          String extra,
                                          String sessionPhoto,
                                          VoucherInfo voucherInfo) {
        // Department name, support type and hospital id are left null; the voucher is passed on to
        // the payment or Xiaochuan screen.
        newInstance(
                context, doctorId, doctorName, departmentId, null,
                null, null, extra, sessionPhoto)
                .createInquiry(voucherInfo);
    }

    /**
     * 根据科室询问
     */
    public static void createInquiryForDoctorType(Context context,
                                                  String id,
                                                  String name,
                                                  int type,
                                                  String extra,
                                                  String sessionPhoto) {
        // Forwards with department name, support type and hospital id set to null.
        createInquiryForDoctorType(context, id, name, type, null, null, null, extra, sessionPhoto);
    }

    /**
     * 根据科室询问
     *
     * @param type 为1时id作为科室id传入, 否则作为医生id
     */
    public static void createInquiryForDoctorType(Context context,
                                                  String id,
                                                  String name,
                                                  int type,
                                                  String departmentName,
                                                  String supportType,
                                                  String hospitalId,
                                                  String extra,
                                                  String sessionPhoto) {
        // Type 1 puts id into departmentId and leaves doctorId null; any other type puts id into
        // doctorId, so type 2 with id "7" gives doctorId "7" and departmentId null. No voucher is
        // passed on this path.
        if (type == 1) {
            newInstance(context, null, name, id, departmentName, supportType, hospitalId, extra, sessionPhoto).createInquiry(null);

        } else {
            newInstance(context, id, name, null, departmentName, supportType, hospitalId, extra, sessionPhoto).createInquiry(null);
        }
    }

    /**
     * The arguments map by position onto the CreateInquiryCommand constructor, and sessionPhoto
     * becomes photoUrl, which is used only for the chat intent.
     */
    private static InquiryUtils2 newInstance(Context context,
                                             String doctorId,
                                             String doctorName,
                                             String departmentId,
                                             String departmentName,
                                             String supportType,
                                             String hospitalId,
                                             String extra,
                                             String sessionPhoto) {
        return new InquiryUtils2(context,
                new CreateInquiryCommand(
                        doctorId,
                        doctorName,
                        departmentId,
                        departmentName,
                        supportType,
                        hospitalId,
                        extra),
                sessionPhoto);
    }


    private void createInquiry(VoucherInfo info) {
        // Cleared so the command is sent without that value.
        createInquiryCommand.recoveryPlanStreamFormId = null;
        api.createInquiry(createInquiryCommand, new RpcServiceMassCallbackAdapter<CreateInquiryResponse>(context) {

            @Override
            public void success(CreateInquiryResponse response) {
                // The progress dialog is dismissed only when the context is an EBBaseActivity.
                if (context instanceof EBBaseActivity) {
                    ((EBBaseActivity) context).dismissProgressDialog();
                }
                // Status 1 opens ChatForInquiryActivity with session type 2. Status 2 opens
                // PaymentActivity and reads response.createOrder and its confirmPayment, so both
                // must be non-null there. Status 3 opens XiaochuanInquiryActivity. Any other value
                // opens nothing.
                switch (response.status) {
                    case 1:
                        context.startActivity(getIntent(response, 2, ChatForInquiryActivity.class));
                        break;
                    case 2:
                        PaymentActivity.startActivity(context, createInquiryCommand.doctorName,
                                PaymentActivity.ONLINECONSULTATION,
                                response.createOrder.price,
                                response.createOrder.orderGroupId, createInquiryCommand.doctorId, null, 0, false, false,
                                new BusinessDataBean(response.id, null, response.sessionId, response.createOrder.confirmPayment.orderId),
                                null, info, response.createOrder.orderGroupNo, response.baseOpenInfos);

                        break;
                    case 3:
                        // The type argument is 13 when no inquiries remain and 14 otherwise: a
                        // remaining count of 0 gives 13 and 2 gives 14.
                        XiaochuanInquiryActivity.startActivity(context, response.id, createInquiryCommand.doctorName, response.content, createInquiryCommand.doctorId, response.inquiryRemainNum <= 0 ? 13 : 14, info);
                        break;
                    default:
                        break;
                }
                // Runs after every status, including the ones that open nothing.
                if (context instanceof PefModifyOrAddActivity) {
                    ((PefModifyOrAddActivity) context).finish();
                }
            }

            @Override
            public void onFailed(String errorCode, String errorMsg) {
                // When the adapter's context is a finishing Activity this returns at once, which
                // also skips the finish below.
                if (mContext instanceof Activity && ((Activity) mContext).isFinishing()) {
                    return;
                }
                try {
                    // errorCode is parsed as an integer; -25 or -307 opens doctor search instead
                    // of the default failure handling. A null or non-numeric code throws
                    // NumberFormatException, which is printed, and neither branch runs.
                    if (Integer.valueOf(errorCode) == -25 || Integer.valueOf(errorCode) == -307) {
                        DoctorSearchActivity.startActivityInquiry(mContext);
                    } else {
                        super.onFailed(errorCode, errorMsg);
                    }
                } catch (Exception ee) {
                    ee.printStackTrace();
                }
                // Reached after the error handling whenever the early return did not happen.
                if (context instanceof PefModifyOrAddActivity) {
                    ((PefModifyOrAddActivity) context).finish();
                }
            }
        });

    }


    /**
     * Uses the same extras keys as the chat intent in ImecanChatUtils; the session id comes from
     * the response.
     */
    private Intent getIntent(CreateInquiryResponse response, int sessionType, Class clazz) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        intent.setClass(context, clazz);
        bundle.putString("img_url", photoUrl);
        bundle.putString("name", createInquiryCommand.doctorName);
        bundle.putString("sessionId", response.sessionId);
        bundle.putString("mydoctorid", createInquiryCommand.doctorId);
        bundle.putInt("INTEGER", sessionType);
        intent.putExtras(bundle);
        return intent;
    }


}
