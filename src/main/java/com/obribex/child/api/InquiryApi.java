/*
 * Declares the inquiry endpoints: three POST calls that send the annotated argument as the request
 * body, and one GET call whose filters travel as query parameters. Interceptors are attached at
 * interface level, GloableInterceptorB through a single @RpcInterceptor and GlobleInterceptorA
 * inside @RpcInterceptors, so they are declared for the whole interface rather than for one
 * method.
 */
package com.obribex.child.api;

import com.obribex.child.services.interceptors.GloableInterceptorB;
import com.obribex.child.services.interceptors.GlobleInterceptorA;
import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.child.ui.entity.CreateInquiryCommand;
import com.obribex.child.ui.entity.CreateInquiryResponse;
import com.obribex.child.ui.entity.ModifyInquiryPurposeVO;
import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.CreateOrderDto;
import com.obribex.commons.entity.InquiryRecordDTO;

import thunder.annotations.Rpc;
import thunder.annotations.RpcApi;
import thunder.annotations.RpcBody;
import thunder.annotations.RpcInterceptor;
import thunder.annotations.RpcInterceptors;
import thunder.annotations.RpcParam;
import thunder.network.impl.MethodType;

@Rpc
@RpcInterceptor(value= GloableInterceptorB.class)
@RpcInterceptors(value = {@RpcInterceptor(value= GlobleInterceptorA.class)})
public interface InquiryApi {
    @RpcApi(path = "/yb-api/inquiry/form/first", method = MethodType.POST, https = true)
    void doPostInquiryFirstRequest(@RpcBody Object params, RpcServiceMassCallbackAdapter<CreateOrderDto> callback);

    @RpcApi(path = "/yb-api/inquiry/purpose/submit", method = MethodType.POST, https = true)
    void doPostInquirySubsequentRequest(@RpcBody Object params, RpcServiceCallbackAdapter<ModifyInquiryPurposeVO> callback);

    @RpcApi(path = "/yb-api/inquiry", method = MethodType.POST, https = true)
    void createInquiry(@RpcBody CreateInquiryCommand request, RpcServiceMassCallbackAdapter<CreateInquiryResponse> callback);
    @RpcApi(path = "/yb-api/inquiry/info", method = MethodType.GET, https = true)
    void getInquiryInfo(@RpcParam(name = "sessionId") String sessionId,
                        @RpcParam(name = "doctorId") String doctorId,
                        @RpcParam(name = "doctorTeamId") String doctorTeamId,
                        @RpcParam(name = "all") boolean all,
                        @RpcParam(name = "lastModifyTime") String lastModifyTime,
                        @RpcParam(name = "lastNum") String lastNum,
                        RpcServiceMassCallbackAdapter<InquiryRecordDTO> callback);
}
