/*
 * Two public string fields, content and result, with no logic.
 */
package com.obribex.child.ui.entity;

public class TestBean {

    public String content;
    public String result;
}
