/*
 * Implements AsthmaApi by turning each call into one HTTPS request description and handing it to a
 * new RpcClientImpl, together with the caller's callback and the object given to the constructor.
 * Each public method first gets a fresh RequestInfo from its own private builder, which fixes the
 * path, the method type, the https flag and three timeouts. It then attaches its inputs. Methods
 * taking id or date strings put them into a name-keyed map, while methods taking a bean store it
 * as bodyParameter and leave the map empty. Every method returns void, so results reach the caller
 * only through the callback. Nothing is kept between calls except object, so calls do not depend
 * on one another's order, and unlike AttentionApi_Rpc no builder here adds request interceptors.
 */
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

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import thunder.network.impl.MethodType;
import thunder.network.impl.RequestInfo;
import thunder.network.impl.RpcClientImpl;

/**
 * The class is final and holds only the final field object, so one instance can serve any number
 * of calls without carrying anything from one call to the next. A request's settings can only be
 * changed by editing its builder.
 */
public final class AsthmaApi_Rpc implements AsthmaApi {
    /**
     * Passed unchanged as the third argument to every RpcClientImpl.execute call in this class and
     * never read otherwise, so a null given to the constructor is passed on as null.
     */
    private final Object object;

    public AsthmaApi_Rpc(final Object object) {
        this.object = object;
    }

    /**
     * Builders are numbered _0 to _12 in declaration order, and each returns a new RequestInfo on
     * every call, so a public method can set parameters or a body on its copy without affecting
     * later requests.
     */
    private final RequestInfo buildRequestInfoMethodName$$doGetIncentiveInfoRequest_0() {
        RequestInfo $method = new RequestInfo();
        $method.requestUrl = "/yb-api/asthma/incentive_info";
        // Every method named doGet or get uses GET, and every write uses PUT. AttentionApi_Rpc
        // uses GET for the @RpcApi that gives no method, so this is the default type.
        $method.methodType = MethodType.GET;
        $method.https = true;
        // All three timeouts get the same 20000 value here and in every other builder of this
        // class, so changing the limit for the whole API means editing each builder.
        $method.connectionTimeout = 20000L;
        $method.readTimeout = 20000L;
        $method.writeTimeout = 20000L;
        return $method;
    }

    @Override
    public final void doGetIncentiveInfoRequest(final String recoveryPlanStreamFormId,
                                                final String asthmaPlanDailyDataId,
                                                final RpcServiceCallbackAdapter<IncentiveInfoResponseBean> callback) {
        // Order matters: the RequestInfo must exist before the map is attached, and execute comes
        // last so it sees the filled map. Both strings are stored under their own names, and a
        // null argument becomes a null map value, which HashMap accepts.
        RequestInfo $requestInfo = buildRequestInfoMethodName$$doGetIncentiveInfoRequest_0();
        Map<String, Object> $parameters = new HashMap<String, Object>();
        $parameters.put("recoveryPlanStreamFormId", recoveryPlanStreamFormId);
        $parameters.put("asthmaPlanDailyDataId", asthmaPlanDailyDataId);
        $requestInfo.parameters = $parameters;
        // A new RpcClientImpl is made per call, and since this method returns void, the
        // IncentiveInfoResponseBean result arrives only through callback.
        new RpcClientImpl().execute($requestInfo, callback, this.object);
    }

    private final RequestInfo buildRequestInfoMethodName$$doGetIncentiveInfoList_1() {
        RequestInfo $method = new RequestInfo();
        // Same path as doPutAsthmaIncentiveList; only the method type (GET here, PUT there)
        // tells the two apart.
        $method.requestUrl = "/yb-api/asthma/incentive_info/list";
        $method.methodType = MethodType.GET;
        $method.https = true;
        $method.connectionTimeout = 20000L;
        $method.readTimeout = 20000L;
        $method.writeTimeout = 20000L;
        return $method;
    }

    @Override
    public final void doGetIncentiveInfoList(final RpcServiceCallbackAdapter<List<OptionBean>> callback) {
        RequestInfo $requestInfo = buildRequestInfoMethodName$$doGetIncentiveInfoList_1();
        // This call takes no inputs, so the map stays empty, but it is still assigned so that
        // parameters is set on this request as on every other request here.
        Map<String, Object> $parameters = new HashMap<String, Object>();
        $requestInfo.parameters = $parameters;
        new RpcClientImpl().execute($requestInfo, callback, this.object);
    }

