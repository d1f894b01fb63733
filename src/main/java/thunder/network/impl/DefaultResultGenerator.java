/*
 * Builds RpcResponse objects from raw bytes, image bytes, a JSON body or a given status and
 * message. Status code "1" marks success throughout, and failures carry negative codes as strings.
 */
package thunder.network.impl;

import android.graphics.BitmapFactory;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.Map;

import thunder.network.ResultGenerator;

class DefaultResultGenerator implements ResultGenerator{

    @Override
    public RpcResponse createBytesResponse(byte[] bytes,Map<String,List<String>> headers) {
        RpcResponse response = new RpcResponse();
        response.responseBytes = bytes;
        // Raw byte responses are always marked successful, even when bytes is null or empty.
        response.statusCode = "1";
        response.headers = headers;
        return response;
    }

    @Override
    public RpcResponse createBitmapResponse(byte[] bytes,Map<String,List<String>> headers) {
        // Stays null, so the caller gets no response object at all, when bytes is null or empty.
        RpcResponse response = null;
        if (null != bytes && bytes.length > 0){
            response = new RpcResponse();
            try {
                response.bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                response.statusCode = "1";
                response.message = "成功";
            }catch (Exception ex){
                response.bitmap = null;
                response.statusCode = "-9013";
                response.message = "图片编码失败";
                ex.printStackTrace();
            }
        }
        return response;
    }

    @Override
    public RpcResponse parseJsonResponse(String json, Map<String,List<String>> headers) {
        RpcResponse rpcResponse = new RpcResponse();
        // An exception from fastjson on malformed input is not caught here and reaches the caller.
        JSONObject data = JSON.parseObject(json);
        if (null != data) {
            rpcResponse.statusCode = data.getString("result");
            // Only a "result" of "1" copies "data" into responseBody; any other or missing value
            // keeps just the message.
            if ("1".equals(rpcResponse.statusCode)) {
                rpcResponse.responseBody = data.getString("data");
                rpcResponse.message = data.getString("message");
            } else {
                rpcResponse.message = data.getString("message");
            }

            rpcResponse.headers = headers;
        } else {
            // Headers are not attached here; "-7003" means parsing produced no object.
            rpcResponse.statusCode = "-7003";
            rpcResponse.message = "no response";
        }
        return rpcResponse;
    }

    @Override
    public RpcResponse createStatusResponse(String statusCode, String message) {
        RpcResponse response = new RpcResponse();
        response.statusCode = statusCode;
        response.message = message;
        return response;
    }
}
