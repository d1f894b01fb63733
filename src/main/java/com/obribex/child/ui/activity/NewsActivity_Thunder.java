/*
 * Gives NewsActivity its SearchApi: bind creates a SearchApi_Rpc for the activity, and unbind
 * releases the activity from RpcClientImpl before clearing the field.
 */
package com.obribex.child.ui.activity;

import com.obribex.commons.api.SearchApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class NewsActivity_Thunder<T extends NewsActivity> implements RpcBind<T> {

	@Override
	public void bind(T target) {
		target.mSearchApi = new SearchApi_Rpc(target);
	}

	@Override
	public void unbind(T target) {
		RpcClientImpl.release(target);
		target.mSearchApi = null;
	}

}
