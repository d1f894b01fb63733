/*
 * Model for a medication plan that sends requests through two injected REST clients: HomeApi for
 * the server's system date, and MedicineApi for plan detail and plan edits. Each request passes
 * along the callback most recently stored by its setter, so a caller must register callbacks
 * before issuing requests; until then the stored callback is null. The three callbacks are
 * independent, and replacing one affects only requests made afterwards.
 */
package com.obribex.mass.mvp.model.impl;

import android.content.Context;

import com.obribex.commons.api.MedicineApi;
import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.ServiceSystemDateBean;
import com.obribex.commons.entity.request.MedicinePlanRequestBean;
import com.obribex.commons.entity.response.MedicinePlanDetailResponseBean;
import com.obribex.child.api.HomeApi;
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
     * Each callback field starts as null and is filled only through its matching setter.
     */
    private RpcServiceMassCallbackAdapter<ServiceSystemDateBean> systemDateCallback;
    private RpcServiceCallbackAdapter<String> editCallback;
    private RpcServiceCallbackAdapter<MedicinePlanDetailResponseBean> planDetailCallback;

    @Inject
    public MedicationRAModel(@ContextLife("Activity") Context context, HomeApi homeApi,MedicineApi medicineApi) {
        this.homeApi = homeApi;
        this.medicineApi = medicineApi;
    }
    @Override
    public void requestSystemDate(){
        homeApi.doGetSystemDateRequest(systemDateCallback);
    }
    @Override
    public void loadMedicinePlanDetail(String cardNo, String planId){
        medicineApi.doGetMedicinePlanDetailRequest(cardNo, planId, planDetailCallback);
    }
    @Override
    public void setSystemDateCallback(RpcServiceMassCallbackAdapter<ServiceSystemDateBean> systemDateCallback){
        this.systemDateCallback = systemDateCallback;
    }

    @Override
    public void setPlanDetailCallback(RpcServiceCallbackAdapter<MedicinePlanDetailResponseBean> planDetailCallback){
        this.planDetailCallback = planDetailCallback;
    }
    @Override
    public void editMedicinePlan(MedicinePlanRequestBean medicinePlanRequestBean){
        // The edit callback must be set first; every edit reuses the same stored callback.
        medicineApi.doPutMedicinePlanEditRequest(medicinePlanRequestBean, editCallback);
    }
    @Override
    public void setEditCallback(RpcServiceCallbackAdapter<String> editCallback){
        this.editCallback = editCallback;
    }
}
