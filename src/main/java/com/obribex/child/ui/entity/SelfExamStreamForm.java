/*
 * Public form fields for a self-exam entry; examTime is a Long wrapper, so it can be null.
 */
package com.obribex.child.ui.entity;

public class SelfExamStreamForm {
    public String ctrlType;
    public int examMark;
    public Long examTime;
    public boolean finished;
}
