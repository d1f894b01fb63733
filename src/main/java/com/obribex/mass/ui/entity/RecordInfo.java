/*
 * Describes one uploaded media record: its time window, on-disk file, unique id, handler type,
 * call details, size, owner and business codes. Every field is private and is reached only through
 * a getter and setter pair that store and return values unchanged. The class is serializable, so
 * instances can be written to a stream as a whole.
 */
package com.obribex.mass.ui.entity;

import java.io.Serializable;

public class RecordInfo implements Serializable {

    /**
     * A fixed serialVersionUID keeps the stream identity constant instead of letting Java compute
     * one from the class shape, so small field changes do not by themselves break reading earlier
     * serialized records.
     */
    private static final long serialVersionUID = -5667542613294597748L;

    private String account;


    /**
     * 录音上传换天福音开始时间
     */
    private String startDate;

    /**
     * 录音上传换天福音结束时间
     */
    private String endDate;

    /**
     * 录音在硬盘上的位置
     */
    private String fileName;

    /**
     * 唯一标识码
     */
    private String uuid;

    /**
     * 类型：record-录音，raport-实况，approve-审批，video-视频
     */
    private String handlerServiceName;
    /**
     * 通话类型：0：呼出，1：呼入；2：未接听来电
     */
    private Integer callType;
    /**
     * 对方号码
     */
    private String remotePhone;
    /**
     * 本地号码
     */
    private String localPhone;
    /**
     * 通话时长（秒数)
     */
    private Integer lengthOfTime;
    /**
     * 业务Class名
     */
    private String bizClassName;

    /**
     * 上传类型：1-录音；2-视频；3-实况
     */
    private Integer mediaType;
    /**
     * 流程名称
     */
    private String nodeName;
    /**
     * 文件大小、通话ID
     */
    private Long fileSize;

    /**
     * Boxed Integer: when the value was never set this returns null, and unboxing it straight into
     * an int throws NullPointerException.
     */
    public Integer getCallType()
    {
        return callType;
    }

    public void setCallType(Integer callType)
    {
        this.callType = callType;
    }

    public String getRemotePhone()
    {
        return remotePhone;
    }

    public void setRemotePhone(String remotePhone)
    {
        this.remotePhone = remotePhone;
    }

    public String getLocalPhone()
    {
        return localPhone;
    }

    public void setLocalPhone(String localPhone)
    {
        this.localPhone = localPhone;
    }

    /**
     * Length in whole seconds, for example 90 for a call of one minute thirty; null when unset.
     */
    public Integer getLengthOfTime()
    {
        return lengthOfTime;
    }

    public void setLengthOfTime(Integer lengthOfTime)
    {
        this.lengthOfTime = lengthOfTime;
    }

    public String getBizClassName()
    {
        return bizClassName;
    }

    public void setBizClassName(String bizClassName)
    {
        this.bizClassName = bizClassName;
    }

    /**
     * A Long that may be null when unset; by the field's comment it can hold either a size or a
     * call id.
     */
    public Long getFileSize()
    {
        return fileSize;
    }

    public void setFileSize(Long fileSize)
    {
        this.fileSize = fileSize;
    }

    /**
     * A numeric code for the upload kind, kept beside the string handlerServiceName; the setters
     * store each value as given, so nothing here makes the two agree.
     */
    public Integer getMediaType()
    {
        return mediaType;
    }

    public void setMediaType(Integer mediaType)
    {
        this.mediaType = mediaType;
    }

    public String getNodeName()
    {
        return nodeName;
    }

    public void setNodeName(String nodeName)
    {
        this.nodeName = nodeName;
    }

    /**
     * Declared among the methods but still part of the serialized state; it is a boxed Integer and
     * so may be null.
     */
    private Integer userId;

    private String bizCode;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }


    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getHandlerServiceName() {
        return handlerServiceName;
    }

    public void setHandlerServiceName(String handlerServiceName) {
        this.handlerServiceName = handlerServiceName;
    }

    public String getBizCode() {
        return bizCode;
    }

    public void setBizCode(String bizCode) {
        this.bizCode = bizCode;
    }
}
