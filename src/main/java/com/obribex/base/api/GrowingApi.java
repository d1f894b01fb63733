/*
 * Declares the growth-record calls as annotated methods, where each @RpcApi gives the server path.
 * POST is named only for the two calls that send an @RpcBody object. Results arrive typed through
 * the RpcServiceCallbackAdapter argument rather than as a return value. GrowingApi_Rpc implements
 * the interface by turning each annotation into a request.
 */
package com.obribex.base.api;

import com.obribex.base.entity.growing.ChronicDiseaseList;
import com.obribex.base.entity.growing.CommandCreateUserGrowthItem;
import com.obribex.base.entity.growing.CreateUserGrowthItemVO;
import com.obribex.base.entity.growing.ModifyUserConfirmedChronicDiseaseCommand;
import com.obribex.base.entity.growing.RecordFormVO;
import com.obribex.base.entity.growing.UserGrowthItemsPageVO;
import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;

import thunder.annotations.Rpc;
import thunder.annotations.RpcApi;
import thunder.annotations.RpcBody;
import thunder.annotations.RpcParam;
import thunder.network.impl.MethodType;

@Rpc
public interface GrowingApi {

    /**
     * The type argument is sent as the request parameter named "type".
     */
    @RpcApi(path = "/yb-api/user_growth/item_list")
    void getGrowing(@RpcParam(name = "type") int type, RpcServiceCallbackAdapter<UserGrowthItemsPageVO> callback);

    @RpcApi(path = "/yb-api/user_growth/item_create", method = MethodType.POST)
    void createUserGrowthItem(@RpcBody CommandCreateUserGrowthItem userGrowthItem, RpcServiceCallbackAdapter<CreateUserGrowthItemVO> callback);

    @RpcApi(path = "/yb-api/user_growth/chronic_disease_query")
    void getChronicDisease(RpcServiceCallbackAdapter<ChronicDiseaseList> callback);

    /**
     * The server's reply reaches the callback as a String.
     */
    @RpcApi(path = "/yb-api/user_growth/chronic_disease_modify", method = MethodType.POST)
    void setChronicDisease(@RpcBody ModifyUserConfirmedChronicDiseaseCommand confirmedChronicDisease, RpcServiceCallbackAdapter<String> callback);

    @RpcApi(path = "/yb-api/user_growth/physique_query")
    void getPhysique(RpcServiceCallbackAdapter<RecordFormVO> callback);


}
