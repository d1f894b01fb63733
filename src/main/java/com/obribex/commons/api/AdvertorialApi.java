/*
 * Declares one https call listing patient education videos, taking page number and size as named
 * parameters and handing a list to the callback adapter.
 */
package com.obribex.commons.api;

import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.PatientEducationVideoBean;

import java.util.List;

import thunder.annotations.Rpc;
import thunder.annotations.RpcApi;
import thunder.annotations.RpcParam;

@Rpc
public interface AdvertorialApi {

    @RpcApi(path = "/yb-api/advertorial/patient_education_videos", https = true)
    void getPatientEducationVideoList(@RpcParam(name = "pageNo") Integer pageNo, @RpcParam(name = "pageSize") Integer pageSize, RpcServiceCallbackAdapter<List<PatientEducationVideoBean>> callbackAdapter);

}
