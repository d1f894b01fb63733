/*
 * Holds one conversation and its nested data with no logic beyond field access. An instance is
 * filled either through the no-argument constructor and setters or through the twenty-argument
 * constructor, and every accessor reads or writes its field directly. Most fields are boxed (Long,
 * Integer), so anything never set or absent reads back as null and must be checked before
 * unboxing. children and unReadNum can only be set through their setters, and the three public
 * fields only by direct assignment.
 */
package com.obribex.commons.database;

import com.obribex.commons.entity.PushMsg;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A conversation (session) as the server sends it and SessionInfoDao keeps it (table
 * SessionInfos, keyed by sessionId). detailDTOList holds the messages that came with it;
 * children the sessions of a team session (type -1). unReadNum is counted from the unread
 * messages when sessions are read back, and is not kept.
 */
public class SessionInfo implements Serializable {
    /**
     * Fixed so that instances written with Java serialization can be read back only while the
     * field layout stays compatible; changing this value makes previously serialized sessions fail
     * to deserialize.
     */
    private static final long serialVersionUID = 1L;
    private Long id;
    private String content;
    /**
     * Stored exactly as passed in, so it can be null when a session arrives with no messages;
     * callers iterate it only after a null check.
     */
    private List<PushMsg> detailDTOList;
    private Long lastModifyTime;
    private Integer operationType;
    private String receiverId;
    private String senderHeadUrl;
    private String senderId;
    private String senderName;
    private String sessionId;
    private Integer sessionStatus;
    private Integer sessionType;
    private String title;
    /**
     * Boxed, unlike unReadNum, so a session whose count was never supplied yields null here;
     * unboxing it directly throws NullPointerException.
     */
    private Integer unReceiveNum;
    private String userId;
    private Integer priority;
    private String doctorTeamId;
    private String serviceDoctorId;
    private String serviceDoctorName;
    private Integer sessionSubStatus;
    /**
     * Declared as ArrayList, so its setter accepts only an ArrayList; it stays null for sessions
     * that were never given any children.
     */
    private ArrayList<SessionInfo> children;
    /**
     * Primitive, so it reads 0 until setUnReadNum is called; neither constructor sets it.
     */
    private int unReadNum;

    /**
     * Public fields outside both constructors; they keep null until assigned directly.
     */
    public String businessData1;
    public Integer doctorClass;
    public String remarkName;

    public SessionInfo() {
    }

    /**
     * Arguments are assigned in the same order as the field declarations; many neighbours share a
     * type (several Strings, several Integers), so passing two of them in swapped order still
     * compiles and silently stores each value in the wrong field. children, unReadNum and the
     * public fields are left untouched.
     */
    public SessionInfo(Long id, String content, List<PushMsg> detailDTOList, Long lastModifyTime, Integer operationType, String receiverId, String senderHeadUrl, String senderId, String senderName, String sessionId, Integer sessionStatus, Integer sessionType, String title, Integer unReceiveNum, String userId, Integer priority, String doctorTeamId, String serviceDoctorId, String serviceDoctorName, Integer sessionSubStatus) {
        this.id = id;
        this.content = content;
        this.detailDTOList = detailDTOList;
        this.lastModifyTime = lastModifyTime;
        this.operationType = operationType;
        this.receiverId = receiverId;
        this.senderHeadUrl = senderHeadUrl;
        this.senderId = senderId;
        this.senderName = senderName;
        this.sessionId = sessionId;
        this.sessionStatus = sessionStatus;
        this.sessionType = sessionType;
        this.title = title;
        this.unReceiveNum = unReceiveNum;
        this.userId = userId;
        this.priority = priority;
        this.doctorTeamId = doctorTeamId;
        this.serviceDoctorId = serviceDoctorId;
        this.serviceDoctorName = serviceDoctorName;
        this.sessionSubStatus = sessionSubStatus;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<PushMsg> getDetailDTOList() {
        return detailDTOList;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later changes to that list show
     * through getDetailDTOList.
     */
    public void setDetailDTOList(List<PushMsg> detailDTOList) {
        this.detailDTOList = detailDTOList;
    }

    public Long getLastModifyTime() {
        return lastModifyTime;
    }

    public void setLastModifyTime(Long lastModifyTime) {
        this.lastModifyTime = lastModifyTime;
    }

    public Integer getOperationType() {
        return operationType;
    }

    public void setOperationType(Integer operationType) {
        this.operationType = operationType;
    }

    public String getReceiverId() {
        return receiverId;
    }

    public void setReceiverId(String receiverId) {
        this.receiverId = receiverId;
    }

    public String getSenderHeadUrl() {
        return senderHeadUrl;
    }

    public void setSenderHeadUrl(String senderHeadUrl) {
        this.senderHeadUrl = senderHeadUrl;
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

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public Integer getSessionStatus() {
        return sessionStatus;
    }

    public void setSessionStatus(Integer sessionStatus) {
        this.sessionStatus = sessionStatus;
    }

    public Integer getSessionType() {
        return sessionType;
    }

    public void setSessionType(Integer sessionType) {
        this.sessionType = sessionType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getUnReceiveNum() {
        return unReceiveNum;
    }

    public void setUnReceiveNum(Integer unReceiveNum) {
        this.unReceiveNum = unReceiveNum;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public Integer getPriority() {
        return priority;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }

    public String getDoctorTeamId() {
        return doctorTeamId;
    }

    public void setDoctorTeamId(String doctorTeamId) {
        this.doctorTeamId = doctorTeamId;
    }

    public String getServiceDoctorId() {
        return serviceDoctorId;
    }

    public void setServiceDoctorId(String serviceDoctorId) {
        this.serviceDoctorId = serviceDoctorId;
    }

    public String getServiceDoctorName() {
        return serviceDoctorName;
    }

    public void setServiceDoctorName(String serviceDoctorName) {
        this.serviceDoctorName = serviceDoctorName;
    }

    public Integer getSessionSubStatus() {
        return sessionSubStatus;
    }

    public void setSessionSubStatus(Integer sessionSubStatus) {
        this.sessionSubStatus = sessionSubStatus;
    }

    /**
     * Returns the stored list itself; it is null unless setChildren was called, and edits made
     * through it change this session.
     */
    public ArrayList<SessionInfo> getChildren() {
        return children;
    }

    public void setChildren(ArrayList<SessionInfo> children) {
        this.children = children;
    }

    public int getUnReadNum() {
        return unReadNum;
    }

    /**
     * Only this setter changes the count; nothing in this class recomputes it when detailDTOList
     * or children change.
     */
    public void setUnReadNum(int unReadNum) {
        this.unReadNum = unReadNum;
    }
}
