/*
 * Contract for a medication plan model whose requests report through callbacks stored by setters
 * rather than passed per call. Each setter must therefore be called before the matching request:
 * system date, plan detail by card number and plan id, and plan edit.
 */
package com.obribex.mass.mvp.model;

import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.ServiceSystemDateBean;
import com.obribex.commons.entity.request.MedicinePlanRequestBean;
import com.obribex.commons.entity.response.MedicinePlanDetailResponseBean;

/**
 * Medication计划数据模版层
 */
public interface IMedicationRAModel {
    void requestSystemDate();
    void loadMedicinePlanDetail(String cardNo,String planId);
    void setSystemDateCallback(RpcServiceMassCallbackAdapter<ServiceSystemDateBean> callback);
    void setPlanDetailCallback(RpcServiceCallbackAdapter<MedicinePlanDetailResponseBean> callback);
    void setEditCallback(RpcServiceCallbackAdapter<String> callback);
    void editMedicinePlan(MedicinePlanRequestBean medicinePlanRequestBean);


}
