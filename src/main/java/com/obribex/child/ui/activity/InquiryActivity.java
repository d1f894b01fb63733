/*
 * Shows three choices for a consultation type and starts the next screen for the first two. On
 * creation it derives an adult flag from the stored user age and saves it, and the first two click
 * handlers read that saved flag back through checkUserIsAdult. Both started screens receive all
 * extras of the incoming intent plus their own data.
 */
package com.obribex.child.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.obribex.child.R;
import com.obribex.child.ui.entity.From;
import com.obribex.child.ui.entity.VisitList;
import com.obribex.commons.datacache.SettingUtil;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.Utils;

import java.util.List;

/**
 * @Profile 选择问诊类型页面
 */
public class InquiryActivity extends EBBaseActivity {

    View button1;
    View button2;
    View button3;
    boolean mIsAdult=true;//判断是成人还是孩子

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreated(R.layout.activity_inquiry);
        // Runs on every creation, so a changed age reaches the saved flag before any button is
        // used.
        doGetUserInfoRequest();
    }

    @Override
    protected void populateUI() {
        super.populateUI();
        button1 = findViewById(R.id.btn1);
        button2 = findViewById(R.id.btn2);
        button3= findViewById(R.id.btn3);
    }

    @Override
    protected void bindUI() {
        super.bindUI();
        setTitle("选择问诊类型");
    }

    @Override
    protected void bindListener() {
        super.bindListener();
        // The first choice forwards all incoming extras and adds the adult flag under "ADULT" for
        // the next screen.
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, FirstInquiryActivity.class);
                intent.putExtras(getIntent());
                intent.putExtra("ADULT",checkUserIsAdult());
                startActivity(intent);
            }
        });
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //成人和儿童使用不同的随访数据
                VisitList visitList;
                int startNum;
                // Adults read the asset visit.json and take entry 2, and children read
                // ChildAsthmaVisitJsonData.json and take entry 4, so the chosen file must hold at
                // least 3 or 5 entries or list.get throws.
                if (checkUserIsAdult()) {
                    visitList = JSONObject.parseObject(Utils.getFromAssets(context, "visit.json"), VisitList.class);
                    startNum = 2;
                } else {
                    visitList = JSONObject.parseObject(Utils.getFromAssets(context, "ChildAsthmaVisitJsonData.json"), VisitList.class);
                    startNum = 4;
                }
                List<From> list = visitList.getVisitList();
                Intent intent = new Intent();
                intent.setClass(context, DiseasetableActivity.class);
                Bundle b = new Bundle();
                b.putSerializable("list", list.get(startNum));
                // Incoming extras are copied first and the bundle second, so any incoming "list"
                // extra is replaced by the chosen entry.
                intent.putExtras(getIntent());
                intent.putExtras(b);
                startActivity(intent);
            }
        });
        button3.setOnClickListener(new View.OnClickListener() {
            private Intent intent;
            @Override
            public void onClick(View v) {
                intent = getIntent();
                if(Integer.valueOf(intent.getIntExtra("INTEGER", -1))==-1) {}
            }
        });
    }

    //检查是成人还是儿童，在本地获取当前用户的信息
    private boolean checkUserIsAdult(){
        // Reads only the saved flag, not the age, so it depends on doGetUserInfoRequest having
        // stored it in onCreate.
        return SettingUtil.getAdultFlagOfUser();
    }

    //年龄不小于14岁视为成人
    private void doGetUserInfoRequest() {
        // An age of 14 saves true and an age of 13 saves false.
        SettingUtil.saveAdultFlagOfUser(SettingUtil.getUserAge()>=14?true:false);
    }
}
