/*
 * Declares the student-style comment, like and browse calls that StudentStyleCommentApi_Rpc
 * implements. The POST methods carry a command object as the body, and the GET methods pass
 * @RpcParam values as named parameters. createComment, createZan and studentStyleBrowse type their
 * callbacks with Void, so no result object is delivered to them.
 */
package com.obribex.child.api;

import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.child.ui.entity.CommenListBean;
import com.obribex.child.ui.entity.CreateZanCommand;
import com.obribex.child.ui.entity.StudentCreateCommand;

import thunder.annotations.Rpc;
import thunder.annotations.RpcApi;
import thunder.annotations.RpcBody;
import thunder.annotations.RpcParam;
import thunder.network.impl.MethodType;

/**
 * 评论相关
 */
@Rpc
public interface StudentStyleCommentApi {

    @RpcApi(path = "/yb-api/student_style_comment/create", https = true, method = MethodType.POST)
    void createComment(@RpcBody StudentCreateCommand command, RpcServiceMassCallbackAdapter<Void> rpcServiceMassCallbackAdapter);

    /**
     * pageNo and pageSize are primitive ints, so they can never be null;
     * StudentStyleCommentApi_Rpc boxes them before putting them in the map under these names.
     */
    @RpcApi(path = "/yb-api/student_style_comment/list", https = true)
    void getCommentList(@RpcParam(name = "studentStyleId") String studentStyleId, @RpcParam(name = "pageNo") int pageNo, @RpcParam(name = "pageSize") int pageSize, RpcServiceMassCallbackAdapter<CommenListBean> rpcServiceMassCallbackAdapter);


    @RpcApi(path = "/yb-api/student_style_zan/create", https = true, method = MethodType.POST)
    void createZan(@RpcBody CreateZanCommand command, RpcServiceMassCallbackAdapter<Void> rpcServiceMassCallbackAdapter);


    /**
     * method = MethodType.GET is written out here, but it gives the same value used when method is
     * omitted.
     */
    @RpcApi(path = "/yb-api/student_style/browse", https = true, method = MethodType.GET)
    void studentStyleBrowse(@RpcParam(name = "studentStyleId") String studentStyleId, RpcServiceMassCallbackAdapter<Void> rpcServiceMassCallbackAdapter);
}
