/*
 * Holds the state of a symptom-record screen and sends it through AsthmaApi. The screen fills the
 * public fields incentiveInfoBean, asthmaTypeOptions and recordRequestBean, then calls the upload
 * methods, which read those fields at call time. doPutAsthmaIncentiveList and save send requests
 * whose success is ignored. doPutAsthmaSymptom forwards both success and failure to the caller's
 * RpcServiceCallback.
 */
package com.obribex.commons.model;

import android.content.Context;

import com.obribex.commons.api.AsthmaApi;
import com.obribex.commons.api.AsthmaApi_Rpc;
import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.OptionBean;
import com.obribex.commons.entity.request.IncentiveInfoBean;
import com.obribex.commons.entity.request.SeizureRecordRequestBean;

import java.util.ArrayList;
import java.util.List;

import thunder.network.RpcServiceCallback;

/**
 * 症状记录：诱因（过敏源）列表、发病原因和当天的症状记录的读取与保存
 */
public class SymptomModel {
    /**
     * 选项是发病原因
     */
    public static final int TYPE_SYMPTOM_CAUSE = 4;

    private final AsthmaApi mAsthmaApi;

    /**
     * 要保存的诱因
     */
    public IncentiveInfoBean incentiveInfoBean;
    /**
     * 选择的选项（发病原因）
     */
    public List<OptionBean> asthmaTypeOptions;
    /**
     * 要保存的症状记录
     */
    public SeizureRecordRequestBean recordRequestBean;

    public SymptomModel(Context context) {
        mAsthmaApi = new AsthmaApi_Rpc(context);
    }

    public void doGetIncentiveInfoList(RpcServiceCallbackAdapter<List<OptionBean>> callback) {
        mAsthmaApi.doGetIncentiveInfoList(callback);
    }

    /**
     * 上传诱因；页面已经关闭，结果不再通知
     */
    public void doPutAsthmaIncentiveList() {
        // With no triggers set, no request is made.
        if (incentiveInfoBean == null) {
            return;
        }
        mAsthmaApi.doPutAsthmaIncentiveList(incentiveInfoBean, new RpcServiceCallbackAdapter<String>() {
            @Override
            public void success(String s) {
            }
        });
    }

    /**
     * 保存选择的选项。发病原因写进正在记录的症状里一起上传；没有正在记录的症状时，选择只随页面结果带回
     */
    public void save(int type) {
        // Only the cause type is saved, and only when both the record and the options exist; any
        // other case returns without a request.
        if (type != TYPE_SYMPTOM_CAUSE || recordRequestBean == null || asthmaTypeOptions == null) {
            return;
        }
        List<String> codes = new ArrayList<String>();
        for (OptionBean optionBean : asthmaTypeOptions) {
            // select is a Boolean that may be null, and null counts as not selected. For example,
            // options A(true), B(null) and C(false) give codes [A].
            if (optionBean.select != null && optionBean.select) {
                codes.add(optionBean.code);
            }
        }
        // The selected codes replace any earlier cause list on the record before it is uploaded;
        // an empty selection sends an empty array.
        recordRequestBean.symptomCauseList = codes.toArray(new String[codes.size()]);
        mAsthmaApi.doPutAsthmaSymptom(recordRequestBean, new RpcServiceCallbackAdapter<String>() {
            @Override
            public void success(String s) {
            }
        });
    }

    /**
     * 上传症状记录，成功和失败都交给调用者处理
     */
    public void doPutAsthmaSymptom(final RpcServiceCallback<String> callback) {
        // Uploads whatever recordRequestBean holds now, including a cause list that save has
        // written into it.
        mAsthmaApi.doPutAsthmaSymptom(recordRequestBean, new RpcServiceCallbackAdapter<String>() {
            @Override
            public void success(String s) {
                callback.onSuccess(s);
            }

            @Override
            public void failed(String status, String msg) {
                callback.onFailed(status, msg);
            }
        });
    }
}
