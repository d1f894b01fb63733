package com.obribex.child.ui.activity.imecanGrowUp;

import com.obribex.child.api.ImecanMienApi_Rpc;
import com.obribex.child.api.StudentStyleCommentApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class VideoScrollPlayActivity_Thunder<T extends VideoScrollPlayActivity> implements RpcBind<T> {

    @Override
    public void bind(T target) {
        // Both API clients are built with the activity as their argument.
        target.mImecanMienApi = new ImecanMienApi_Rpc(target);
        target.mStyleCommentApi = new StudentStyleCommentApi_Rpc(target);
    }

    @Override
    public void unbind(T target) {
        // RpcClientImpl.release receives the target while its API fields are still set; they are
        // cleared afterwards.
        RpcClientImpl.release(target);
        target.mImecanMienApi = null;
        target.mStyleCommentApi = null;
    }

}
