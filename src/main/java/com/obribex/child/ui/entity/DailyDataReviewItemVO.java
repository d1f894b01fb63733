/*
 * A review item's current value, together with the labels and option objects it can take. Nothing
 * in this class checks that option and optionList have the same length.
 */
package com.obribex.child.ui.entity;

import com.obribex.commons.entity.OptionBean;

import java.util.List;

/**
 * 昨日回顾中的一项（睡眠、感受）：当前的值、可选的文字和对应的选项
 */
public class DailyDataReviewItemVO {
    public String value;
    /**
     * 可选的文字，和 optionList 顺序一致
     */
    public String[] option;
    private List<OptionBean> optionList;

    public List<OptionBean> getOptionList() {
        return optionList;
    }

    public void setOptionList(List<OptionBean> optionList) {
        this.optionList = optionList;
    }
}
