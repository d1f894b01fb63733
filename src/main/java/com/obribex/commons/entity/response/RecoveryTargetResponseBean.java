/*
 * A health target's id with the options offered for its sport target and for its breathing target.
 */
package com.obribex.commons.entity.response;

import com.obribex.commons.entity.OptionBean;

import java.util.List;

public class RecoveryTargetResponseBean {

    public String healthTargetId;
    public List<OptionBean> sportTargetOptionList;
    public List<OptionBean> breathTargetOptionList;
}
