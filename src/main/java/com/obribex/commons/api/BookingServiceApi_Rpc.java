/*
 * Sends each booking schedule operation as an HTTPS request through RpcClientImpl. Every public
 * method works in two steps. First, a private builder returns a fresh RequestInfo holding the
 * path, the method code and the value 20000 for the connect, read and write timeouts. Then the
 * public method adds either query parameters or a body object and hands the request, the caller's
 * callback and the stored object to a new RpcClientImpl. Nothing but the constructor's object is
 * kept between calls, so the calls need no particular order.
 */
package com.obribex.commons.api;

import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.request.ModifyOnlineAppointmentPriceReq;
import com.obribex.commons.entity.request.address.ModifyGroupAddressReq;
import com.obribex.commons.entity.request.schedule.CreateScheduleRequest;
import com.obribex.commons.entity.request.schedule.ModifyScheduleServiceReq;
import com.obribex.commons.entity.request.schedule.ServiceCommand;
import com.obribex.commons.entity.response.DoctorSchedule;
import com.obribex.commons.entity.response.ScheduleDetail;
import com.obribex.commons.entity.response.SchedulerInfo;
import com.obribex.commons.entity.response.schedule.ScheduleGroup;
import com.obribex.commons.protocol.ReqCallBack;

import java.util.HashMap;
import java.util.Map;

import thunder.network.impl.MethodType;
import thunder.network.impl.RequestInfo;
import thunder.network.impl.RpcClientImpl;

/**
 * Each public method implements the BookingServiceApi method with the same signature. The whole
 * request for that method is described by the matching private builder.
 */
public final class BookingServiceApi_Rpc implements BookingServiceApi {
    /**
     * This is the only field. It is set once in the constructor and never reassigned, so it is the
     * one value shared by every request this instance sends.
     */
    private final Object object;

    /**
     * This object is passed unchanged as the third argument of every RpcClientImpl.execute call
     * this instance makes.
     */
    public BookingServiceApi_Rpc(Object object) {
        this.object = object;
    }

    /**
     * Each call returns a new RequestInfo, so a caller can fill in parameters or a body without
     * affecting any later request.
     */
    private final RequestInfo buildRequestInfoMethodName$$getDoctorLoadSchedulerInfo_107() {
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.requestUrl = "/yb-api/online_appointment/doctor_load_scheduler_infos";
        // GET is the code used by every lookup here that sends only query parameters and no body.
        requestInfo.methodType = MethodType.GET;
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20000;
        requestInfo.readTimeout = 20000;
        requestInfo.writeTimeout = 20000;
        return requestInfo;
    }

    /**
     * Sends doctorTeamId and selectedDate as the two query parameters, with no body, and the
     * callback is typed for DoctorSchedule. HashMap accepts null values, so a null argument is
     * stored as a null entry and execute is still called.
     */
    public final void getDoctorLoadSchedulerInfo(String doctorTeamId, String selectedDate, RpcServiceCallbackAdapter<DoctorSchedule> rpcServiceCallbackAdapter) {
        RequestInfo requestInfo = buildRequestInfoMethodName$$getDoctorLoadSchedulerInfo_107();
        // Each key is a parameter name and matches the Java argument name. Renaming a Java
        // argument does not change the key.
        Map hashMap = new HashMap();
        hashMap.put("doctorTeamId", doctorTeamId);
        hashMap.put("selectedDate", selectedDate);
        requestInfo.parameters = hashMap;
        // A fresh RpcClientImpl is created for each call and not kept, so nothing carries over
        // from one request to the next except this.object.
        new RpcClientImpl().execute(requestInfo, rpcServiceCallbackAdapter, this.object);
    }

