/*
 * Attaches AsthmaMassApi_Rpc to the list activity on bind, and on unbind releases the activity's
 * RPC client and clears the field.
 */
package com.obribex.child.ui.activity.rehabilitation;

import com.obribex.child.api.AsthmaMassApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class RehabilitationListActivity_Thunder<T extends RehabilitationListActivity>
    implements RpcBind<T> {

  @Override
  public void bind(final T target) {
    target.mAsthmaMassApi = new AsthmaMassApi_Rpc(target);
  }

  @Override
  public void unbind(final T target) {
    RpcClientImpl.release(target);
    target.mAsthmaMassApi = null;
  }
}
