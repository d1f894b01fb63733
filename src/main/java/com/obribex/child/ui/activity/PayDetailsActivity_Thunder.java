/*
 * Connects PayDetailsActivity to its RPC clients: bind gives the host a PaymentApi_Rpc and a
 * DoctorApi_Rpc, and unbind calls RpcClientImpl.release with the host before clearing both fields.
 */
package com.obribex.child.ui.activity;

import com.obribex.commons.api.DoctorApi_Rpc;
import com.obribex.commons.api.PaymentApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class PayDetailsActivity_Thunder<T extends PayDetailsActivity> implements RpcBind<T> {

    @Override
    public void bind(T host) {
        host.mPaymentApi = new PaymentApi_Rpc(host);
        host.mDoctorApi = new DoctorApi_Rpc(host);
    }

    @Override
    public void unbind(T host) {
        RpcClientImpl.release(host);
        host.mPaymentApi = null;
        host.mDoctorApi = null;
    }
}
