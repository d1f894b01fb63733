/*
 * Attaches and releases the RPC proxy for HistoryPefActivity. bind stores a PefApi_Rpc built on
 * the activity in mPefApi; unbind releases that activity's RPC client and then clears the field.
 */
package com.obribex.child.ui.activity.pef;

import com.obribex.commons.api.PefApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

/**
* Rpc接口自动管理绑定类
*/
public final class HistoryPefActivity_Thunder<T extends HistoryPefActivity> implements RpcBind<T> {

    @Override
    public void bind(T service) {
        service.mPefApi = new PefApi_Rpc(service);

    }

    @Override
    public void unbind(T service) {
        RpcClientImpl.release(service);

        service.mPefApi = null;

    }
}
