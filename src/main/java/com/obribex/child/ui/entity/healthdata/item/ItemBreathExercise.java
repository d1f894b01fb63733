/*
 * Both name and value are plain strings with setters, so whoever fills the row also does any
 * formatting of the value.
 */
package com.obribex.child.ui.entity.healthdata.item;

/**
 * 日常数据中的一行：名称和值
 */
public class ItemBreathExercise {
    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
