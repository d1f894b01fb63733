/*
 * Serializable record with call details (type, both phone numbers, duration), file details (name,
 * size, media type), a node name, an account, a user id, start and end dates, a handler service
 * name and business codes. Every field is private, with a getter and setter that store and return
 * the value unchanged and do no validation. The numeric fields are wrapper types, so an unset
 * value stays null. A caller unboxing getLengthOfTime or getUserId into an int must check for null
 * first.
 */
package com.obribex.commons.entity.response;

import java.io.Serializable;

public class RecordInfo implements Serializable
{
	/**
	 * Fixed so that serialized records stay compatible after compatible changes to the class.
	 */
	private static final long serialVersionUID = -5667542613294597748L;
	private String uuid;
	private Integer callType;
	private String remotePhone;
	private String localPhone;
	private Integer lengthOfTime;
	private String bizClassName;
	/**
	 * Long rather than Integer, so values above Integer.MAX_VALUE (2,147,483,647) fit.
	 */
	private Long fileSize;
	private Integer mediaType;
	private String nodeName;
	private String fileName;
	private String account;
	private Integer userId;
	/**
	 * Dates are kept as strings, and no parsing or ordering check ties startDate to endDate here.
	 */
	private String startDate;
	private String endDate;
	private String handlerServiceName;
	private String bizCode;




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

	public Long getFileSize()
	{
		return fileSize;
	}

	public void setFileSize(Long fileSize)
	{
		this.fileSize = fileSize;
	}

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

	public String getAccount()
	{
		return account;
	}

	public void setAccount(String account)
	{
		this.account = account;
	}

	public Integer getUserId()
	{
		return userId;
	}

	public void setUserId(Integer userId)
	{
		this.userId = userId;
	}

	public String getStartDate()
	{
		return startDate;
	}

	public void setStartDate(String startDate)
	{
		this.startDate = startDate;
	}

	public String getEndDate()
	{
		return endDate;
	}

	public void setEndDate(String endDate)
	{
		this.endDate = endDate;
	}



	public String getFileName()
	{
		return fileName;
	}



	public void setFileName(String fileName)
	{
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
