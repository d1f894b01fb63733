/*
 * Groups the integer and string constants used as codes: inquiry types, query and recharge types,
 * record types, inquiry states, scene codes and service classes. All of them are compile-time
 * constants, so callers inline their values, and changing one requires recompiling every user. The
 * groups reuse the same numbers: a bare 2 could be InquiryType2, Inquirying, scence2 or
 * ServiceClass2, so callers must know which group a value belongs to.
 */
package com.obribex.child.ui.entity;

public class Type {

    public  static  final  int  InquiryType0 =  0;
    public  static  final  int  InquiryType1 =  1;
    public  static  final  int  InquiryType2 =  2;
    public  static  final  int  InquiryType3 =  3;
    public  static  final  int  InquiryType4 =  4; //更改手机号码入口医生私信
    public  static  final  int  InquiryType5 =  5;
    public  static  final  int  InquiryType6 =  6;
    public  static  final  int  InquiryType7 =  7;
    public  static  final  int  InquiryType8 =  8;
    public  static  final  int  InquiryType9 =  9;  //个性化问诊
    public  static  final  int  InquiryType10 =  10;  // 小编【新手引导】
    public  static  final  int  InquiryType11 =  11;  //新消息提醒
    public  static  final  int  InquiryType12 =  12;  //重症儿童提醒

    /**
     * Non-static inner class, but its constants are static, so Type.QueryType.PALY needs no
     * instance.
     */
    public   class   QueryType{
        public   final   static    int   PALY  =  0;     /// 待支付
        public   final   static    int   WITHDRAW  =  1;    ///已退款
    }

    public   class  RechargeType{
        public  final  static   int   recharge  =  0;      ///充值
        public  final  static   int   recharge1  =   1;
        public  final  static   int   recharge2  =   2;
        public  final  static   int   recharge3  =   3;


    }

    /**
     * These codes are strings, so compare them with equals rather than ==.
     */
    public class   RecordsType{
        public   final  static   String   inquiry   =   "0";     ///问诊
        public   final  static   String   follow   =   "1";      ///跟进
    }
    
    public  static   final    int  FirstInquiry   =   1;           /// 选择医生界面首次问诊
    public  static   final    int  Inquirying   =   2;           /// 正在问诊
    public  static   final    int  InquiryNoEvaluation =   3;   /// 问诊未评价
    public  static   final    int  Inquiry   =   4;
    public  static   final    int  HelpIng  =   5;            ///求助中
    public  static   final    int  HelpNoEvaluation =   6;    /// 求助未评价
    public  static   final    int  HelpToPay  =   7;            /// 求助未支付

  public   static   final int   scence2  =  2;       ///  选择医生界面首次问诊
  public   static   final int   scence3  =  3;       ///  选择医生界面跟上次问诊的医生再次问诊
  public   static   final int   scence4  =  4;        ///  推荐随访计划问诊
  public   static   final int   scence7   =  7 ;       ///  随访计划息消推送
  public   static   final int   scence8   =  8 ;        /// 小编【新手引导】
  public   static   final int   scence9   =  9 ;        /// 小编【医生】

    /**
     * Its value is 0, the same as an unset int field's default, so an unset value can't be told
     * apart from this class.
     */
    public  static   final  int  ServiceClass =  0;

    public  static   final  int  ServiceClass1 =  1;

    public  static   final  int  ServiceClass2 =  2;

    public  static  final  int ServiceClass3 =  3;


    public  static   final  int  ServiceClass4 =  4;    /// 测评
}
