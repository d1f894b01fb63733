/*
 * Attaches and detaches the RPC client for CourseListActivity by assigning or clearing its
 * mCourseMessageApi field.
 */
package com.obribex.child.ui.activity;

import com.obribex.child.api.CourseMessageApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class CourseListActivity_Thunder<T extends CourseListActivity> implements RpcBind<T> {
  @Override
  public void bind(T target) {
    // The client is built with the activity itself, which ties its calls to that activity.
    target.mCourseMessageApi = new CourseMessageApi_Rpc(target);
  }

  @Override
  public void unbind(T target) {
    // Pending calls tied to the target are released before the field is cleared.
    RpcClientImpl.release(target);
    target.mCourseMessageApi = null;
  }
}
