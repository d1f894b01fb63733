/*
 * Declares the five course requests (list, detail, cancel, sign-up list and sign-up) as annotated
 * methods, and CourseMessageApi_Rpc implements each one with the path, https flag and method given
 * here. The @RpcParam names set the query keys, which may differ from the Java parameter names.
 * @RpcBody marks the object that is sent as the request body.
 */
package com.obribex.child.api;

import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.child.ui.entity.CancelCourseCommand;
import com.obribex.child.ui.entity.CourseDetailBean;
import com.obribex.child.ui.entity.CourseListBean;
import com.obribex.child.ui.entity.CourseSignUpCommand;
import com.obribex.child.ui.entity.CourseSignUpListBean;

import thunder.annotations.Rpc;
import thunder.annotations.RpcApi;
import thunder.annotations.RpcBody;
import thunder.annotations.RpcParam;
import thunder.network.impl.MethodType;

@Rpc
public interface CourseMessageApi {

	/**
	 * The first parameter is named publicNo but is sent under the key pageNo.
	 */
	@RpcApi(path = "/yb-api/course/list", https = true, method = MethodType.GET)
	void getCourseList(@RpcParam(name = "pageNo") int publicNo, @RpcParam(name = "pageSize") int pageSize, RpcServiceMassCallbackAdapter<CourseListBean> rpcServiceCallback);


	/**
	 * No method is given here. CourseMessageApi_Rpc still uses methodType GET for this path.
	 */
	@RpcApi(path = "/yb-api/course/detail", https = true)
	void getCourseDetail(@RpcParam(name = "courseId") String courseId, RpcServiceMassCallbackAdapter<CourseDetailBean> rpcServiceCallback);


	@RpcApi(path = "/yb-api/course/cancel", https = true, method = MethodType.POST)
	void cancelCourse(@RpcBody CancelCourseCommand cancelCourseCommand, RpcServiceMassCallbackAdapter<thunder.network.impl.Void> rpcServiceCallback);


	/**
	 * pageIndex is sent under the key pageNo, the same key that getCourseList uses for its page
	 * number.
	 */
	@RpcApi(path = "/yb-api/course/sign_up_list", https = true, method = MethodType.GET)
	void getCourseSignUpList(@RpcParam(name = "pageNo") int pageIndex, @RpcParam(name = "pageSize") int pageSize, RpcServiceMassCallbackAdapter<CourseSignUpListBean> rpcServiceCallback);

	@RpcApi(path = "/yb-api/course/sign_up", https = true, method = MethodType.POST)
	void courseSignUp(@RpcBody CourseSignUpCommand courseSignUpCommond, RpcServiceMassCallbackAdapter<thunder.network.impl.Void> rpcServiceCallback);

}
