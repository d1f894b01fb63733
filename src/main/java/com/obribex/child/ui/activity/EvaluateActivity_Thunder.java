/*
 * Injects the EvaluateApi RPC client into the activity in bind, and in unbind releases the
 * activity's clients before clearing the field.
 */
package com.obribex.child.ui.activity;

import com.obribex.commons.api.EvaluateApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class EvaluateActivity_Thunder<T extends EvaluateActivity> implements RpcBind<T> {

    @Override
    public void bind(T activity) {
        activity.mEvaluateApi = new EvaluateApi_Rpc(activity);
    }

    @Override
    public void unbind(T activity) {
        RpcClientImpl.release(activity);
        activity.mEvaluateApi = null;
    }
}
