/*
 * Shows one health-history text field as a list and hands it to an editor screen. The scene extra
 * (5 to 7) picks the title and which field of the QueryUserHealth result to show, and that field
 * is split into entries on "\n-\n". The record id from the response gates the right title button,
 * and returning from the editor with data reloads the list.
 */
package com.obribex.mass.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.obribex.commons.manager.LoginManager;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.widget.custom.CustomTitleBar;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.mass.R;
import com.obribex.mass.ui.entity.MassHealthRecordAllergicHistoryModle;
import com.lidroid.xutils.http.RequestParams;

public class MassHealthRecordTextListActivity extends EBBaseActivity {
    public static String ItemId = "ItemId";
    CustomTitleBar titleBar;
    ListView listView;
    ArrayAdapter<String> adapter;
    String[] items;
    private Integer scene;
    protected String recordId;
    String[] titles = new String[]{"过敏史", "疾病史", "手术史"};


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupLayout(R.layout.activity_masshealthrecordtextlist);
        resetResourcesConfiguration();
        onLayoutChanged();
        getVisibleHeight();
        loadRecords();
    }

    private void resetResourcesConfiguration() {
        titleBar = (CustomTitleBar) findViewById(R.id.common_titlebar);
        listView = (ListView) findViewById(R.id.listview);
        adapter = new ArrayAdapter<>(this, R.layout.item_masshealthrecordtextlist, R.id.txt);
        listView.setAdapter(adapter);
    }

    /**
     * 页面布局监听
     */
    private void onLayoutChanged() {
        // Clicks are ignored until loadRecords has answered, since recordId stays null until then;
        // when the response is empty, recordId is "" and the editor still opens.
        titleBar.getB_right().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (recordId != null) {
                    Bundle bundle = new Bundle();
                    bundle.putStringArray("data", items);
                    bundle.putInt("scence", scene);
                    bundle.putString("id", recordId);
                    turnToActivityForResult(MassHealthRecordTextListEditActivity.class, bundle, 0);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any returned intent triggers a reload, whatever the result code.
        if(data!=null){
            loadRecords();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void getVisibleHeight() {
        // Must run before loadRecords, which sends the scene; only 5 to 7 get a title.
        scene = getIntent().getExtras().getInt("scence");
        if (scene == null) {
            finish();
        } else {
            if (scene <= 7 && scene >= 5) {
                titleBar.getEtv_title().setText(titles[scene - 5]);
            }
        }
    }

    private void loadRecords() {
        // Nothing is requested when logged out, so the list stays empty and the right button does
        // nothing.
        if (LoginManager.getInstance().isLogin()) {
            RequestParams params = new RequestParams();
            params.addRequestParameter("scence", scene + "");
            ReqManager.getInstance(this).sendRequest(ReqEnum.QueryUserHealth, new ReqCallBack<String>() {
                @Override
                public void onReqSuccess(String result, String message) {
                    if (result == null) {
                        recordId = "";
                    } else {
                        MassHealthRecordAllergicHistoryModle modle = JSON.parseObject(result, MassHealthRecordAllergicHistoryModle.class);
                        recordId = modle.getId();
                        if (scene == 5) {
                            result = modle.getAllergicHistory();
                        } else if (scene == 6) {
                            result = modle.getPastMedicalHistory();
                        } else if (scene == 7) {
                            result = modle.getPastSurgical();
                        }
                        adapter.clear();
                        // Reset first, so an emptied field leaves items null instead of keeping
                        // the previous entries.
                        items = null;
                        if (result != null && !result.trim().equals("")) {
                            // For example "pollen\n-\npenicillin" becomes two rows, "pollen" and
                            // "penicillin".
                            items = result.split("\n-\n");
                            for (String s : items) {
                                adapter.add(s);
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onReqFailed(String errorMessage) {

                }
            }, params);
        }
    }
}
