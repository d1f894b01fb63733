/*
 * Supplies the activity's outpatientApi: bind sets it to an OutpatientApi_Rpc created with the
 * activity as host, and unbind passes the host to RpcClientImpl.release and sets the field back to
 * null.
 */
package com.obribex.child.ui.activity.rehabilitation;

import com.obribex.child.api.OutpatientApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class RehabilitationProgramHistoryActivity_Thunder<T extends RehabilitationProgramHistoryActivity>
        implements RpcBind<T> {
    @Override
    public void bind(T host) {
        host.outpatientApi = new OutpatientApi_Rpc(host);
    }

    @Override
    public void unbind(T host) {
        // RpcClientImpl.release runs on the host before the field is cleared.
        RpcClientImpl.release(host);
        host.outpatientApi = null;
    }
}
