package com.obribex.commons.entity.request;

import com.obribex.commons.entity.IncentiveBean;

import java.util.List;

/**
 * The inducing factors (诱发因素) of the user.
 */
public class IncentiveInfoBean {

    public List<IncentiveBean> incentiveInfoList;
}