    private final RequestInfo buildRequestInfoMethodName$$doPutAsthmaIncentiveList_2() {
        RequestInfo $method = new RequestInfo();
        // Same path as doGetIncentiveInfoList, but with type PUT and a body.
        $method.requestUrl = "/yb-api/asthma/incentive_info/list";
        $method.methodType = MethodType.PUT;
        $method.https = true;
        $method.connectionTimeout = 20000L;
        $method.readTimeout = 20000L;
        $method.writeTimeout = 20000L;
        return $method;
    }

    @Override
    public final void doPutAsthmaIncentiveList(final IncentiveInfoBean incentiveInfoBean,
                                               final RpcServiceCallbackAdapter<String> callback) {
        RequestInfo $requestInfo = buildRequestInfoMethodName$$doPutAsthmaIncentiveList_2();
        Map<String, Object> $parameters = new HashMap<String, Object>();
        // The bean goes in as bodyParameter and the map stays empty. The callback here expects a
        // String, while the GET at the same path in doGetIncentiveInfoList expects
        // List<OptionBean>.
        $requestInfo.bodyParameter = incentiveInfoBean;
        $requestInfo.parameters = $parameters;
        new RpcClientImpl().execute($requestInfo, callback, this.object);
    }

    /**
     * Shares /incentive_info with doGetIncentiveInfoRequest. The PUT type and the
     * IncentiveInfoRequestBean body set by doPutAsthmaIncentiveInfo separate this write from that
     * read.
     */
    private final RequestInfo buildRequestInfoMethodName$$doPutAsthmaIncentiveInfo_3() {
        RequestInfo $method = new RequestInfo();
        $method.requestUrl = "/yb-api/asthma/incentive_info";
        $method.methodType = MethodType.PUT;
        $method.https = true;
        $method.connectionTimeout = 20000L;
        $method.readTimeout = 20000L;
        $method.writeTimeout = 20000L;
        return $method;
    }

    @Override
    public final void doPutAsthmaIncentiveInfo(final IncentiveInfoRequestBean bean,
                                               final RpcServiceCallbackAdapter<String> callback) {
        RequestInfo $requestInfo = buildRequestInfoMethodName$$doPutAsthmaIncentiveInfo_3();
        Map<String, Object> $parameters = new HashMap<String, Object>();
        $requestInfo.bodyParameter = bean;
        $requestInfo.parameters = $parameters;
        new RpcClientImpl().execute($requestInfo, callback, this.object);
    }

    /**
     * The symptom path is used by this GET and by both symptom PUTs, and only this GET sends named
     * parameters to it.
     */
    private final RequestInfo buildRequestInfoMethodName$$doGetAsthmaSymptoms_4() {
        RequestInfo $method = new RequestInfo();
        $method.requestUrl = "/yb-api/asthma/symptom";
        $method.methodType = MethodType.GET;
        $method.https = true;
        $method.connectionTimeout = 20000L;
        $method.readTimeout = 20000L;
        $method.writeTimeout = 20000L;
        return $method;
    }

    @Override
    public final void doGetAsthmaSymptoms(final String recoveryPlanStreamFormId, final String date,
                                          final RpcServiceCallbackAdapter<AsthmaSymptomResponseBean> callback) {
        RequestInfo $requestInfo = buildRequestInfoMethodName$$doGetAsthmaSymptoms_4();
        Map<String, Object> $parameters = new HashMap<String, Object>();
        // recoveryPlanStreamFormId and date go in as named parameters. The date string is passed
        // as given, with no parsing or format check here.
        $parameters.put("recoveryPlanStreamFormId", recoveryPlanStreamFormId);
        $parameters.put("date", date);
        $requestInfo.parameters = $parameters;
        new RpcClientImpl().execute($requestInfo, callback, this.object);
    }

