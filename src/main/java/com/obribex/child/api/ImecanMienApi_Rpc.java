/*
 * Implements ImecanMienApi with two matching pairs, each made of a private request builder and a
 * public method. Each builder makes a fresh HTTPS GET RequestInfo with each timeout set to 20000.
 * Each method then adds pageNo and pageSize and sends the request, the callback and the stored
 * object through a new RpcClientImpl.
 */
package com.obribex.child.api;

import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.child.ui.entity.imecan.CourseManifestationBean;
import com.obribex.child.ui.entity.imecan.StudentMienBean;

import java.util.HashMap;
import java.util.Map;

import thunder.network.impl.MethodType;
import thunder.network.impl.RequestInfo;
import thunder.network.impl.RpcClientImpl;

public final class ImecanMienApi_Rpc implements ImecanMienApi {
  /**
   * Passed unchanged to both execute calls and never read here.
   */
  private final Object object;

  public ImecanMienApi_Rpc(final Object object) {
    this.object = object;
  }

  private final RequestInfo buildRequestInfoMethodName$$getStudentStyleList_65() {
    final RequestInfo request = new RequestInfo();
    request.requestUrl = "/yb-api/student_style/list";
    request.methodType = MethodType.GET;
    request.https = true;
    request.connectionTimeout = 20000L;
    request.readTimeout = 20000L;
    request.writeTimeout = 20000L;
    return request;
  }

  @Override
  public final void getStudentStyleList(final int pageNo, final int pageSize,
      final RpcServiceMassCallbackAdapter<StudentMienBean> callback) {
    final RequestInfo request = buildRequestInfoMethodName$$getStudentStyleList_65();
    final Map<String, Object> parameters = new HashMap<String, Object>();
    // The int arguments are autoboxed to Integer when stored in the Object-valued map, so both
    // keys always hold a value. No range check is made, so a zero or negative page passes through
    // exactly as given.
    parameters.put("pageNo", pageNo);
    parameters.put("pageSize", pageSize);
    request.parameters = parameters;
    new RpcClientImpl().execute(request, callback, object);
  }

  private final RequestInfo buildRequestInfoMethodName$$getCourseExpressionList_66() {
    final RequestInfo request = new RequestInfo();
    request.requestUrl = "/yb-api/course_expression/list";
    request.methodType = MethodType.GET;
    request.https = true;
    request.connectionTimeout = 20000L;
    request.readTimeout = 20000L;
    request.writeTimeout = 20000L;
    return request;
  }

  @Override
  public final void getCourseExpressionList(final int pageNo, final int pageSize,
      final RpcServiceMassCallbackAdapter<CourseManifestationBean> callback) {
    // Identical to getStudentStyleList except for the URL its builder sets and the
    // CourseManifestationBean result type.
    final RequestInfo request = buildRequestInfoMethodName$$getCourseExpressionList_66();
    final Map<String, Object> parameters = new HashMap<String, Object>();
    parameters.put("pageNo", pageNo);
    parameters.put("pageSize", pageSize);
    request.parameters = parameters;
    new RpcClientImpl().execute(request, callback, object);
  }
}
