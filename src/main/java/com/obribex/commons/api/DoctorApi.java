/*
 * Declares the doctor-related server calls as annotated abstract methods, each naming a path and
 * the HTTPS flag, and for body-carrying calls the HTTP method. @RpcParam arguments become named
 * entries of the request's parameter map, and @RpcBody arguments become the request body. The last
 * argument of every method is the callback, and its type parameter states what the reply is read
 * into. DoctorApi_Rpc implements every method here by copying these settings into RequestInfo
 * objects.
 */
package com.obribex.commons.api;

import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.database.SessionInfo;
import com.obribex.commons.entity.EBDoctorService;
import com.obribex.commons.entity.FriendsCircleDetailModel;
import com.obribex.commons.entity.SimpleServiceVO;
import com.obribex.commons.entity.request.ApproveRequest;
import com.obribex.commons.entity.request.DoctorAsthmaServiceInfoReq;
import com.obribex.commons.entity.response.ClinicRecordBean;
import com.obribex.commons.entity.response.CreateOrderResponseBean;
import com.obribex.commons.entity.response.DoctorAsthmaServiceInfo;
import com.obribex.commons.entity.response.DoctorBriefInfoBean;
import com.obribex.commons.entity.response.DoctorDetail;
import com.obribex.commons.entity.response.DoctorRecoveryDetailBean;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.doctor.ui.entity.FriendscircleeCreateModle;

import java.util.ArrayList;
import java.util.List;

import thunder.annotations.Rpc;
import thunder.annotations.RpcApi;
import thunder.annotations.RpcBody;
import thunder.annotations.RpcParam;
import thunder.network.RpcServiceCallback;
import thunder.network.impl.MethodType;

/**
 * DoctorApi_Rpc repeats each path and parameter name here as literals, so change both together.
 * Where method is given, its value reappears there as methodType; methods without method use GET.
 */
@Rpc
public abstract interface DoctorApi
{
	/**
	 * Overloaded further down by a five-argument doGetDoctorRecoveryDetail that uses a different
	 * path and reply type. Java picks between the two by argument list, so adding or removing an
	 * argument here can change which endpoint a caller reaches.
	 */
	@RpcApi(path = "/yb-api/doctor/recovery/detail", https = true)
	public abstract void doGetDoctorRecoveryDetail(@RpcParam(name = "doctorId") String doctorId,
			RpcServiceCallbackAdapter<DoctorRecoveryDetailBean> callback);

	@RpcApi(path = "/yb-api/doctor/improvised_info", https = true)
	public abstract void getDoctorBriefInfo(@RpcParam(name = "doctorId") String doctorId,
			RpcServiceCallbackAdapter<DoctorBriefInfoBean> callback);

	/**
	 * Shares /yb-api/doctor/detail with the five-argument doGetDoctorRecoveryDetail. This call
	 * sends free and no serviceClass, while the other sends serviceClass and no free. pageNo and
	 * pageSize are primitives and always have a value, but free is a Boolean and may be passed as
	 * null.
	 */
	@RpcApi(path = "/yb-api/doctor/detail", https = true)
	public abstract void getDoctorDetailInfo2(@RpcParam(name = "doctorId") String doctorId,
			@RpcParam(name = "pageNo") int pageNo, @RpcParam(name = "pageSize") int pageSize,
			@RpcParam(name = "free") Boolean free,
			RpcServiceCallbackAdapter<DoctorDetail> callback);

	/**
	 * The EBDoctorService object is the whole request body, with no named parameters, and the
	 * reply is read as a plain string.
	 */
	@RpcApi(path = "/yb-api/doctor/doctor_service_info", https = true, method = MethodType.PUT)
	public abstract void updateDoctorServiceInfo(@RpcBody EBDoctorService doctorService,
			RpcServiceCallbackAdapter<String> callback);

	/**
	 * Paged list; pageNo and pageSize are ints, so callers cannot leave them out.
	 */
	@RpcApi(path = "/yb-api/consultation/records/list", https = true)
	public abstract void getDoctorConsultationRecords(@RpcParam(name = "pageNo") int pageNo,
			@RpcParam(name = "pageSize") int pageSize,
			RpcServiceCallbackAdapter<List<ClinicRecordBean>> callback);

