/*
 * Serializable bound bank card held in private fields behind plain getters and setters. The card
 * number is stored only as a leading part and a trailing part, next to the bank's id, name and
 * code.
 */
package com.obribex.commons.entity;

import java.io.Serializable;

/**
 * 绑定的银行卡
 */
public class EBBankCard implements Serializable {
    /**
     * Identifier of the bank record for this card.
     */
    private String bankInfoId;
    private String bankName;
    /**
     * Bank code, kept separate from the display name in bankName.
     */
    private String bankCode;
    /**
     * 卡号前几位
     */
    private String cardTop;
    /**
     * 卡号尾号
     */
    private String cardLast;

    public String getBankInfoId() {
        return bankInfoId;
    }

    public void setBankInfoId(String bankInfoId) {
        this.bankInfoId = bankInfoId;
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

    /**
     * Returns the stored leading digits as given; no masking is applied here.
     */
    public String getCardTop() {
        return cardTop;
    }

    public void setCardTop(String cardTop) {
        this.cardTop = cardTop;
    }

    /**
     * Returns the stored trailing digits unchanged.
     */
    public String getCardLast() {
        return cardLast;
    }

    public void setCardLast(String cardLast) {
        this.cardLast = cardLast;
    }
}