    private final RequestInfo buildRequestInfoMethodName$$doPutAsthmaSymptomRequest_5() {
        RequestInfo $method = new RequestInfo();
        // doPutAsthmaSymptomRequest and doPutAsthmaSymptom hit the same path with the same type
        // PUT. They differ only in body class: AsthmaSymptomRequestBean or
        // SeizureRecordRequestBean.
        $method.requestUrl = "/yb-api/asthma/symptom";
        $method.methodType = MethodType.PUT;
        $method.https = true;
        $method.connectionTimeout = 20000L;
        $method.readTimeout = 20000L;
        $method.writeTimeout = 20000L;
        return $method;
    }

    @Override
    public final void doPutAsthmaSymptomRequest(final AsthmaSymptomRequestBean requestBean,
                                                final RpcServiceCallbackAdapter<String> callback) {
        RequestInfo $requestInfo = buildRequestInfoMethodName$$doPutAsthmaSymptomRequest_5();
        Map<String, Object> $parameters = new HashMap<String, Object>();
        $requestInfo.bodyParameter = requestBean;
        $requestInfo.parameters = $parameters;
        new RpcClientImpl().execute($requestInfo, callback, this.object);
    }

    private final RequestInfo buildRequestInfoMethodName$$doPutAsthmaSymptom_6() {
        RequestInfo $method = new RequestInfo();
        $method.requestUrl = "/yb-api/asthma/symptom";
        $method.methodType = MethodType.PUT;
        $method.https = true;
        $method.connectionTimeout = 20000L;
        $method.readTimeout = 20000L;
        $method.writeTimeout = 20000L;
        return $method;
    }

    @Override
    public final void doPutAsthmaSymptom(final SeizureRecordRequestBean commond,
                                         final RpcServiceCallbackAdapter<String> callback) {
        RequestInfo $requestInfo = buildRequestInfoMethodName$$doPutAsthmaSymptom_6();
        Map<String, Object> $parameters = new HashMap<String, Object>();
        $requestInfo.bodyParameter = commond;
        $requestInfo.parameters = $parameters;
        new RpcClientImpl().execute($requestInfo, callback, this.object);
    }

    private final RequestInfo buildRequestInfoMethodName$$doGetAsthmaIntroduceRequest_7() {
        RequestInfo $method = new RequestInfo();
        $method.requestUrl = "/yb-api/asthma/asthmaGuarderIntro";
        $method.methodType = MethodType.GET;
        $method.https = true;
        $method.connectionTimeout = 20000L;
        $method.readTimeout = 20000L;
        $method.writeTimeout = 20000L;
        return $method;
    }

    @Override
    public final void doGetAsthmaIntroduceRequest(final String doctorId,
                                                  final RpcServiceCallbackAdapter<AsthmaGuarderIntroBean> callback) {
        RequestInfo $requestInfo = buildRequestInfoMethodName$$doGetAsthmaIntroduceRequest_7();
        Map<String, Object> $parameters = new HashMap<String, Object>();
        // Sends doctorId as its only parameter, and the callback is typed for an
        // AsthmaGuarderIntroBean.
        $parameters.put("doctorId", doctorId);
        $requestInfo.parameters = $parameters;
        new RpcClientImpl().execute($requestInfo, callback, this.object);
    }

    private final RequestInfo buildRequestInfoMethodName$$getBasicDoc_8() {
        RequestInfo $method = new RequestInfo();
        $method.requestUrl = "/yb-api/asthma/basicDoc";
        $method.methodType = MethodType.GET;
        $method.https = true;
        $method.connectionTimeout = 20000L;
        $method.readTimeout = 20000L;
        $method.writeTimeout = 20000L;
        return $method;
    }

    /**
     * One of two getBasicDoc overloads, both a GET to /basicDoc with the same settings. This one
     * adds userId as a parameter, while the no-argument form sends an empty map.
     */
    @Override
    public final void getBasicDoc(final String userId, final RpcServiceCallbackAdapter<AsthmaInitInfoVO> callback) {
        RequestInfo $requestInfo = buildRequestInfoMethodName$$getBasicDoc_8();
        Map<String, Object> $parameters = new HashMap<String, Object>();
        $parameters.put("userId", userId);
        $requestInfo.parameters = $parameters;
        new RpcClientImpl().execute($requestInfo, callback, this.object);
    }

