/*
 * Attaches and detaches the two RPC clients of DailyFollowUpActivity, each built around the
 * activity itself.
 */
package com.obribex.child.ui.activity;

import com.obribex.child.api.UserApi_Rpc;
import com.obribex.commons.api.RecoveryApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class DailyFollowUpActivity_Thunder<T extends DailyFollowUpActivity> implements RpcBind<T> {
  @Override
  public void bind(T target) {
    target.mUserApi = new UserApi_Rpc(target);
    // Both fields are assigned together, so either both clients exist or neither does.
    target.mRecoveryApi = new RecoveryApi_Rpc(target);
  }

  @Override
  public void unbind(T target) {
    // Calls tied to the activity are released before the fields are nulled, so no callback can
    // reach them after unbind.
    RpcClientImpl.release(target);
    target.mUserApi = null;
    target.mRecoveryApi = null;
  }
}
