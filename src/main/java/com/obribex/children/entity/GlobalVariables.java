/*
 * Public mutable fields only, with no logic; holders read and write them directly.
 */
package com.obribex.children.entity;

/**
 * 用于保存一些全局变量的桢
 */

public class GlobalVariables {
    public String recoveryPlanStreamFormId;
    public String tip;
    public String yibenLevel;
    public int yibenIndex;
    public boolean initArchive;
}
