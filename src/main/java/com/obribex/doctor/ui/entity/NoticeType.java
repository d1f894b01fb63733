package com.obribex.doctor.ui.entity;

/**
 * Whether a group chat reminds its member, and the member count.
 */
public class NoticeType {

    public boolean currentEnabled;
    public int memberNumber;
}
