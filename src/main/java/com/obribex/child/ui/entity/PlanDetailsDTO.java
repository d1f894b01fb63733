/*
 * Public fields describing a plan: its id, name, two descriptions, background picture, and two
 * booleans, doing and pay.
 */
package com.obribex.child.ui.entity;

public class PlanDetailsDTO {
	public String planId;
	public String planName;
	public String planDescription;
	public String bgPicture;
	public String planBriefDescription;
    public boolean doing;
    public boolean pay;
}
