/*
 * Injects the RPC field of NewImecanActivity. bind assigns a HealthTeacherApi_Rpc created with the
 * activity, and unbind releases that target's client and clears the field.
 */
package com.obribex.child.ui.activity;

import com.obribex.child.api.HealthTeacherApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class NewImecanActivity_Thunder<T extends NewImecanActivity> implements RpcBind<T> {

    @Override
    public void bind ( T target ) {
        target.mHealthTeacherApi = new HealthTeacherApi_Rpc ( target );
    }

    @Override
    public void unbind ( T target ) {
        RpcClientImpl.release ( target );
        target.mHealthTeacherApi = null;
    }
}
