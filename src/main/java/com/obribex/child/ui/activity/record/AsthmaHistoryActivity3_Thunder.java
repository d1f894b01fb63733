/*
 * Creates the activity's health-record RPC API on bind; on unbind it calls RpcClientImpl.release
 * for the activity and then clears the field.
 */
package com.obribex.child.ui.activity.record;

import com.obribex.commons.api.HealthRecordApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class AsthmaHistoryActivity3_Thunder<T extends AsthmaHistoryActivity3> implements RpcBind<T> {

    @Override
    public void bind(T t) {
        t.mHealthRecordApi = new HealthRecordApi_Rpc(t);
    }

    @Override
    public void unbind(T t) {
        RpcClientImpl.release(t);
        t.mHealthRecordApi = null;
    }
}
