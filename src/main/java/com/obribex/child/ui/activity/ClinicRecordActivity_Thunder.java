/*
 * Connects ClinicRecordActivity to its RPC client: bind sets mClinicApi to a new ClinicApi_Rpc for
 * the activity, and unbind releases it and clears the field.
 */
package com.obribex.child.ui.activity;

import com.obribex.commons.api.ClinicApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class ClinicRecordActivity_Thunder<T extends ClinicRecordActivity> implements RpcBind<T> {
    @Override
    public void bind(T bindObject) {
        bindObject.mClinicApi = new ClinicApi_Rpc(bindObject);
    }

    @Override
    public void unbind(T bindObject) {
        RpcClientImpl.release(bindObject);
        bindObject.mClinicApi = null;
    }
}
