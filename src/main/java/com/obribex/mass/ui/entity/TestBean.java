/*
 * Holds a result string and a content string as public fields, both null until assigned.
 */
package com.obribex.mass.ui.entity;

public class TestBean {

    public String result;

    public String content;
}
