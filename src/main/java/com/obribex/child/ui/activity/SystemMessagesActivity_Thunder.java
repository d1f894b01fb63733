/*
 * Gives SystemMessagesActivity its RPC client: bind sets mMessageApi to a MessageApi_Rpc tied to
 * the activity, and unbind releases that client and clears the field.
 */
package com.obribex.child.ui.activity;

import com.obribex.commons.api.MessageApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class SystemMessagesActivity_Thunder<T extends SystemMessagesActivity> implements RpcBind<T> {
    @Override
    public void bind(T t) {
        t.mMessageApi = new MessageApi_Rpc(t);
    }

    @Override
    public void unbind(T t) {
        RpcClientImpl.release(t);
        t.mMessageApi = null;
    }
}
