/*
 * Gives a DoctorDetailsActivity five RPC API objects on bind, each constructed with the activity.
 * On unbind it releases the activity's RPC client state and nulls the same five fields.
 */
package com.obribex.children.ui.hospitalize.doctor;

import com.obribex.child.api.OutpatientApi_Rpc;
import com.obribex.child.api.UserApi_Rpc;
import com.obribex.commons.api.DoctorApi_Rpc;
import com.obribex.commons.api.OutPatientApi_Rpc;
import com.obribex.commons.api.RecoveryApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class DoctorDetailsActivity_Thunder<T extends DoctorDetailsActivity> implements RpcBind<T> {
    @Override
    public void bind(T object) {
        object.doctorApi = new DoctorApi_Rpc(object);
        object.userApi = new UserApi_Rpc(object);
        object.recoveryApi = new RecoveryApi_Rpc(object);
        object.outpatientApi = new OutpatientApi_Rpc(object);
        // outpatientApi and outPatientApi are separate fields with types from the child and
        // commons api packages; only the case of the P tells them apart.
        object.outPatientApi = new OutPatientApi_Rpc(object);
    }

    @Override
    public void unbind(T object) {
        // Release runs before the fields are nulled and is keyed by the same activity object the
        // APIs were built with.
        RpcClientImpl.release(object);
        object.doctorApi =null;
        object.userApi =null;
        object.recoveryApi =null;
        object.outpatientApi =null;
        object.outPatientApi =null;
    }
}
