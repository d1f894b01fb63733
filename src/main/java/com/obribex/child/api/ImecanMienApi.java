package com.obribex.child.api;

import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.child.ui.entity.imecan.CourseManifestationBean;
import com.obribex.child.ui.entity.imecan.StudentMienBean;

import thunder.annotations.Rpc;
import thunder.annotations.RpcApi;
import thunder.annotations.RpcParam;

@Rpc
public interface ImecanMienApi {
    @RpcApi(a = "/yb-api/student_style/list", f = 256, e = true)
    void getStudentStyleList(@RpcParam(a = "pageNo") int pageNo,
                             @RpcParam(a = "pageSize") int pageSize,
                             RpcServiceMassCallbackAdapter<StudentMienBean> callback);

    @RpcApi(a = "/yb-api/course_expression/list", f = 256, e = true)
    void getCourseExpressionList(@RpcParam(a = "pageNo") int pageNo,
                                 @RpcParam(a = "pageSize") int pageSize,
                                 RpcServiceMassCallbackAdapter<CourseManifestationBean> callback);
}
