/*
 * Serializable holder of a String id, four double amounts and one int counter, each with a getter
 * and setter. No relation between the amounts is computed or enforced.
 */
package com.obribex.mass.ui.entity;

import java.io.Serializable;

public class EBUserWallet implements Serializable{

    /**
     * A fixed serialVersionUID keeps older serialized forms readable after compatible changes;
     * changing it makes such streams fail with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    private String id;//标识
    /**
     * Amounts are doubles, so decimal sums can drift; for example 0.1 + 0.2 gives
     * 0.30000000000000004.
     */
    private double allAmount;//总金额
    private double availableBalance;//可用余额
    private double enabledWithdrawal;//可提现额
    private double frozenAmount;//冻结余额
    /**
     * ybCoin is an int count that defaults to 0 and is independent of the double amounts.
     */
    private int ybCoin;
    public int getYbCoin() {
        return ybCoin;
    }

    public void setYbCoin(int ybCoin) {
        this.ybCoin = ybCoin;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public double getAllAmount() {
        return allAmount;
    }

    public void setAllAmount(double allAmount) {
        this.allAmount = allAmount;
    }


    public double getAvailableBalance() {
        return availableBalance;
    }

    public void setAvailableBalance(double availableBalance) {
        this.availableBalance = availableBalance;
    }

    public double getEnabledWithdrawal() {
        return enabledWithdrawal;
    }

    public void setEnabledWithdrawal(double enabledWithdrawal) {
        this.enabledWithdrawal = enabledWithdrawal;
    }

    public double getFrozenAmount() {
        return frozenAmount;
    }

    public void setFrozenAmount(double frozenAmount) {
        this.frozenAmount = frozenAmount;
    }
}
