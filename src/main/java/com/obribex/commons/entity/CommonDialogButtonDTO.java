package com.obribex.commons.entity;

/**
 * 竖排按钮对话框中的一个按钮
 */
public class CommonDialogButtonDTO {
    public String btnStr;
    /**
     * 按钮的用途，由页面自己约定
     */
    public int type;
    public float price;
}
