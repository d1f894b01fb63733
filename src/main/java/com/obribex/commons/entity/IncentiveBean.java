/*
 * Serializable holder of an incentive's id, its name and two Integer codes, which are null when
 * unset.
 */
package com.obribex.commons.entity;

import java.io.Serializable;

public class IncentiveBean implements Serializable{

    public String incentiveInfoListId;
    public Integer effectType;
    public Integer createType;
    public String name;

}
