/*
 * Generated binder that fills the activity's @RpcService field with an RPC-backed OutpatientApi on
 * bind; on unbind it cancels the target's requests before clearing the field.
 */
package com.obribex.child.ui.activity.appointment;

import com.obribex.child.api.OutpatientApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class ChooseAppointmentDateActivity_Thunder<T extends ChooseAppointmentDateActivity> implements RpcBind<T> {
    @Override
    public void bind(T target) {
        target.mOutpatientApi = new OutpatientApi_Rpc(target);
    }

    @Override
    public void unbind(T target) {
        RpcClientImpl.cancel(target);
        target.mOutpatientApi = null;
    }
}
