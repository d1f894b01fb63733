/*
 * Fills the activity's healthRecordApi field with an RPC implementation built for that activity on
 * bind, and on unbind releases the activity's RPC client before clearing the field.
 */
package com.obribex.children.ui.user.health;

import com.obribex.commons.api.HealthRecordApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class ClinicalHistoryActivity_Thunder<T extends ClinicalHistoryActivity>
        implements RpcBind<T> {
    @Override
    public void bind(T t) {
        t.healthRecordApi = new HealthRecordApi_Rpc(t);
    }

    @Override
    public void unbind(T t) {
        RpcClientImpl.release(t);
        t.healthRecordApi = null;
    }
}
