/*
 * Holds a status code, a display text and an inquiry id.
 */
package com.obribex.commons.entity;

public class DoctorStatusResponseBean2 {
    /** 0 页面禁选，可以点击提示 ，1 页面灰色禁选显示提示，不可以点击提示 */
    public int status;
    /** 页面显示类似： 预约13:30-14:00 */
    public String content;
    public String inquiryId;

}
