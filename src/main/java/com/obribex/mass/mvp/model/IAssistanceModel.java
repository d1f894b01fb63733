package com.obribex.mass.mvp.model;

import com.obribex.commons.api.handler.ServiceCallbackWithToast;
import com.obribex.commons.entity.response.InquiryBean;

import java.util.List;

public interface IAssistanceModel {
    /**
     * Results go to callback; page and size pick the slice of inquiry records.
     */
    void loadInquiryRecords(int page, int size, boolean uiClear, String uuid, ServiceCallbackWithToast<List<InquiryBean>> callback);
}
