/*
 * Gives a RecommendEditActivity a RecommendApi_Rpc instance on bind. On unbind, it releases the
 * activity's RPC client and clears recommendApi, so the field is usable only between these calls.
 */
package com.obribex.children.ui.recommend;

import com.obribex.commons.api.recommend.RecommendApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class RecommendEditActivity_Thunder<T extends RecommendEditActivity> implements RpcBind<T> {

    @Override
    public void bind(final T activity){
        activity.recommendApi=new RecommendApi_Rpc(activity);
    }

    @Override
    public void unbind(final T activity){
        RpcClientImpl.release(activity);
        activity.recommendApi=null;
    }
}
