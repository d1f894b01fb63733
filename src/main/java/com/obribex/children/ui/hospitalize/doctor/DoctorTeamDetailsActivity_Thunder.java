/*
 * Gives a DoctorTeamDetailsActivity its five RPC API objects. bind creates each one with the
 * activity as its constructor argument and stores it in the matching field. unbind passes the
 * activity to RpcClientImpl.release and then sets all five fields to null.
 */
package com.obribex.children.ui.hospitalize.doctor;

import com.obribex.child.api.DoctorTeamApi_Rpc;
import com.obribex.commons.api.AttentionApi_Rpc;
import com.obribex.commons.api.DoctorApi_Rpc;
import com.obribex.commons.api.OutPatientApi_Rpc;
import com.obribex.commons.api.RecoveryApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class DoctorTeamDetailsActivity_Thunder<T extends DoctorTeamDetailsActivity> implements RpcBind<T>{
  @Override
  public void bind(T target) {
    target.doctorTeamApi = new DoctorTeamApi_Rpc(target);
    target.attentionApi = new AttentionApi_Rpc(target);
    target.recoveryApi = new RecoveryApi_Rpc(target);
    target.outPatientApi = new OutPatientApi_Rpc(target);
    target.doctorApi = new DoctorApi_Rpc(target);
  }

  @Override
  public void unbind(T target) {
    // Release runs while the fields still hold the API objects. After this, any use of an api
    // field before the next bind throws NullPointerException.
    RpcClientImpl.release(target);
    target.doctorTeamApi = null;
    target.attentionApi = null;
    target.recoveryApi = null;
    target.outPatientApi = null;
    target.doctorApi = null;
  }
}
