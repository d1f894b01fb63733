/*
 * Exposes methods that page JavaScript can call through a WebView bridge, and turns those calls
 * into screen changes in the app. A baike id opens the disease detail screen, and a JSON image
 * message opens the image viewer at a given index. toString answers with the bridge name.
 */
package com.obribex.child.services;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.JavascriptInterface;

import com.obribex.child.ui.activity.DiseaseDetailActivity;
import com.obribex.child.ui.activity.EBImgsViewActivity;
import com.obribex.commons.entity.response.DoctorDTO;
import com.obribex.commons.entity.response.JsCallbackImageUrlBean;
import com.obribex.commons.util.JsonUtils;
import com.obribex.commons.util.LogUtil;

/**
 * js方法 app_bridge中的方法
 *
 */
public class YbJavaScriptInterface {

    private static final String TAG = YbJavaScriptInterface.class.getSimpleName();
    private static final String APP_BRIDGE = "appBridge";
    private Context mContext;

    public YbJavaScriptInterface(Context ctx) {
        this.mContext = ctx;
    }

    @JavascriptInterface
    public void receiveJSBaikeId(String mJSBaikeId) {
        // The id string goes to DiseaseDetailActivity as received, with no check for null or
        // blank.
        DiseaseDetailActivity.startActivity(mContext, mJSBaikeId);
    }

    @JavascriptInterface
    public void receiveJSBaikeUrl(String mJSBaikeUrl) {

    }

    @JavascriptInterface
    public void receiveJSImage(String mJSImageUrl) {
        // Appending "" turns a null argument into the text "null", so the log call never gets a
        // null message.
        LogUtil.i(TAG, mJSImageUrl + "");
        JsCallbackImageUrlBean jsImgBean = JsonUtils.jsonToObject(mJSImageUrl, JsCallbackImageUrlBean.class);
        // Bad or empty input does nothing. The viewer opens only when parsing gives a bean with at
        // least one image URL. For three URLs and currentIndex 1, the extras are cur_pos=1 and
        // img_url holding the three URLs.
        if (jsImgBean != null && jsImgBean.imgList != null && jsImgBean.imgList.size() > 0) {
            Intent intent = new Intent(mContext, EBImgsViewActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("cur_pos", jsImgBean.currentIndex);
            bundle.putStringArrayList("img_url", jsImgBean.imgList);
            intent.putExtras(bundle);
            mContext.startActivity(intent);
        }
    }

    @JavascriptInterface
    public void receiveJSDoctorId(String mJSoCtorId){
        Bundle bundle=new Bundle();
        DoctorDTO doctorDTO = new DoctorDTO();
        doctorDTO.setId(mJSoCtorId);
        bundle.putSerializable("doctor",doctorDTO);
        //目前客户端无对应跳转

    }

    @JavascriptInterface
    public void receiveJSDoctorCode(String mJSDoctorCode){

    }

    @Override
    @JavascriptInterface
    public String toString() {
        return APP_BRIDGE;
    }
}
