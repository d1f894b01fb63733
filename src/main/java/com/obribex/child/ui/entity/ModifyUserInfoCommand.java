/*
 * Public-field holder of user profile strings plus an Integer age; the boxed Integer lets age stay
 * null when unset, where an int would default to 0.
 */
package com.obribex.child.ui.entity;

public class ModifyUserInfoCommand {
    public String maritalStatus;
    public String career;
    public String sex;
    public String height;
    public String headUrl;
    public String massName;//bmi
    public String weight;
    public String realName;
    public Integer age;
    public String userId;
    public String birthDate;
    public String mobile;
    public String validCode;
    public String           inviteCode;
    public String recoveryPlanStreamFormId;//康复计划流水id   康复计划使用
}
