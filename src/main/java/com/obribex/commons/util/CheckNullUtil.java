package com.obribex.commons.util;

/**
 * Text to show for a value that may be missing.
 */
public class CheckNullUtil {

    public static String checkNull(String text) {
        return text == null ? "" : text;
    }
}
