/*
 * Serializable holder whose four public string fields are read and written directly, with no
 * accessors.
 */
package com.obribex.commons.entity;

import java.io.Serializable;

/**
 * 显示哮喘信息所用实体类
 */
public class AsthmaInitInfoResultVO implements Serializable {
    public String asthmaAge;  //哮喘年龄
    public String tips;  //哮喘类型对应的描述文字
    public String icon;  //哮喘类型对应的图片名
    public String asthmaType;  //哮喘类型
}
