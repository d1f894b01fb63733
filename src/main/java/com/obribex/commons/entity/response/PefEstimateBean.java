/*
 * One boxed Integer that may be null; unboxing it unchecked throws NullPointerException.
 */
package com.obribex.commons.entity.response;

public class PefEstimateBean {

    // 预计值, L/min
    public Integer estimatePEF;
}
