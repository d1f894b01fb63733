/*
 * On bind, gives the activity an AsthmaMassApi_Rpc and a HomeApi_Rpc, each created with the
 * activity as host; on unbind, passes the host to RpcClientImpl.release and nulls both fields.
 */
package com.obribex.child.ui.activity.tools;

import com.obribex.child.api.AsthmaMassApi_Rpc;
import com.obribex.child.api.HomeApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class TodayRecordActivity_Thunder<T extends TodayRecordActivity>
        implements RpcBind<T> {
    @Override
    public void bind(T host) {
        host.mAsthmaMassApi = new AsthmaMassApi_Rpc(host);
        host.homeApi = new HomeApi_Rpc(host);
    }

    @Override
    public void unbind(T host) {
        RpcClientImpl.release(host);
        host.mAsthmaMassApi = null;
        host.homeApi = null;
    }
}
