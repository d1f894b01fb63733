/*
 * Model that creates a DiseaseSelfTestApi client from the given Context when constructed and
 * passes the callback straight to it to fetch the disease self-test list. It implements no
 * interface and has no Inject constructor, so callers construct it directly.
 */
package com.obribex.mass.mvp.model.impl;

import android.content.Context;

import com.obribex.commons.api.DiseaseSelfTestApi;
import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.response.DiseaseSelfTestResponseBean;
import com.obribex.commons.rest.RestClientManager;

import java.util.List;

public class HealthSelfTestModel {
    private DiseaseSelfTestApi diseaseSelfTestApi;
    private Context context;

    public HealthSelfTestModel(Context context) {
        this.context = context;
        diseaseSelfTestApi = RestClientManager.create(context, DiseaseSelfTestApi.class);
    }

    public void loadSelfTestList(RpcServiceCallbackAdapter<List<DiseaseSelfTestResponseBean>> callback){
        diseaseSelfTestApi.doGetDiseaseSelfTestList(callback);
    }
}
