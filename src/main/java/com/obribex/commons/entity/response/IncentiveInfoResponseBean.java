/*
 * Two OptionBean lists and a smoke string, with no logic linking the string to either list.
 */
package com.obribex.commons.entity.response;

import com.obribex.commons.entity.OptionBean;

import java.util.List;

public class IncentiveInfoResponseBean {

    public List<OptionBean> incentiveInfoOptionList;
    public List<OptionBean> smokeOptionList;
    public String smoke;
}
