/*
 * Attaches and detaches HealthTeacherActivity's RPC fields. bind builds one client per @RpcService
 * field, passing the activity in. unbind releases the host's clients through RpcClientImpl, then
 * nulls both fields.
 */
package com.obribex.child.ui.activity;

import com.obribex.child.api.HealthTeacherApi_Rpc;
import com.obribex.commons.api.KnowApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

/**
 * 生成绑定，禁止在任何地方编辑
 */
public final class HealthTeacherActivity_Thunder<T extends HealthTeacherActivity> implements RpcBind<T> {

    @Override
    public void bind(T host) {
        host.mHealthTeacherApi = new HealthTeacherApi_Rpc(host);
        host.mKnowApi = new KnowApi_Rpc(host);
    }

    @Override
    public void unbind(T host) {
        RpcClientImpl.release(host);
        host.mHealthTeacherApi = null;
        host.mKnowApi = null;
    }
}
