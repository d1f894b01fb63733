/*
 * Supplies AcuteRAActivity's RPC client: bind assigns an AsthmaMassApi_Rpc tied to the target, and
 * unbind releases the target's client state and then clears the field.
 */
package com.obribex.child.ui.activity;

import com.obribex.child.api.AsthmaMassApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class AcuteRAActivity_Thunder<T extends AcuteRAActivity> implements RpcBind<T> {
  @Override public void bind(T target) {
    target.mAsthmaMassApi = new AsthmaMassApi_Rpc(target);
  }

  @Override public void unbind(T target) {
    RpcClientImpl.release(target);
    target.mAsthmaMassApi = null;
  }
}
