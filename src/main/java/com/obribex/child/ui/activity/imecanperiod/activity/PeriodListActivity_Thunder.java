/*
 * Binds and releases the contract RPC service for PeriodListActivity: bind installs a
 * ContractApi_Rpc tied to the activity, and unbind releases the client before clearing the field.
 */
package com.obribex.child.ui.activity.imecanperiod.activity;

import com.obribex.child.api.ContractApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class PeriodListActivity_Thunder<T extends PeriodListActivity> implements RpcBind<T> {
    @Override
    public void bind(T activity) {
        activity.contractApi = new ContractApi_Rpc(activity);
    }

    @Override
    public void unbind(T activity) {
        RpcClientImpl.release(activity);
        activity.contractApi = null;
    }
}
