/*
 * Presenter that loads a page of offline records through ConsultationModel and wraps the call in
 * the view's loading state.
 */
package com.obribex.mass.mvp.presenter.impl;

import android.content.Context;

import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.response.OfflineBean;
import com.obribex.mass.mvp.model.IConsultationModel;
import com.obribex.mass.mvp.model.impl.ConsultationModel;
import com.obribex.mass.mvp.presenter.IConsultationPresenter;
import com.obribex.mass.mvp.view.IConsultationI;

import java.util.List;

public class ConsultationPresenter implements IConsultationPresenter{

    private IConsultationI view ;
    private IConsultationModel model ;
    private Context context ;

    public ConsultationPresenter(Context context,IConsultationI view) {
        this.context = context ;
        this.view = view ;
        this.model = new ConsultationModel(context);
    }

    @Override
    public void loadOfflineData(int pageIndex, int pageSize, final boolean isShow) {
        // isShow is handed to the view's loading start; the request is sent whether or not loading
        // is shown.
        view.requestStart("正在加载",isShow);
         model.loadOfflineRecords(pageIndex, pageSize, new RpcServiceCallbackAdapter<List<OfflineBean>>(context) {
             @Override
             public void success(List<OfflineBean> serviceData) {
                 handleList(serviceData);
             }

             public void handleList(List<OfflineBean> data){
                 // A successful reply only ends the loading state begun above.
                 view.requestFinish();
             }
             @Override
             public void failed(String errorCode, String errorMessage) {
                 // super.failed runs first, then the loading state ends, just as on success.
                 super.failed(errorCode, errorMessage);
                 view.requestFinish();
             }
         });
    }
}
