/*
 * Creates the RecoveryApi client field for the activity on bind and, on unbind, releases the
 * activity's RPC client state before clearing that field.
 */
package com.obribex.child.ui.activity;

import com.obribex.commons.api.RecoveryApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class PefWarningActivity_Thunder<T extends PefWarningActivity> implements RpcBind<T> {
	@Override
	public void bind(T activity) {
		activity.mRecoveryApi = new RecoveryApi_Rpc(activity);
	}

	@Override
	public void unbind(T activity) {
		// Release runs before the field is cleared, so it can still act on the activity's
		// registered calls.
		RpcClientImpl.release(activity);
		activity.mRecoveryApi = null;
	}
}
