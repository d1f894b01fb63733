/*
 * Declares one HTTPS call to /yb-api/news that takes no arguments and delivers a list of NewsBean
 * to the callback.
 */
package com.obribex.commons.api;

import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.response.NewsBean;

import java.util.List;

import thunder.annotations.Rpc;
import thunder.annotations.RpcApi;

@Rpc
public interface NewsApi {
  @RpcApi(https = true,path = "/yb-api/news")
  public void doNewsListQuery(RpcServiceCallbackAdapter<List<NewsBean>> callback);
}
