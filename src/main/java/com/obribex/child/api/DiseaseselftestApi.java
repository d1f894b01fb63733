package com.obribex.child.api;

import com.obribex.child.ui.entity.SelfExamStreamForm;

import java.util.ArrayList;

import thunder.annotations.Rpc;
import thunder.annotations.RpcApi;
import thunder.annotations.RpcParam;
import thunder.network.RpcServiceCallback;

@Rpc
public interface DiseaseselftestApi {

	/**
	 * No method is given, and DiseaseselftestApi_Rpc uses methodType GET. The callback is typed to
	 * an ArrayList of SelfExamStreamForm.
	 */
	@RpcApi(path = "/yb-api/disease_self_test/actHistory", https = true)
	void doKnowRecommendRequest(@RpcParam(name = "pageNo") Integer pageNo, @RpcParam(name = "pageSize") Integer pageSize, RpcServiceCallback<ArrayList<SelfExamStreamForm>> rpcServiceCallback);

}
