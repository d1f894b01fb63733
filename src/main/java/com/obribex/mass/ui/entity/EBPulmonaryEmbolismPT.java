/*
 * Holds three String fields named as yes-or-no questions, isAntifreezing, isOperationIntervention
 * and isThrombolysis, behind plain getters and setters.
 */
package com.obribex.mass.ui.entity;

public class EBPulmonaryEmbolismPT {
    /**
     * Despite the "is" prefix these are Strings, not booleans, so callers compare the text
     * themselves. A null means the setter was never called.
     */
    private String isAntifreezing;
    private String isOperationIntervention;
    private String isThrombolysis;

    public String getIsAntifreezing() {
        return this.isAntifreezing;
    }

    public void setIsAntifreezing(String isAntifreezing) {
        this.isAntifreezing = isAntifreezing;
    }

    public String getIsOperationIntervention() {
        return this.isOperationIntervention;
    }

    public void setIsOperationIntervention(String isOperationIntervention) {
        this.isOperationIntervention = isOperationIntervention;
    }

    public String getIsThrombolysis() {
        return this.isThrombolysis;
    }

    public void setIsThrombolysis(String isThrombolysis) {
        this.isThrombolysis = isThrombolysis;
    }
}
