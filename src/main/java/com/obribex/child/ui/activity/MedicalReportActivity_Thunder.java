/*
 * Generated binder for the activity's RPC field: bind attaches a client scoped to the activity,
 * and unbind cancels that activity's pending requests before clearing the field.
 */
package com.obribex.child.ui.activity;

import com.obribex.child.api.OutpatientApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class MedicalReportActivity_Thunder<T extends MedicalReportActivity> implements RpcBind<T> {

    @Override
    public void bind(T t) {
        t.outpatientApi = new OutpatientApi_Rpc(t);
    }

    @Override
    public void unbind(T t) {
        RpcClientImpl.cancelRequests(t);
        t.outpatientApi = null;
    }
}
