/*
 * bind gives the fragment a new RpcMedicineApi_Rpc tied to it. unbind releases the fragment's RPC
 * client and sets the field to null.
 */
package com.obribex.child.ui.fragment;

import com.obribex.commons.api.RpcMedicineApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class HistoryMedicationFragment_Thunder<T extends HistoryMedicationFragment> implements RpcBind<T> {

    @Override
    public void bind(T fragment) {
        fragment.mRpcMedicineApi = new RpcMedicineApi_Rpc(fragment);
    }

    @Override
    public void unbind(T fragment) {
        RpcClientImpl.release(fragment);
        fragment.mRpcMedicineApi = null;
    }
}
