/*
 * Request body carrying a batch of ActionBean user action records.
 */
package com.obribex.commons.entity.request;

import com.obribex.commons.entity.ActionBean;

import java.util.List;

public class AppActionEventRequest {

    public List<ActionBean> actions;
}
