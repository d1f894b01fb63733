/*
 * A row label with a checked flag. The name is fixed at construction because there is no setter,
 * and check starts false.
 */
package com.obribex.child.ui.entity;

/**
 * 可勾选的一行文字
 */
public class MassHealthRecordTextListAddAdapterModle {
    private String name;
    private boolean check;

    public MassHealthRecordTextListAddAdapterModle(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
