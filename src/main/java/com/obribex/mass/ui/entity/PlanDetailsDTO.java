/*
 * Public fields describe one plan, with flags for whether it has been bought and whether it has
 * been started, both false by default.
 */
package com.obribex.mass.ui.entity;

public class PlanDetailsDTO {

    public String planId;
    public String planName;
    public String planBriefDescription;
    public String planDescription;
    public String bgPicture;
    //false没购买
    public boolean  pay;
    //false没开始
    public boolean doing;

}
