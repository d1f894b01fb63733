/*
 * Holds four String fields named as is-flags, each with a plain getter and setter and no
 * validation or defaults.
 */
package com.obribex.child.ui.entity;

public class EBCopdPT {
    /**
     * Although named like a flag, this is stored as a String, so any value, including null, is
     * accepted. A field that is never set reads null.
     */
    private String isInhalationDrug;

    private String isOralDrug;

    private String isDomeOxygen;

    private String isNoninvasiveBreath;

    public String getIsInhalationDrug() {
        return isInhalationDrug;
    }

    public void setIsInhalationDrug(String isInhalationDrug) {
        this.isInhalationDrug = isInhalationDrug;
    }

    public String getIsOralDrug() {
        return isOralDrug;
    }

    public void setIsOralDrug(String isOralDrug) {
        this.isOralDrug = isOralDrug;
    }

    public String getIsDomeOxygen() {
        return isDomeOxygen;
    }

    public void setIsDomeOxygen(String isDomeOxygen) {
        this.isDomeOxygen = isDomeOxygen;
    }

    public String getIsNoninvasiveBreath() {
        return isNoninvasiveBreath;
    }

    public void setIsNoninvasiveBreath(String isNoninvasiveBreath) {
        this.isNoninvasiveBreath = isNoninvasiveBreath;
    }
}
