/*
 * Wraps the sending of verification code requests for one scene value, bound to an Android
 * Context.
 */
package com.obribex.child.ui.entity;

import android.content.Context;

import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.lidroid.xutils.http.RequestParams;

public class ValidCode {

	Context context;

	/**
	 * The scene constants are public static but not final, so any code can reassign them.
	 */
	public static int REGISTER = 1;
	public static int MODIFYMOBILE = 2;
	public static int MODIFYPASSWORD = 3;
	public static int ForgetPWD = 4;

	int scence;

	public static int MODIFYPLAYPWD = 5;

	public ValidCode(Context context, int scence) {
		init(context, scence);
	}

	/**
	 * this.scence still holds its default value of 0 at this point, so an object built this way
	 * gets scene 0, which matches none of the constants.
	 */
	public ValidCode(Context context) {
		init(context, this.scence);
	}

	private void init(Context context, int scence) {
		this.context = context;
		this.scence = scence;
	}

	public int getScence() {
		return scence;
	}

	/**
	 * Both request methods make the same ReqManager call; which server action runs depends only on
	 * the ReqEnum passed in. Each call needs the Context given at construction, because that
	 * Context is passed to ReqManager.getInstance.
	 */
	public void GetValidCode(ReqEnum re, ReqCallBack<EBResponse> reqCallBack, RequestParams req) {
		ReqManager.getInstance(context).sendRequest(re, reqCallBack, req);
	}

	public void CheckValidCode(ReqEnum re, ReqCallBack<EBResponse> reqCallBack, RequestParams req) {
		ReqManager.getInstance(context).sendRequest(re, reqCallBack, req);
	}
}
