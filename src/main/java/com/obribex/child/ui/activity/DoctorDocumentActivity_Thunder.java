/*
 * Fills the activity's two RPC API fields with client objects built for that activity on bind, and
 * on unbind releases that activity's client before clearing both fields.
 */
package com.obribex.child.ui.activity;

import com.obribex.commons.api.AttentionApi_Rpc;
import com.obribex.commons.api.DoctorApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class DoctorDocumentActivity_Thunder<T extends DoctorDocumentActivity> implements RpcBind<T> {
    @Override
    public void bind(T activity) {
        activity.mDoctorApi = new DoctorApi_Rpc(activity);
        activity.mAttentionApi = new AttentionApi_Rpc(activity);
    }

    @Override
    public void unbind(T activity) {
        RpcClientImpl.release(activity);
        activity.mDoctorApi = null;
        activity.mAttentionApi = null;
    }
}
