/*
 * Bank card details returned for a card number: the number, the bank's name and code, and two int
 * codes for the card type and whether it can be bound. It is Serializable so the result can be
 * passed between screens in an Intent.
 */
package com.obribex.child.ui.entity;

import java.io.Serializable;

/**
 * 按卡号查到的银行卡信息
 */
public class EBBankCardInfo implements Serializable {
    private String cardNo;
    private String bankName;
    private String bankCode;
    /**
     * 1 储蓄卡 2 信用卡
     */
    private int cardType;
    /**
     * 1 不支持 2 可以绑定
     */
    private int isValid;

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public int getCardType() {
        return cardType;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    /**
     * This returns the raw code. An unset field reads 0, which matches neither documented value,
     * so a test for 2 treats an unset field as not bindable.
     */
    public int getIsValid() {
        return isValid;
    }

    public void setIsValid(int isValid) {
        this.isValid = isValid;
    }
}
