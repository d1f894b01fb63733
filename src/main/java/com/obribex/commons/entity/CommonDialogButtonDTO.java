/*
 * Serializable data for one dialog button: label text, a page-defined purpose code and a price.
 */
package com.obribex.commons.entity;

import java.io.Serializable;

/**
 * 竖排按钮对话框中的一个按钮
 */
public class CommonDialogButtonDTO implements Serializable {
    public String btnStr;
    /**
     * 按钮的用途，由页面自己约定
     */
    public int type;
    public float price;
}
