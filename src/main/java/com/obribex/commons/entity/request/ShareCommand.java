package com.obribex.commons.entity.request;

/**
 * Reports a share.
 */
public class ShareCommand {
}
