/*
 * Shows the fitness tracking table for one growth record. initExtraIntentData reads the table
 * category from extra "data" and the record id from extra "keyid"; initTopBarViews picks the title
 * from the category. initViews fetches the record detail by id. On a non-null result it installs a
 * vertical list whose adapter is built from the category and the detail. The back icon closes the
 * screen, and startFitnessTableActivity puts both extras that are read here.
 */
package com.obribex.child.ui.activity.imecanGrowUp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obribex.child.R;
import com.obribex.child.api.GrowthRecordApi;
import com.obribex.child.ui.adapter.ImecanFitnessTabAdapter;
import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.child.ui.entity.GrowthRecordDetailBean;
import com.obribex.commons.ui.EBBaseActivity;

import thunder.Thunder;
import thunder.annotations.RpcService;

public class ImecanFitnessTableActivity extends EBBaseActivity {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.table_title)
    TextView mTableTitle;
    @BindView(R.id.rv_table)
    RecyclerView mRecyclerView;
    private int category;
    private String mRecordId;

    @RpcService
    GrowthRecordApi mGrowthRecordApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_imecan_fitness_table);
        ButterKnife.bind(this);
        Thunder.bind(this);
        initSteps();
        initViews();
    }

    @Override
    protected void initExtraIntentData() {
        super.initExtraIntentData();
        // Defaults to 1 when the extra is missing, which selects the first title.
        category = mIntent.getIntExtra("data", 1);
        mRecordId = mIntent.getStringExtra("keyid");
    }

    @Override
    protected void initTopBarViews() {
        super.initTopBarViews();
        // Categories other than 1 and 2 leave the title text as it is in the layout.
        if (category == 1) {
            mTableTitle.setText("少儿体适能成长体测跟踪表（3-6周岁）");
        } else if (category == 2) {
            mTableTitle.setText("小学生体适能成长体测跟踪表（1-4年级）");
        }
    }

    private void initViews() {
        // Depends on mRecordId having been read from the intent before this call.
        mGrowthRecordApi.getGrowthRecordDetail(null, mRecordId, new RpcServiceMassCallbackAdapter<GrowthRecordDetailBean>(this) {
            @Override
            public void success(GrowthRecordDetailBean growthRecordDetailBean) {
                // A null detail leaves the RecyclerView without a layout manager or adapter, so
                // nothing is listed.
                if (growthRecordDetailBean != null) {
                    mRecyclerView.setLayoutManager(new LinearLayoutManager(ImecanFitnessTableActivity.this, LinearLayoutManager.VERTICAL, false));
                    mRecyclerView.setAdapter(new ImecanFitnessTabAdapter(ImecanFitnessTableActivity.this, category, growthRecordDetailBean));
                }
            }
        });
    }

    @OnClick(R.id.iv_back)
    void click(View view) {
        // Only the back icon is routed here; its click closes the screen.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the RPC client and nulls mGrowthRecordApi after the base class teardown.
        Thunder.unbind(this);
    }
    /**
     * The extra keys must match the ones read in initExtraIntentData; data is the category (1 or
     * 2) and keyId is the record id.
     */
    public static void startFitnessTableActivity(Context context, int data, String keyId) {
        Intent intent = new Intent(context, ImecanFitnessTableActivity.class);
        intent.putExtra("data", data);
        intent.putExtra("keyid", keyId);
        context.startActivity(intent);
    }
}
