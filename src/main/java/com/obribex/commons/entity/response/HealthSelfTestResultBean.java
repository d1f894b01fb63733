package com.obribex.commons.entity.response;

/**
 * A self-test result as the test page reports it; "-1" means the user declined the test.
 */
public class HealthSelfTestResultBean {

    public String selfExamInfoId;
}
