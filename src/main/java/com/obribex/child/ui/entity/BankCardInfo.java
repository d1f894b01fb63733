/*
 * Holds the name of a card's bank. It is Serializable so it can be put into an Intent or a Bundle.
 */
package com.obribex.child.ui.entity;

import java.io.Serializable;

/**
 * 银行卡（所属银行）
 */
public class BankCardInfo implements Serializable {
    private String bankName;

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }
}
