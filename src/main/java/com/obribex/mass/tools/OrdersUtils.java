/*
 * Gathers the context of one service order, either from a Bundle or from direct arguments, then
 * creates the order on the server and opens OrderPaymentActivity with the result. The no-argument
 * CreateOrders first queries the doctor's service prices and feeds the first price into the
 * two-argument overload, while the other overloads send CREATEORDERS directly. The fields are
 * shared state: the price id must be stored before buildRequestParams runs, and inquiryId,
 * possibly rewritten there, is later read by startPayment.
 */
package com.obribex.mass.tools;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.obribex.commons.entity.response.DoctorDTO;
import com.obribex.commons.entity.response.ServicePriceDTO;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.mass.ui.activity.OrderPaymentActivity;
import com.obribex.mass.ui.entity.ConsultationDTO;
import com.obribex.mass.ui.entity.DoctorAosDTO;
import com.obribex.mass.ui.entity.InquiryDTO;
import com.obribex.mass.ui.entity.OrderDTO;
import com.lidroid.xutils.http.RequestParams;

import java.util.List;

public class OrdersUtils {
    public static final String USERID_KEY = "userId";
    public static final String ORDERTYPE_KEY = "orderType";
    public static final String INQUIRYDTO_KEY = "inquiryDTO";
    public static final String CONSULTATIONDTO_KEY = "ConsultationDTO";
    public static final String DOCTORAOSDTO_KEY = "DoctorAosDTO";
    public static final String DOCTORDTO_KEY = "doctor";

    private Context context;
    ServiceEnum serviceType;
    Bundle bundle;

    private InquiryDTO inquiryDto;
    private ConsultationDTO consultationDto;
    private DoctorAosDTO doctorAosDto;

    private DoctorDTO doctor;
    /**
     * A copy taken at construction, whereas queryAndCreateOrders reads the enum's current value,
     * so a later setServiceClass on the enum changes the price query but not this payment extra.
     */
    int serviceClass;
    /**
     * May come from the direct constructor, from inquiryDto, or from the offline consultation's
     * stream form id; buildRequestParams settles which before startPayment sends it on.
     */
    String inquiryId;
    String servicePriceId;
    double discountPrice;
    String serviceDetails;


    /**
     * Bundle-based setup. serviceClass is copied from the enum and passed on to payment.
     */
    public OrdersUtils(Context context,Bundle bundle,ServiceEnum serviceType){
        this.context = context;
        this.bundle = bundle;
        this.serviceType = serviceType;
        serviceClass = serviceType.getServiceClass();
        loadFromBundle();
    }
    /**
     * Direct setup. This path also copies serviceClass from the enum.
     */
    public OrdersUtils(Context context, String serviceDetails,
                       String inquiryId,DoctorDTO doctor,ServiceEnum serviceType){
        // This path never fills inquiryDto, consultationDto or doctorAosDto, so Offline and
        // AddService orders, whose parameters dereference those objects, need the Bundle
        // constructor.
        this.serviceDetails = serviceDetails;
        this.context =context;
        this.inquiryId = inquiryId;
        this.serviceType = serviceType;
        this.doctor = doctor;
        serviceClass = serviceType.getServiceClass();
    }

    private void loadFromBundle() {
        // Only the DTO matching the service type is read and the others stay null; consultation,
        // package and member share the inquiry key, and the remaining types read nothing here.
        switch (serviceType){
            case PBConsultation:
            case PBMember:
            case PBPackage:
                inquiryDto = (InquiryDTO) bundle.getSerializable(INQUIRYDTO_KEY);
                break;
            case Offline:
                consultationDto = (ConsultationDTO) bundle.getSerializable(CONSULTATIONDTO_KEY);
                break;
            case AddService:
                doctorAosDto = (DoctorAosDTO) bundle.getSerializable(DOCTORAOSDTO_KEY);
                break;
            case HealthInquiry:
                break;
            case HealthService:
                break;
            case GRATUITOUS:
                break;
        }
        serviceDetails = bundle.getString("serviceDetails");
        // Read for every service type; the doctor must be present because the price query and
        // startPayment both dereference it.
        doctor = (DoctorDTO) bundle.getSerializable(DOCTORDTO_KEY);
    }

    public void CreateOrders(ServicePriceDTO servicePriceDTO){
        // These must be stored first, because buildRequestParams() is evaluated as an argument,
        // reading servicePriceId, before sendRequest runs.
        this.servicePriceId = servicePriceDTO.getDoctorServicePriceId();
        this.discountPrice = servicePriceDTO.getDiscountPrice();

        ReqManager.getInstance(context).sendRequest(ReqEnum.CREATEORDERS, new ReqCallBack() {
            @Override
            public void onReqSuccess(Object obj, String showMsg) {
                onOrderCreated((OrderDTO) obj,showMsg);
            }

            @Override
            public void onReqFailed(String errorMsg) {

            }
            void onOrderCreated(OrderDTO orderDTO,String showMsg){
                startPayment(orderDTO);
            }
        }, buildRequestParams());
    }

