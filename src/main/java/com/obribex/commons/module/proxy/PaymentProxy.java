package com.obribex.commons.module.proxy;

public class PaymentProxy {
}
