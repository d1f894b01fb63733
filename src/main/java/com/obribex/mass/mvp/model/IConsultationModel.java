/*
 * Contract for loading a page of offline consultation records, given page and size, with the list
 * delivered to a callback.
 */
package com.obribex.mass.mvp.model;

import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.response.OfflineBean;

import java.util.List;

public interface IConsultationModel {

    void loadOfflineRecords(int page,int size,RpcServiceCallbackAdapter<List<OfflineBean>> callback);
}