    /**
     * Also the target of the price query callback, which passes the first price entry's id and
     * discount.
     */
    public void CreateOrders(String servicePriceId, double discountPrice){
        this.servicePriceId = servicePriceId;
        this.discountPrice = discountPrice;
        ReqManager.getInstance(context).sendRequest(ReqEnum.CREATEORDERS, new ReqCallBack() {
            @Override
            public void onReqSuccess(Object obj, String showMsg) {
                onOrderCreated((OrderDTO) obj,showMsg);
            }

            @Override
            public void onReqFailed(String errorMsg) {

            }
            void onOrderCreated(OrderDTO orderDTO,String showMsg){
                startPayment(orderDTO);
            }
        }, buildRequestParams());
    }

    public void CreateOrders() {
        queryAndCreateOrders();
    }

    private RequestParams buildRequestParams() {
        RequestParams requestParams = new RequestParams();
        requestParams.addRequestParameter("doctorServicePriceId",servicePriceId);
        // A loaded inquiryDto overrides any inquiryId given to the direct constructor.
        if(inquiryDto != null)
            inquiryId = inquiryDto.getId();
        switch (serviceType){
            case PBConsultation:
            case PBMember:
            case PBPackage:
                requestParams.addRequestParameter("inquiryId",inquiryId);
                break;
            case Offline:
                // For offline orders the consultation stream form id replaces inquiryId and is
                // sent under both keys, so the payment screen later receives this id as inquiryId.
                inquiryId = consultationDto.getConsultationStreamFormId();
                requestParams.addRequestParameter("consultationStreamFormId",inquiryId);
                requestParams.addRequestParameter("inquiryId",inquiryId);
                break;
            case AddService:
                requestParams.addRequestParameter("doctorServiceDate",doctorAosDto.getSchedulingDateString());
                break;
            case HealthService:
                requestParams.addRequestParameter("inquiryId",inquiryId);
                break;
            // Free and health-inquiry orders send only the price id; AddService sends the doctor's
            // scheduling date instead of an inquiry id.
            case GRATUITOUS:
                break;
            case HealthInquiry:
                break;
        }
        return requestParams;
    }

    /**
     * 创建订单前的查询
     */
    private void queryAndCreateOrders(){
        RequestParams requestParams = new RequestParams();
        requestParams.addQueryStringParameter("doctorId",doctor.getId());
        requestParams.addQueryStringParameter("serviceClass",serviceType.getServiceClass() + "");
        requestParams.addQueryStringParameter("loadDetails","0");

        ReqManager.getInstance(context).sendRequest(ReqEnum.QUERYDOCTORSERVICEMASS, new ReqCallBack() {
            @Override
            public void onReqSuccess(Object obj, String showMsg) {
                onServicePricesLoaded((List<ServicePriceDTO>) obj,showMsg);
            }

            @Override
            public void onReqFailed(String errorMsg) {

            }
            void onServicePricesLoaded(List<ServicePriceDTO> servicePriceDTOList,String showMsg){
                ServicePriceDTO servicePriceDTO;
                // A null or empty price list creates no order; with several entries only index 0
                // is used, e.g. a list of three prices orders the first.
                if(servicePriceDTOList!=null&& servicePriceDTOList.size()>0) {
                    servicePriceDTO = servicePriceDTOList.get(0);
                    CreateOrders(servicePriceDTO.getDoctorServicePriceId(),servicePriceDTO.getDiscountPrice());
                }
            }
        }, requestParams);
    }

    private void startPayment(OrderDTO orderDTO){
        Intent intent = new Intent();
        // The price becomes a string through concatenation, while serviceClass is passed as an int
        // extra.
        intent.putExtra("money", orderDTO.getPrice() + "");
        intent.putExtra("orderId", orderDTO.getOrderId());
        intent.putExtra("orderNo",orderDTO.getOrderNo());

        intent.putExtra("rechargeType", "0");
        intent.putExtra("ServiceClass",serviceClass);
        intent.putExtra("inquiryId",inquiryId);
        intent.putExtra("doctorName",doctor.getName());
        intent.putExtra("serviceDetails",serviceDetails);
        intent.putExtra("startTime",orderDTO.getStartTime());

        // The doctor object itself is attached only when its taskId is set; the doctor's name is
        // sent in every case.
        if(doctor.taskId != null)
            intent.putExtra(DOCTORDTO_KEY,doctor);

        intent.setClass(context, OrderPaymentActivity.class);
        context.startActivity(intent);
    }
}
