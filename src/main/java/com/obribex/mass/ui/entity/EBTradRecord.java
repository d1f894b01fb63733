/*
 * Mixes two styles: five private fields behind getters and setters, and four public fields read
 * and written directly with no accessors. Nothing links the two groups.
 */
package com.obribex.mass.ui.entity;

public class EBTradRecord {

    private String otherSideName;
    private String createTime;
    /**
     * amount is a float, so decimal values are approximate binary fractions.
     */
    private float amount;
    private String backup;
    /**
     * succFlag is a raw int with no boolean helper, so callers compare the number themselves.
     */
    private int succFlag;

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

    /**
     * These public fields bypass accessors, so any code using them reads and writes the field
     * directly.
     */
    public int trigerType;//触发类型
    public String trigerTypeName;//触发类型名称
    public int changeCoin;//变动金豆数量
    public String changeTime;

}
