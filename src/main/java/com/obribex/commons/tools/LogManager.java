package com.obribex.commons.tools;

import com.obribex.commons.util.LogUtil;

/**
 * The older version's name for logging; it logs through LogUtil.
 */
public class LogManager {

    public static void e(String tag, String message) {
        LogUtil.e(tag, message);
    }
}
