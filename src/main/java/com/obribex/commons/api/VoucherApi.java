/*
 * Declares the voucher endpoints. One queries a user's usable vouchers by scene, doctor or team,
 * service class and price, paged by pageNo and pageSize. The other receives a voucher by id with a
 * channel and mobile. Both paths use HTTPS, and since neither has a method attribute,
 * VoucherApi_Rpc sends both as GET; results come back through RpcServiceCallbackAdapter.
 */
package com.obribex.commons.api;

import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.response.VoucherInfo;

import java.util.ArrayList;

import thunder.annotations.Rpc;
import thunder.annotations.RpcApi;
import thunder.annotations.RpcParam;

/**
 * price is a primitive double, so it cannot be null, unlike the Integer and String arguments,
 * which callers may pass as null.
 */
@Rpc()
public interface VoucherApi {

    /**
     * 查询可用的优惠券
     *
     * @param scene
     * @param doctorId
     * @param doctorTeamId
     * @param serviceClass
     * @param price
     * @param pageNo
     * @param pageSize
     * @param rpcCallback
     */
    @RpcApi(path = "/yb-api/voucher/query_user_vouchers", https = true)
    void queryUserVouchers(@RpcParam(name = "scene") Integer scene,
                                      @RpcParam(name = "doctorId") String doctorId,
                                      @RpcParam(name = "doctorTeamId") String doctorTeamId,
                                      @RpcParam(name = "serviceClass") Integer serviceClass,
                                      @RpcParam(name = "price") double price,
                                      @RpcParam(name = "pageNo") Integer pageNo,
                                      @RpcParam(name = "pageSize") Integer pageSize,
                                      RpcServiceCallbackAdapter<ArrayList<VoucherInfo>> rpcCallback);

    /**
     * 领取优惠券
     *
     * @param id
     * @param channel
     * @param mobile
     * @param rpcCallback
     */
    @RpcApi(path = "/yb-api/voucher/receive_voucher", https = true)
    void touchVoucher(@RpcParam(name = "id") String id,
                                 @RpcParam(name = "channel") Integer channel,
                                 @RpcParam(name = "mobile") String mobile,
                                 RpcServiceCallbackAdapter<String> rpcCallback);
}
