/*
 * Holds a chat group's id and whether its reminders are on.
 */
package com.obribex.doctor.ui.entity;

public class ToggleNoticeTypeBody {

    public String chatGroupId;
    public boolean enabled;
}