    private final RequestInfo buildRequestInfoMethodName$$getScheduleDetails_108() {
        RequestInfo requestInfo = new RequestInfo();
        // Looks up details by a single scheduler id. The GET setup is the same as for the
        // load-info request; only the path differs.
        requestInfo.requestUrl = "/yb-api/online_appointment/scheduler_with_details";
        requestInfo.methodType = MethodType.GET;
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20000;
        requestInfo.readTimeout = 20000;
        requestInfo.writeTimeout = 20000;
        return requestInfo;
    }

    /**
     * Sends one query parameter, onlineAppointmentSchedulerId, and no body.
     */
    public final void getScheduleDetails(String onlineAppointmentSchedulerId, RpcServiceCallbackAdapter<ScheduleDetail> rpcServiceCallbackAdapter) {
        RequestInfo requestInfo = buildRequestInfoMethodName$$getScheduleDetails_108();
        Map hashMap = new HashMap();
        hashMap.put("onlineAppointmentSchedulerId", onlineAppointmentSchedulerId);
        requestInfo.parameters = hashMap;
        new RpcClientImpl().execute(requestInfo, rpcServiceCallbackAdapter, this.object);
    }

    private final RequestInfo buildRequestInfoMethodName$$addScheduleAppointment_109() {
        RequestInfo requestInfo = new RequestInfo();
        // add, delete and modify all share this path. Only methodType (POST, DELETE, PUT) tells the
        // three operations apart, so the path and code must stay paired.
        requestInfo.requestUrl = "/yb-api/online_appointment/scheduler_detail";
        requestInfo.methodType = MethodType.POST;
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20000;
        requestInfo.readTimeout = 20000;
        requestInfo.writeTimeout = 20000;
        return requestInfo;
    }

    /**
     * Sends the ServiceCommand as the request body by POST to the shared scheduler_detail path,
     * and adds no query parameters.
     */
    public final void addScheduleAppointment(ServiceCommand serviceCommand, RpcServiceCallbackAdapter<ScheduleGroup> rpcServiceCallbackAdapter) {
        RequestInfo requestInfo = buildRequestInfoMethodName$$addScheduleAppointment_109();
        // parameters is still set, here to an empty map, so every request this class builds has a
        // non-null parameters field whether or not it carries a body.
        HashMap hashMap = new HashMap();
        requestInfo.bodyParameter = serviceCommand;
        requestInfo.parameters = hashMap;
        new RpcClientImpl().execute(requestInfo, rpcServiceCallbackAdapter, this.object);
    }

    private final RequestInfo buildRequestInfoMethodName$$deleteScheduleAppointment_110() {
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.requestUrl = "/yb-api/online_appointment/scheduler_detail";
        // DELETE on scheduler_detail names the target only through the
        // onlineAppointmentSchedulerDetailId query parameter, with no body.
        requestInfo.methodType = MethodType.DELETE;
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20000;
        requestInfo.readTimeout = 20000;
        requestInfo.writeTimeout = 20000;
        return requestInfo;
    }

    /**
     * Builds the same request as deleteDoctorScheduleAppointment, with the same path, DELETE code
     * and parameter key. The two differ only in the callback type: ScheduleGroup here,
     * SchedulerInfo there.
     */
    public final void deleteScheduleAppointment(String onlineAppointmentSchedulerDetailId, RpcServiceCallbackAdapter<ScheduleGroup> rpcServiceCallbackAdapter) {
        RequestInfo requestInfo = buildRequestInfoMethodName$$deleteScheduleAppointment_110();
        Map hashMap = new HashMap();
        hashMap.put("onlineAppointmentSchedulerDetailId", onlineAppointmentSchedulerDetailId);
        requestInfo.parameters = hashMap;
        new RpcClientImpl().execute(requestInfo, rpcServiceCallbackAdapter, this.object);
    }

    /**
     * This builder is identical, field for field, to the one for deleteScheduleAppointment. If a
     * path or method code changes in one, decide whether the other must change too.
     */
    private final RequestInfo buildRequestInfoMethodName$$deleteDoctorScheduleAppointment_111() {
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.requestUrl = "/yb-api/online_appointment/scheduler_detail";
        requestInfo.methodType = MethodType.DELETE;
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20000;
        requestInfo.readTimeout = 20000;
        requestInfo.writeTimeout = 20000;
        return requestInfo;
    }

