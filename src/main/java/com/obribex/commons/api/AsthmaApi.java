package com.obribex.commons.api;

import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.AsthmaInitInfoResultVO;
import com.obribex.commons.entity.AsthmaInitInfoVO;
import com.obribex.commons.entity.AsthmaTendencyDTO;
import com.obribex.commons.entity.OptionBean;
import com.obribex.commons.entity.request.AsthmaSymptomRequestBean;
import com.obribex.commons.entity.request.IncentiveInfoBean;
import com.obribex.commons.entity.request.IncentiveInfoRequestBean;
import com.obribex.commons.entity.request.SeizureRecordRequestBean;
import com.obribex.commons.entity.response.AsthmaGuarderIntroBean;
import com.obribex.commons.entity.response.AsthmaSymptomResponseBean;
import com.obribex.commons.entity.response.IncentiveInfoResponseBean;

import java.util.List;

import thunder.annotations.Rpc;
import thunder.annotations.RpcApi;
import thunder.annotations.RpcBody;
import thunder.annotations.RpcParam;
import thunder.network.impl.MethodType;

@Rpc
public interface AsthmaApi {
    //获取哮喘基础信息
    @RpcApi(path = "/yb-api/asthma/initInfo", https = true)
    public void getAsthmaInfo(RpcServiceCallbackAdapter<AsthmaInitInfoVO> callbackAdapter);

    /**
     * Same path as getAsthmaInfo. Only method = MethodType.PUT and the body set the two entries
     * apart.
     */
    @RpcApi(path = "/yb-api/asthma/initInfo", https = true, method = MethodType.PUT)

    public void setAsthmaInfo(@RpcBody AsthmaInitInfoVO asthmaInitInfoVO,RpcServiceCallbackAdapter<AsthmaInitInfoResultVO> callbackAdapter);


    /**
     * periodEndDay is sent as a String, and no date format is checked here.
     */
    @RpcApi(path = "/yb-api/asthma/tendency",https = true)
    public void getTendency(@RpcParam(name = "userId")String userId ,@RpcParam(name="periodEndDay")String periodEndDay,RpcServiceCallbackAdapter<AsthmaTendencyDTO> callbackAdapter);

    @RpcApi(path = "/yb-api/asthma/basicDoc",https = true)
    public  void  getBasicDoc(@RpcParam(name="userId")String userId,RpcServiceCallbackAdapter<AsthmaInitInfoVO> callbackAdapter);

    /**
     * Same path as the overload above, but it sends no userId parameter.
     */
    @RpcApi(path = "/yb-api/asthma/basicDoc",https = true)
    public  void  getBasicDoc(RpcServiceCallbackAdapter<AsthmaInitInfoVO> callbackAdapter);

    /**
     * This call and doPutAsthmaSymptomRequest use the same path and method, and differ only in the
     * body type.
     */
    @RpcApi(path = "/yb-api/asthma/symptom", https = true, method = MethodType.PUT)
    public void doPutAsthmaSymptom(@RpcBody SeizureRecordRequestBean seizureRecordRequestBean, RpcServiceCallbackAdapter<String> callbackAdapter);

    @RpcApi(path = "/yb-api/asthma/symptom", https = true, method = MethodType.PUT)
    public void doPutAsthmaSymptomRequest(@RpcBody AsthmaSymptomRequestBean asthmaSymptomRequestBean, RpcServiceCallbackAdapter<String> callbackAdapter);

    /**
     * Same path as the two put calls but without method, and its values go in parameters instead of
     * a body.
     */
    @RpcApi(path = "/yb-api/asthma/symptom", https = true)
    public void doGetAsthmaSymptoms(@RpcParam(name = "recoveryPlanStreamFormId") String recoveryPlanStreamFormId, @RpcParam(name = "date") String date, RpcServiceCallbackAdapter<AsthmaSymptomResponseBean> callbackAdapter);

    @RpcApi(path = "/yb-api/asthma/incentive_info", https = true)
    public void doGetIncentiveInfoRequest(@RpcParam(name = "recoveryPlanStreamFormId") String recoveryPlanStreamFormId, @RpcParam(name = "asthmaPlanDailyDataId") String asthmaPlanDailyDataId,
                                          RpcServiceCallbackAdapter<IncentiveInfoResponseBean> callbackAdapter);

    /**
     * Shares its path with doGetIncentiveInfoRequest, and method = MethodType.PUT with a body sets
     * this one apart.
     */
    @RpcApi(path = "/yb-api/asthma/incentive_info", https = true, method = MethodType.PUT)
    public void doPutAsthmaIncentiveInfo(@RpcBody IncentiveInfoRequestBean incentiveInfoRequestBean, RpcServiceCallbackAdapter<String> callbackAdapter);

    @RpcApi(path = "/yb-api/asthma/incentive_info/list", https = true, method = MethodType.PUT)
    public void doPutAsthmaIncentiveList(@RpcBody IncentiveInfoBean incentiveInfoBean, RpcServiceCallbackAdapter<String> callbackAdapter);

    /**
     * incentive_info/list is declared twice, with method = MethodType.PUT and a body above and
     * without method here to read the option list.
     */
    @RpcApi(path = "/yb-api/asthma/incentive_info/list", https = true)
    public void doGetIncentiveInfoList(RpcServiceCallbackAdapter<List<OptionBean>> callbackAdapter);

    @RpcApi(path = "/yb-api/asthma/asthmaGuarderIntro", https = true)
    void doGetAsthmaIntroduceRequest(@RpcParam(name = "doctorId") String doctorId, RpcServiceCallbackAdapter<AsthmaGuarderIntroBean> callbackAdapter);

}
