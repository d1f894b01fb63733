/*
 * Declares two paged list endpoints that take the same pageNo and pageSize parameters and differ
 * only in path and result type. Unlike HomeApi, each annotation names GET explicitly.
 */
package com.obribex.child.api;

import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.child.ui.entity.imecan.CourseManifestationBean;
import com.obribex.child.ui.entity.imecan.StudentMienBean;

import thunder.annotations.Rpc;
import thunder.annotations.RpcApi;
import thunder.annotations.RpcParam;
import thunder.network.impl.MethodType;

@Rpc
public interface ImecanMienApi {
    @RpcApi(path = "/yb-api/student_style/list", method = MethodType.GET, https = true)
    void getStudentStyleList(@RpcParam(name = "pageNo") int pageNo,
                             @RpcParam(name = "pageSize") int pageSize,
                             RpcServiceMassCallbackAdapter<StudentMienBean> callback);

    @RpcApi(path = "/yb-api/course_expression/list", method = MethodType.GET, https = true)
    void getCourseExpressionList(@RpcParam(name = "pageNo") int pageNo,
                                 @RpcParam(name = "pageSize") int pageSize,
                                 RpcServiceMassCallbackAdapter<CourseManifestationBean> callback);
}
