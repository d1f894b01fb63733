/*
 * Model that builds its own ConsultationApi client from the Context in its constructor, without
 * injection, and forwards offline consultation record queries to it.
 */
package com.obribex.mass.mvp.model.impl;

import android.content.Context;

import com.obribex.commons.api.ConsultationApi;
import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.response.OfflineBean;
import com.obribex.commons.rest.RestClientManager;
import com.obribex.mass.mvp.model.IConsultationModel;

import java.util.List;

public class ConsultationModel implements IConsultationModel {
    private ConsultationApi consultationApi;
    private Context context;

    public ConsultationModel(Context context) {
        this.context = context;
        // The client is created once here and reused by every loadOfflineRecords call on this
        // instance.
        consultationApi = RestClientManager.create(this.context, ConsultationApi.class);
    }

    @Override
    public void loadOfflineRecords(int page,int size,final RpcServiceCallbackAdapter<List<OfflineBean>> callback) {
        consultationApi.doOfflineConsultationRecordsQuery(page,size, (RpcServiceCallbackAdapter) callback);
    }
}
