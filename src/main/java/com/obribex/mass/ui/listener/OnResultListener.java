/*
 * Callbacks that receive the raw result string and a Context; handleResult also returns a boolean.
 */
package com.obribex.mass.ui.listener;

import android.content.Context;

/**
 * 接口请求成功之后的一些操作, 如果想操作的东西很多, 得去实现该接口
 *
 */
public interface OnResultListener {

    void onResult(String result, Context context);

    boolean handleResult(String result, Context context);

}
