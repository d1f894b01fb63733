/*
 * Static wrappers over fastjson's JSON class, so callers can serialize and parse without importing
 * the library.
 */
package com.obribex.commons.util;

import com.alibaba.fastjson.JSON;

import java.util.List;

/**
 * Turns objects into JSON text and back (fastjson).
 */
public class JsonUtils {

    public static String objectToJson(Object object) {
        return JSON.toJSONString(object);
    }

    public static <T> T jsonToObject(String json, Class<T> clazz) {
        return JSON.parseObject(json, clazz);
    }

    /**
     * Expects text whose top level is a JSON array, and binds each element to clazz.
     */
    public static <T> List<T> jsonToList(String json, Class<T> clazz) {
        return JSON.parseArray(json, clazz);
    }
}
