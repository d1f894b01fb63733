/*
 * Holds three yes/no answers as strings, each null until its setter is called.
 */
package com.obribex.child.ui.entity;

public class EBPulmonaryEmbolismPT {
	//是用用抗凝治疗 是/否
	private String isAntifreezing;
	//是否使用手术干预疏通血管 是/否
	private String isOperationIntervention;
	//是否使用溶栓治疗 是/否
	private String isThrombolysis;

	/**
	 * Despite the "is" prefix, this returns a String, not a boolean, so callers compare text.
	 */
	public String getIsAntifreezing() {
		return isAntifreezing;
	}

	public void setIsAntifreezing(String isAntifreezing) {
		this.isAntifreezing = isAntifreezing;
	}

	/**
	 * Returns the stored text unchanged, or null if it was never set.
	 */
	public String getIsOperationIntervention() {
		return isOperationIntervention;
	}

	public void setIsOperationIntervention(String isOperationIntervention) {
		this.isOperationIntervention = isOperationIntervention;
	}

	/**
	 * Null means no answer was recorded, which is distinct from a "no" answer.
	 */
	public String getIsThrombolysis() {
		return isThrombolysis;
	}

	public void setIsThrombolysis(String isThrombolysis) {
		this.isThrombolysis = isThrombolysis;
	}

	
}
