/*
 * Connects HomeTaskActivity to its RPC client: bind gives api a HomeApi_Rpc built with the
 * activity, and unbind releases the activity's client through RpcClientImpl and nulls api.
 */
package com.obribex.child.ui.activity;

import com.obribex.child.api.HomeApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class HomeTaskActivity_Thunder<T extends HomeTaskActivity> implements RpcBind<T>{
	@Override
	public void bind(final T object){ object.api = new HomeApi_Rpc(object); }

	@Override
	public void unbind(final T object){ RpcClientImpl.release(object); object.api = null; }
}
