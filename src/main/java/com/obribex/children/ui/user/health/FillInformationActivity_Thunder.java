/*
 * Attaches and detaches the activity's health-record RPC client: bind creates one tied to the
 * activity, and unbind releases it and clears the field.
 */
package com.obribex.children.ui.user.health;

import com.obribex.commons.api.HealthRecordApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class FillInformationActivity_Thunder<T extends com.obribex.children.ui.user.health.FillInformationActivity> implements RpcBind<T> {
	@Override
	public void bind (T o) {
		o.healthRecordApi = new HealthRecordApi_Rpc (o);
	}
	@Override
	public void unbind (T o) {
		RpcClientImpl.release(o);
		o.healthRecordApi = null;
	}
}
