/*
 * Reports the result of finishing one action: the action id, a content message and a success flag.
 */
package com.obribex.child.ui.entity;

public class UserTaskFinishVO {

	public String actionId;

	public String content;

	public boolean success;

}
