/*
 * Supplies the activity's MedicineApi. bind installs a MedicineApi_Rpc built around the activity,
 * and unbind calls RpcClientImpl.release for the activity before nulling the field.
 */
package com.obribex.child.ui.activity;

import com.obribex.commons.api.MedicineApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class MultiDrugActivity_Thunder<T extends MultiDrugActivity>  implements RpcBind<T>{
		public void bind(T activity){
			activity.mMedicineApi = new MedicineApi_Rpc(activity);
		}
		public void unbind(T activity) {
			RpcClientImpl.release(activity);
			activity.mMedicineApi = null;
		}
}
