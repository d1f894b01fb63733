/*
 * Implements StudentStyleCommentApi with one private builder and one public method per call. Each
 * builder returns a new RequestInfo with the path, GET or POST, https and 20000 timeouts. Each
 * public method adds either a command body with an empty map, or named parameters. A new
 * RpcClientImpl then executes the request with the callback and the object stored at construction.
 * No request or client object is reused between calls.
 */
package com.obribex.child.api;

import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.child.ui.entity.CommenListBean;
import com.obribex.child.ui.entity.CreateZanCommand;
import com.obribex.child.ui.entity.StudentCreateCommand;

import java.util.HashMap;
import java.util.Map;

import thunder.network.impl.MethodType;
import thunder.network.impl.RequestInfo;
import thunder.network.impl.RpcClientImpl;

public final class StudentStyleCommentApi_Rpc implements StudentStyleCommentApi {
    /**
     * Passed to every execute call as its third argument; this class never uses it in any other
     * way.
     */
    private final Object object;

    public StudentStyleCommentApi_Rpc(Object object) {
        this.object = object;
    }

    //createComment
    private final RequestInfo buildRequestInfoMethodName$$createComment_43() {
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.requestUrl = "/yb-api/student_style_comment/create";
        // POST mirrors method = MethodType.POST on createComment. createZan uses the same value.
        requestInfo.methodType = MethodType.POST;
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20000L;
        requestInfo.readTimeout = 20000L;
        requestInfo.writeTimeout = 20000L;
        return requestInfo;
    }

    @Override
    public final void createComment(StudentCreateCommand studentCreateCommand, RpcServiceMassCallbackAdapter<Void> rpcServiceMassCallbackAdapter) {
        RequestInfo buildRequestInfoMethodName$$createComment_43 = buildRequestInfoMethodName$$createComment_43();
        HashMap hashMap = new HashMap();
        // The command becomes the body and the map assigned next stays empty, so the comment
        // content reaches the client only through bodyParameter.
        buildRequestInfoMethodName$$createComment_43.bodyParameter = studentCreateCommand;
        buildRequestInfoMethodName$$createComment_43.parameters = hashMap;
        new RpcClientImpl().execute(buildRequestInfoMethodName$$createComment_43, rpcServiceMassCallbackAdapter, this.object);
    }

    //getCommentList
    private final RequestInfo buildRequestInfoMethodName$$getCommentList_44() {
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.requestUrl = "/yb-api/student_style_comment/list";
        requestInfo.methodType = MethodType.GET;
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20000L;
        requestInfo.readTimeout = 20000L;
        requestInfo.writeTimeout = 20000L;
        return requestInfo;
    }

    @Override
    public final void getCommentList(String studentStyleId, int pageNo, int pageSize, RpcServiceMassCallbackAdapter<CommenListBean> rpcServiceMassCallbackAdapter) {
        RequestInfo buildRequestInfoMethodName$$getCommentList_44 = buildRequestInfoMethodName$$getCommentList_44();
        HashMap hashMap = new HashMap();
        hashMap.put("studentStyleId", studentStyleId);
        // Integer.valueOf boxes the primitive paging values. For example, with pageNo 1 and
        // pageSize 20 the map holds studentStyleId, 1 and 20 under the names declared by
        // @RpcParam.
        hashMap.put("pageNo", Integer.valueOf(pageNo));
        hashMap.put("pageSize", Integer.valueOf(pageSize));
        buildRequestInfoMethodName$$getCommentList_44.parameters = hashMap;
        new RpcClientImpl().execute(buildRequestInfoMethodName$$getCommentList_44, rpcServiceMassCallbackAdapter, this.object);
    }


    /**
     * Builds the like request: a POST to the zan create path, with the same https flag and 20000
     * timeouts as the comment builder. The two builders differ only in their URL.
     */
    private final RequestInfo buildRequestInfoMethodName$$createZan_45() {
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.requestUrl = "/yb-api/student_style_zan/create";
        requestInfo.methodType = MethodType.POST;
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20000L;
        requestInfo.readTimeout = 20000L;
        requestInfo.writeTimeout = 20000L;
        return requestInfo;
    }

    @Override
    public final void createZan(CreateZanCommand command, RpcServiceMassCallbackAdapter<Void> rpcServiceMassCallbackAdapter) {
        RequestInfo buildRequestInfoMethodName$$createZan_45 = buildRequestInfoMethodName$$createZan_45();
        HashMap hashMap = new HashMap();
        // As with createComment, the CreateZanCommand is sent as the body and the parameter map is
        // left empty.
        buildRequestInfoMethodName$$createZan_45.bodyParameter = command;
        buildRequestInfoMethodName$$createZan_45.parameters = hashMap;
        new RpcClientImpl().execute(buildRequestInfoMethodName$$createZan_45, rpcServiceMassCallbackAdapter, this.object);
    }


    /**
     * Builds the browse request for one student-style entry, with the same https flag and timeouts
     * as the other builders in this class.
     */
    private final RequestInfo buildRequestInfoMethodName$$studentStyleBrowse_46() {
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.requestUrl = "/yb-api/student_style/browse";
        // The explicit method = MethodType.GET in the interface gives the same methodType as an
        // omitted method.
        requestInfo.methodType = MethodType.GET;
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20000L;
        requestInfo.readTimeout = 20000L;
        requestInfo.writeTimeout = 20000L;
        return requestInfo;
    }

    @Override
    public final void studentStyleBrowse(String studentStyleId, RpcServiceMassCallbackAdapter<Void> rpcServiceMassCallbackAdapter) {
        RequestInfo buildRequestInfoMethodName$$studentStyleBrowse_46 = buildRequestInfoMethodName$$studentStyleBrowse_46();
        Map map = new HashMap();
        // studentStyleId is the only parameter; a null id is still stored as an entry with a null
        // value.
        map.put("studentStyleId", studentStyleId);

        buildRequestInfoMethodName$$studentStyleBrowse_46.parameters = map;
        new RpcClientImpl().execute(buildRequestInfoMethodName$$studentStyleBrowse_46, rpcServiceMassCallbackAdapter, this.object);
    }

}
