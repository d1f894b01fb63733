package com.obribex.commons.tools;

import android.content.Context;

import com.obribex.commons.util.ToastUtil;

/**
 * The older version's name for short toasts; it shows them through ToastUtil.
 */
public class MyToastUtil {

    public static void toastShortShow(Context context, String message) {
        ToastUtil.toastShortShow(context, message);
    }
}
