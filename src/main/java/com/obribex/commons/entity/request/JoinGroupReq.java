package com.obribex.commons.entity.request;

/**
 * Joins a group chat.
 */
public class JoinGroupReq {
}
