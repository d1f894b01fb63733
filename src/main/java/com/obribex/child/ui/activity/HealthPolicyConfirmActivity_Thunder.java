/*
 * Binds the RpcService field by creating a RecoveryApi_Rpc for the activity; unbind releases the
 * activity's RPC client resources and clears that field.
 */
package com.obribex.child.ui.activity;

import com.obribex.commons.api.RecoveryApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class HealthPolicyConfirmActivity_Thunder<T extends HealthPolicyConfirmActivity> implements RpcBind<T> {

   @Override
   public void bind(final T activity)
   {
       activity.mRecoveryApi = new RecoveryApi_Rpc(activity);
   }
   @Override
   public void unbind(final T activity)
   {
       RpcClientImpl.release(activity);
       activity.mRecoveryApi = null;
   }
}
