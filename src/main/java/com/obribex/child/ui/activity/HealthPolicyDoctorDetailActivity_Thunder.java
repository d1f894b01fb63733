/*
 * Creates the activity's three RPC API objects on bind, each built with the activity. On unbind,
 * it releases the activity's RPC client through RpcClientImpl first and then nulls the three
 * fields.
 */
package com.obribex.child.ui.activity;

import com.obribex.child.api.UserApi_Rpc;
import com.obribex.commons.api.AttentionApi_Rpc;
import com.obribex.commons.api.DoctorApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class HealthPolicyDoctorDetailActivity_Thunder<T extends HealthPolicyDoctorDetailActivity>
  implements RpcBind<T>
{
  public void bind(T activity)
  {
    activity.mDoctorApi = new DoctorApi_Rpc(activity);
    activity.mAttentionApi = new AttentionApi_Rpc(activity);
    activity.mUserApi = new UserApi_Rpc(activity);
  }
  
  public void unbind(T activity)
  {
    // The release runs before the fields are cleared, so the API objects are still in place while
    // the client is released.
    RpcClientImpl.release(activity);
    activity.mDoctorApi = null;
    activity.mAttentionApi = null;
    activity.mUserApi = null;
  }
}
