/*
 * Shows a wheel picker for one single-choice health field (marital status, career, smoking or
 * drinking, selected by scene 1 to 4) and saves the chosen value. onCreate binds the views, fills
 * the wheel from a string-array resource chosen by scene, and then, if options loaded, asks the
 * server for the current value and scrolls the wheel to it. The label under the wheel tracks the
 * current item and is the value sent on save. Pressing the title bar's right button sends
 * ModifyUserHealth only when the wheel position differs from selectedIndex. For smoking and
 * drinking the record id found by the query is sent as well.
 */
package com.obribex.mass.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.obribex.commons.manager.LoginManager;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.widget.custom.CustomTitleBar;
import com.obribex.commons.widget.textviewwheelview.ArrayWheelAdapter;
import com.obribex.commons.widget.textviewwheelview.OnWheelChangedListener;
import com.obribex.commons.widget.textviewwheelview.WheelView;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.mass.R;
import com.obribex.mass.ui.entity.MassHealthRecordDrinkModle;
import com.obribex.mass.ui.entity.MassHealthRecordSmokeModle;
import com.lidroid.xutils.http.RequestParams;

public class MassHealthRecordWheelItemActivity extends EBBaseActivity implements View.OnClickListener {
    public static String   ItemId = "ItemId";
    CustomTitleBar         titleBar;
    TextView               valueText;//控件
    WheelView              wheelView;//列表
    /**
     * Wheel items in display order; a wheel index is an index into this array.
     */
    String[]               options;
    private Integer scene;//场景 1(婚姻状况)2（职业）3（吸烟史）4（饮酒史）
    /**
     * Index of the server's current value. It stays 0 until the query returns a value found in
     * options, and save compares the wheel position against it.
     */
    int                    selectedIndex=0;
    /**
     * Filled only for scenes 3 and 4 from the parsed query model, and sent as "id" when saving
     * those scenes.
     */
    String                 recordId = "";
    String[]               titles  = {"婚姻状况", "职业", "吸烟史", "饮酒史"};
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_masshealthrecordwheelitem);
        resetResourcesConfiguration();
        onLayoutChanged();
        getVisibleHeight();
        // The query needs options to match the server value, so it runs after getVisibleHeight and
        // is skipped when no options loaded.
        if(options!=null){
            loadUserHealth();
        }
    }

    private void resetResourcesConfiguration() {
        titleBar = (CustomTitleBar) findViewById(R.id.common_titlebar);
        valueText=(TextView) findViewById(R.id.text_value);
        wheelView=(WheelView) findViewById(R.id.wheelview);
    }

    private void onLayoutChanged() {
        titleBar.getB_right().setOnClickListener(this);
    }

    private void getVisibleHeight() {
        Bundle bundle = getIntent().getExtras();
        scene = bundle.getInt("scence");
        if(scene==null){
            finish();
        }else {
            if(scene>=1&&scene<=4){
                // Scenes 1 to 4 map to titles index 0 to 3.
                titleBar.getEtv_title().setText(titles[(scene-1)]);
            }
            //初始化列表
            switch (scene){
                case 1:
                    options=getResources().getStringArray(R.array.MassHealthRecordWheelItem_1);
                    break;
                case 2:
                    options=getResources().getStringArray(R.array.MassHealthRecordWheelItem_2);
                    break;
                case 3:
                    options=getResources().getStringArray(R.array.MassHealthRecordWheelItem_3);
                    break;
                case 4:
                    options=getResources().getStringArray(R.array.MassHealthRecordWheelItem_4);
                    break;
            }
            // A scene outside 1 to 4 leaves options null, so the screen closes before the wheel is
            // touched.
            if(options==null){
                finish();
                return;
            }
            wheelView.setAdapter(new ArrayWheelAdapter<String>(options));
            wheelView.setVisibleItems(7);
            // Fills the label from the starting item so a value shows before any scrolling.
            valueText.setText(options[wheelView.getCurrentItem()]);
            wheelView.addChangingListener(new OnWheelChangedListener() {
                @Override
                public void onChanged(WheelView wheel, int oldValue, int newValue) {
                    // Keeps the label in step with the wheel, because save reads the label rather
                    // than options.
                    valueText.setText(options[newValue]);
                }
            });
        }
    }

    private void loadUserHealth(){
        // When not logged in, no query runs and the wheel stays on its first item.
        if(LoginManager.getInstance().isLogin()){
            RequestParams requestParams = new RequestParams();
            requestParams.addRequestParameter("scence", scene + "");
            ReqManager.getInstance(this).sendRequest(ReqEnum.QueryUserHealth, new ReqCallBack() {
                @Override
                public void onReqSuccess(Object data, String msg) {
                    handleQueryResult((String) data, msg);
                }

                public void handleQueryResult(String json, String msg) {
                    // For scenes 1 and 2 the response string itself is the value. Scenes 3 and 4
                    // parse a JSON object to get the status and the record id.
                    String selectedItem=json;
                    if(scene==3){
                        MassHealthRecordSmokeModle model=JSON.parseObject(json,MassHealthRecordSmokeModle.class);
                        selectedItem=model.getSmokingStatus();
                        recordId=model.getId();
                    }else if(scene==4){
                        MassHealthRecordDrinkModle model=JSON.parseObject(json,MassHealthRecordDrinkModle.class);
                        selectedItem=model.getDrinkingStatus();
                        recordId=model.getId();
                    }
                    // The label shows the server value even when that value is not among options.
                    valueText.setText(selectedItem);
                    int length=options.length;
                    // Linear search for an exact match; the first match sets selectedIndex and
                    // scrolls the wheel there with animation. With no match, both stay unchanged.
                    for(int i=0;i<length;i++){
                        if(options[i].equals(selectedItem)){
                            selectedIndex=i;
                            wheelView.setCurrentItem(selectedIndex,true);
                            break;
                        }
                    }
                }

                // Failure is ignored, and the wheel keeps its starting position.
                @Override
                public void onReqFailed(String errorMsg) {

                }
            }, requestParams);
        }

    }
    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.title_bar_right:
                // If the server value was at index 2 and the wheel is still at 2, the screen
                // closes without a request.
                if(selectedIndex!=wheelView.getCurrentItem()){
                    showProgressDialog("正在修改。。。");
                    RequestParams requestParams = new RequestParams();
                    // The field name depends on the scene. Scenes 3 and 4 also need the record id
                    // from the query.
                    String key="";
                    if(scene==1){
                        key="maritalStatus";
                    }else if(scene==2){
                        key="career";
                    }else if(scene==3){
                        key="smokingStatus";
                        requestParams.addRequestParameter("id", recordId);
                    }else if(scene==4){
                        key="drinkingStatus";
                        requestParams.addRequestParameter("id", recordId);
                    }
                    requestParams.addRequestParameter("scence", scene + "");
                    // The label text equals options at the current wheel item, through the
                    // changing listener.
                    requestParams.addRequestParameter(key, valueText.getText().toString());
                    ReqManager.getInstance(this).sendRequest(ReqEnum.ModifyUserHealth, new ReqCallBack() {
                        @Override
                        public void onReqSuccess(Object data, String msg) {
                            handleSaveSuccess((ReqCallBack.Void) data, msg);
                        }

                        // Closes without setting a result.
                        public void handleSaveSuccess(ReqCallBack.Void date, String msg) {
                            dismissProgressDialog();
                            finish();
                        }

                        @Override
                        public void onReqFailed(String errorMsg) {
                            // On failure the progress dialog closes and the screen stays open, so
                            // the user can save again.
                            dismissProgressDialog();
                        }
                    }, requestParams);
                }else {
                    finish();
                }
                break;
        }
    }
}
