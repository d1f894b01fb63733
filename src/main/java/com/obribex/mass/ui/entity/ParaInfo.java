package com.obribex.mass.ui.entity;

/**
 * Request parameters for the account screens. Fields are package-private with no accessors, so
 * only code in this package can set them.
 */
public class ParaInfo {
    int age;// 年龄
    String headUrl;// 头像
    String realName;// 昵称
    String height;// 身高
    String password;// 密码
    String mobile;// 手机号
    String inviteCode;// 邀请码
    String oldPassword;// 旧的密码
    String newPassword;// 新的密码
    String newMobile;// 新的手机号
    /**
     * Type.scence2 to scence9 list the scene codes; 0 is sent when this is never set.
     */
    int scence;// 短信验证码场景
    String practiceUrl;//咨询列表url
    String weight;//体重
    String practiceId;//关注

    String sex;//性别
}
