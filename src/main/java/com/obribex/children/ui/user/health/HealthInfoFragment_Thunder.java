/*
 * Fills and clears the fragment's api field for Thunder: bind sets a HealthRecordApi_Rpc tied to
 * the fragment, and unbind releases the client's resources for it, then nulls the field.
 */
package com.obribex.children.ui.user.health;

import com.obribex.commons.api.HealthRecordApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class HealthInfoFragment_Thunder<T extends HealthInfoFragment> implements RpcBind<T> {

    @Override
    public void bind(T t) {
        t.api = new HealthRecordApi_Rpc(t);
    }

    @Override
    public void unbind(T t) {
        RpcClientImpl.release(t);
        t.api = null;
    }
}
