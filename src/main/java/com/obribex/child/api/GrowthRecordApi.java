/*
 * Declares the growth record category list and detail requests, both of which carry userId.
 * GrowthRecordApi_Rpc sends each one as GET with the keys named here.
 */
package com.obribex.child.api;

import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.child.ui.entity.GrowthRecordDetailBean;
import com.obribex.child.ui.entity.GrowthRecordListBean;

import thunder.annotations.Rpc;
import thunder.annotations.RpcApi;
import thunder.annotations.RpcParam;

@Rpc
public interface GrowthRecordApi {

	/**
	 * userId comes first and is sent along with every page request.
	 */
	@RpcApi(path = "/yb-api/growth_record_category/list", https = true)
	void getGrowthRecordList(@RpcParam(name = "userId") String userId, @RpcParam(name = "pageNo") int pageNo, @RpcParam(name = "pageSize") int pageSize, RpcServiceMassCallbackAdapter<GrowthRecordListBean> rpcServiceCallback);


	/**
	 * The value of categoryGuid is sent under the key growthRecordCategoryId.
	 */
	@RpcApi(path = "/yb-api/growth_record_category/detail", https = true)
	void getGrowthRecordDetail(@RpcParam(name = "userId") String userId, @RpcParam(name = "growthRecordCategoryId") String categoryGuid,
							   RpcServiceMassCallbackAdapter<GrowthRecordDetailBean> rpcServiceCallback);

}
