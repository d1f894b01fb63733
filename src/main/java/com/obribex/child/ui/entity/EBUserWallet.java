/*
 * Serializable holder for one wallet: an id, four double amounts and an int ybCoin, each behind a
 * getter and setter that store the value as given.
 */
package com.obribex.child.ui.entity;

import java.io.Serializable;

public class EBUserWallet implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized copies readable after compatible changes; altering
     * it makes old copies fail with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;
    private String id;
    // 总资产(可用余额)
    private double allAmount;
    // 可用余额（余额-冻结余额）
    private double availableBalance;
    // 可提现额度(可用余额-冻结余额)
    private double enabledWithdrawal;
    // 冻结余额
    private double frozenAmount;

    /**
     * Accessors for ybCoin, whose field is declared below; unlike the amounts it is an int.
     */
    public int getYbCoin() {
        return ybCoin;
    }

    public void setYbCoin(int ybCoin) {
        this.ybCoin = ybCoin;
    }

    private int ybCoin;

    /**
     * Leaves every field at its Java default: null id, 0.0 for the amounts, 0 for ybCoin.
     */
    public EBUserWallet() {
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public double getAllAmount() {
        return this.allAmount;
    }

    public void setAllAmount(double allAmount) {
        this.allAmount = allAmount;
    }

    public double getAvailableBalance() {
        return this.availableBalance;
    }

    /**
     * Stored as passed; nothing here recomputes availableBalance or enabledWithdrawal from
     * allAmount and frozenAmount.
     */
    public void setAvailableBalance(double availableBalance) {
        this.availableBalance = availableBalance;
    }



    public double getEnabledWithdrawal() {
        return this.enabledWithdrawal;
    }

    public void setEnabledWithdrawal(double enabledWithdrawal) {
        this.enabledWithdrawal = enabledWithdrawal;
    }

    public double getFrozenAmount() {
        return this.frozenAmount;
    }

    public void setFrozenAmount(double frozenAmount) {
        this.frozenAmount = frozenAmount;
    }

}
