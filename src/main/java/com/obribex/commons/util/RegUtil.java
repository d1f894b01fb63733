package com.obribex.commons.util;

/**
 * Text cleaned of the markup the search service puts around matches.
 */
public class RegUtil {

    /**
     * The text without its HTML tags, e.g. "<font color='red'>哮喘</font>" gives "哮喘".
     */
    public static String getFontText(String text) {
        return text == null ? null : text.replaceAll("<[^>]*>", "");
    }
}
