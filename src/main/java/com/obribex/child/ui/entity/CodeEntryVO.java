package com.obribex.child.ui.entity;

/**
 * All fields are public strings, null until set, and nothing checks them.
 */
public class CodeEntryVO {

    public String category;

    public String code;

    public String name;

    public String description;

    public String value;
}
