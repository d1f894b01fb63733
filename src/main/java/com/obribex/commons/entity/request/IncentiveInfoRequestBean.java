/*
 * Request body with the chosen inducing factor codes and the smoking answer for a recovery plan
 * form.
 */
package com.obribex.commons.entity.request;

import java.util.List;

public class IncentiveInfoRequestBean {

    public String recoveryPlanStreamFormId;
    // 选中的诱发因素的 code
    public List<String> incentiveInfoList;
    public String smoke;
}
