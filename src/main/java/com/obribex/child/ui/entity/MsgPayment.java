/*
 * Response message that adds one integer, existPaymentPW, to the fields it inherits from
 * EBResponse.
 */
package com.obribex.child.ui.entity;

public class MsgPayment extends EBResponse {
    int existPaymentPW;

    public int getExistPaymentPW() {
        return existPaymentPW;
    }

    public void setExistPaymentPW(int existPaymentPW) {
        this.existPaymentPW = existPaymentPW;
    }
}
