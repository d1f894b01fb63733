/*
 * Sets and clears the activity's RPC client: bind stores a TodayDoctorVoiceApi_Rpc built for the
 * activity in mDoctorVoiceApi, and unbind passes the activity to RpcClientImpl.unbind before
 * nulling that field.
 */
package com.obribex.child.ui.activity;

import com.obribex.child.api.TodayDoctorVoiceApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class DoctorVoiceReviewActivity_Thunder<T extends DoctorVoiceReviewActivity> implements RpcBind<T> {
  @Override
  public void bind(T t) {
    t.mDoctorVoiceApi = new TodayDoctorVoiceApi_Rpc(t);
  }

  @Override
  public void unbind(T t) {
    RpcClientImpl.unbind(t);
    t.mDoctorVoiceApi = null;
  }
}
