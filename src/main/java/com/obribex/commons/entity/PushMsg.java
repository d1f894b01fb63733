/*
 * One chat record, pushed or fetched, held mostly in private fields with getters and setters.
 * compareTo orders records by send time and then by message number, placing null values first.
 * toString serializes the record to JSON with fastjson, so a stored list's string can be parsed
 * back into records.
 */
package com.obribex.commons.entity;

import com.alibaba.fastjson.JSON;

/**
 * 一条聊天记录（推送下来的或者从服务器拉取的）
 */
public class PushMsg implements Comparable<PushMsg> {
    private String id;
    /**
     * 内容类型：0文字 1图片 2语音 ...
     */
    private Integer contentType;
    /**
     * 会话（记录）类型
     */
    private Integer recordType;
    /**
     * Id of the session record this message belongs to, read together with recordType.
     */
    private String recordId;
    private String senderId;
    private String senderName;
    private String senderPhotoUrl;
    private String receiverId;
    private String content;
    /**
     * Voice length is a primitive, so it is 0 when unset.
     */
    private float voiceLength;
    /**
     * Both are boxed, so either may be null, and compareTo then puts the record with the missing
     * value first.
     */
    private Long sendDate;
    private Long messageNo;
    private int messageType;
    private boolean readFlag;
    /**
     * 医生团队发出的记录
     */
    private boolean doctorTeamSendRecord;
    /**
     * 医生团队中由本人发出的记录
     */
    private boolean doctorTeamMeSend;

    /**
     * These public fields sit outside the getter and setter set; fastjson reads and writes them
     * directly in toString.
     */
    public String senderClientKey;
    public Integer doctorClass;
    public String remarkName;
    public String businessData1;
    public String businessData3;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Integer getContentType() {
        return contentType;
    }

    public void setContentType(Integer contentType) {
        this.contentType = contentType;
    }

    public Integer getRecordType() {
        return recordType;
    }

    public void setRecordType(Integer recordType) {
        this.recordType = recordType;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getSenderId() {
        return senderId;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public String getSenderPhotoUrl() {
        return senderPhotoUrl;
    }

    public void setSenderPhotoUrl(String senderPhotoUrl) {
        this.senderPhotoUrl = senderPhotoUrl;
    }

    public String getReceiverId() {
        return receiverId;
    }

    public void setReceiverId(String receiverId) {
        this.receiverId = receiverId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public float getVoiceLength() {
        return voiceLength;
    }

    public void setVoiceLength(float voiceLength) {
        this.voiceLength = voiceLength;
    }

    public Long getSendDate() {
        return sendDate;
    }

    public void setSendDate(Long sendDate) {
        this.sendDate = sendDate;
    }

    public Long getMessageNo() {
        return messageNo;
    }

    public void setMessageNo(Long messageNo) {
        this.messageNo = messageNo;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public boolean isReadFlag() {
        return readFlag;
    }

    public void setReadFlag(boolean readFlag) {
        this.readFlag = readFlag;
    }

    public boolean isDoctorTeamSendRecord() {
        return doctorTeamSendRecord;
    }

    public void setDoctorTeamSendRecord(boolean doctorTeamSendRecord) {
        this.doctorTeamSendRecord = doctorTeamSendRecord;
    }

    public boolean isDoctorTeamMeSend() {
        return doctorTeamMeSend;
    }

    public void setDoctorTeamMeSend(boolean doctorTeamMeSend) {
        this.doctorTeamMeSend = doctorTeamMeSend;
    }

    /**
     * 按发送时间从早到晚排序，时间相同（或没有）时按消息序号
     */
    @Override
    public int compareTo(PushMsg another) {
        // Worked example: sendDate 1000 against 2000 gives a negative result from Long.compareTo.
        // Two records both at 1000 with messageNo 5 and 3 fall through to messageNo, so the 5
        // sorts after the 3.
        int result = compare(sendDate, another.sendDate);
        return result != 0 ? result : compare(messageNo, another.messageNo);
    }

    /**
     * Null-safe Long comparison: null equals null and sorts before any value, so records without a
     * time come first.
     */
    private static int compare(Long a, Long b) {
        if (a == null) {
            return b == null ? 0 : -1;
        }
        return b == null ? 1 : a.compareTo(b);
    }

    /**
     * JSON 形式：会话表把消息列表的 toString() 存起来，读出时再按 JSON 解析
     */
    @Override
    public String toString() {
        // fastjson serializes through the getters and public fields. Getters must therefore have
        // no side effects, and any new getter adds a JSON key to the stored strings.
        return JSON.toJSONString(this);
    }
}
