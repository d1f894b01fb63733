/*
 * Mutable holder of three String fields with matching getters and setters, each null until set.
 */
package com.obribex.mass.ui.entity;

public class EBSnoringPT {

    /**
     * Despite the is prefix these are Strings, not booleans, so callers compare text rather than
     * test a flag.
     */
    private String isOperation;
    private String isOralOrthosis;
    private String isVentilator;

    public String getIsOperation() {
        return isOperation;
    }

    public void setIsOperation(String isOperation) {
        this.isOperation = isOperation;
    }

    public String getIsOralOrthosis() {
        return isOralOrthosis;
    }

    public void setIsOralOrthosis(String isOralOrthosis) {
        this.isOralOrthosis = isOralOrthosis;
    }

    public String getIsVentilator() {
        return isVentilator;
    }

    public void setIsVentilator(String isVentilator) {
        this.isVentilator = isVentilator;
    }
}
