/*
 * Shows physical fitness test results for one record. startActivity packs the item map, the
 * category, the keyWord string (kept as score) and two flags into the intent, and
 * initExtraIntentData unpacks them. initOthers then hands all of these values to
 * PhysicalFitnessAdapter in a vertical list. The map travels inside a SerialMap so it can be
 * stored as one Serializable.
 */
package com.obribex.child.ui.activity.imecanGrowUp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.obribex.child.R;
import com.obribex.child.ui.adapter.PhysicalFitnessAdapter;
import com.obribex.child.ui.entity.GrowthRecordDetailBean;
import com.obribex.child.ui.entity.SerialMap;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.ToastUtil;

import java.util.Map;

/**
 * 身体机能测试
 */

public class PhysicalFitnessActivity extends EBBaseActivity {
    private Map<Integer, GrowthRecordDetailBean.GrowthRecordItem> mMap;
    RecyclerView physical_recycler;
    private int category;
    private String score;
    private boolean isOverage = false;
    /**
     * Both flags start as false and stay false when the bundle is missing.
     */
    private boolean hasUnTestProject = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the value is already in place while the base class's
        // onCreate runs.
        setStatusBar = false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_physical_fitness);
        setActivityTranslucent(this);
        initSteps();
    }

    @Override
    protected void initExtraIntentData() {
        super.initExtraIntentData();
        Bundle bundle = getIntent().getExtras();
        if (null!=bundle){
            SerialMap serialMap = (SerialMap) bundle.getSerializable("data");
            if (serialMap!=null){
                mMap = serialMap.getMap();
            }
            // These keys must match the ones in startActivity: keyid holds the category and
            // keyWord holds the score.
            category = bundle.getInt("keyid");
            score = bundle.getString("keyWord");
            isOverage = bundle.getBoolean("BOOLEAN");
            hasUnTestProject = bundle.getBoolean("BOOLEAN0");
        }
        // A missing bundle or map only shows a toast; the screen stays open and the adapter later
        // receives a null map.
        if (mMap == null){
            ToastUtil.toastShortShow(this,"数据出错了，请重试!");
        }
    }

    @Override
    protected void initTopBarViews() {
        super.initTopBarViews();


    }

    @Override
    protected void initOthers() {
        super.initOthers();
        physical_recycler = (RecyclerView) findViewById(R.id.physical_recycler);
        physical_recycler.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        physical_recycler.setAdapter(new PhysicalFitnessAdapter(this,category, score, mMap,isOverage,hasUnTestProject));
    }

    public static void startActivity(Context context,Map<Integer, GrowthRecordDetailBean.GrowthRecordItem> map,  int keyId,String keyWord,boolean isOverage,boolean hasUnTestProject) {
        Intent intent = new Intent(context, PhysicalFitnessActivity.class);
        // The map is wrapped because a Bundle stores it through putSerializable, and the declared
        // Map type is not Serializable.
        SerialMap serialMap = new SerialMap(map);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data",serialMap);
        bundle.putInt("keyid",keyId);
        bundle.putString("keyWord",keyWord);
        bundle.putBoolean("BOOLEAN",isOverage);
        bundle.putBoolean("BOOLEAN0",hasUnTestProject);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
