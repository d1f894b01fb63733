/*
 * Shows one text section of the user's health record as a list of entries: allergy, illness or
 * surgery history for scence 5, 6 or 7. onCreate sets up the list and the title, then loads the
 * record. loadDataFromNet parses the server's JSON, picks the field that matches scence and splits
 * it into entries. The right title button passes those entries, the category and the record id to
 * the text edit screen, and a returned Intent triggers a reload.
 */
package com.obribex.child.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.obribex.child.R;
import com.obribex.child.ui.entity.MassHealthRecordAllergicHistoryModle;
import com.obribex.commons.manager.LoginManager;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.widget.custom.CustomTitleBar;
import com.lidroid.xutils.http.RequestParams;

/**
 *
 * 5、过敏史,  6、疾病史,  7、手术史
 */
public class MassHealthRecordTextListActivity extends EBBaseActivity {
    public static String ItemId="ItemId";
    CustomTitleBar common_titlebar;
    ListView listView;
    ArrayAdapter<String> adpter;
    /**
     * Entries from the last load, or null when the field was empty; passed to the edit screen as
     * they are.
     */
    String[] data;
    String[] title={"过敏史","疾病史","手术史"};
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreated(R.layout.activity_masshealthrecordtextlist);
        initView();
        addEvent();
        initdata();

        loadDataFromNet();
    }

    private void initView() {
        common_titlebar = (CustomTitleBar) findViewById(R.id.common_titlebar);
        listView = (ListView) findViewById(R.id.listview);
        adpter =new ArrayAdapter<String>(this,R.layout.item_masshealthrecordtextlist,R.id.txt);
        listView.setAdapter(adpter);

    }

    private void addEvent() {
        common_titlebar.getB_right().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // id stays null until the first successful response, so the button does nothing
                // before data arrives. A null result sets id to an empty string, which lets the
                // edit screen open.
                if(id!=null) {
                    Bundle bundle = new Bundle();
                    bundle.putStringArray("data", data);
                    bundle.putInt("scence", scence);
                    bundle.putString("id", id);
                    turnToActivityForResult(MassHealthRecordTextListEditActivity.class, bundle, 0);
                }
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads only when the edit screen returned an Intent.
        if (data!=null){
            loadDataFromNet();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void initdata() {
        scence = getIntent().getExtras().getInt("scence");
        if (scence==null) finish();
        else if (scence<=7&&scence>=5){
            // scence 5 to 7 maps to title[0] to title[2]; for example, 6 gives "疾病史".
            common_titlebar.getEtv_title().setText(title[scence-5]);
        }
    }

    private void loadDataFromNet() {
        if(LoginManager.getInstance().isLogin()) {
            RequestParams requestParams = new RequestParams();
            requestParams.addRequestParameter("scence", "" + scence);
            ReqManager.getInstance(this).sendRequest(ReqEnum.QueryUserHealth, new ReqCallBack<String>() {
                @Override
                public void onReqSuccess(String result, String errMsg) {
                    // A null result keeps the current list and only sets id, so the edit button
                    // becomes usable.
                    if (result==null) id="";
                    else {
                        MassHealthRecordAllergicHistoryModle modle = JSON.parseObject(result, MassHealthRecordAllergicHistoryModle.class);
                        id = modle.getId();
                        if (scence == 5) {
                            result = modle.getAllergicHistory();
                        } else if (scence == 6) {
                            result = modle.getPastMedicalHistory();
                        } else if (scence == 7) {
                            result = modle.getPastSurgical();
                        }
                        adpter.clear();
                        data = null;//清空
                        if (result != null && !result.trim().equals("")) {
                            // Entries are stored as one string split by a line holding a single
                            // dash; "a\n-\nb" gives ["a", "b"].
                            data = result.split("\n-\n");
                            //添加
                            for (String s : data) {
                                adpter.add(s);
                            }
                        }
                        adpter.notifyDataSetChanged();
                    }


                }

                @Override
                public void onReqFailed(String errMsg) {

                }
            }, requestParams);
        }
    }

    private Integer scence;
    /**
     * Record id from the last load, sent to the edit screen; null means nothing has loaded yet.
     */
    protected String id;
}
