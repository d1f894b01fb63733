/*
 * Sends the five course requests of CourseMessageApi through RpcClientImpl. Every public method
 * gets a new RequestInfo from its private builder, which fixes the path, method, https and the
 * three 20000 timeouts. It then fills either a parameter map or a body and hands the request, the
 * callback and the stored tag to a new RpcClientImpl. The two POST calls put their command object
 * in bodyParameter and still attach an empty map. The three GET calls put their values in the map
 * under the @RpcParam names. Only the final tag is kept between calls.
 */
package com.obribex.child.api;

import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.child.ui.entity.CancelCourseCommand;
import com.obribex.child.ui.entity.CourseDetailBean;
import com.obribex.child.ui.entity.CourseListBean;
import com.obribex.child.ui.entity.CourseSignUpCommand;
import com.obribex.child.ui.entity.CourseSignUpListBean;

import java.util.HashMap;
import java.util.Map;

import thunder.network.impl.MethodType;
import thunder.network.impl.RequestInfo;
import thunder.network.impl.RpcClientImpl;

/**
 * The methodType in each builder follows the method value in CourseMessageApi. Where method is
 * left out, the builder uses GET.
 */
public final class CourseMessageApi_Rpc implements CourseMessageApi {

    /**
     * Tag received in the constructor and passed as the last argument of each execute call.
     */
    private final Object object;
    
    public CourseMessageApi_Rpc(Object requestTag) {
        this.object = requestTag;
    }
    
    
    /**
     * The two calls that carry a body, cancelCourse and courseSignUp, use methodType POST. All
     * other calls in this class use GET.
     */
    private final RequestInfo buildRequestInfoMethodName$$cancelCourse_34() {
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.requestUrl = "/yb-api/course/cancel";
        requestInfo.methodType = MethodType.POST;
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20000;
        requestInfo.readTimeout = 20000;
        requestInfo.writeTimeout = 20000;
        
        return requestInfo;
    }
    
    @Override
    public final void cancelCourse(final CancelCourseCommand bodyParameter, final RpcServiceMassCallbackAdapter<thunder.network.impl.Void> rpcServiceCallback) {
        // Gets a POST request for /yb-api/course/cancel; the command goes into bodyParameter
        // below, not into the map.
        final RequestInfo requestInfo = buildRequestInfoMethodName$$cancelCourse_34();
        
        // The map stays empty but is still assigned, so parameters is set on this request just as
        // on the GET ones.
        Map<String, Object> parameters = new HashMap<>();
        requestInfo.bodyParameter = bodyParameter;
        requestInfo.parameters = parameters;
        
        new RpcClientImpl<>().execute(requestInfo, rpcServiceCallback, object);
    }
    
    
    private final RequestInfo buildRequestInfoMethodName$$getCourseDetail_35() {
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.requestUrl = "/yb-api/course/detail";
        requestInfo.methodType = MethodType.GET;
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20000;
        requestInfo.readTimeout = 20000;
        requestInfo.writeTimeout = 20000;
        
        return requestInfo;
    }
    
    /**
     * Takes only the id, and the result reaches the caller through the callback as a
     * CourseDetailBean, since the method itself returns nothing.
     */
    @Override
    public final void getCourseDetail(final java.lang.String courseId, final RpcServiceMassCallbackAdapter<CourseDetailBean> rpcServiceCallback) {
        final RequestInfo requestInfo = buildRequestInfoMethodName$$getCourseDetail_35();
        
        Map<String, Object> parameters = new HashMap<>();
        // A null courseId is stored as a null map value; nothing here checks it.
        parameters.put("courseId", courseId);
        requestInfo.parameters = parameters;
        
        new RpcClientImpl<>().execute(requestInfo, rpcServiceCallback, object);
    }
    
    
    /**
     * Builder for the paged course list, with the same https flag and timeouts as the other
     * builders; only its path differs from the detail builder.
     */
    private final RequestInfo buildRequestInfoMethodName$$getCourseList_36() {
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.requestUrl = "/yb-api/course/list";
        requestInfo.methodType = MethodType.GET;
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20000;
        requestInfo.readTimeout = 20000;
        requestInfo.writeTimeout = 20000;
        
        return requestInfo;
    }
    
    @Override
    public final void getCourseList(final int publicNo, final int pageSize, final RpcServiceMassCallbackAdapter<CourseListBean> rpcServiceCallback) {
        final RequestInfo requestInfo = buildRequestInfoMethodName$$getCourseList_36();
        
        Map<String, Object> parameters = new HashMap<>();
        // The value of publicNo goes under pageNo, so getCourseList(1, 20, cb) sends pageNo=1 and
        // pageSize=20.
        parameters.put("pageNo", publicNo);
        parameters.put("pageSize", pageSize);
        requestInfo.parameters = parameters;
        
        new RpcClientImpl<>().execute(requestInfo, rpcServiceCallback, object);
    }
    
    
    private final RequestInfo buildRequestInfoMethodName$$courseSignUp_37() {
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.requestUrl = "/yb-api/course/sign_up";
        requestInfo.methodType = MethodType.POST;
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20000;
        requestInfo.readTimeout = 20000;
        requestInfo.writeTimeout = 20000;
        
        return requestInfo;
    }
    
    @Override
    public final void courseSignUp(final CourseSignUpCommand bodyParameter, final RpcServiceMassCallbackAdapter<thunder.network.impl.Void> rpcServiceCallback) {
        final RequestInfo requestInfo = buildRequestInfoMethodName$$courseSignUp_37();
        
        // As in cancelCourse, an empty map is attached and the sign-up command is the only
        // payload.
        Map<String, Object> parameters = new HashMap<>();
        requestInfo.bodyParameter = bodyParameter;
        requestInfo.parameters = parameters;
        
        new RpcClientImpl<>().execute(requestInfo, rpcServiceCallback, object);
    }
    
    
    private final RequestInfo buildRequestInfoMethodName$$getCourseSignUpList_38() {
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.requestUrl = "/yb-api/course/sign_up_list";
        requestInfo.methodType = MethodType.GET;
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20000;
        requestInfo.readTimeout = 20000;
        requestInfo.writeTimeout = 20000;
        
        return requestInfo;
    }
    
    @Override
    public final void getCourseSignUpList(final int pageIndex, final int pageSize, final RpcServiceMassCallbackAdapter<CourseSignUpListBean> rpcServiceCallback) {
        final RequestInfo requestInfo = buildRequestInfoMethodName$$getCourseSignUpList_38();
        
        Map<String, Object> parameters = new HashMap<>();
        // pageIndex is sent under pageNo, so getCourseSignUpList(3, 10, cb) sends pageNo=3 and
        // pageSize=10.
        parameters.put("pageNo", pageIndex);
        parameters.put("pageSize", pageSize);
        requestInfo.parameters = parameters;
        
        new RpcClientImpl<>().execute(requestInfo, rpcServiceCallback, object);
    }
    
}
