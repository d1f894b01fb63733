/*
 * Model that loads inquiry records through the ConsultationApi it is injected with; Dagger builds
 * it via its Inject constructor.
 */
package com.obribex.mass.mvp.model.impl;

import android.content.Context;

import com.obribex.commons.api.ConsultationApi;
import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.response.InquiryBean;
import com.obribex.mass.mvp.injector.qualifier.ContextLife;
import com.obribex.mass.mvp.model.IAssistanceModel;

import java.util.List;

import javax.inject.Inject;

public class AssistanceModel implements IAssistanceModel {
    private ConsultationApi consultationApi;

    @Inject
    public AssistanceModel(@ContextLife("Activity") Context context,ConsultationApi consultationApi) {
        this.consultationApi = consultationApi;
    }

    @Override
    public void loadInquiryRecords(int page, int size, boolean uiClear, String uuid, RpcServiceCallbackAdapter<List<InquiryBean>> callback) {
        // The raw cast drops the List<InquiryBean> type argument before the callback is handed to
        // the API.
        consultationApi.doInquiryRecordsQuery(page, size, uiClear, (RpcServiceCallbackAdapter) callback);
    }
}
