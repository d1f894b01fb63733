package com.obribex.commons.entity.request;

/**
 * Subscribes to or unsubscribes from a topic.
 */
public class SubscribeReq {
}
