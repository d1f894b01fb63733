/*
 * Builds text of the requested length from a 62-character alphabet, with each character picked on
 * its own by SecureRandom.
 */
package com.obribex.commons.util;

import java.security.SecureRandom;

/**
 * Random keys of letters and digits.
 */
public class RandomUtil {
    private static final String CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * A length of 0 gives an empty string, and a negative length makes the StringBuilder
     * constructor throw.
     */
    public static String generateString(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        return sb.toString();
    }
}
