package com.obribex.commons.protocol;

import com.obribex.child.ui.entity.EBDoctor;
import com.obribex.child.ui.entity.EBUserExt;
import com.obribex.child.ui.entity.EBUserWallet;

import java.lang.reflect.Type;
import java.util.Locale;

/**
 * The requests ReqManager sends. A request goes to the server under its action name (the
 * constant's name in lower case), which also names its cache entry. resultType is the type the
 * data is read into when the callback names none (a raw ReqCallBack).
 */
public enum ReqEnum {
    BANKCARDPAYMENT,
    BundMOBILE,
    CHECKVALIDCODE,
    CONFIRMCREATEINQUIRY,
    CONFIRMCREATESUBSEQUENTVISIT,
    CONFIRMMESSAGERECEIVE,
    CONFIRMPAYMENT,
    CONFIRMSESSIONRECEIVE,
    CONFIRMSYSMSG,
    CREATEATTENTION,
    CREATEBINDBANKCARD,
    CREATEEVALUATION,
    CREATEFOLLOWUPEND,
    CREATEINQUIRY,
    CREATEINQUIRYCONCLUSION,
    CREATEORDERANDCOMPLETEPAYMENT,
    CREATEORDERS,
    CREATERECHARGE,
    CREATEWITHDRAWALS,
    DELETEFILES,
    DOCTORDYNAMICSGETLIST,
    FOLLOWUPDETAIL,
    LOGOUT,
    MEDICINEINFOCREATE,
    MODIFYACCESSTOKEN,
    MODIFYFIRSTINQUIRYFORM,
    MODIFYMOBILE,
    MODIFYPASSWORD,
    /** The push registration of this device (EBAppHelper.modifyPushToken). */
    MODIFYPUSHTOKEN,
    MODIFYPAYMENTPW,
    ModifyUserHealth,
    NOTICEINQUIRY,
    QUERYACCOUNTSUMMARYINFO,
    QUERYAPPOINTMENTOUTPATIENT,
    QUERYATTENTION,
    QUERYBANKCARDINFO,
    QUERYBINDCARDINFOS,
    QUERYDOCTOR,
    QUERYDOCTORBYCODE(EBDoctor.class),
    QUERYDOCTORBYCODE1,
    QUERYDOCTORDETAIL,
    QUERYDOCTORSERVICE,
    QUERYDOCTORSERVICEMASS,
    QUERYEVALUATION,
    QUERYFEEDBACKRECORDUNREADNUMBER,
    QUERYFOLLOWUPRECORD,
    QUERYHOSPITAL,
    QUERYINQUIRYDETAIL,
    QUERYINQUIRYRECORDDETAIL,
    QUERYMEMBERPLUSREMAININGNUMBER,
    QUERYMONEYEBENCOINCORDS,
    QUERYMONEYSTREAMRECORDS,
    QUERYRECOMMENDDOCTOR,
    QUERYRECORDS,
    QUERYRECOVERYINQUIRYRECORDDETAIL,
    QUERYSECTRETARY,
    QUERYSYSMSG,
    QUERYUNREADMESSAGE,
    /** The sessions (with their new messages) changed since a time (EBAppHelper). */
    QUERYUNRECEIVESESSION,
    /** The token a file upload goes with (EBAppHelper.initUploadToken). */
    QUERYUPLOADTOKEN,
    /** Whether this version must be updated: 0 no, 1 must, 2 may (EBAppHelper.checkVersion). */
    QUERYAPPVERSION,
    QUERYUSERAVAILABLEBALANCE(EBUserWallet.class),
    QUERYUSERDOCTOR,
    QUERYUSEREXISTPAYMENTPW,
    QUERYUSERINFO,
    QUERYUSERME,
    QueryUserHealth,
    QueryUserServiceInfo,
    RECORDDETAILCREATE,
    REMOVEATTENTION,
    RESERVATIONPLUS,
    RemoveMessage,
    SECURITYORDERBATCH,
    SECURITYORDERORDER_LIST,
    SENDBANKCARDPAYMENT,
    SENDVALIDCODE,
    UNBINDBANKCARD,
    UPLOADIMAGE(String.class),
    USERINFOMODIFY,
    USERREGISTER,
    UseAppointmentOutpatient(EBUserExt.class),
    getOfflineConsultationDetail,
    getOfflineConsultationPriceForm,
    postOfflineConsultation,
    postOfflineConsultationForm;

    public final String actionName;
    public final Type resultType;

    ReqEnum() {
        this(null);
    }

    ReqEnum(Type resultType) {
        this.actionName = name().toLowerCase(Locale.US);
        this.resultType = resultType;
    }
}
