/*
 * Carries the text shown after a purchase succeeds.
 */
package com.obribex.commons.entity;

/**
 * 支付成功后的提示
 */
public class ConfirmSuccessVO {
    public String buySuccessDesc;
}
