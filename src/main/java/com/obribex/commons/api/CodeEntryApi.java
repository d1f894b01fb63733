/*
 * Declares a single lookup endpoint; CodeEntryApi_Rpc sends category under that name to
 * /yb-api/code_entry with GET and returns a list of CodeEntryBean.
 */
package com.obribex.commons.api;

import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.response.CodeEntryBean;

import java.util.List;

import thunder.annotations.Rpc;
import thunder.annotations.RpcApi;
import thunder.annotations.RpcParam;

/**
 * 字典值api
 */
@Rpc
public interface CodeEntryApi {

    @RpcApi(path = "/yb-api/code_entry", https = true)
    void getCodeEntry(@RpcParam(name = "category") String category, RpcServiceCallbackAdapter<List<CodeEntryBean>> callback);
}
