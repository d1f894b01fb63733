/*
 * Plain holder of a user's profile and account figures in public fields, with no behavior;
 * fillMassName is a boxed Boolean and can be null.
 */
package com.obribex.children.ui.user.entity;

public class UserMeVO {
    public String headUrl;
    public boolean currentDaySign;
    public int ageMonth;
    public String realName;
    public float amount;
    public String birthDate;
    public int newVoucherNum;
    public int ybCoin;
    public int orderCount;
    public String sex;
    public Boolean fillMassName;
    public int voucherCount;
    public int age;
    public String massName;
}
