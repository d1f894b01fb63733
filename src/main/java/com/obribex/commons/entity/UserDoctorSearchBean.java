/*
 * One doctor team entry: id, name, head image, introduction, offered services, and the price and
 * unit of the selected service.
 */
package com.obribex.commons.entity;

import java.util.List;

/**
 * 医生团队（关注的、推荐的专家团队）
 */
public class UserDoctorSearchBean {
    public String id;
    public String name;
    public String headUrl;
    public String introduce;
    /**
     * 提供的服务
     */
    public List<String> provideServices;
    public double selectedServicePrice;
    public String selectedServicePriceUnit;
}
