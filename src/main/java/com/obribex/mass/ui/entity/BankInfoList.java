/*
 * Bank card record that extends BankCardInfo with an int id, the cardTop and cardLast strings, a
 * phone number, the cardholder name and lastUseTime. Each field has a plain getter and setter with
 * no checks, so values are stored exactly as given, including null.
 */
package com.obribex.mass.ui.entity;

public class BankInfoList extends BankCardInfo {

	private static final long serialVersionUID = 7160026916307833862L;

	int bankInfoId;
	String cardTop;
	String cardLast;
	String phone;
	String cardholderName;
	/**
	 * 标识最后调用的银行卡信息
	 */
	String lastUseTime;

	
	public int getBankInfoId() {
		return bankInfoId;
	}
	public void setBankInfoId(int bankInfoId) {
		this.bankInfoId = bankInfoId;
	}
	public String getCardTop() {
		return cardTop;
	}
	public void setCardTop(String cardTop) {
		this.cardTop = cardTop;
	}
	public String getCardLast() {
		return cardLast;
	}
	public void setCardLast(String cardLast) {
		this.cardLast = cardLast;
	}
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public String getCardholderName() {
		return cardholderName;
	}
	public void setCardholderName(String cardholderName) {
		this.cardholderName = cardholderName;
	}
	public String getLastUseTime() {
		return lastUseTime;
	}
	public void setLastUseTime(String lastUseTime) {
		this.lastUseTime = lastUseTime;
	}

}
