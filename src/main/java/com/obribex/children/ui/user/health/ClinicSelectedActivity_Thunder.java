/*
 * Assigns new RPC client objects, each built with the activity, to its three API fields. On unbind
 * it first releases the activity's clients, then nulls the fields.
 */
package com.obribex.children.ui.user.health;

import com.obribex.commons.api.DbDataApi_Rpc;
import com.obribex.commons.api.HealthRecordApi_Rpc;
import com.obribex.commons.api.SearchApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class ClinicSelectedActivity_Thunder<T extends ClinicSelectedActivity> implements RpcBind<T> {
    @Override
    public void bind(T target) {
        target.searchApi = new SearchApi_Rpc(target);
        target.dbDataApi = new DbDataApi_Rpc(target);
        target.healthRecordApi = new HealthRecordApi_Rpc(target);
    }

    @Override
    public void unbind(T target) {
        // The release is done before the fields are cleared.
        RpcClientImpl.release(target);
        
        target.searchApi = null;
        target.dbDataApi = null;
        target.healthRecordApi = null;
    }
}
