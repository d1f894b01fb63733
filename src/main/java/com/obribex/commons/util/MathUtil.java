package com.obribex.commons.util;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * Money amounts as text.
 */
public class MathUtil {

    /**
     * The value rounded half up to scale decimals and written with the pattern, e.g. 12.345 with
     * 2 and "0.00" gives "12.35". A null value is written as 0.
     */
    public static String transDouble2Str(Double value, int scale, String pattern) {
        BigDecimal rounded = BigDecimal.valueOf(value == null ? 0d : value).setScale(scale, RoundingMode.HALF_UP);
        return new DecimalFormat(pattern).format(rounded);
    }
}
