/*
 * Holds a status code, a user name, an int surplusTime and a list of PushMsg records.
 */
package com.obribex.child.ui.entity;

import com.obribex.commons.entity.PushMsg;

import java.util.List;

public class EBNickRecordRequest {
	/**
	 * Public, with no accessors, so callers set it directly.
	 */
	public int status;
	/**
	 * Initialised so it is non-null even before any value is assigned.
	 */
	public String userName="";
	private int surplusTime;
	/**
	 * Null until setRecordDTOs runs.
	 */
	private List<PushMsg> recordDTOs;

	public int getSurplusTime() {
		return surplusTime;
	}

	public void setSurplusTime(int surplusTime) {
		this.surplusTime = surplusTime;
	}

	public List<PushMsg> getRecordDTOs() {
		return recordDTOs;
	}

	public void setRecordDTOs(List<PushMsg> recordDTOs) {
		this.recordDTOs = recordDTOs;
	}
}
