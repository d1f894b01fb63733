/*
 * Each method here builds a MsgInfo with a fixed record type, or takes one from the caller, and
 * passes it with a fixed integer to notifyAllReceiveMsgListeners on the EBPushMsgMananger instance
 * looked up from the context. No state is kept between calls, and each call creates its own
 * MsgInfo. The record type and the second integer are sent together, and several methods reuse
 * record type 16 with different second values (4, 1, 3, 15 and 16).
 */
package com.obribex.child.tools;

import android.content.Context;

import com.obribex.commons.database.MsgInfo;
import com.obribex.commons.ui.EBPushMsgMananger;

public class MsgUtils {
    /**
     * Record type 16 is also sent by updateHomeFragmentData, updateMy, updateHealthInfoFragment
     * and updateInquirySessionInfoFragment, so only the second argument, here 4, sets these calls
     * apart.
     */
    public static void updateMyDoctorFragment(Context context) {
        MsgInfo msgInfo = new MsgInfo();
        msgInfo.setRecordType(16);
        EBPushMsgMananger.getInstance(context).notifyAllReceiveMsgListeners(msgInfo, 4);
    }

    /**
     * This and updateHomeFragmentXiaoXi both send on 7 and differ only in record type, 24 here
     * against 23 there.
     */
    public static void updateHomeFragmentXiaoXiNum(Context context) {
        MsgInfo msgInfo = new MsgInfo();
        msgInfo.setRecordType(24);
        EBPushMsgMananger.getInstance(context).notifyAllReceiveMsgListeners(msgInfo, 7);
    }

    public static void updateHomeFragmentXiaoXi(Context context) {
        MsgInfo msgInfo = new MsgInfo();
        msgInfo.setRecordType(23);
        EBPushMsgMananger.getInstance(context).notifyAllReceiveMsgListeners(msgInfo, 7);
    }

    /**
     * This no-argument form also serves as the fallback for both two-argument methods when they
     * receive a null MsgInfo.
     */
    public static void updateHomeFragmentData(Context context) {
        MsgInfo msgInfo = new MsgInfo();
        msgInfo.setRecordType(16);
        EBPushMsgMananger.getInstance(context).notifyAllReceiveMsgListeners(msgInfo, 1);
    }

    public static void updateHomeFragmentTask(Context context) {
        MsgInfo msgInfo = new MsgInfo();
        msgInfo.setRecordType(26);
        EBPushMsgMananger.getInstance(context).notifyAllReceiveMsgListeners(msgInfo, 1);
    }

    public static void updateHomeFragmentDataImmediately(Context context) {
        MsgInfo msgInfo = new MsgInfo();
        msgInfo.setRecordType(25);
        EBPushMsgMananger.getInstance(context).notifyAllReceiveMsgListeners(msgInfo, 1);
    }

    /**
     * A null msginfo is replaced by a fresh record-type-16 message. Otherwise the caller's object
     * is forwarded as given on 1, with no fields changed.
     */
    public static void updateHomeFragmentData(Context context,MsgInfo msginfo) {
        if (msginfo == null) {
            updateHomeFragmentData(context);
        } else {
            EBPushMsgMananger.getInstance(context).notifyAllReceiveMsgListeners(msginfo, 1);
        }
    }

    /**
     * This is the only method that fills body and msgId. The order id travels in the msgId field
     * under record type 18.
     */
    public static void updateMyDoctorQianDao(Context context, String orderId, String body) {
        MsgInfo msgInfo = new MsgInfo();
        msgInfo.setRecordType(18);
        msgInfo.setBody(body);
        msgInfo.setMsgId(orderId);

        EBPushMsgMananger.getInstance(context).notifyAllReceiveMsgListeners(msgInfo, 1);
    }

    public static void updateHomeFragmentXiaoNing(Context context) {
        MsgInfo msgInfo = new MsgInfo();
        msgInfo.setRecordType(21);
        EBPushMsgMananger.getInstance(context).notifyAllReceiveMsgListeners(msgInfo, 1);

    }

    public static void updateMy(Context context) {
        MsgInfo msgInfo = new MsgInfo();
        msgInfo.setRecordType(16);
        EBPushMsgMananger.getInstance(context).notifyAllReceiveMsgListeners(msgInfo, 3);
    }

    /**
     * A null msginfo falls back to updateHomeFragmentData, which sends on 1 rather than 11. So a
     * null and a non-null call reach different second values.
     */
    public static void updateTeacherFragmentData(Context context, MsgInfo msginfo) {
        if (msginfo == null) {
            updateHomeFragmentData(context);
        } else {
            EBPushMsgMananger.getInstance(context).notifyAllReceiveMsgListeners(msginfo, 11);
        }
    }

    public static void updateTeacherFragmentTask(Context context) {
        MsgInfo msgInfo = new MsgInfo();
        msgInfo.setRecordType(35);
        EBPushMsgMananger.getInstance(context).notifyAllReceiveMsgListeners(msgInfo, 11);
    }


    /**
     * The caller's MsgInfo is forwarded unchanged on 10. Unlike the other two-argument methods,
     * this one has no null fallback.
     */
    public static void updateMicroLesson(Context context,MsgInfo msgInfo){
        EBPushMsgMananger.getInstance(context).notifyAllReceiveMsgListeners(msgInfo, 10);
    }

    public static void updateHealthInfoFragment(Context context) {
        MsgInfo msgInfo = new MsgInfo();
        msgInfo.setRecordType(16);
        EBPushMsgMananger.getInstance(context).notifyAllReceiveMsgListeners(msgInfo, 15);
    }
    public static void updateInquirySessionInfoFragment(Context context){
        MsgInfo msgInfo = new MsgInfo();
        msgInfo.setRecordType(16);
        EBPushMsgMananger.getInstance(context).notifyAllReceiveMsgListeners(msgInfo, 16);
    }
}
