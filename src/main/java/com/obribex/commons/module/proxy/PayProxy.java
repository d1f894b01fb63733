/*
 * Contract for the app's payment screen. PaymentProxy makes an instance of the registered
 * implementation and forwards every order and doctor detail to pay unchanged.
 */
package com.obribex.commons.module.proxy;

import android.content.Context;

import com.obribex.commons.entity.response.VoucherInfo;

/**
 * Opens the payment of an order.
 */
public interface PayProxy {
    void pay(Context context, String orderId, String orderType, String description, Float price, String doctorPhoto,
             String doctorName, String doctorHospital, Integer doctorLevel, String orderDescription, Boolean canRefund,
             String content, VoucherInfo voucherInfo);
}
