/*
 * Attaches an RPC implementation of MedicineApi to the activity, and on unbind cancels its pending
 * calls and clears the field.
 */
package com.obribex.child.ui.activity;

import com.obribex.commons.api.MedicineApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class MedicineRecordActivity_Thunder<T extends MedicineRecordActivity> implements RpcBind<T> {

	@Override
	public void bind(T object) {
		object.mMedicineApi = new MedicineApi_Rpc(object);
	}

	@Override
	public void unbind(T object) {
		RpcClientImpl.cancel(object);
		object.mMedicineApi = null;
	}
}
