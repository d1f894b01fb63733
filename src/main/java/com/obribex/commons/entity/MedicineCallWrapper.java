/*
 * Bundles the context, the medicine and the recovery plan stream form id needed to open medicine
 * settings.
 */
package com.obribex.commons.entity;

import android.content.Context;

/**
 * 通过 Ring 让主界面打开用药设置页所带的参数
 */
public class MedicineCallWrapper {
    public Context mContext;
    public MedicineCategoryBean mMedicineCategoryBean;
    public String mRecoveryPlanStreamFormId;
}
