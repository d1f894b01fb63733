package com.obribex.mass.mvp.model;

import com.obribex.commons.api.handler.ServiceCallbackWithToast;
import com.obribex.commons.entity.ServiceSystemDateBean;
import com.obribex.commons.entity.request.MedicinePlanRequestBean;
import com.obribex.commons.entity.response.MedicinePlanDetailResponseBean;

/**
 * Medication计划数据模版层
 */
public interface IMedicationRAModel {
    /**
     * Requests report through the callback set by the matching setter, so set callbacks before
     * calling requestSystemDate, loadMedicinePlanDetail or editMedicinePlan.
     */
    void requestSystemDate();
    void loadMedicinePlanDetail(String cardNo,String planId);
    void setSystemDateCallback(ServiceCallbackWithToast<ServiceSystemDateBean> callback);
    void setPlanDetailCallback(ServiceCallbackWithToast<MedicinePlanDetailResponseBean> callback);
    void setEditCallback(ServiceCallbackWithToast<String> callback);
    void editMedicinePlan(MedicinePlanRequestBean medicinePlanRequestBean);


}
