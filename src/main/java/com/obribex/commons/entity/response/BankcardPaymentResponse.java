package com.obribex.commons.entity.response;

/**
 * The answer to a bank card payment; the callers read nothing of it.
 */
public class BankcardPaymentResponse {
}
