/*
 * On bind, gives the fragment's healthTeacherApi field a HealthTeacherApi_Rpc built for that
 * fragment, and on unbind releases the client tied to the fragment and clears the field.
 */
package com.obribex.children.ui.home;

import com.obribex.child.api.HealthTeacherApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class HealthTeacherFragment_Thunder<T extends HealthTeacherFragment> implements RpcBind<T> {
	@Override
	public void bind(final T target) {
		target.healthTeacherApi = new HealthTeacherApi_Rpc(target);
	}
	@Override
	public void unbind(final T target) {
		RpcClientImpl.release(target);
		target.healthTeacherApi = null;
	}
}
