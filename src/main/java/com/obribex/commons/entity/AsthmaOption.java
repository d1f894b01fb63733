/*
 * One selectable asthma symptom option: a code, a display name and whether it is selected.
 */
package com.obribex.commons.entity;

/**
 * 哮喘症状的一个选项
 */
public class AsthmaOption {
    public String code;
    public String name;
    public boolean select;
}
