/*
 * Fulfils PayProxy by forwarding every argument to PaymentActivity.startActivity, so the payment
 * screen opens without callers depending on it directly.
 */
package com.obribex.child.proxy;

import android.content.Context;

import com.obribex.child.ui.activity.PaymentActivity;
import com.obribex.commons.entity.response.VoucherInfo;
import com.obribex.commons.module.proxy.PayProxy;

public class PayProxyImpl implements PayProxy {
    @Override
    public void pay(Context context, String orderId, String orderType, String description, Float price, String doctorPhoto, String doctorName, String doctorHospital, Integer doctorLevel, String orderDescription, Boolean canRefund, String content, VoucherInfo voucherInfo) {
        // The order differs from pay's own signature: voucherInfo is passed before content.
        PaymentActivity.startActivity(context,orderId,orderType,description,price,doctorPhoto,doctorName,doctorHospital,doctorLevel,orderDescription,canRefund,voucherInfo,content);
    }
}
