/*
 * Extends EBResponse with one int field, existPaymentPW, which starts at 0 until set.
 */
package com.obribex.mass.ui.entity;

public class MsgPayment extends EBResponse{

    int existPaymentPW;

    public int getExistPaymentPW() {
        return existPaymentPW;
    }

    public void setExistPaymentPW(int existPaymentPW) {
        this.existPaymentPW = existPaymentPW;
    }
}
