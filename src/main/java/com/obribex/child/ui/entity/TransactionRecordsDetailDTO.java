/*
 * One transaction record with an amount, a backup string, a creation time, a counterparty name and
 * a success flag, each with plain accessors. amount is a float, so cent values are approximate,
 * and createTime is kept as an unparsed string.
 */
package com.obribex.child.ui.entity;

public class TransactionRecordsDetailDTO {
	float amount;
	String backup;
	String createTime;
	String otherSideName;
	/**
	 * A raw int; no code here says which values mean success.
	 */
	int succFlag;

	public String getOtherSideName() {
		return otherSideName;
	}

	public void setOtherSideName(String otherSideName) {
		this.otherSideName = otherSideName;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public float getAmount() {
		return amount;
	}

	public void setAmount(float amount) {
		this.amount = amount;
	}

	public String getBackup() {
		return backup;
	}

	public void setBackup(String backup) {
		this.backup = backup;
	}

	public int getSuccFlag() {
		return succFlag;
	}

	public void setSuccFlag(int succFlag) {
		this.succFlag = succFlag;
	}

}
