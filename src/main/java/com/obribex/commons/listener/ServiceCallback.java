package com.obribex.commons.listener;

import java.util.Map;

/**
 * Result of loading or applying for a service: the values the service page shows, or the error
 * code and message.
 */
public interface ServiceCallback {
    void success(Map<String, String> data);

    void fail(String errCode, String message);
}
