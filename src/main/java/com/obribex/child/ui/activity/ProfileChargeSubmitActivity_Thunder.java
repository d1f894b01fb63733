/*
 * Binds a client-backed PaymentApi to ProfileChargeSubmitActivity's mPaymentApi, and on unbind
 * releases that client and clears the field.
 */
package com.obribex.child.ui.activity;

import com.obribex.commons.api.PaymentApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class ProfileChargeSubmitActivity_Thunder<T extends ProfileChargeSubmitActivity> implements RpcBind<T> {
    @Override
    public void bind(T tgt) {
        tgt.mPaymentApi = new PaymentApi_Rpc(tgt);
    }

    @Override
    public void unbind(T tgt) {
        RpcClientImpl.release(tgt);
        tgt.mPaymentApi = null;
    }
}
