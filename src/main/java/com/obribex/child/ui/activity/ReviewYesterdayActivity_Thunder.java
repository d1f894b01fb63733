/*
 * Gives a ReviewYesterdayActivity its RPC client: bind sets api to a new UserApi_Rpc built for
 * that activity, and unbind releases the client's resources for it and clears the field.
 */
package com.obribex.child.ui.activity;

import com.obribex.child.api.UserApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

/**
 * @progId com.obribex.child.ui.activity.ReviewYesterdayActivity
 */
public final class ReviewYesterdayActivity_Thunder<T extends ReviewYesterdayActivity> implements RpcBind<T> {

    public ReviewYesterdayActivity_Thunder() {
        ;
    }


    @Override
    public void bind(T t) {
        t.api = new UserApi_Rpc(t);
    }


    @Override
    public void unbind(T t) {
        RpcClientImpl.release(t);
        t.api = null;
    }

}
