/*
 * Binds the activity's api field to a generated RPC client; unbind releases that client and clears
 * the field.
 */
package com.obribex.child.ui.activity;

import com.obribex.child.api.RpcAsthmaApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class BaseRecordActivity_Thunder<T extends BaseRecordActivity> implements RpcBind<T> {
	
	@Override
	public void bind(T target) {
		target.api = new RpcAsthmaApi_Rpc(target);
	}
	
	@Override
	public void unbind(T target) {
		RpcClientImpl.release(target);
		target.api = null;
	}
	
}
