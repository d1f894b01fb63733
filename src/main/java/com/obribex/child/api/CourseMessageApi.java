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

/**
 * Each method here has a matching method in CourseMessageApi_Rpc with the same path, parameter
 * keys and methodType. Changing only one side makes the two disagree.
 */
@Rpc
public interface CourseMessageApi {

	/**
	 * The Java argument publicNo is sent under the key "pageNo".
	 */
	@RpcApi(a = "/yb-api/course/list", e = true, f = 256)
	void getCourseList(@RpcParam(a = "pageNo") int publicNo, @RpcParam(a = "pageSize") int pageSize, RpcServiceMassCallbackAdapter<CourseListBean> rpcServiceCallback);


	/**
	 * No f is given here. CourseMessageApi_Rpc still uses methodType 256 for this path.
	 */
	@RpcApi(a = "/yb-api/course/detail", e = true)
	void getCourseDetail(@RpcParam(a = "courseId") String courseId, RpcServiceMassCallbackAdapter<CourseDetailBean> rpcServiceCallback);


	/**
	 * The command is sent as the body, not as named parameters.
	 */
	@RpcApi(a = "/yb-api/course/cancel", e = true, f = 768)
	void cancelCourse(@RpcBody CancelCourseCommand cancelCourseCommand, RpcServiceMassCallbackAdapter<thunder.network.impl.Void> rpcServiceCallback);


	@RpcApi(a = "/yb-api/course/sign_up_list", e = true, f = 256)
	void getCourseSignUpList(@RpcParam(a = "pageNo") int pageIndex, @RpcParam(a = "pageSize") int pageSize, RpcServiceMassCallbackAdapter<CourseSignUpListBean> rpcServiceCallback);

	@RpcApi(a = "/yb-api/course/sign_up", e = true, f = 768)
	void courseSignUp(@RpcBody CourseSignUpCommand courseSignUpCommond, RpcServiceMassCallbackAdapter<thunder.network.impl.Void> rpcServiceCallback);

}
