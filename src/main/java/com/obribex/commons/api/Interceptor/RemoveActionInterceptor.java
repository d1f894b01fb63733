/*
 * Before each request, writes the fixed value "RemoveAttention" under the "actionName" header when
 * the request and its header map exist, and always lets the request continue; nothing runs
 * afterwards.
 */
package com.obribex.commons.api.Interceptor;

import com.obribex.commons.rest.RequestInfo;
import com.obribex.commons.rest.interceptor.RequestInterceptor;

public class RemoveActionInterceptor implements RequestInterceptor {
    @Override
    public boolean onPreExecute(RequestInfo requestInfo) {
        if (requestInfo != null && requestInfo.heads != null) {
            requestInfo.heads.put("actionName", "RemoveAttention");
        }
        return true;
    }

    @Override
    public void onPostExecute() {

    }
}
