package com.obribex.child.ui.entity;

import com.obribex.commons.entity.response.DoctorIndexBean;

//轮播图
public class BannerDTO extends DoctorIndexBean.DoctorBannerVO {

}
