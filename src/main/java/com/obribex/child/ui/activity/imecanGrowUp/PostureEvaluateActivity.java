/*
 * Shows a posture evaluation report for one category. startActivity packs the item map inside a
 * SerialMap, together with the category. initExtraIntentData reads both back and closes the screen
 * if either is invalid. initOthers hands both values to PostureEvaluateAdapter in a vertical list.
 */
package com.obribex.child.ui.activity.imecanGrowUp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obribex.child.R;
import com.obribex.child.ui.adapter.PostureEvaluateAdapter;
import com.obribex.child.ui.entity.GrowthRecordDetailBean;
import com.obribex.child.ui.entity.SerialMap;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.ToastUtil;

import java.util.Map;

/**
 * 姿态评估报告
 */

public class PostureEvaluateActivity extends EBBaseActivity {
    @BindView(R.id.rv_evaluate)
    RecyclerView rv_evaluate;

    private int category;
    private Map<Integer, GrowthRecordDetailBean.GrowthRecordItem> mMap;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_posture_evaluate);
        // ButterKnife.bind fills rv_evaluate, which initOthers needs; it comes after
        // setContentView because it searches the layout that was just set.
        ButterKnife.bind(this);
        initSteps();
    }

    @Override
    protected void initExtraIntentData() {
        super.initExtraIntentData();
        Intent intent = getIntent();
        SerialMap serialMap = (SerialMap) intent.getSerializableExtra("data");
        mMap = serialMap.mMap;
        // The category falls back to 0 when the keyid extra is absent, and the check below treats
        // 0 as invalid.
        category = intent.getIntExtra("keyid",0);
        // A zero category or a null map shows a toast and calls finish; finish only schedules the
        // close and does not end this method early.
        if (category == 0 || mMap == null){
            ToastUtil.toastShortShow(this,"数据不对劲，请重试!");
            finish();
        }
    }

    @Override
    protected void initTopBarViews() {
        super.initTopBarViews();
    }

    @Override
    protected void initOthers() {
        super.initOthers();
        rv_evaluate.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        rv_evaluate.setAdapter(new PostureEvaluateAdapter(this,category,mMap));
    }

    public static void startActivity(Context context,Map<Integer, GrowthRecordDetailBean.GrowthRecordItem> map, int keyId) {
        Intent intent = new Intent(context, PostureEvaluateActivity.class);
        SerialMap serialMap = new SerialMap(map);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data",serialMap);
        bundle.putInt("keyid",keyId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
