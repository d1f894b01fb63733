/*
 * Declares the user endpoints as annotated methods. UserService_Rpc implements them by turning the
 * annotations into a RequestInfo and running it through RpcClientImpl. Each method returns void
 * and takes, as its last argument, a callback adapter typed to the result it expects.
 */
package com.obribex.child.services;

import com.obribex.child.services.interceptors.GloableInterceptorB;
import com.obribex.child.services.interceptors.GlobleInterceptorA;
import com.obribex.child.services.interceptors.MyCustomInterceptor;
import com.obribex.child.services.support.User;
import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;

import java.util.List;

import thunder.annotations.Rpc;
import thunder.annotations.RpcApi;
import thunder.annotations.RpcBody;
import thunder.annotations.RpcInterceptor;
import thunder.annotations.RpcInterceptors;
import thunder.annotations.RpcParam;
import thunder.network.impl.MethodType;

/**
 * The interceptors named here apply to every method. UserService_Rpc adds GlobleInterceptorA and
 * then GloableInterceptorB to each request, in that order.
 */
@RpcInterceptors(value={@RpcInterceptor(value= GlobleInterceptorA.class),
        @RpcInterceptor(value= GloableInterceptorB.class)})

@Rpc
public interface UserService {


    // Each @RpcParam name becomes the key in the request parameter map. With no method given, the
    // method code is MethodType.GET.
    @RpcApi(path = "http://localhost:8080/yb-api/user")
    public void findUser(@RpcParam(name="name")String name, @RpcParam(name="hospital") String hospital, RpcServiceMassCallbackAdapter<List<User>> callbackAdapter);

    // method is copied into RequestInfo.methodType. Here that is MethodType.PUT.
    @RpcApi(path = "http://localhost:8080/yb-api/user",method = MethodType.PUT)
    public void updateUser(@RpcBody User user, RpcServiceMassCallbackAdapter<Boolean> callbackAdapter);

    // A method-level @RpcInterceptor is appended after the class-level ones. createUser therefore
    // runs with three interceptors: A, then B, then MyCustomInterceptor.
    @RpcApi(path = "http://localhost:8080/yb-api/user",method = MethodType.POST)
    @RpcInterceptor(value=MyCustomInterceptor.class)
    public void createUser(@RpcBody User user,RpcServiceMassCallbackAdapter<String> callbackAdapter);

    // userId goes into the parameter map, not the body, even though the method is DELETE.
    @RpcApi(path = "http://localhost:8080/yb-api/user",method = MethodType.DELETE)
    public void deleteUser(@RpcParam(name="userId") String userId,RpcServiceMassCallbackAdapter<Boolean> callbackAdapter);

}
