package com.obribex.commons.entity;

/**
 * 用户的哮喘信息（首页、门诊信息中带回）；页面没有读取的字段
 */
public class UserAsthmaInfoVO {
}
