/*
 * Gives a DoctorSearchFragment its SearchApi_Rpc and DbDataApi_Rpc clients, each built with the
 * fragment. Unbind hands the fragment to RpcClientImpl.release before nulling both fields.
 */
package com.obribex.children.ui.hospitalize.doctor;

import com.obribex.commons.api.DbDataApi_Rpc;
import com.obribex.commons.api.SearchApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class DoctorSearchFragment_Thunder<T extends DoctorSearchFragment> implements RpcBind<T> {

	@Override
	public void bind(T target){
		target.searchApi=new SearchApi_Rpc(target);
		target.dbDataApi=new DbDataApi_Rpc(target);
	}

	@Override
	public void unbind(T target){
		RpcClientImpl.release(target);
		target.searchApi=null;
		target.dbDataApi=null;
	}
}
