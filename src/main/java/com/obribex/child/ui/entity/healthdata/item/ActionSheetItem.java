/*
 * One option of a multi-choice sheet: the label shown, a checked flag and the code for the option.
 * name and value are fixed at construction; only the checked flag can change.
 */
package com.obribex.child.ui.entity.healthdata.item;

/**
 * 多选弹框中的一项：显示的名称、是否勾选、选项的编码
 */
public class ActionSheetItem {
    private String name;
    private boolean check;
    private String value;

    public ActionSheetItem(String name, boolean check, String value) {
        this.name = name;
        this.check = check;
        this.value = value;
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

    public String getValue() {
        return value;
    }
}
