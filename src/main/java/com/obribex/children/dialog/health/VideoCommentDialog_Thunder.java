package com.obribex.children.dialog.health;

import com.obribex.child.api.StudentStyleCommentApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

/**
 * Binder used by Thunder.bind: it gives the dialog a new StudentStyleCommentApi_Rpc tied to it,
 * and on unbind releases that dialog's RPC client and clears the field.
 */
public final class VideoCommentDialog_Thunder<T extends VideoCommentDialog> implements RpcBind<T> {
  @Override
  public void bind(T target){
    target.commentApi = new StudentStyleCommentApi_Rpc(target);
  }
  @Override
  public void unbind(T target){
    RpcClientImpl.release(target);
    target.commentApi = null;
  }
}
