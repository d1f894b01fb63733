/*
 * Bridge object exposed to WebView JavaScript. Methods marked JavascriptInterface are callable
 * from page script, and the ones with bodies turn those calls into screen launches using the
 * Context given at construction. openDiseaseDetail forwards a sick id to the disease detail
 * screen. openImageViewer parses a JSON payload into an image list and a start index for the image
 * viewer.
 */
package com.obribex.mass.services;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.obribex.commons.entity.response.DoctorDTO;
import com.obribex.commons.entity.response.JsCallbackImageUrlBean;
import com.obribex.commons.rest.util.JsonUtils;
import com.obribex.mass.ui.activity.DiseaseDetailActivity;
import com.obribex.mass.ui.activity.EBImgsViewActivity;

public class YbJavaScriptInterface {


    private static final String TAG = YbJavaScriptInterface.class.getSimpleName();
    private Context context;

    /**
     * 返回给js的固定字符串
     **/
    private static final String BRIDGE_NAME = "appBridge";


    /**
     * 构造函数
     *
     * @param context
     */
    public YbJavaScriptInterface(Context context) {
        this.context = context;
    }

    /**
     * toString is also exposed to script and returns the fixed bridge name, so page code calling
     * it on the bridge gets that constant.
     */
    @Override
    @JavascriptInterface
    public String toString() {
        return BRIDGE_NAME;
    }

    @JavascriptInterface
    public void onToDetail(String id) {

    }

    @JavascriptInterface
    public void onIgnoredCall(String s) {

    }

    /**
     * 关联调用移动native方法,跳转到对应sickId页面
     *
     * @param sickId
     */
    @JavascriptInterface
    public void openDiseaseDetail(String sickId) {
        DiseaseDetailActivity.startWithSickId(context, sickId);
    }

    @JavascriptInterface
    public void onDoctorSelected(String doctorId) {
        Bundle bundle = new Bundle();
        DoctorDTO doctorDTO = new DoctorDTO();
        doctorDTO.setId(doctorId);
        bundle.putSerializable("doctor", doctorDTO);
    }

    @JavascriptInterface
    public void openImageViewer(String jsonString) {

        Log.i(TAG, "" + jsonString);
        JsCallbackImageUrlBean bean = JsonUtils.jsonToObject(jsonString, JsCallbackImageUrlBean.class);
        // A null parse result, a missing list or an empty list opens nothing, so the viewer is
        // only started with at least one image.
        if (bean != null && bean.imgList != null && bean.imgList.size() > 0) {
            Intent intent = new Intent(context, EBImgsViewActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("cur_pos", bean.currentIndex);
            bundle.putStringArrayList("img_url", bean.imgList);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }


    }
}
