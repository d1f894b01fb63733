package com.obribex.commons.util;

/**
 * Numbers typed as text.
 */
public class NumberUtil {

    /**
     * The number in the text, or 0 when it is empty or no number.
     */
    public static float strToFloat(String text) {
        try {
            return Float.parseFloat(text.trim());
        } catch (NullPointerException | NumberFormatException e) {
            return 0f;
        }
    }
}
