/*
 * In bind, sets the activity's mImecanMienApi field to an ImecanMienApi_Rpc built for that
 * activity; in unbind, releases the activity from RpcClientImpl and then clears the field.
 */
package com.obribex.child.ui.activity;

import com.obribex.child.api.ImecanMienApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class StudentManifestationActivity_Thunder<T extends StudentManifestationActivity> implements RpcBind<T>{


    public StudentManifestationActivity_Thunder() {
    }

    @Override
    public void bind(final T target) {
        target.mImecanMienApi = new ImecanMienApi_Rpc(target);

    }

    @Override
    public void unbind(final T target) {

        RpcClientImpl.release(target);

        target.mImecanMienApi = null;
    }
}