    /**
     * Sends exactly the request that deleteScheduleAppointment sends. Only the callback's type
     * argument, SchedulerInfo, differs.
     */
    public final void deleteDoctorScheduleAppointment(String onlineAppointmentSchedulerDetailId, RpcServiceCallbackAdapter<SchedulerInfo> rpcServiceCallbackAdapter) {
        RequestInfo requestInfo = buildRequestInfoMethodName$$deleteDoctorScheduleAppointment_111();
        Map hashMap = new HashMap();
        hashMap.put("onlineAppointmentSchedulerDetailId", onlineAppointmentSchedulerDetailId);
        requestInfo.parameters = hashMap;
        new RpcClientImpl().execute(requestInfo, rpcServiceCallbackAdapter, this.object);
    }

    private final RequestInfo buildRequestInfoMethodName$$modifySchedulerDetail_112() {
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.requestUrl = "/yb-api/online_appointment/scheduler_detail";
        // PUT on scheduler_detail is the modify case of the shared path, and the change travels in
        // the body.
        requestInfo.methodType = MethodType.PUT;
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20000;
        requestInfo.readTimeout = 20000;
        requestInfo.writeTimeout = 20000;
        return requestInfo;
    }

    /**
     * The body is the ModifyScheduleServiceReq. The callback expects a ScheduleGroup, the same
     * type used by addScheduleAppointment and deleteScheduleAppointment.
     */
    public final void modifySchedulerDetail(ModifyScheduleServiceReq modifyScheduleServiceReq, RpcServiceCallbackAdapter<ScheduleGroup> rpcServiceCallbackAdapter) {
        RequestInfo requestInfo = buildRequestInfoMethodName$$modifySchedulerDetail_112();
        HashMap hashMap = new HashMap();
        requestInfo.bodyParameter = modifyScheduleServiceReq;
        requestInfo.parameters = hashMap;
        new RpcClientImpl().execute(requestInfo, rpcServiceCallbackAdapter, this.object);
    }

    private final RequestInfo buildRequestInfoMethodName$$modifyAppointmentServicePrice_113() {
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.requestUrl = "/yb-api/online_appointment/modify_price";
        requestInfo.methodType = MethodType.PUT;
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20000;
        requestInfo.readTimeout = 20000;
        requestInfo.writeTimeout = 20000;
        return requestInfo;
    }

    /**
     * Sends the price change as a PUT body to modify_price. The callback is typed to a plain
     * String rather than an entity class.
     */
    public final void modifyAppointmentServicePrice(ModifyOnlineAppointmentPriceReq modifyOnlineAppointmentPriceReq, RpcServiceCallbackAdapter<String> rpcServiceCallbackAdapter) {
        RequestInfo requestInfo = buildRequestInfoMethodName$$modifyAppointmentServicePrice_113();
        HashMap hashMap = new HashMap();
        requestInfo.bodyParameter = modifyOnlineAppointmentPriceReq;
        requestInfo.parameters = hashMap;
        new RpcClientImpl().execute(requestInfo, rpcServiceCallbackAdapter, this.object);
    }

    private final RequestInfo buildRequestInfoMethodName$$modifyGroupAddress_114() {
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.requestUrl = "/yb-api/online_appointment/detail_group_address";
        requestInfo.methodType = MethodType.PUT;
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20000;
        requestInfo.readTimeout = 20000;
        requestInfo.writeTimeout = 20000;
        return requestInfo;
    }

