/*
 * Formats text in the device's locale and checks a text for characters of the Han script.
 */
package com.obribex.commons.util;

import java.util.Locale;

/**
 * Text helpers.
 */
public class StringUtil {

    /**
     * The default locale decides digits and decimal separators.
     */
    public static String format(String format, Object... args) {
        return String.format(Locale.getDefault(), format, args);
    }

    /**
     * True when the text holds a Chinese character.
     */
    public static boolean isChineseChar(String text) {
        if (text == null) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            // Each char is tested on its own, so a character stored as a surrogate pair is not
            // found to be Han.
            if (Character.UnicodeScript.of(text.charAt(i)) == Character.UnicodeScript.HAN) {
                return true;
            }
        }
        return false;
    }
}
