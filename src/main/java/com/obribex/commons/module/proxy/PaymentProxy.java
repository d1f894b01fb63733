/*
 * Static entry to payment for the common module. The app registers its PayProxy implementation
 * with setProxyClass, and each pay call makes a fresh instance of it through ProxyRegistry and
 * passes the arguments on. Calling pay before registration throws IllegalStateException from
 * ProxyRegistry.
 */
package com.obribex.commons.module.proxy;

import android.content.Context;

import com.obribex.commons.entity.response.VoucherInfo;

/**
 * The common module's way to pay an order, through the PayProxy the app registered.
 */
public class PaymentProxy {
    private static Class<? extends PayProxy> proxyClass;

    public static void setProxyClass(Class<? extends PayProxy> proxyClass) {
        PaymentProxy.proxyClass = proxyClass;
    }

    public static void pay(Context context, String orderId, String orderType, String description, Float price,
                           String doctorPhoto, String doctorName, String doctorHospital, Integer doctorLevel,
                           String orderDescription, Boolean canRefund, String content, VoucherInfo voucherInfo) {
        // A new instance is made per call, so the implementation needs an accessible no-argument
        // constructor and keeps no state between payments.
        ProxyRegistry.<PayProxy>newInstance(proxyClass).pay(context, orderId, orderType, description, price, doctorPhoto,
                doctorName, doctorHospital, doctorLevel, orderDescription, canRefund, content, voucherInfo);
    }
}
