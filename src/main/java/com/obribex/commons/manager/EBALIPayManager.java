package com.obribex.commons.manager;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.obribex.commons.entity.PayResult;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Pays an order with Alipay: the order string the server signed goes to the Alipay SDK off the
 * main thread, and its answer comes back to the screen's handler as message 1 carrying a
 * PayResult (resultStatus 9000: paid).
 */
public class EBALIPayManager {
    public static final int SDK_PAY_FLAG = 1;
    private static final Pattern OUT_TRADE_NO = Pattern.compile("out_trade_no=\"?([^\"&]*)");

    private final Activity activity;
    private final Handler handler;

    public EBALIPayManager(Activity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    public void pay(final String orderInfo) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String result = new PayTask(activity).pay(orderInfo, true);
                Message message = new Message();
                message.what = SDK_PAY_FLAG;
                message.obj = new PayResult(result, orderId(orderInfo));
                handler.sendMessage(message);
            }
        }).start();
    }

    /**
     * The order number the order string names (out_trade_no), or null.
     */
    private static String orderId(String orderInfo) {
        if (orderInfo == null) {
            return null;
        }
        Matcher matcher = OUT_TRADE_NO.matcher(orderInfo);
        return matcher.find() ? matcher.group(1) : null;
    }
}
