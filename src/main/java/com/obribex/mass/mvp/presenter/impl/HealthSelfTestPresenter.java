/*
 * Presenter that fetches the self-test list from HealthSelfTestModel and passes it to the view,
 * with loading shown while the request is out.
 */
package com.obribex.mass.mvp.presenter.impl;

import android.content.Context;

import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.response.DiseaseSelfTestResponseBean;
import com.obribex.mass.mvp.model.impl.HealthSelfTestModel;
import com.obribex.mass.mvp.presenter.IHealthSelfTestPresenter;
import com.obribex.mass.mvp.view.HealthSelfTestIIfa;

import java.util.List;

public class HealthSelfTestPresenter implements IHealthSelfTestPresenter{

    private Context context ;
    private HealthSelfTestModel model ;
    private HealthSelfTestIIfa view ;

    public HealthSelfTestPresenter(Context context,HealthSelfTestIIfa view) {
        this.context = context ;
        this.model = new HealthSelfTestModel(context) ;
        this.view = view ;
    }

    @Override
    public void loadSelfTestList(boolean isShow) {
        view.requestStart("正在加载",isShow);
        model.loadSelfTestList(new RpcServiceCallbackAdapter<List<DiseaseSelfTestResponseBean>>(context) {
            @Override
            public void success(List<DiseaseSelfTestResponseBean> serviceData) {
                handleList(serviceData);
            }

            public void handleList(List<DiseaseSelfTestResponseBean> data){
                // The list is shown before loading ends and is passed exactly as received, so it
                // may be null or empty.
                view.showSelfTests(data);
                view.requestFinish();
            }

            @Override
            public void failed(String errorCode, String errorMessage) {
                // On failure the view leaves its loading state and gets the fixed result "error"
                // rather than the server's message.
                super.failed(errorCode, errorMessage);
                view.requestFinish();
                view.showErrorResult("error");
            }
        });
    }
}
