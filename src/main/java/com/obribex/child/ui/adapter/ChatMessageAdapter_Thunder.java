package com.obribex.child.ui.adapter;

import com.obribex.commons.api.DoctorApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class ChatMessageAdapter_Thunder<T extends ChatMessageAdapter> implements RpcBind<T> {
	@Override
	public void bind(T t) {
		// Bind must run before mDoctorApi is used. Unbind passes the target to RpcClientImpl.release and
		// then leaves the field null.
		t.mDoctorApi = new DoctorApi_Rpc(t);
	}

	@Override
	public void unbind(T t) {
		RpcClientImpl.release(t);
		t.mDoctorApi = null;
	}
}
