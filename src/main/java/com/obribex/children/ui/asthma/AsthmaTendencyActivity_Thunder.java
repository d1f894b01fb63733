/*
 * Supplies and removes the activity's api field: bind creates an AsthmaApi_Rpc for the target, and
 * unbind releases the target's client and then clears the field.
 */
package com.obribex.children.ui.asthma;

import com.obribex.commons.api.AsthmaApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class AsthmaTendencyActivity_Thunder<T extends AsthmaTendencyActivity> implements RpcBind<T>{
    @Override
    public void bind(T target) {
        target.api = new AsthmaApi_Rpc(target);
    }

    @Override
    public void unbind(T target) {
        // Releases the RPC client bound to this target before the field is dropped.
        RpcClientImpl.release(target);
        target.api = null;
    }
}