	/**
	 * Shares its path with doPutDoctorAsthmaServiceInfo. Only the method value and the body
	 * argument tell the two apart.
	 */
	@RpcApi(path = "/yb-api/doctor/asthma_service_info_doctor", https = true)
	public abstract void getDoctorAsthmaServiceInfo(RpcServiceCallbackAdapter<DoctorAsthmaServiceInfo> callback);

	@RpcApi(path = "/yb-api/doctor/asthma_service_info_doctor", https = true, method = MethodType.PUT)
	public abstract void doPutDoctorAsthmaServiceInfo(
			@RpcBody DoctorAsthmaServiceInfoReq request,
			RpcServiceCallbackAdapter<String> callback);

	/**
	 * Same path and reply type as getDoctorDetailInfo2, but under the recovery-detail name.
	 * serviceClass is an Integer and may be null, unlike the int paging arguments.
	 */
	@RpcApi(path = "/yb-api/doctor/detail", https = true)
	public abstract void doGetDoctorRecoveryDetail(@RpcParam(name = "doctorId") String doctorId,
			@RpcParam(name = "serviceClass") Integer serviceClass,
			@RpcParam(name = "pageNo") int pageNo, @RpcParam(name = "pageSize") int pageSize,
			RpcServiceCallbackAdapter<DoctorDetail> callback);

	@RpcApi(path = "/yb-api/doctor/doctor_schedule_mass", https = true)
	public abstract void getDoctorScheduleMass(RpcServiceCallbackAdapter<String> callback);

	/**
	 * serviceClasses is a single string, so several classes must already be combined into that one
	 * value before the call.
	 */
	@RpcApi(path = "/yb-api/doctor_service/query_services", https = true)
	public abstract void getDoctorServiceByServiceClasses(
			@RpcParam(name = "serviceClasses") String serviceClasses,
			RpcServiceCallbackAdapter<ArrayList<SimpleServiceVO>> callback);

	/**
	 * serviceClass is a primitive int here and always has a value, unlike the Integer serviceClass
	 * taken by the other calls in this interface.
	 */
	@RpcApi(path = "/yb-api/doctor_service/detail", https = true)
	public abstract void getDoctorServiceDetail(@RpcParam(name = "serviceClass") int serviceClass,
			@RpcParam(name = "doctorId") String doctorId, @RpcParam(name = "doctorTeamId") String doctorTeamId,
			RpcServiceCallbackAdapter<FriendsCircleDetailModel> callback);

	@RpcApi(path = "/yb-api/message_center", https = true)
	public abstract void GetSessionInfoBySessionId(@RpcParam(name = "sessionId") String sessionId,
			RpcServiceCallbackAdapter<SessionInfo> callback);

	/**
	 * The only POST in this interface; the create model is the body and the reply is read into
	 * CreateOrderResponseBean.
	 */
	@RpcApi(path = "/yb-api/friendscircle/create", https = true, method = MethodType.POST)
	public abstract void doDoctorFriendscircleeCreate(
			@RpcBody FriendscircleeCreateModle createModel,
			RpcServiceCallbackAdapter<CreateOrderResponseBean> callback);

	/**
	 * Takes a plain RpcServiceCallback rather than RpcServiceCallbackAdapter, the type every other
	 * method here uses. Callers must therefore pass that callback type.
	 */
	@RpcApi(path = "/yb-api/doctor/appoint_group_open_info_for_user", https = true)
	public abstract void getAppointGroupOpenInfoForUser(@RpcParam(name = "doctorId") String doctorId,
			@RpcParam(name = "doctorTeamId") String doctorTeamId,
			@RpcParam(name = "serviceClass") Integer serviceClass,
			RpcServiceCallback<DoctorDetail.DoctorServiceGroupItemOpenInfoForUserVO> callback);

	/**
	 * PUT whose body is the ApproveRequest; the callback is typed with ReqCallBack.Void.
	 */
	@RpcApi(path = "/yb-api/doctor/approve_click_for_user", https = true, method = MethodType.PUT)
	public abstract void doApprove(@RpcBody ApproveRequest approveRequest,
			RpcServiceCallbackAdapter<ReqCallBack.Void> callback);
}
