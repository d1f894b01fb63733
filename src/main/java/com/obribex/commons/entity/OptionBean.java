/*
 * Serializable choice item for triggers, symptoms, handling or goals: code, name, icon prefix and
 * a nullable selected flag.
 */
package com.obribex.commons.entity;

import java.io.Serializable;

/**
 * 选项（诱因、症状、处理方式、目标等）
 */
public class OptionBean implements Serializable {
    public String code;
    public String name;
    /**
     * 图标地址的前缀，界面拼上 "-selected.png" / "-unselected.png"
     */
    public String iconUrl;
    /**
     * 是否选中，服务器没给时为 null
     */
    public Boolean select;
}
