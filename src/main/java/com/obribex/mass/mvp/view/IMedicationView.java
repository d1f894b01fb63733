package com.obribex.mass.mvp.view;

import com.obribex.child.ui.adapter.MedicinePlanCommonAdapter;

/**
 * View for one medication plan entry. Getters return the user's current input as strings, so the
 * caller does any parsing or validation.
 */
public interface IMedicationView extends IBaseView{
    /**
     * 设置RecyclerVIew的适配器
     * @param adapter
     */
    void setAdapter(MedicinePlanCommonAdapter adapter);

    /**
     * 获取开始日期
     *
     * @return
     */
    String getStartDate();

    /**
     * 设置日期范围
     *
     * @param startDate 开始日期
     * @param endDate   结束日期
     */
    void setDateRange(String startDate, String endDate);

    /**
     *  设置是否可编辑
     * @param isCanEdit true-->：可编辑 false-->: 不可编辑
     */
    void setEditable(boolean isCanEdit);

    /**
     * 设置标题
     * @param title
     */
    void setTitleText (String title);

    /**
     * 设置标题
     * @param resId
     */
    void setTitleResId(int resId);

    /**
     * 获取终止日期
     * @return date
     */
    String getEndDate();
    /**
     * Dosage is free text; this interface imposes no unit or number format.
     */
    void setDosage(String dosage);

    /**
     * visiable or visibility
     * @param visibility
     */
    void setVisibility(int visibility);

    String getMedicineName();

    void setMedicineName(String medicineName);

    void setStartDate(String dateStr);

    String getFrequency();

    void setFrequency(String frequency);

    String getDosage();

    void setRemark(String remark);

    String getRemark();

    /**
     * 获取用法
     * @return
     */
    String getUsage();
}
