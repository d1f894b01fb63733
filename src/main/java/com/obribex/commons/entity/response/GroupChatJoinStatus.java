package com.obribex.commons.entity.response;

/**
 * Whether joining a group chat succeeded.
 */
public class GroupChatJoinStatus {
}
