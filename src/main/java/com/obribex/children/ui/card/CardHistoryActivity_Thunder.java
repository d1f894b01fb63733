package com.obribex.children.ui.card;

import com.obribex.commons.api.DoctorApi_Rpc;
import com.obribex.commons.api.VoucherApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

/**
 * bind gives each API field a client tied to the activity. unbind calls RpcClientImpl.release
 * before clearing the fields.
 */
public final class CardHistoryActivity_Thunder<T extends CardHistoryActivity> implements RpcBind<T> {
  public void bind(T t) {
    t.voucherApi = new VoucherApi_Rpc(t);
    t.doctorApi = new DoctorApi_Rpc(t);
  }

  public void unbind(T t) {
    RpcClientImpl.release(t);
    t.voucherApi = null;
    t.doctorApi = null;
  }
}
