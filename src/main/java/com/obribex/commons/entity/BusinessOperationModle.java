/*
 * Holds a status code together with a system message id.
 */
package com.obribex.commons.entity;

public class BusinessOperationModle {
    public int status;
    public String sysMsgId;
}