    /**
     * getAsthmaInfo and setAsthmaInfo share /initInfo. This GET takes no inputs and returns an
     * AsthmaInitInfoVO, the same type setAsthmaInfo sends as its PUT body.
     */
    private final RequestInfo buildRequestInfoMethodName$$getAsthmaInfo_9() {
        RequestInfo $method = new RequestInfo();
        $method.requestUrl = "/yb-api/asthma/initInfo";
        $method.methodType = MethodType.GET;
        $method.https = true;
        $method.connectionTimeout = 20000L;
        $method.readTimeout = 20000L;
        $method.writeTimeout = 20000L;
        return $method;
    }

    @Override
    public final void getAsthmaInfo(final RpcServiceCallbackAdapter<AsthmaInitInfoVO> callback) {
        RequestInfo $requestInfo = buildRequestInfoMethodName$$getAsthmaInfo_9();
        Map<String, Object> $parameters = new HashMap<String, Object>();
        $requestInfo.parameters = $parameters;
        new RpcClientImpl().execute($requestInfo, callback, this.object);
    }

    private final RequestInfo buildRequestInfoMethodName$$setAsthmaInfo_10() {
        RequestInfo $method = new RequestInfo();
        $method.requestUrl = "/yb-api/asthma/initInfo";
        $method.methodType = MethodType.PUT;
        $method.https = true;
        $method.connectionTimeout = 20000L;
        $method.readTimeout = 20000L;
        $method.writeTimeout = 20000L;
        return $method;
    }

    @Override
    public final void setAsthmaInfo(final AsthmaInitInfoVO asthmaInitInfoVO,
                                    final RpcServiceCallbackAdapter<AsthmaInitInfoResultVO> callback) {
        // The callback is typed for AsthmaInitInfoResultVO, not for the AsthmaInitInfoVO that goes
        // in the body.
        RequestInfo $requestInfo = buildRequestInfoMethodName$$setAsthmaInfo_10();
        Map<String, Object> $parameters = new HashMap<String, Object>();
        $requestInfo.bodyParameter = asthmaInitInfoVO;
        $requestInfo.parameters = $parameters;
        new RpcClientImpl().execute($requestInfo, callback, this.object);
    }

    /**
     * Settings match buildRequestInfoMethodName$$getBasicDoc_8 field for field, and an edit to one
     * getBasicDoc request is not carried over to the other overload.
     */
    private final RequestInfo buildRequestInfoMethodName$$getBasicDoc_11() {
        RequestInfo $method = new RequestInfo();
        $method.requestUrl = "/yb-api/asthma/basicDoc";
        $method.methodType = MethodType.GET;
        $method.https = true;
        $method.connectionTimeout = 20000L;
        $method.readTimeout = 20000L;
        $method.writeTimeout = 20000L;
        return $method;
    }

    @Override
    public final void getBasicDoc(final RpcServiceCallbackAdapter<AsthmaInitInfoVO> callback) {
        RequestInfo $requestInfo = buildRequestInfoMethodName$$getBasicDoc_11();
        Map<String, Object> $parameters = new HashMap<String, Object>();
        $requestInfo.parameters = $parameters;
        new RpcClientImpl().execute($requestInfo, callback, this.object);
    }

    private final RequestInfo buildRequestInfoMethodName$$getTendency_12() {
        RequestInfo $method = new RequestInfo();
        $method.requestUrl = "/yb-api/asthma/tendency";
        $method.methodType = MethodType.GET;
        $method.https = true;
        $method.connectionTimeout = 20000L;
        $method.readTimeout = 20000L;
        $method.writeTimeout = 20000L;
        return $method;
    }

    @Override
    public final void getTendency(final String userId, final String periodEndDay,
                                  final RpcServiceCallbackAdapter<AsthmaTendencyDTO> callback) {
        RequestInfo $requestInfo = buildRequestInfoMethodName$$getTendency_12();
        Map<String, Object> $parameters = new HashMap<String, Object>();
        // userId and periodEndDay are both sent as named parameters. periodEndDay is a plain
        // string with no date handling here, and the callback is typed for AsthmaTendencyDTO.
        $parameters.put("userId", userId);
        $parameters.put("periodEndDay", periodEndDay);
        $requestInfo.parameters = $parameters;
        new RpcClientImpl().execute($requestInfo, callback, this.object);
    }
}
