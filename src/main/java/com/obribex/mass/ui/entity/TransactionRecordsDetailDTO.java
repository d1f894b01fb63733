/*
 * Describes one transaction line: the other party's name, the creation time as a string, the
 * amount, a backup note and an integer success flag. The fields are declared after their accessors
 * but behave like any others, and every getter simply returns the stored value.
 */
package com.obribex.mass.ui.entity;

public class TransactionRecordsDetailDTO {

    String otherSideName;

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

    /**
     * An int, not a boolean, so the result is a code; it is 0 when never set.
     */
    public int getSuccFlag() {
        return succFlag;
    }

    public void setSuccFlag(int succFlag) {
        this.succFlag = succFlag;
    }

    /**
     * Package-private fields that the accessors above read and write; time is kept as text and is
     * not parsed here.
     */
    String createTime;
    float amount;
    String backup;
    int succFlag;

}
