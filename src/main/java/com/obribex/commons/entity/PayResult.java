/*
 * Parses the Alipay raw result string into status, result and memo, and keeps the order id the
 * payment was for. toString rebuilds the same raw form.
 */
package com.obribex.commons.entity;

import android.text.TextUtils;

/**
 * 支付宝的支付结果。原始结果形如 resultStatus={9000};memo={...};result={...}，
 * 9000 为支付成功
 */
public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;
    private final String orderId;

    /**
     * @param rawResult 支付宝返回的原始结果
     * @param orderId   发起支付的订单号
     */
    public PayResult(String rawResult, String orderId) {
        this.orderId = orderId;
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        // Checks resultStatus before result because "resultStatus" also starts with "result";
        // swapping the two would put the status into result.
        for (String item : rawResult.split(";")) {
            if (item.startsWith("resultStatus")) {
                resultStatus = getValue(item, "resultStatus");
            } else if (item.startsWith("result")) {
                result = getValue(item, "result");
            } else if (item.startsWith("memo")) {
                memo = getValue(item, "memo");
            }
        }
    }

    private static String getValue(String content, String key) {
        String prefix = key + "={";
        int start = content.indexOf(prefix);
        int end = content.lastIndexOf("}");
        // Returns null when the key prefix is missing or no closing brace follows it. For example,
        // "memo={}" gives an empty string, because end equals start plus the prefix length.
        if (start < 0 || end < start + prefix.length()) {
            return null;
        }
        return content.substring(start + prefix.length(), end);
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getOrderId() {
        return orderId;
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
