/*
 * Holds only a doingStatus code.
 */
package com.obribex.commons.entity;

public class FriendsCircleInfoVO {

    public int doingStatus;

}
