/*
 * Binds the search API into a QuestionActivity. bind assigns a new RpcSearchApi_Rpc built for the
 * target; unbind calls RpcClientImpl.release on the target and then clears the field.
 */
package com.obribex.child.ui.activity;

import com.obribex.commons.api.RpcSearchApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

@SuppressWarnings({"unchecked","deprecation"})
public final class QuestionActivity_Thunder<T extends QuestionActivity> implements RpcBind<T> {
	public QuestionActivity_Thunder() {
	}

	@Override
	public void bind(T target) {
		target.mRpcSearchApi = new RpcSearchApi_Rpc(target);
	}

	@Override
	public void unbind(T target) {
		RpcClientImpl.release(target);
		target.mRpcSearchApi = null;
	}
}
