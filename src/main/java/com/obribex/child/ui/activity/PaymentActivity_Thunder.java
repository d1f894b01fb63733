/*
 * Gives PaymentActivity its five RPC clients, for payment, recharge, voucher, doctor and order
 * calls, each built with the activity as host. unbind first calls RpcClientImpl.release with the
 * host and then sets each of the five fields to null, so those APIs are null afterwards.
 */
package com.obribex.child.ui.activity;

import com.obribex.commons.api.DoctorApi_Rpc;
import com.obribex.commons.api.OrderApi_Rpc;
import com.obribex.commons.api.PaymentApi_Rpc;
import com.obribex.commons.api.RechargeApi_Rpc;
import com.obribex.commons.api.VoucherApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class PaymentActivity_Thunder<T extends PaymentActivity> implements RpcBind<T> {

    @Override
    public void bind(T host) {
        host.mPaymentApi = new PaymentApi_Rpc(host);
        host.mRechargeApi = new RechargeApi_Rpc(host);
        host.mVoucherApi = new VoucherApi_Rpc(host);
        host.mDoctorApi = new DoctorApi_Rpc(host);
        host.mOrderApi = new OrderApi_Rpc(host);
    }

    @Override
    public void unbind(T host) {
        RpcClientImpl.release(host);
        host.mPaymentApi = null;
        host.mRechargeApi = null;
        host.mVoucherApi = null;
        host.mDoctorApi = null;
        host.mOrderApi = null;
    }
}
