package com.obribex.commons.rest;

import java.util.List;
import java.util.Map;

public interface ResultGenerator {
    /**
     * 创建 RestResponse
     *
     * @param body
     * @param headers
     * @return
     */
    public RestResponse createResponse(String body, Map<String, List<String>> headers);

    /**
     * 创建 RestResponse
     *
     * @param body
     * @param headers
     * @return
     */
    public RestResponse createResponse(byte[] body, Map<String, List<String>> headers);

    /**
     * 创建 RestResponse
     *
     * @param code
     * @param message
     * @return
     */
    public RestResponse createFailedResponse(String code, String message);
}
