/*
 * Holds the uuid token the server returns after a captcha passes.
 */
package com.obribex.commons.entity;

/**
 * 验证码校验通过后服务器给的凭证，注册、找回密码的下一步要带上它
 */
public class CheckCaptchaVO {
    public String uuid;
}
