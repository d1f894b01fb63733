package com.obribex.commons.api;

import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.HealthInfoCommand;
import com.obribex.commons.entity.HealthRecordInfo;
import com.obribex.commons.entity.HealthRecordOptionInfo;
import com.obribex.commons.entity.HistoryCaseCommand;

import thunder.annotations.Rpc;
import thunder.annotations.RpcApi;
import thunder.annotations.RpcBody;
import thunder.annotations.RpcParam;
import thunder.network.impl.MethodType;
import thunder.network.impl.Void;

/**
 * doGetHealthRecordList and doGetHealthRecordOptions declare no method value, unlike the other
 * methods here, so they take the annotation's default. doPutHealthRecordInfo is the only
 * method = MethodType.PUT declaration in these files. doDeleteHistoryCase sends its id as a named
 * parameter, not a body, and its callback is typed String.
 */
@Rpc
public interface HealthRecordApi
{
    /**
     * 获取病历档案列表
     */
    @RpcApi(path="/yb-api/health_record/list",https=true)
    void doGetHealthRecordList(@RpcParam(name="pageNo") int pageNo, @RpcParam(name="pageSize") int pageSize,@RpcParam(name="diseaseId")String diseaseId,@RpcParam(name="userId")String userId, RpcServiceCallbackAdapter<HealthRecordInfo> cb);

    /**
     * 获取病历档案项
     */
    @RpcApi(path="/yb-api/health_record/options",https=true)
    void doGetHealthRecordOptions(RpcServiceCallbackAdapter<HealthRecordOptionInfo> cb);

    /**
     * 更新基本信息
     */
    @RpcApi(path="/yb-api/health_record/base_info",https = true,method=MethodType.PUT)
    void doPutHealthRecordInfo(@RpcBody HealthInfoCommand postHealthInfoCommand, RpcServiceCallbackAdapter<Void> cb);
    /**
     * 添加病历
     */
    @RpcApi(path="/yb-api/health_record/ehr",https = true,method=MethodType.POST)
    void doPostHistoryCase(@RpcBody HistoryCaseCommand postHistoryCaseCommand, RpcServiceCallbackAdapter<Void> cb);
    
    /**
     * 删除病历
     */
    @RpcApi(path="/yb-api/health_record/delete",https = true,method=MethodType.POST)
    void doDeleteHistoryCase(@RpcParam(name="electronicHealthRecordId") String electronicHealthRecordId, RpcServiceCallbackAdapter<String> cb);
}
