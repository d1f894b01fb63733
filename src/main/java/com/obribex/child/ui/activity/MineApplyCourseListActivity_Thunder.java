/*
 * Attaches the activity's CourseMessageApi RPC client in bind, and in unbind releases the client's
 * work for that activity before clearing the field.
 */
package com.obribex.child.ui.activity;

import com.obribex.child.api.CourseMessageApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class MineApplyCourseListActivity_Thunder<T extends MineApplyCourseListActivity> implements RpcBind<T>  {

  @Override
  public void bind(T obj) {
    obj.mCourseMessageApi = new CourseMessageApi_Rpc(obj);
  }

  @Override
  public void unbind(T obj) {
    RpcClientImpl.release(obj);
    obj.mCourseMessageApi = null;

  }
}
