package com.obribex.base.entity.growing;

import java.util.List;

/**
 * 设置用户确诊的慢病
 */
public class ModifyUserConfirmedChronicDiseaseCommand {
    /**
     * 慢病的编码
     */
    public List<String> confirmedChronicDiseaseList;
}
