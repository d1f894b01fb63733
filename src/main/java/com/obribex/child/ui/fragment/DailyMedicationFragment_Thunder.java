/*
 * Gives the fragment its RPC client: bind creates an RpcMedicineApi_Rpc for the fragment. unbind
 * releases that client for the object, then clears the field the fragment null-checks.
 */
package com.obribex.child.ui.fragment;

import com.obribex.commons.api.RpcMedicineApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class DailyMedicationFragment_Thunder<T extends DailyMedicationFragment> implements RpcBind<T> {
    public DailyMedicationFragment_Thunder() {
    }

    @Override
    public void bind(T object) {
        object.mRpcMedicineApi = new RpcMedicineApi_Rpc(object);
    }

    @Override
    public void unbind(T object) {
        RpcClientImpl.release(object);
        object.mRpcMedicineApi = null;
    }
}
