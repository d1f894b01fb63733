/*
 * Turns JSON push payloads about online micro lessons into MsgInfo updates that are passed to
 * MsgUtils.updateMicroLesson. Each handler copies infoListId and puts the kind of change in
 * senderClientKey: either a status built from scope and operation, or a fixed read-count marker.
 */
package com.obribex.child.ui.receiver;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obribex.child.tools.MsgUtils;
import com.obribex.commons.database.MsgInfo;
import com.obribex.commons.entity.MsgInfoExplain;
import com.obribex.commons.module.video.GroupStatusBuilder;

class MicroLessonBroadcastHandler {
    static final String MICRO_LESSON_TYPE = "ONLINE_MICRO_LESSON";
    static final String MICRO_CLASS_NUMBER_CHANGE = "microClassroomReadNumChanged";

    /**
     * Empty or null content is ignored. A missing operation key reads as 0 through getIntValue.
     */
    static void onlineMicroLessonHandle(Context context, String content) {
        if (!TextUtils.isEmpty(content)) {
            MsgInfo msgInfo = new MsgInfo();
            JSONObject json = JSON.parseObject(content);
            String scope = json.getString("scope");
            msgInfo.infoListId = json.getString("infoListId");
            msgInfo.senderClientKey = GroupStatusBuilder.build(scope, json.getIntValue("operation"));
            MsgUtils.updateMicroLesson(context,msgInfo);
        }
    }

    static void microClassRoomReadNumChangedHandle(Context context, String content){
        if (!TextUtils.isEmpty(content)) {
            MsgInfo msgInfo = new MsgInfo();
            JSONObject json = JSON.parseObject(content);
            msgInfo.infoListId = json.getString("infoListId");
            // The read count is stored in the message-type field, and senderClientKey marks the
            // update as a read-count change.
            msgInfo.setMsgType(json.getIntValue("readNum"));
            msgInfo.senderClientKey = MsgInfoExplain.MICRO_READ_NUM_CHANGED_TYPE;
            MsgUtils.updateMicroLesson(context,msgInfo);
        }
    }
}
