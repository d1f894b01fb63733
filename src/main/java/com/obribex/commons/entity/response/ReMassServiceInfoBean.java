package com.obribex.commons.entity.response;

/**
 * The rehabilitation service a doctor or a team offers.
 */
public class ReMassServiceInfoBean {
}
