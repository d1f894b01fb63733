/*
 * Implements UserService. Each method gets a fresh RequestInfo from its private builder, fills the
 * parameter map or the body from its arguments, and passes the result to a new RpcClientImpl along
 * with the callback and the constructor's object. The builders set the URL, the method, the https
 * flag, the timeouts and the interceptors, and buildClassInterceptor supplies the two interceptors
 * that all four share. No state is kept between calls apart from object, so the calls do not
 * depend on each other's order.
 */
package com.obribex.child.services;

import com.obribex.child.services.interceptors.GloableInterceptorB;
import com.obribex.child.services.interceptors.GlobleInterceptorA;
import com.obribex.child.services.interceptors.MyCustomInterceptor;
import com.obribex.child.services.support.User;
import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import thunder.network.RpcRequestInterceptor;
import thunder.network.impl.MethodType;
import thunder.network.impl.RequestInfo;
import thunder.network.impl.RpcClientImpl;

public final class UserService_Rpc implements UserService{
   /**
    * Passed unchanged as the third argument of every rpcClient.execute call.
    */
   private final  Object object;
   /**
    * The field is final, so each instance stays tied to one object for its whole life.
    */
   public UserService_Rpc(Object object){
       this.object=object;
   }

public final void  findUser(String name,String hospital,RpcServiceMassCallbackAdapter<List<User>> RpcServiceMassCallbackAdapter){

     RequestInfo requestInfo=buildRequestInfoMethodName$$findUser_86();
      Map<String,Object> parameters=new HashMap<String,Object>();
      // The keys match the @RpcParam names. A null name or hospital is stored as a null value,
      // because HashMap accepts null.
      parameters.put("name",name);
      parameters.put("hospital",hospital);
      requestInfo.parameters=parameters;
      // A new RpcClientImpl is made for each call, so requests never share a client.
      RpcClientImpl rpcClient=new RpcClientImpl();
      rpcClient.execute(requestInfo,RpcServiceMassCallbackAdapter,object);
 }
public final void  updateUser(User user,RpcServiceMassCallbackAdapter<Boolean> RpcServiceMassCallbackAdapter){

     RequestInfo requestInfo=buildRequestInfoMethodName$$updateUser_87();
      Map<String,Object> parameters=new HashMap<String,Object>();
      // The User goes into bodyParameter and the parameter map stays empty. All four methods still
      // set parameters to a non-null map.
      requestInfo.bodyParameter=user;
      requestInfo.parameters=parameters;
      RpcClientImpl rpcClient=new RpcClientImpl();
      rpcClient.execute(requestInfo,RpcServiceMassCallbackAdapter,object);
 }
public final void  createUser(User user,RpcServiceMassCallbackAdapter<String> RpcServiceMassCallbackAdapter){

     RequestInfo requestInfo=buildRequestInfoMethodName$$createUser_88();
      Map<String,Object> parameters=new HashMap<String,Object>();
      // Same shape as updateUser. Only the builder differs: it uses POST and adds
      // MyCustomInterceptor.
      requestInfo.bodyParameter=user;
      requestInfo.parameters=parameters;
      RpcClientImpl rpcClient=new RpcClientImpl();
      rpcClient.execute(requestInfo,RpcServiceMassCallbackAdapter,object);
 }
public final void  deleteUser(String userId,RpcServiceMassCallbackAdapter<Boolean> RpcServiceMassCallbackAdapter){

     RequestInfo requestInfo=buildRequestInfoMethodName$$deleteUser_89();
      Map<String,Object> parameters=new HashMap<String,Object>();
      // Unlike update and create, this method sets no bodyParameter, so that field keeps whatever
      // RequestInfo starts with.
      parameters.put("userId",userId);
      requestInfo.parameters=parameters;
      RpcClientImpl rpcClient=new RpcClientImpl();
      rpcClient.execute(requestInfo,RpcServiceMassCallbackAdapter,object);
 }

private final RequestInfo buildRequestInfoMethodName$$findUser_86(){
    RequestInfo requestInfo=new RequestInfo();
    requestInfo.requestUrl="http://localhost:8080/yb-api/user";
    // GET is the code used when @RpcApi gives no method. The other builders use PUT, POST and
    // DELETE, matching method.
    requestInfo.methodType=MethodType.GET;
    requestInfo.https=false;
    // All four builders use the same 20000 for the connection, read and write timeouts. Changing
    // one request's timeouts means editing its own builder.
    requestInfo.connectionTimeout=20000;
    requestInfo.readTimeout=20000;
    requestInfo.writeTimeout=20000;
    List<RpcRequestInterceptor> interceptors=new ArrayList<RpcRequestInterceptor>();
    interceptors.addAll(buildClassInterceptor());
    // The local list is filled first and then appended to the list RequestInfo already holds, so
    // any entries that list starts with stay ahead of these.
    requestInfo.rpcRequestInterceptors.addAll(interceptors);
    return requestInfo;
}
private final RequestInfo buildRequestInfoMethodName$$updateUser_87(){
    RequestInfo requestInfo=new RequestInfo();
    requestInfo.requestUrl="http://localhost:8080/yb-api/user";
    requestInfo.methodType=MethodType.PUT;
    requestInfo.https=false;
    requestInfo.connectionTimeout=20000;
    requestInfo.readTimeout=20000;
    requestInfo.writeTimeout=20000;
    List<RpcRequestInterceptor> interceptors=new ArrayList<RpcRequestInterceptor>();
    interceptors.addAll(buildClassInterceptor());
    requestInfo.rpcRequestInterceptors.addAll(interceptors);
    return requestInfo;
}
private final RequestInfo buildRequestInfoMethodName$$createUser_88(){
    RequestInfo requestInfo=new RequestInfo();
    requestInfo.requestUrl="http://localhost:8080/yb-api/user";
    requestInfo.methodType=MethodType.POST;
    requestInfo.https=false;
    requestInfo.connectionTimeout=20000;
    requestInfo.readTimeout=20000;
    requestInfo.writeTimeout=20000;
    List<RpcRequestInterceptor> interceptors=new ArrayList<RpcRequestInterceptor>();
    interceptors.addAll(buildClassInterceptor());
    // The method-level interceptor is added after the two class-level ones, so it comes last in
    // the list for POST.
    interceptors.add(new MyCustomInterceptor());
    requestInfo.rpcRequestInterceptors.addAll(interceptors);
    return requestInfo;
}
private final RequestInfo buildRequestInfoMethodName$$deleteUser_89(){
    RequestInfo requestInfo=new RequestInfo();
    requestInfo.requestUrl="http://localhost:8080/yb-api/user";
    requestInfo.methodType=MethodType.DELETE;
    requestInfo.https=false;
    requestInfo.connectionTimeout=20000;
    requestInfo.readTimeout=20000;
    requestInfo.writeTimeout=20000;
    List<RpcRequestInterceptor> interceptors=new ArrayList<RpcRequestInterceptor>();
    interceptors.addAll(buildClassInterceptor());
    requestInfo.rpcRequestInterceptors.addAll(interceptors);
    return requestInfo;
}

/**
 * Returns new instances on every call, so no interceptor object is shared between two requests.
 * The order is A, then B.
 */
private final List<RpcRequestInterceptor> buildClassInterceptor(){
    List<RpcRequestInterceptor> interceptors =new ArrayList<>();
    interceptors.add( new GlobleInterceptorA());
	 interceptors.add( new GloableInterceptorB());
    return interceptors;
}
}
