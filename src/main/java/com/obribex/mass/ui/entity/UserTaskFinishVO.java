/*
 * Public fields report whether one action finished, with its id and content text.
 */
package com.obribex.mass.ui.entity;

public class UserTaskFinishVO {
    public String actionId;
    public boolean success;
    public String content;

}
