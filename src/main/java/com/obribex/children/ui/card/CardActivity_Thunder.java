/*
 * Connects CardActivity's voucherApi and doctorApi fields to RPC clients built for that activity;
 * unbind releases the activity's RPC client state and clears both fields.
 */
package com.obribex.children.ui.card;

import com.obribex.commons.api.DoctorApi_Rpc;
import com.obribex.commons.api.VoucherApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class CardActivity_Thunder<T extends CardActivity>  implements RpcBind<T> {
  @Override public void bind(T target) {
    target.voucherApi = new VoucherApi_Rpc(target);
    target.doctorApi = new DoctorApi_Rpc(target);
  }

  @Override public void unbind(T target) {
    RpcClientImpl.release(target);
    target.voucherApi = null;
    target.doctorApi = null;
  }
}
