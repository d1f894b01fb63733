/*
 * Creates the CaptchaApi and UserApi client fields for the activity on bind, and on unbind
 * releases the activity's RPC client state and clears both fields.
 */
package com.obribex.child.ui.activity;

import com.obribex.child.api.UserApi_Rpc;
import com.obribex.commons.api.CaptchaApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class PerfectInformationActivity_Thunder<T extends PerfectInformationActivity>
  implements RpcBind<T>
{
  @Override
  public void bind(T activity)
  {
    activity.mCaptchaApi = new CaptchaApi_Rpc(activity);
    activity.api = new UserApi_Rpc(activity);
  }

  @Override
  public void unbind(T activity)
  {
    // Release comes first, while the activity still holds both API fields; the fields are nulled
    // only afterwards.
    RpcClientImpl.release(activity);
    activity.mCaptchaApi = null;
    activity.api = null;
  }
}
