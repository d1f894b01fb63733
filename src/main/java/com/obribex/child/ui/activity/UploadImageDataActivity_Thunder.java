/*
 * Manages the activity's RPC field: bind stores a new MediaApi_Rpc built from the activity, and
 * unbind releases the activity's RPC client and then clears the field.
 */
package com.obribex.child.ui.activity;

import com.obribex.child.api.MediaApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class UploadImageDataActivity_Thunder<T extends UploadImageDataActivity> implements RpcBind<T> {
  @Override public void bind(T activity) {
    activity.mMediaApi = new MediaApi_Rpc(activity);
  }
  @Override public void unbind(T activity) {
    RpcClientImpl.release(activity);
    activity.mMediaApi = null;
  }
}
