/*
 * Fills DispatcherActivity's two RPC fields with VoucherApi_Rpc and DoctorApi_Rpc clients bound to
 * the activity. Undoing this cancels the activity's pending calls before clearing both fields.
 */
package com.obribex.child.ui.activity;

import com.obribex.commons.api.DoctorApi_Rpc;
import com.obribex.commons.api.VoucherApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class DispatcherActivity_Thunder<T extends DispatcherActivity> implements RpcBind<T> {

    @Override
    public void bind(T activity) {
        activity.mVoucherApi = new VoucherApi_Rpc(activity);
        activity.mDoctorApi = new DoctorApi_Rpc(activity);
    }

    @Override
    public void unbind(T activity) {
        // Cancelling first stops callbacks that would otherwise run after the fields are cleared.
        RpcClientImpl.cancel(activity);
        activity.mVoucherApi = null;
        activity.mDoctorApi = null;
    }
}
