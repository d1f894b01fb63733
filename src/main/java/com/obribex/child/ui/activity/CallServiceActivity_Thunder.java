/*
 * Wires CallServiceActivity to its RPC client: bind sets mCallApi to a CallServiceApi_Rpc built
 * for the activity, and unbind releases the activity's RPC client and then clears the field.
 */
package com.obribex.child.ui.activity;

import com.obribex.commons.api.CallServiceApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class CallServiceActivity_Thunder <T extends CallServiceActivity> implements RpcBind<T> {
    @Override
    public void bind(T target) {

        target.mCallApi = new CallServiceApi_Rpc(target);
    }


    @Override
    public void unbind(T target) {

        RpcClientImpl.release(target);
        target.mCallApi = null;
    }
}
