/*
 * Holds the two custom permission name strings for push message receipt as constants.
 */
package com.obribex.child;

public final class Manifest {
	public final static class permission {
		public final static String MIPUSH_RECEIVE = "com.obribex.mass.permission.MIPUSH_RECEIVE";
		public final static String JPUSH_MESSAGE = "com.obribex.mass.permission.JPUSH_MESSAGE";
	}
}
