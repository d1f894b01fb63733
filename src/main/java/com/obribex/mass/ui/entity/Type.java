/*
 * Collects integer constants for service classes, inquiry and helper states, inquiry list types
 * and verification-code scenes, plus nested groups for query, recharge and record types. The
 * groups reuse the same small integers, so a value only has meaning when compared within its own
 * group.
 */
package com.obribex.mass.ui.entity;

public class Type {
    /**
     * Five service class codes numbered 0 to 4.
     */
    public static final int ServiceClass = 0;
    public static final int ServiceClass1 = 1;
    public static final int ServiceClass2 = 2;
    public static final int ServiceClass3 = 3;
    public static final int ServiceClass4 = 4;
    /***第一次问诊*/
    public static final int FirstInquiry= 1;
    /***已经问诊 正在问诊中推荐保险没有跳到评价*/
    public static final int Inquirying= 2;
    /***问诊完成后没有评价也会显示在温医生界面*/
    public static final int InquiryNoEvaluation= 3;
    /***已问诊*/
    public static final int Inquiry= 4;
    /***正在助患*/
    public static final int HelpIng= 5;
    /***助患完成后评价*/
    public static final int HelpNoEvaluation= 6;
    /***助患完成后等待支付*/
    public static final int HelpToPay= 7;


    /**
     * List type codes run from 0 to 12 with no gaps.
     */
    public static final int InquiryType0= 0;//咨询链接地址
    public static final int InquiryType1= 1;//资讯
    public static final int InquiryType2= 2;//任务
    public static final int InquiryType3= 3;//结果
    public static final int InquiryType4= 4;//待会诊小组
    public static final int InquiryType5= 5;//会诊小组
    public static final int InquiryType6= 6;//关注的助患
    public static final int InquiryType7= 7;//所有助患
    public static final int InquiryType8= 8;//所有医生
    public static final int InquiryType9= 9;//关注的播报
    public static final int InquiryType10= 10;//所有播报
    public static final int InquiryType11= 11;//关注的医生
    public static final int InquiryType12= 12;// 所有阅读的资讯

    /**
     * Scene codes are not contiguous; only 2, 3, 4, 7, 8 and 9 are defined here.
     */
    public static final int scence2= 2;//登陆
    public static final int scence3= 3;//绑定手机
    public static final int scence4= 4;//注册
    public static final int scence7= 7;//修改手机号
    public static final int scence8= 8;//修改密码
    public static final int scence9= 9;//忘记密码

    /**
     * An inner class holding only compile-time constants, so Type.QueryType.PALY can be read
     * without any Type instance.
     */
    public class QueryType{
        public static final int PALY = 0;//查询交易记录
        public static final int WITHDRAW = 1;//查询提现记录

    }

    /**
     * Four recharge codes, 0 to 3, with no relation to the query codes above.
     */
    public class RechargeType{
        public static final int recharge = 0;//点卡充值
        public static final int recharge1 = 1;//优惠卡充值
        public static final int recharge2 = 2;//点卡补单
        public static final int recharge3 = 3;//优惠卡补单

    }

    /**
     * Unlike the other groups these codes are strings, "0" and "1", so they must be compared with
     * equals rather than ==.
     */
    public class RecordsType{
        public static final String inquiry = "0";//咨询列表
        public static final String follow = "1";//随访列表

    }
}
