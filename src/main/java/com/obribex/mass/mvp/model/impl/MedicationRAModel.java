package com.obribex.mass.mvp.model.impl;

import android.content.Context;

import com.obribex.commons.api.MedicineApi;
import com.obribex.commons.api.handler.ServiceCallbackWithToast;
import com.obribex.commons.entity.ServiceSystemDateBean;
import com.obribex.commons.entity.request.MedicinePlanRequestBean;
import com.obribex.commons.entity.response.MedicinePlanDetailResponseBean;
import com.obribex.mass.api.HomeApi;
import com.obribex.mass.mvp.injector.qualifier.ContextLife;
import com.obribex.mass.mvp.model.IMedicationRAModel;

import javax.inject.Inject;

/**
 * Medication计划model层
 */
public class MedicationRAModel implements IMedicationRAModel {
    private MedicineApi medicineApi;
    private HomeApi homeApi;
    /**
     * Each callback stays null until its setter runs. Requests pass whatever is stored at call
     * time, so a later setter changes where the next response goes.
     */
    private ServiceCallbackWithToast<ServiceSystemDateBean> systemDateCallback;
    private ServiceCallbackWithToast<String> editCallback;
    private ServiceCallbackWithToast<MedicinePlanDetailResponseBean> planDetailCallback;

    @Inject
    public MedicationRAModel(@ContextLife("Activity") Context context, HomeApi homeApi,MedicineApi medicineApi) {
        this.homeApi = homeApi;
        this.medicineApi = medicineApi;
    }
    @Override
    public void requestSystemDate(){
        // Reports to systemDateCallback as stored now; set it with setSystemDateCallback first.
        homeApi.loadSystemDate(systemDateCallback);
    }
    @Override
    public void loadMedicinePlanDetail(String cardNo, String planId){
        // Reports to planDetailCallback as stored at call time.
        medicineApi.doGetMedicinePlanDetailRequest(null, planId, planDetailCallback);
    }
    @Override
    public void setSystemDateCallback(ServiceCallbackWithToast<ServiceSystemDateBean> systemDateCallback){
        this.systemDateCallback = systemDateCallback;
    }

    @Override
    public void setPlanDetailCallback(ServiceCallbackWithToast<MedicinePlanDetailResponseBean> planDetailCallback){
        this.planDetailCallback = planDetailCallback;
    }
    @Override
    public void editMedicinePlan(MedicinePlanRequestBean medicinePlanRequestBean){
        // Responses go to editCallback; set it with setEditCallback before editing.
        medicineApi.doPutMedicinePlanEditRequest(medicinePlanRequestBean, editCallback);
    }
    @Override
    public void setEditCallback(ServiceCallbackWithToast<String> editCallback){
        this.editCallback = editCallback;
    }
}
