/*
 * Attaches RPC clients to a NewHomeFragment. bind gives each of its ten API fields a new client
 * object built with the fragment. unbind releases the fragment's RPC clients and then clears those
 * same fields. Both api and homeApi receive separate HomeApi_Rpc instances.
 */
package com.obribex.child;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class NewHomeFragment_Thunder<T extends com.obribex.child.NewHomeFragment> implements RpcBind<T> {
    public void bind(T target) {
        target.api = new com.obribex.child.api.HomeApi_Rpc(target);
        target.mSignApi = new com.obribex.commons.api.SignApi_Rpc(target);
        target.mRecoveryApi = new com.obribex.commons.api.RecoveryApi_Rpc(target);
        target.mHealthSelfTestApi = new com.obribex.commons.api.HealthSelfTestApi_Rpc(target);
        target.mSeizureApi = new com.obribex.commons.api.SeizureApi_Rpc(target);
        target.mMedicineApi = new com.obribex.commons.api.MedicineApi_Rpc(target);
        target.mPefApi = new com.obribex.commons.api.PefApi_Rpc(target);
        target.mStatisticApi = new com.obribex.commons.api.StatisticApi_Rpc(target);
        target.homeApi = new com.obribex.child.api.HomeApi_Rpc(target);
        target.mCodeEntryApi = new com.obribex.child.api.CodeenTryApi_Rpc(target);
    }
    public void unbind(T target) {
        // Release runs before the fields are nulled and is keyed by the fragment, which every
        // client here was built with.
        RpcClientImpl.release(target);
        target.api = null;
        target.mSignApi = null;
        target.mRecoveryApi = null;
        target.mHealthSelfTestApi = null;
        target.mSeizureApi = null;
        target.mMedicineApi = null;
        target.mPefApi = null;
        target.mStatisticApi = null;
        target.homeApi = null;
        target.mCodeEntryApi = null;
    }
}
