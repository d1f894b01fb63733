/*
 * On bind, gives the activity's mAsthmaApi field a new AsthmaApi_Rpc client tied to that activity;
 * unbind releases the client's resources for the target and clears the field.
 */
package com.obribex.child.ui.activity;

import com.obribex.commons.api.AsthmaApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class InducingFactorSettingActivity_Thunder<T extends InducingFactorSettingActivity> implements RpcBind<T> {
    @Override
    public void bind(T target) {
        target.mAsthmaApi = new AsthmaApi_Rpc(target);
    }

    @Override
    public void unbind(T target) {
        RpcClientImpl.release(target);
        target.mAsthmaApi = null;
    }
}
