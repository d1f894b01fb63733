/*
 * Sets and clears the activity's GrowthRecordApi field: bind builds a GrowthRecordApi_Rpc for the
 * host, and unbind releases it through RpcClientImpl before nulling the field.
 */
package com.obribex.child.ui.activity.imecanGrowUp;

import com.obribex.child.api.GrowthRecordApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

/**
 * 生成绑定，禁止在任何地方编辑
 */
public final class ImecanFitnessTableActivity_Thunder<T extends ImecanFitnessTableActivity> implements RpcBind<T> {

    @Override
    public void bind(T host) {
        host.mGrowthRecordApi = new GrowthRecordApi_Rpc(host);
    }

    @Override
    public void unbind(T host) {
        RpcClientImpl.release(host);
        host.mGrowthRecordApi = null;
    }
}
