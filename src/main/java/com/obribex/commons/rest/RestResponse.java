/*
 * Mutable REST call result holding status, message, text or byte body, and headers.
 */
package com.obribex.commons.rest;

import java.util.List;
import java.util.Map;

public class RestResponse {
    /**
     * 请求状态
     */
    public String statusCode;

    /**
     * 消息内容
     */
    public String message;

    public String responseBody;

    public byte[] responseBytes;

    /**
     * header
     */
    public Map<String, List<String>> headers;

    public static class AbortRestResponse extends RestResponse {
        /**
         * make() always returns this one shared instance, so identity comparison can detect it.
         */
        private static volatile AbortRestResponse instance = new AbortRestResponse();
        public static AbortRestResponse make() {
            return instance;
        }
    }
}
