/*
 * Attaches and detaches the media API for the upload image screen: bind stores a MediaApi_Rpc
 * built for the activity, unbind releases its client calls, then clears the field.
 */
package com.obribex.child.ui.activity;

import com.obribex.child.api.MediaApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class ShowUploadImageDataActivity_Thunder<T extends ShowUploadImageDataActivity> implements RpcBind<T> {
    @Override
    public void bind(T targetObj) {

        targetObj.mMediaApi = new MediaApi_Rpc(targetObj);

    }

    @Override
    public void unbind(T targetObj) {
        RpcClientImpl.release(targetObj);
        targetObj.mMediaApi = null;

    }


}
