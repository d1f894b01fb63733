/*
 * Plain stand-in (not rebuilt) for the Alipay SDK's com.alipay.sdk.app.PayTask, which hands an
 * order to the Alipay app and waits for the payment. Nothing is paid here: pay() answers that
 * the payment did not go through (resultStatus 4000), in the SDK's result format. Only a test's
 * own call of answerPaidForTest makes it answer paid (resultStatus 9000).
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    private static volatile boolean paidForTest;

    public PayTask(Activity activity) {
    }

    /** For tests only: whether pay() answers paid. */
    public static void answerPaidForTest(boolean paid) {
        paidForTest = paid;
    }

    /** Runs on a worker thread in the SDK's callers; answers at once. */
    public String pay(String orderInfo, boolean isShowPayLoading) {
        if (paidForTest) {
            return "resultStatus={9000};memo={};result={" + orderInfo + "&success=\"true\"}";
        }
        return "resultStatus={4000};memo={支付宝不可用};result={}";
    }
}
