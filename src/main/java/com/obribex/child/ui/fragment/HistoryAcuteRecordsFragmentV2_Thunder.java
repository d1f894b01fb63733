/*
 * On bind, points the fragment's asthmaMassApi field at an AsthmaMassApi_Rpc built for that
 * fragment. On unbind, it releases the fragment's RPC client and then clears the field, pairing
 * with the fragment's Thunder.bind and Thunder.unbind calls.
 */
package com.obribex.child.ui.fragment;

import com.obribex.child.api.AsthmaMassApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class HistoryAcuteRecordsFragmentV2_Thunder<T extends HistoryAcuteRecordsFragmentV2> implements RpcBind<T> {
    @Override
    public void bind(T target) {
        target.asthmaMassApi = new AsthmaMassApi_Rpc(target);
    }

    @Override
    public void unbind(T target) {
        RpcClientImpl.release(target);
        target.asthmaMassApi = null;
    }
}
