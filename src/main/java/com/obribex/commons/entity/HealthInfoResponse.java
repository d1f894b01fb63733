/*
 * Holds a BMI value and its text category.
 */
package com.obribex.commons.entity;

public class HealthInfoResponse {
    public float bmi;
    /**
     * 偏瘦、正常、偏胖、肥胖
     */
    public String bmiContent;
}
