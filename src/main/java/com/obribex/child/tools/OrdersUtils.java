/*
 * Creates a service order on the server and then hands it to the payment screen. An instance is
 * built either from a Bundle, whose DTOs are read according to the ServiceEnum, or from explicit
 * service details and an inquiry id. A CreateOrders call records the doctor service price id and
 * sends CREATEORDERS with a body that getOrderBody assembles from the instance's fields. On
 * success it passes the returned OrderDTO to toPayActivity, which calls
 * OrderPaymentActivity.payOrder. The VoucherInfo-only overload first queries the doctor's prices
 * and orders the first one. Failed requests are ignored, and the callbacks rewrite instance fields
 * such as inquiryId and inquiryDTO, so one instance carries state through the whole request chain.
 */
package com.obribex.child.tools;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.obribex.child.ui.activity.OrderPaymentActivity;
import com.obribex.child.ui.entity.ConsultationDTO;
import com.obribex.child.ui.entity.DoctorAosDTO;
import com.obribex.child.ui.entity.InquiryDTO;
import com.obribex.child.ui.entity.OrderDTO;
import com.obribex.commons.entity.response.DoctorDTO;
import com.obribex.commons.entity.response.ServicePriceDTO;
import com.obribex.commons.entity.response.VoucherInfo;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.lidroid.xutils.http.RequestParams;

import java.util.List;

public class OrdersUtils {
    private Context context;
    Bundle bundle;
    /**
     * At most one of inquiryDTO, consultationDTO and aosDTO is filled, whichever matches
     * serviceEnum, and only by the Bundle constructor. The others stay null.
     */
    private InquiryDTO inquiryDTO;
    private ConsultationDTO consultationDTO;
    private DoctorAosDTO aosDTO;
    private DoctorDTO doctorDTO;
    ServiceEnum serviceEnum;
    int serviceClass;
    /**
     * getOrderBody may overwrite inquiryId from inquiryDTO or consultationDTO, and the value it is
     * left with is what reaches the payment screen.
     */
    String inquiryId, serviceDetails, doctorServicePriceId;
    double price;

    /**
     * These are the Bundle keys under which callers store the entries that parseIntentBundle
     * reads.
     */
    public static final String ORDERTYPE_KEY = "orderType";
    public static final String CONSULTATIONDTO_KEY = "ConsultationDTO";
    public static final String DOCTORDTO_KEY = "doctor";
    public static final String DOCTORAOSDTO_KEY = "DoctorAosDTO";
    public static final String INQUIRYDTO_KEY = "inquiryDTO";
    public static final String USERID_KEY = "userId";

    /**
     * The bundle must be non-null because parseIntentBundle dereferences it right away.
     * serviceClass is copied from the enum once, here.
     */
    public OrdersUtils(Context context, Bundle bundle, ServiceEnum serviceEnum) {
        this.context = context;
        this.bundle = bundle;
        this.serviceEnum = serviceEnum;
        serviceClass = serviceEnum.getServiceClass();
        parseIntentBundle();
    }


    /**
     * No Bundle is read here, so every DTO field stays null. This form therefore suits the types
     * whose body needs only inquiryId, such as HealthService. Offline and AddService, and the
     * VoucherInfo overload that needs doctorDTO, depend on the Bundle constructor.
     */
    public OrdersUtils(Context context, String serviceDetails, String inquiryId, ServiceEnum serviceEnum) {
        this.serviceDetails = serviceDetails;
        this.context = context;
        this.inquiryId = inquiryId;
        this.serviceEnum = serviceEnum;
        serviceClass = serviceEnum.getServiceClass();
    }

    /**
     * The casts assume the Bundle holds these exact types under the keys. serviceDetails and the
     * doctor are read for every service type, including those with no case below.
     */
    private void parseIntentBundle() {
        switch (serviceEnum) {
            case PBConsultation:
            case PBPackage:
            case PBMember:
                inquiryDTO = (InquiryDTO) bundle.getSerializable(INQUIRYDTO_KEY);
                break;

            case Offline:
                consultationDTO = (ConsultationDTO) bundle.getSerializable(CONSULTATIONDTO_KEY);
                break;

            case AddService:
                aosDTO = (DoctorAosDTO) bundle.getSerializable(DOCTORAOSDTO_KEY);
                break;
        }
        serviceDetails = bundle.getString("serviceDetails");
        doctorDTO = (DoctorDTO) bundle.getSerializable(DOCTORDTO_KEY);
    }

    /**
     * The price id and discount price come from the chosen ServicePriceDTO. The voucher is not
     * sent in the request and is only forwarded to the payment step.
     */
    public void CreateOrders(ServicePriceDTO dto, final VoucherInfo data) {
        doctorServicePriceId = dto.getDoctorServicePriceId();
        price = dto.getDiscountPrice();
        ReqCallBack<OrderDTO> reqCallBack = new ReqCallBack<OrderDTO>() {
            @Override
            public void onReqSuccess(OrderDTO dto, String msg) {
                toPayActivity(dto, data);
            }

            @Override
            public void onReqFailed(String errorMsg) {

            }
        };
        // On success the new order goes to toPayActivity. The failure callback is empty, so the
        // caller gets no signal when the request fails.
        ReqManager.getInstance(context).sendRequest(ReqEnum.CREATEORDERS, reqCallBack, getOrderBody());
    }


