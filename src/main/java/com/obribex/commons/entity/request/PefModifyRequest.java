package com.obribex.commons.entity.request;

/**
 * The figures the predicted PEF is computed from.
 */
public class PefModifyRequest {

    public String gender;
    public String birthday;
    public int height;
}
