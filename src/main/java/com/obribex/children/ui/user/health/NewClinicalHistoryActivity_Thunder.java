/*
 * Sets the activity's healthRecordApi: bind creates a HealthRecordApi_Rpc for the host, and unbind
 * passes the host to RpcClientImpl.unbind, then nulls the field.
 */
package com.obribex.children.ui.user.health;

import com.obribex.commons.api.HealthRecordApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

/**
 * {@link com.obribex.children.ui.user.health.NewClinicalHistoryActivity}
 */
public final class NewClinicalHistoryActivity_Thunder<T extends NewClinicalHistoryActivity> implements RpcBind<T> {

    @Override
    public void bind(T host) {
        // Bind rpcService fields
        host.healthRecordApi = new HealthRecordApi_Rpc(host);
    }

    @Override
    public void unbind(T host) {
        // Unbind rpcService fields
        RpcClientImpl.unbind(host);

        host.healthRecordApi = null;
    }
}
