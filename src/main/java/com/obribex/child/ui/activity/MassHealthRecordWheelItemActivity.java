/*
 * Lets the user pick one value from a fixed list on a wheel for marital status, career, smoking or
 * drinking (scence 1 to 4) and saves it to the server. initdata loads the string-array resource
 * for the scence into the wheel and keeps text_value showing the wheel's entry. loadDataFromNet
 * then asks QueryUserHealth for the stored value and scrolls the wheel to it. currunvalue holds
 * that loaded index, and id holds the record id for smoking and drinking. The right title button
 * reads both to decide whether to send ModifyUserHealth.
 */
package com.obribex.child.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.obribex.child.R;
import com.obribex.child.ui.entity.MassHealthRecordDrinkModle;
import com.obribex.child.ui.entity.MassHealthRecordSmokeModle;
import com.obribex.commons.manager.LoginManager;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.widget.custom.CustomTitleBar;
import com.obribex.commons.widget.textviewwheelview.ArrayWheelAdapter;
import com.obribex.commons.widget.textviewwheelview.OnWheelChangedListener;
import com.obribex.commons.widget.textviewwheelview.WheelView;
import com.lidroid.xutils.http.RequestParams;

public class MassHealthRecordWheelItemActivity extends EBBaseActivity implements View.OnClickListener {
    public static String ItemId = "ItemId";
    CustomTitleBar common_titlebar;
    WheelView wheelview;
    TextView text_value;
    private Integer scence;
    String[] WheelViewSources;
    /**
     * Index of the value loaded from the server, or 0 if none matched or none was loaded; the save
     * button compares the wheel's position against it.
     */
    int currunvalue = 0;
    /**
     * Record id taken from the smoking or drinking query result; stays empty for other scences or
     * until that query succeeds.
     */
    String id = "";
    /**
     * Indexed by scence - 1, so scence 1 to 4 map to entries 0 to 3.
     */
    String[] title = new String[]{"婚姻状况", "职业", "吸烟史", "饮酒史"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_masshealthrecordwheelitem);
        initView();
        addEvent();
        initdata();
        // initdata may call finish() when no array matched, but finish does not stop onCreate, so
        // this check keeps the query from running without a wheel source.
        if (WheelViewSources != null) {
            loadDataFromNet();
        }
    }

    private void initView() {
        common_titlebar = (CustomTitleBar) findViewById(R.id.common_titlebar);
        text_value = (TextView) findViewById(R.id.text_value);
        wheelview = (WheelView) findViewById(R.id.wheelview);
    }

    private void addEvent() {
        common_titlebar.getB_right().setOnClickListener(this);
    }

    private void initdata() {
        scence = getIntent().getExtras().getInt("scence");
        if (scence == null) {
            finish();
        } else {
            if (scence >= 1 && scence <= 4) {
                common_titlebar.getEtv_title().setText(title[scence - 1]);
            }
            switch (scence) {
                case 1:
                    WheelViewSources = getResources().getStringArray(R.array.MassHealthRecordWheelItem_1);
                    break;
                case 2:
                    WheelViewSources = getResources().getStringArray(R.array.MassHealthRecordWheelItem_2);
                    break;
                case 3://吸烟史
                    WheelViewSources = getResources().getStringArray(R.array.MassHealthRecordWheelItem_3);
                    break;
                case 4://饮酒史
                    WheelViewSources = getResources().getStringArray(R.array.MassHealthRecordWheelItem_4);
                    break;
            }
            if (WheelViewSources == null) {
                finish();
                return;
            }
            wheelview.setAdapter(new ArrayWheelAdapter<String>(WheelViewSources));
            wheelview.setVisibleItems(7);
            // text_value starts from the wheel's current entry and is updated on each wheel
            // change; its text is what the save request sends.
            text_value.setText(WheelViewSources[wheelview.getCurrentItem()]);
            wheelview.addChangingListener(new OnWheelChangedListener() {
                @Override
                public void onChanged(WheelView wheel, int oldValue, int newValue) {
                    text_value.setText(WheelViewSources[newValue]);
                }
            });


        }
    }

    private void loadDataFromNet() {
        // The query runs only for a logged-in user; otherwise the wheel stays at its initial entry
        // and currunvalue stays 0.
        if (LoginManager.getInstance().isLogin()) {
            RequestParams params = new RequestParams();
            params.addRequestParameter("scence", "" + scence);

            ReqManager.getInstance(this).sendRequest(ReqEnum.QueryUserHealth,
                    new ReqCallBack<String>() {
                        @Override
                        public void onReqSuccess(String result, String message) {
                            // For scence 1 and 2 the raw result string is taken as the value; for
                            // 3 and 4 it is parsed as JSON, and the status and record id are read
                            // from the model.
                            String str = result;
                            if (scence == 3) {//吸烟史
                                MassHealthRecordSmokeModle object = JSON.parseObject(result, MassHealthRecordSmokeModle.class);
                                str = object.getSmokingStatus();
                                id = object.getId();
                            } else if (scence == 4) {//饮酒史
                                MassHealthRecordDrinkModle object = JSON.parseObject(result, MassHealthRecordDrinkModle.class);
                                str = object.getDrinkingStatus();
                                id = object.getId();
                            }
                            text_value.setText(str);
                            // Linear search for the exact string: on a match the wheel scrolls
                            // there and that index becomes the baseline; with no match the
                            // baseline stays 0 while text_value shows the server string.
                            for (int a = 0, length = WheelViewSources.length; a < length; ++a) {
                                if (WheelViewSources[a].equals(str)) {
                                    currunvalue = a;
                                    wheelview.setCurrentItem(a, true);
                                    break;
                                }
                            }
                        }

                        // Failure leaves the wheel and baseline as they were.
                        @Override
                        public void onReqFailed(String error_msg) {
                        }
                    }, params);


        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_right:
                // Change is judged by index: if the value loaded at 2 and the user scrolled to 4,
                // a request is sent; if they scrolled back to 2, the screen just closes.
                if (currunvalue != wheelview.getCurrentItem()) {
                    showProgressDialog("正在修改。。。");
                    RequestParams params = new RequestParams();
                    String key = "";
                    if (scence == 1) {//婚姻状况
                        key = "maritalStatus";
                    } else if (scence == 2) {//职业
                        key = "career";
                    } else if (scence == 3) {//吸烟史
                        key = "smokingStatus";
                        // Only the smoking and drinking updates carry the record id.
                        params.addRequestParameter("id", id);
                    } else if (scence == 4) {//饮酒史
                        key = "drinkingStatus";
                        params.addRequestParameter("id", id);
                    }
                    params.addRequestParameter("scence", "" + scence);
                    params.addRequestParameter(key, text_value.getText().toString());
                    ReqManager.getInstance(this).sendRequest(ReqEnum.ModifyUserHealth,
                            new ReqCallBack<ReqCallBack.Void>() {
                                @Override
                                public void onReqSuccess(ReqCallBack.Void result, String message) {
                                    dismissProgressDialog();
                                    // Success closes without setResult, so the caller receives no
                                    // result data.
                                    finish();
                                }

                                @Override
                                public void onReqFailed(String error_msg) {
                                    // Failure keeps the screen open with the user's choice for
                                    // another try.
                                    dismissProgressDialog();
                                }
                            }, params);
                } else {
                    finish();
                }
                break;
        }
    }

}
