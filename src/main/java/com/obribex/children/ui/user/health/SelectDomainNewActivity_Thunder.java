/*
 * Binds the activity's dbDataApi to a new DbDataApi_Rpc for that activity, and on unbind releases
 * the activity's RPC client and clears the field.
 */
package com.obribex.children.ui.user.health;

import com.obribex.commons.api.DbDataApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class SelectDomainNewActivity_Thunder<T extends SelectDomainNewActivity> implements RpcBind<T> {

    @Override
    public void bind(final T target) {
        target.dbDataApi = new DbDataApi_Rpc(target);
    }

    @Override
    public void unbind(final T target){
        RpcClientImpl.release(target);
        target.dbDataApi = null;

    }
}
