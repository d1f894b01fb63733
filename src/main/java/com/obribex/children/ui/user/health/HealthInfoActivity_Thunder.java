/*
 * Implements RpcBind for HealthInfoActivity: bind assigns a HealthRecordApi_Rpc built with the
 * activity to healthRecordApi, and unbind passes the activity to RpcClientImpl.release, then
 * clears that field.
 */
package com.obribex.children.ui.user.health;

import com.obribex.commons.api.HealthRecordApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class HealthInfoActivity_Thunder<T extends HealthInfoActivity> implements RpcBind<T> {
	
    @Override
    public void bind(T thunder) {
        thunder.healthRecordApi=new HealthRecordApi_Rpc(thunder);
    }

    @Override
    public void unbind(T thunder) {
        RpcClientImpl.release(thunder);
        thunder.healthRecordApi=null;
    }
}
