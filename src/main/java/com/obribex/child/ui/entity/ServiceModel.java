/*
 * Carries one privilege-service row for display: its texts, an icon, the button's text, visibility
 * and enabled state, and whether the service is released. Each field is a plain property with a
 * getter and setter, and nothing is derived. All fields are strings, ints or booleans, so the
 * whole object serializes.
 */
package com.obribex.child.ui.entity;

import java.io.Serializable;

/**
 * 会员的一项特权服务（名称、剩余次数、按钮）
 */
public class ServiceModel implements Serializable {
    private String name;
    private String remark;
    /**
     * 剩余次数的文字和数值
     */
    private String num;
    /**
     * Holds the count as a number beside the num text. The two are set separately, so nothing
     * keeps them in step.
     */
    private int numValue;
    private int icon;
    private String strBtn;
    /**
     * 按钮的可见性（View.VISIBLE / View.GONE）
     */
    private int visibility;
    /**
     * Separate from visibility, so a visible button can still be disabled.
     */
    private boolean enable;
    /**
     * 是否已经开放
     */
    private boolean release;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public int getNumValue() {
        return numValue;
    }

    public void setNumValue(int numValue) {
        this.numValue = numValue;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getStrBtn() {
        return strBtn;
    }

    public void setStrBtn(String strBtn) {
        this.strBtn = strBtn;
    }

    public int getVisibility() {
        return visibility;
    }

    public void setVisibility(int visibility) {
        this.visibility = visibility;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public boolean isRelease() {
        return release;
    }

    public void setRelease(boolean release) {
        this.release = release;
    }
}
