/*
 * Gives an ImecanGroupActivity its HealthTeacherApi_Rpc on bind; on unbind releases the activity's
 * RPC client state and nulls the field.
 */
package com.obribex.child.ui.activity;

import com.obribex.child.api.HealthTeacherApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class ImecanGroupActivity_Thunder<T extends ImecanGroupActivity> implements RpcBind<T> {
    public void bind(T t) {
        t.mHealthTeacherApi = new HealthTeacherApi_Rpc(t);
    }

    public void unbind(T t) {
        RpcClientImpl.release(t);
        t.mHealthTeacherApi = null;
    }
}
