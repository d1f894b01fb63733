/*
 * Gives a SimpleInquiryActivity its InquiryApi client: bind creates an InquiryApi_Rpc tied to the
 * activity, and unbind releases the activity's RPC client before clearing the field.
 */
package com.obribex.child.ui.activity;

import com.obribex.child.api.InquiryApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class SimpleInquiryActivity_Thunder<T extends SimpleInquiryActivity> implements RpcBind<T> {

  @Override
  public void bind(T target) {
      target.mInquiryApi = new InquiryApi_Rpc(target);
  }

  @Override
  public void unbind(T target) {
      RpcClientImpl.release(target);
      target.mInquiryApi = null;
  }
}
