/*
 * Sends SMS verification code requests by handing the request type, callback and parameters to the
 * ReqManager singleton built from the stored context. The scene given at construction is kept for
 * getScence and is not added to any request here.
 */
package com.obribex.mass.ui.entity;

import android.content.Context;

import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lidroid.xutils.http.RequestParams;

/**
 * 功能：短信验证码
 */
public class ValidCode {
    /**
     * Scene numbers 1 to 5.
     */
    public static int REGISTER = 1;
    public static int MODIFYMOBILE = 2;
    public static int MODIFYPASSWORD = 3;
    public static int ForgetPWD = 4;
    public static int MODIFYPLAYPWD = 5;
    Context context;
    Gson gson;

    int scence;

    /**
     * Passes the field scence before any assignment, so the scene is always Java's default 0 with
     * this constructor.
     */
    public ValidCode(Context context) {
        init(context, scence);
    }

    public ValidCode(Context context, int scence) {
        init(context, scence);
    }

    private void init(Context context, int scence) {
        this.context = context;
        this.scence = scence;
        gson = new GsonBuilder().create();
    }

    public int getScence() {
        return scence;
    }

    /**
     * Just forwards to ReqManager.getInstance(context).sendRequest, so the request enum and params
     * alone decide which server call runs; the result reaches reqCallBack.
     */
    public void GetValidCode(ReqEnum reqEnum, ReqCallBack<EBResponse> reqCallBack, RequestParams params) {
        ReqManager.getInstance(context).sendRequest(reqEnum, reqCallBack, params);
    }

    /**
     * Same path as GetValidCode; only the reqEnum and params passed in set a check apart from a
     * request.
     */
    public void CheckValidCode(ReqEnum reqEnum, ReqCallBack<EBResponse> reqCallBack, RequestParams params) {
        ReqManager.getInstance(context).sendRequest(reqEnum, reqCallBack, params);
    }

}
