/*
 * Turns raw HTTP results into RestResponse objects. A text body is parsed as the JSON envelope, a
 * byte body is passed through as a success with status "1", and a failure carries only the given
 * code and message. Headers are set only on the two body paths.
 */
package com.obribex.commons.rest.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obribex.commons.rest.RestResponse;
import com.obribex.commons.rest.ResultGenerator;

import java.util.List;
import java.util.Map;

/**
 * Reads the server's envelope {"result":"1","message":..,"data":..}: result becomes the status
 * code, and data the body when the result is "1".
 */
public class DefaultResultGenerator implements ResultGenerator {
    @Override
    public RestResponse createResponse(String body, Map<String, List<String>> headers) {
        RestResponse response = new RestResponse();
        // When parsing yields no object, the response gets the fixed code "-7003" and no headers
        // or body.
        JSONObject envelope = JSON.parseObject(body);
        if (envelope == null) {
            response.statusCode = "-7003";
            response.message = "no response";
            return response;
        }
        response.statusCode = envelope.getString("result");
        response.message = envelope.getString("message");
        // Only result "1" fills responseBody; a result of "0" leaves the body null and passes on
        // just the message.
        if ("1".equals(response.statusCode)) {
            response.responseBody = envelope.getString("data");
        }
        response.headers = headers;
        return response;
    }

    @Override
    public RestResponse createResponse(byte[] body, Map<String, List<String>> headers) {
        RestResponse response = new RestResponse();
        response.statusCode = "1";
        response.responseBytes = body;
        response.headers = headers;
        return response;
    }

    @Override
    public RestResponse createFailedResponse(String code, String message) {
        RestResponse response = new RestResponse();
        response.statusCode = code;
        response.message = message;
        return response;
    }
}
