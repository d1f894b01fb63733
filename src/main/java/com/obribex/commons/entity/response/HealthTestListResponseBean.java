package com.obribex.commons.entity.response;

/**
 * The health self tests (健康自测) on offer.
 */
public class HealthTestListResponseBean {
}
