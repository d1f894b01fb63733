/*
 * Broadcasts record events through the EBPushMsgMananger singleton's receive-message listeners;
 * each method builds a fresh MsgInfo carrying a record type (16 or 18) and passes a separate
 * integer code from 1 to 4 with it.
 */
package com.obribex.mass.tools;

import android.content.Context;

import com.obribex.commons.database.MsgInfo;
import com.obribex.commons.ui.EBPushMsgMananger;

public class MsgUtils {

    public static void notifyRecordType(Context context,int type) {
        MsgInfo msgInfo = new MsgInfo();
        msgInfo.setRecordType(type);
        EBPushMsgMananger.getInstance(context).notifyAllReceiveMsgListeners(msgInfo, 2);
    }

    public static void notifyRecordChanged(Context context){
        // Type 16 with code 2; the sibling methods build their message inline rather than going
        // through notifyRecordType.
        notifyRecordType(context,16);
    }

    public static void notifyRecordSynced(Context context){
        MsgInfo msgInfo = new MsgInfo();
        msgInfo.setRecordType(16);
        EBPushMsgMananger.getInstance(context).notifyAllReceiveMsgListeners(msgInfo, 4);
    }

    public static void notifyRecordAdded(Context context){
        MsgInfo msgInfo = new MsgInfo();
        msgInfo.setRecordType(16);
        EBPushMsgMananger.getInstance(context).notifyAllReceiveMsgListeners(msgInfo, 1);
    }

    public static void notifyRecordMessage(Context context,String msgId,String body){
        MsgInfo msgInfo = new MsgInfo();
        // Only this message uses type 18 and carries a message id and body; it shares code 1 with
        // notifyRecordAdded.
        msgInfo.setRecordType(18);
        msgInfo.setBody(body);
        msgInfo.setMsgId(msgId);
        EBPushMsgMananger.getInstance(context).notifyAllReceiveMsgListeners(msgInfo, 1);
    }

    public static void notifyRecordRemoved(Context context){
        MsgInfo msgInfo = new MsgInfo();
        msgInfo.setRecordType(16);
        EBPushMsgMananger.getInstance(context).notifyAllReceiveMsgListeners(msgInfo, 3);
    }
}
