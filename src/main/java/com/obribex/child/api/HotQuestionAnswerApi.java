/*
 * Declares one paged list endpoint whose sessionId, pageNo and pageSize travel as query
 * parameters. Its result reaches an RpcCallbackProxy rather than the callback adapters that the
 * other APIs use.
 */
package com.obribex.child.api;

import com.obribex.child.ui.entity.HotQuestionAnswerTodayVoiceDTO;
import com.obribex.commons.module.proxy.RpcCallbackProxy;

import thunder.annotations.Rpc;
import thunder.annotations.RpcApi;
import thunder.annotations.RpcParam;

@Rpc
public interface HotQuestionAnswerApi {

    @RpcApi(path = "/yb-api/hot_question_answer/list", https = true)
    void queryHotQuestionAnswerList(@RpcParam(name = "sessionId") String sessionId,
                                    @RpcParam(name = "pageNo") Integer pageNo,
                                    @RpcParam(name = "pageSize") Integer pageSize,
                                    RpcCallbackProxy<HotQuestionAnswerTodayVoiceDTO> callback);

}
