/*
 * Sets up and tears down the two RPC API fields of the detail activity. bind creates both clients
 * with the activity as their owner. unbind cancels every request tied to the activity and then
 * sets both fields to null.
 */
package com.obribex.child.ui.activity;

import com.obribex.child.api.HealthTeacherApi_Rpc;
import com.obribex.commons.api.DoctorApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class IMecanTeacherDetailActivity_Thunder<T extends IMecanTeacherDetailActivity> implements RpcBind<T> {

    @Override
    public void bind(T target) {
    	target.mHealthTeacherApi = new HealthTeacherApi_Rpc(target);
        target.mDoctorApi = new DoctorApi_Rpc(target);
    }

    @Override
    public void unbind(T target) {
    	RpcClientImpl.cancelAll(target);
    	target.mHealthTeacherApi = null;
    	target.mDoctorApi = null;
    }
}
