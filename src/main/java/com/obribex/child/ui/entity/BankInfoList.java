/*
 * Extends BankCardInfo with the fields of one saved bank card: an int id, the leading and trailing
 * parts of the card number, the phone number, the cardholder name, and the last-use time kept as a
 * string. Each field has a plain getter and setter.
 */
package com.obribex.child.ui.entity;

public class BankInfoList extends BankCardInfo {
    /**
     * Fixed version number that Java serialization compares when reading an instance back;
     * changing it makes previously written data unreadable.
     */
    private static final long serialVersionUID = 7160026916307833862L;
    /**
     * Primitive int, so an id that was never set reads as 0.
     */
    int bankInfoId;
    String cardTop;
    String cardLast;
    String phone;
    String cardholderName;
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