    /**
     * This follows the same flow as the ServicePriceDTO overload but takes the price id directly.
     * QueryDoctorService uses it once a price list arrives.
     */
    public void CreateOrders(String doctorServicePriceId, double discountPrice, final VoucherInfo data) {
        this.doctorServicePriceId = doctorServicePriceId;
        ReqCallBack<OrderDTO> reqCallBack = new ReqCallBack<OrderDTO>() {
            @Override
            public void onReqSuccess(OrderDTO dto, String msg) {
                toPayActivity(dto, data);
            }

            @Override
            public void onReqFailed(String errorMsg) {

            }
        };
        ReqManager.getInstance(context).sendRequest(ReqEnum.CREATEORDERS, reqCallBack, getOrderBody());
    }


    /**
     * This starts a two-request chain, price query and then order creation, and needs doctorDTO,
     * which only the Bundle constructor sets.
     */
    public void CreateOrders(VoucherInfo info) {
        QueryDoctorService(info);
    }


    /**
     * The body always carries doctorServicePriceId, and the remaining parameters depend on
     * serviceEnum. For example, an Offline order whose consultation form id is F sends F under
     * both consultationStreamFormId and inquiryId, and also stores F in the inquiryId field for
     * the payment screen.
     */
    private RequestParams getOrderBody() {
        RequestParams params = new RequestParams();
        params.addRequestParameter("doctorServicePriceId", doctorServicePriceId);

        // When an inquiryDTO exists, its id replaces any inquiryId passed to the second
        // constructor.
        if (inquiryDTO != null) {
            inquiryId = inquiryDTO.getId();
        }
        switch (serviceEnum) {
            case PBConsultation:
            case PBPackage:
            case PBMember:
                params.addRequestParameter("inquiryId", inquiryId);
                break;
            case Offline:
                inquiryId = consultationDTO.getConsultationStreamFormId();
                params.addRequestParameter("consultationStreamFormId", inquiryId);
                params.addRequestParameter("inquiryId", inquiryId);
                break;
            // An AddService order sends the scheduling date instead of any inquiry id. Service
            // types with no case send only the price id.
            case AddService:
                params.addRequestParameter("doctorServiceDate", aosDTO.getSchedulingDateString());
                break;
            case HealthService:
                params.addRequestParameter("inquiryId", inquiryId);

                break;
        }
        return params;
    }

    /**
     * This asks for the doctor's prices in the current serviceClass with loadDetails set to "0",
     * and orders the first entry of the list. A null or empty list, or a failed request, ends the
     * chain with no order.
     */
    private void QueryDoctorService(final VoucherInfo data) {
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("doctorId", doctorDTO.getId());
        params.addQueryStringParameter("serviceClass", serviceEnum.getServiceClass() + "");
        params.addQueryStringParameter("loadDetails", "0");
        ReqCallBack<List<ServicePriceDTO>> reqCallBack = new ReqCallBack<List<ServicePriceDTO>>() {
            @Override
            public void onReqSuccess(List<ServicePriceDTO> priceList, String msg) {
                if (priceList != null && priceList.size() > 0) {
                    ServicePriceDTO dto = priceList.get(0);
                    CreateOrders(dto.getDoctorServicePriceId(), dto.getDiscountPrice(), data);
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {

            }
        };
        ReqManager.getInstance(context).sendRequest(ReqEnum.QUERYDOCTORSERVICEMASS, reqCallBack, params);
    }

    private void toPayActivity(OrderDTO dto, VoucherInfo data) {
        Intent intent = new Intent();
        intent.putExtra("money", dto.getPrice() + "");
        intent.putExtra("orderId", dto.getOrderId());
        intent.putExtra("orderNo", dto.getOrderNo());
        intent.putExtra("rechargeType", "0");
        intent.putExtra("ServiceClass", serviceClass);
        intent.putExtra("inquiryId", inquiryId);
        intent.putExtra("doctorName", doctorDTO != null ? doctorDTO.getName() : null);
        intent.putExtra("serviceDetails", serviceDetails);
        intent.putExtra("startTime", dto.getStartTime());
        // The doctor is passed on only when it carries a taskId, and the payOrder branch below
        // uses the same test.
        if (doctorDTO != null && doctorDTO.taskId != null) {
            intent.putExtra("doctor", doctorDTO);
        }
        // A placeholder InquiryDTO holding inquiryId is built when none exists, so payOrder always
        // receives a non-null inquiry. Because it is stored in the field, later calls on this
        // instance reuse it.
        if (inquiryDTO == null) {
            inquiryDTO = new InquiryDTO();
            inquiryDTO.setId(inquiryId);
        }
        if (doctorDTO != null && doctorDTO.taskId != null) {
            OrderPaymentActivity.payOrder(context, dto.getPrice(), dto.getOrderId(), dto.getOrderNo(), serviceClass, doctorDTO.getName(),
                    serviceDetails, inquiryDTO, doctorDTO, 0, data);
        } else {
            OrderPaymentActivity.payOrder(context, dto.getPrice(), dto.getOrderId(), dto.getOrderNo(), serviceClass, doctorDTO != null ? doctorDTO.getName() : null,
                    serviceDetails, inquiryDTO, null, 0, data);
        }
    }

}
