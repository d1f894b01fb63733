/*
 * Serializable order result with doctor name, payment details, order ids and numbers, needPay as
 * an int, and boxed price and coin amounts that can be null.
 */
package com.obribex.commons.entity;

import java.io.Serializable;

public class CreateOrderDto implements Serializable {
    public String doctorName;

    public PaymentVO confirmPayment;
    public String id;
    public int needPay;
    public String orderGroupId;
    public String orderGroupNo;
    public Float price;
    public Integer ybCoin;

    @Override
    public String toString() {
        // Null fields print as null, and confirmPayment appears through its own toString.
        return "CreateOrderDto{" +
                "doctorName='" + doctorName + '\'' +
                ", confirmPayment=" + confirmPayment +
                ", id='" + id + '\'' +
                ", needPay=" + needPay +
                ", orderGroupId='" + orderGroupId + '\'' +
                ", orderGroupNo='" + orderGroupNo + '\'' +
                ", price=" + price +
                ", ybCoin=" + ybCoin +
                '}';
    }
}
