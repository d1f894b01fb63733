package com.obribex.commons.database;

import com.alibaba.fastjson.JSON;
import com.obribex.commons.entity.ActivityMsgBody;
import com.obribex.commons.entity.CardMsgBody;
import com.obribex.commons.entity.ImageMsgBody;
import com.obribex.commons.entity.MsgBodyExt;
import com.obribex.commons.entity.PromotionCoachMsgBody;
import com.obribex.commons.entity.PromotionDoctorMsgBody;
import com.obribex.commons.entity.PromotionDoctorServiceMsgBody;
import com.obribex.commons.entity.PromotionServiceMsgBody;
import com.obribex.commons.entity.ShareMsgBody;
import com.obribex.commons.entity.TextMsgBody;
import com.obribex.commons.entity.VideoMsgBody;
import com.obribex.commons.entity.VoiceMsgBody;

import java.io.Serializable;

/**
 * One chat message as the app keeps it (table MsgInfos). type is the content type (0 text,
 * 1 image, 2 and 9 voice, 3 video, 4 card, 6 to 8 and 15 promotions, 10 to 12 shares, 14
 * activity); body holds the content as the JSON of its body class. direct is 0 for a message the
 * user sent and 1 for one received; status 0 sent, 3 read, 4 unread. toId is the session the
 * message belongs to; recordType tells the listeners of EBPushMsgMananger what changed.
 */
public class MsgInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private long id;
    private String msgId;
    private String toId;
    private int type;
    private int direct;
    private int status;
    private int recordType;
    private Long time;
    private int msgType;
    private String senderPhotoUrl;
    private long messageNo;
    private int isTeam;
    private String body;
    private transient MsgBodyExt baseMsg;

    public String senderId;
    public String senderName;
    public String senderClientKey;
    public Integer doctorClass;
    public String remarkName;
    public String businessData1;
    public String infoListId;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getToId() {
        return toId;
    }

    public void setToId(String toId) {
        this.toId = toId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
        baseMsg = null;
    }

    public int getDirect() {
        return direct;
    }

    public void setDirect(int direct) {
        this.direct = direct;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Integer getRecordType() {
        return recordType;
    }

    public void setRecordType(int recordType) {
        this.recordType = recordType;
    }

    public Long getTime() {
        return time;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public String getSenderPhotoUrl() {
        return senderPhotoUrl;
    }

    public void setSenderPhotoUrl(String senderPhotoUrl) {
        this.senderPhotoUrl = senderPhotoUrl;
    }

    public long getMessageNo() {
        return messageNo;
    }

    /**
     * A null number counts as 0.
     */
    public void setMessageNo(Long messageNo) {
        this.messageNo = messageNo != null ? messageNo : 0L;
    }

    public boolean isTeam() {
        return isTeam == 1;
    }

    public int getIsTeam() {
        return isTeam;
    }

    public void setIsTeam(int isTeam) {
        this.isTeam = isTeam;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
        baseMsg = null;
    }

    /**
     * Keeps the content as the JSON of its body.
     */
    public void setBodyForBaseMsg(MsgBodyExt msgBody) {
        this.body = msgBody != null ? JSON.toJSONString(msgBody) : null;
        this.baseMsg = msgBody;
    }

    /**
     * The content read back into the body class of the message's type; null when there is none
     * or the type has no body.
     */
    public MsgBodyExt getBaseMsg() {
        if (baseMsg == null && body != null) {
            Class<? extends MsgBodyExt> bodyClass = bodyClass(type);
            if (bodyClass != null) {
                try {
                    baseMsg = JSON.parseObject(body, bodyClass);
                } catch (RuntimeException e) {
                    baseMsg = null;
                }
            }
        }
        return baseMsg;
    }

    static Class<? extends MsgBodyExt> bodyClass(int type) {
        switch (type) {
            case 0:
                return TextMsgBody.class;
            case 1:
                return ImageMsgBody.class;
            case 2:
            case 9:
                return VoiceMsgBody.class;
            case 3:
                return VideoMsgBody.class;
            case 4:
                return CardMsgBody.class;
            case 6:
                return PromotionServiceMsgBody.class;
            case 7:
                return PromotionDoctorMsgBody.class;
            case 8:
                return PromotionDoctorServiceMsgBody.class;
            case 10:
            case 11:
            case 12:
                return ShareMsgBody.class;
            case 14:
                return ActivityMsgBody.class;
            case 15:
                return PromotionCoachMsgBody.class;
            default:
                return null;
        }
    }
}
