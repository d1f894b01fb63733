package com.obribex.commons.api;

import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.ConfirmSuccessVO;
import com.obribex.commons.entity.PaymentVO;
import com.obribex.commons.entity.request.BankcardPaymentRequest;
import com.obribex.commons.entity.request.PaymentRequest;
import com.obribex.commons.entity.response.BankcardPaymentResponse;

import thunder.annotations.Rpc;
import thunder.annotations.RpcApi;
import thunder.annotations.RpcBody;
import thunder.annotations.RpcParam;
import thunder.network.impl.MethodType;

/**
 * Only doPaymentSuccessParam omits method, and its paired request uses methodType GET. The other
 * three use POST.
 */
@Rpc
public interface PaymentApi {

    /**
     * method = MethodType.POST must match methodType POST in PaymentApi_Rpc. The request object is
     * sent as the body, not as query keys.
     */
    @RpcApi(path = "/yb-api/payment/balance_payment", https = true, method = MethodType.POST)
    void doBalancePaymentRequest(@RpcBody PaymentRequest request, RpcServiceCallbackAdapter<PaymentVO> rpcCallBack);

    @RpcApi(path = "/yb-api/payment/alipay_payment_sync_callback", https = true, method = MethodType.POST)
    void doAlipayPaymentRequest(@RpcParam(name = "rwId") String alipayOrderId, RpcServiceCallbackAdapter<String> rpcCallBack);

    @RpcApi(path = "/yb-api/payment/bank_card_payment", https = true, method = MethodType.POST)
    void doBankcardPaymentRequest(@RpcBody BankcardPaymentRequest request, RpcServiceCallbackAdapter<BankcardPaymentResponse> rpcCallBack);

    /**
     * 支付成功后的参数
     */
    @RpcApi(path = "/yb-api/payment/success_param", https = true)
    void doPaymentSuccessParam(@RpcParam(name = "orderGroupId") String orderGroupId, RpcServiceCallbackAdapter<ConfirmSuccessVO> rpcCallBack);
}