    /**
     * Sends the group address change as a PUT body to detail_group_address. Like
     * modifySchedulerDetail, its callback expects a ScheduleGroup.
     */
    public final void modifyGroupAddress(ModifyGroupAddressReq modifyGroupAddressReq, RpcServiceCallbackAdapter<ScheduleGroup> rpcServiceCallbackAdapter) {
        RequestInfo requestInfo = buildRequestInfoMethodName$$modifyGroupAddress_114();
        HashMap hashMap = new HashMap();
        requestInfo.bodyParameter = modifyGroupAddressReq;
        requestInfo.parameters = hashMap;
        new RpcClientImpl().execute(requestInfo, rpcServiceCallbackAdapter, this.object);
    }

    private final RequestInfo buildRequestInfoMethodName$$createDaySchedule_115() {
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.requestUrl = "/yb-api/online_appointment/create_day_scheduler";
        requestInfo.methodType = MethodType.POST;
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20000;
        requestInfo.readTimeout = 20000;
        requestInfo.writeTimeout = 20000;
        return requestInfo;
    }

    /**
     * Sends the CreateScheduleRequest as a POST body. The callback's type argument is
     * ReqCallBack.Void, whereas CallServiceApi uses thunder.network.impl.Void for its calls with
     * no entity type.
     */
    public final void createDaySchedule(CreateScheduleRequest createScheduleRequest, RpcServiceCallbackAdapter<ReqCallBack.Void> rpcServiceCallbackAdapter) {
        RequestInfo requestInfo = buildRequestInfoMethodName$$createDaySchedule_115();
        HashMap hashMap = new HashMap();
        requestInfo.bodyParameter = createScheduleRequest;
        requestInfo.parameters = hashMap;
        new RpcClientImpl().execute(requestInfo, rpcServiceCallbackAdapter, this.object);
    }

    private final RequestInfo buildRequestInfoMethodName$$getSchedulerInfosForDoctor_116() {
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.requestUrl = "/yb-api/online_appointment/scheduler_infos_for_doctor";
        requestInfo.methodType = MethodType.GET;
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20000;
        requestInfo.readTimeout = 20000;
        requestInfo.writeTimeout = 20000;
        return requestInfo;
    }

    /**
     * queryType is a boxed Integer and may be null. The raw Map type lets this Integer and the
     * String selectedDate sit in the same map.
     */
    public final void getSchedulerInfosForDoctor(Integer queryType, String selectedDate, RpcServiceCallbackAdapter<SchedulerInfo> rpcServiceCallbackAdapter) {
        RequestInfo requestInfo = buildRequestInfoMethodName$$getSchedulerInfosForDoctor_116();
        Map hashMap = new HashMap();
        hashMap.put("queryType", queryType);
        hashMap.put("selectedDate", selectedDate);
        requestInfo.parameters = hashMap;
        new RpcClientImpl().execute(requestInfo, rpcServiceCallbackAdapter, this.object);
    }

    private final RequestInfo buildRequestInfoMethodName$$copySchedulerInfos_117() {
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.requestUrl = "/yb-api/online_appointment/copy_scheduler_infos";
        // Unlike the other PUT endpoints, this one carries no body, only the selectedDate
        // parameter.
        requestInfo.methodType = MethodType.PUT;
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20000;
        requestInfo.readTimeout = 20000;
        requestInfo.writeTimeout = 20000;
        return requestInfo;
    }

    /**
     * Sends only selectedDate, as a query parameter on a PUT. The callback expects SchedulerInfo,
     * as in getSchedulerInfosForDoctor and deleteDoctorScheduleAppointment.
     */
    public final void copySchedulerInfos(String selectedDate, RpcServiceCallbackAdapter<SchedulerInfo> rpcServiceCallbackAdapter) {
        RequestInfo requestInfo = buildRequestInfoMethodName$$copySchedulerInfos_117();
        Map hashMap = new HashMap();
        hashMap.put("selectedDate", selectedDate);
        requestInfo.parameters = hashMap;
        new RpcClientImpl().execute(requestInfo, rpcServiceCallbackAdapter, this.object);
    }
}
