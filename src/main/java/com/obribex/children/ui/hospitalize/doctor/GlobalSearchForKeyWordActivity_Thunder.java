/*
 * On bind, gives the activity a SearchApi_Rpc instance for its searchApi field; on unbind,
 * releases the activity's RPC client and clears that field.
 */
package com.obribex.children.ui.hospitalize.doctor;

import com.obribex.commons.api.SearchApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

final public class GlobalSearchForKeyWordActivity_Thunder<T extends GlobalSearchForKeyWordActivity> implements RpcBind<T>{

	@Override
	public void bind(T t) {
		t.searchApi = new SearchApi_Rpc(t);
	}

	@Override
	public void unbind(T t) {
		RpcClientImpl.release(t);
		t.searchApi = null;
	}
}
