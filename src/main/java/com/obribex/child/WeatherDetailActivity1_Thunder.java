/*
 * Wires the activity's api field: bind assigns a new WeatherApi_Rpc for the activity, and unbind
 * calls RpcClientImpl.release for it and then clears the field.
 */
package com.obribex.child;

import com.obribex.child.api.WeatherApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class WeatherDetailActivity1_Thunder<T extends WeatherDetailActivity1> implements RpcBind<T> {
    @Override
    public void bind(final T activity) {
        activity.api = new WeatherApi_Rpc(activity);
    }

    @Override
    public void unbind(final T activity) {
        RpcClientImpl.release(activity);
        activity.api = null;
    }
}
