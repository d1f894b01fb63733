/*
 * Creates the screen's three RPC API objects on bind, each built with the activity, and on unbind
 * releases the activity's RPC client through RpcClientImpl before nulling all three fields.
 */
package com.obribex.child.ui.activity;

import com.obribex.commons.api.DiseaseSelfTestApi_Rpc;
import com.obribex.commons.api.HealthSelfTestApi_Rpc;
import com.obribex.commons.api.RecoveryApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class HealthSelfTestingActivity_Thunder<T extends HealthSelfTestingActivity>
  implements RpcBind<T>
{
  public void bind(T activity)
  {
    activity.mDiseaseSelfTestApi = new DiseaseSelfTestApi_Rpc(activity);
    activity.mRecoveryApi = new RecoveryApi_Rpc(activity);
    activity.mHealthSelfTestApi = new HealthSelfTestApi_Rpc(activity);
  }
  
  public void unbind(T activity)
  {
    RpcClientImpl.release(activity);
    activity.mDiseaseSelfTestApi = null;
    activity.mRecoveryApi = null;
    activity.mHealthSelfTestApi = null;
  }
}
