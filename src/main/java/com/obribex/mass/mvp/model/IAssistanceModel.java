/*
 * Contract for loading one page of inquiry records, with the resulting list delivered to the given
 * callback rather than returned.
 */
package com.obribex.mass.mvp.model;

import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.response.InquiryBean;

import java.util.List;

public interface IAssistanceModel {
    void loadInquiryRecords(int page, int size, boolean uiClear, String uuid, RpcServiceCallbackAdapter<List<InquiryBean>> callback);
}
