/*
 * Carries many public String and int fields with no methods, so all access goes straight to the
 * fields.
 */
package com.obribex.mass.ui.entity;

public class EBUserOther {

    /**
     * Nothing is encapsulated or checked; String fields start null and int fields start 0 until
     * assigned.
     */
    public String id;
    public String regTime;
    public String invitationCode;
    public String career;
    public String realName;
    public String active;
    public String accessToken;
    public String sex;
    public int resetPassword;
    public String bankCard;
    public String mobile;
    /**
     * age, height and weight are Strings, while amounts such as useFunds and frozenAmount are
     * ints, so the two groups need different handling when read.
     */
    public String age;
    public String weixinYibenCode;
    public int records;
    public int flag;
    public String registeredWay;
    public String height;
    public String nickName;
    public String refreshToken;
    public int withdrawalNoArrival;
    public String weight;
    public String firstDealTime;
    public String photoUrl;
    public int useFunds;
    public int frozenAmount;
    public String firstPurchaseServiceTime;
    public int expectedIncome;
    public int firstPurchaseServicePrice;
    public int firstPurchaseServiceDiscountPrice;
    public String doctorYbCodeOfFirstConsultation;
    public String firstPurchaseServiceName;
    public int noArrival;
    public int relType;
    public int wallet;
    public int attentions;


}
