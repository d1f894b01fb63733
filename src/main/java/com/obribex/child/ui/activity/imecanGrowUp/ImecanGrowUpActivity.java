/*
 * Loads the growth record list and lets the user pick one record to return to the caller. onCreate
 * binds the views and the RPC API, then initView requests the list. On success, handleData fills
 * the RecyclerView or shows the empty view; on failure, the empty view is shown. Picking a row
 * returns that record under "SERIALIZABLE" with RESULT_CODE and closes the screen. Both the
 * ButterKnife and Thunder bindings must run before initView, because it uses the API and the
 * views.
 */
package com.obribex.child.ui.activity.imecanGrowUp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obribex.child.R;
import com.obribex.child.api.GrowthRecordApi;
import com.obribex.child.ui.adapter.GrowUpAdapter;
import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.child.ui.entity.GrowthRecordListBean;
import com.obribex.commons.ui.EBBaseActivity;

import thunder.Thunder;
import thunder.annotations.RpcService;

public class ImecanGrowUpActivity extends EBBaseActivity {

    @RpcService
    GrowthRecordApi mGrowthRecordApi;
    @BindView(R.id.rv_grow_up_history)
    RecyclerView mRecyclerView;
    @BindView(R.id.recycler_none)
    LinearLayout recycler_none;

    private GrowUpAdapter mGrowUpAdapter;
    /**
     * Result code sent with a picked record; callers must check for this value rather than
     * RESULT_OK.
     */
    public static final int RESULT_CODE = 1009;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_imecan_grow_up);
        ButterKnife.bind(this);
        Thunder.bind(this);
        initSteps();
        initView();
    }

    @Override
    protected void initTopBarViews() {
        super.initTopBarViews();
    }

    @Override
    protected void initExtraIntentData() {
        super.initExtraIntentData();
    }

    private void initView() {
        showProgressDialog("加载中");
        // The progress dialog opened above is dismissed in both the success and the failure
        // callbacks, so it never stays on screen after a reply.
        mGrowthRecordApi.getGrowthRecordList(null, 1, 2000, new RpcServiceMassCallbackAdapter<GrowthRecordListBean>(this) {
            @Override
            public void success(GrowthRecordListBean data) {
                ImecanGrowUpActivity.this.dismissProgressDialog();
                ImecanGrowUpActivity.this.handleData(data);
            }

            @Override
            public void onFailed(String s, String s1) {
                ImecanGrowUpActivity.this.dismissProgressDialog();
                // The base failure handling runs after the dialog closes, and then the list is
                // hidden in favor of the empty view.
                super.onFailed(s, s1);
                ImecanGrowUpActivity.this.setViewVisOrGone(false);
            }
        });
    }

    private void handleData(GrowthRecordListBean data) {
        if (data != null) {
            // Null data, a null list and an empty list all lead to the empty view.
            if (data.growthRecordCategorySimpleList != null && data.growthRecordCategorySimpleList.size() > 0) {
                mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
                // Each successful load builds a new adapter from the received list, and the click
                // listener is attached to that new adapter.
                mRecyclerView.setAdapter(mGrowUpAdapter = new GrowUpAdapter(ImecanGrowUpActivity.this, data.growthRecordCategorySimpleList));
                mGrowUpAdapter.setOnItemClickListener(new GrowUpAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(GrowthRecordListBean.GrowthRecord growthRecord) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("SERIALIZABLE",growthRecord);
                        intent.putExtras(bundle);
                        // setResult runs before finish so the record reaches the starter's
                        // onActivityResult; when the screen was opened with startGrowupActivity,
                        // no caller receives it.
                        setResult(RESULT_CODE, intent);
                        finish();
                    }
                });
                setViewVisOrGone(true);
            } else {
                setViewVisOrGone(false);
            }
        } else {
            setViewVisOrGone(false);
        }

    }
    /**
     * Shows exactly one of the two views: true shows the list and false shows only the empty view.
     */
    private void setViewVisOrGone(boolean bool){
        mRecyclerView.setVisibility(bool?View.VISIBLE:View.GONE);
        recycler_none.setVisibility(bool?View.GONE:View.VISIBLE);
    }

    public static void startGrowupActivity(Context context) {
        Intent intent = new Intent(context, ImecanGrowUpActivity.class);
        context.startActivity(intent);
    }

    /**
     * Use this variant to receive the picked record; code is the request code that comes back to
     * the caller.
     */
    public static void startGrowupActivityForResult(Activity context, int code) {
        Intent intent = new Intent(context, ImecanGrowUpActivity.class);
        context.startActivityForResult(intent,code);
    }
}
