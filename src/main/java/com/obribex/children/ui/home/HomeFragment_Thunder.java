/*
 * Binds a HomeFragment's RPC client fields: bind gives each of the four @RpcService fields a new
 * client built with the fragment, and unbind reverses this for that fragment.
 */
package com.obribex.children.ui.home;

import com.obribex.child.api.HomeApi_Rpc;
import com.obribex.child.api.UserApi_Rpc;
import com.obribex.commons.api.DoctorApi_Rpc;
import com.obribex.commons.api.HealthSelfTestApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class HomeFragment_Thunder<T extends HomeFragment> implements RpcBind<T> {

    @Override
    public void bind(T fragment) {
        fragment.api = new HomeApi_Rpc(fragment);
        fragment.mHealthSelfTestApi = new HealthSelfTestApi_Rpc(fragment);
        fragment.doctorApi = new DoctorApi_Rpc(fragment);
        fragment.userApi = new UserApi_Rpc(fragment);
    }

    @Override
    public void unbind(T fragment) {
        // Pending requests made for the fragment are cancelled first; then each field is set to
        // null.
        RpcClientImpl.cancelRequests(fragment);
        fragment.api = null;
        fragment.mHealthSelfTestApi = null;
        fragment.doctorApi = null;
        fragment.userApi = null;
    }
}
