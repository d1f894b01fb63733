/*
 * Plain holder for one record: five private fields use getter and setter pairs, while five public
 * fields have no accessors and are set and read directly.
 */
package com.obribex.child.ui.entity;

public class EBTradRecord {

    private String otherSideName;
    private String createTime;
    /**
     * A float, so amounts carry single-precision rounding: 0.1f is stored as about 0.10000000149.
     */
    private float amount;
    private String backup;
    private int succFlag;
    /**
     * Public and without accessors; int fields default to 0 and strings to null when never set.
     */
    public int changeCoin;
    public int trigerType;
    public String trigerTypeName;
    public String backupTitle;
    public String changeTime;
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
