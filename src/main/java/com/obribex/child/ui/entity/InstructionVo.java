/*
 * Public-field holder with three strings; dosage and time are kept as unformatted strings with no
 * checks.
 */
package com.obribex.child.ui.entity;

public class InstructionVo {
    public String name;// 用法名称
    public String dosage;
    public String time;
}
