/*
 * Shows one health-record category as a pull-to-refresh list with sticky headers, and lets the
 * user add an entry to it. The category code "scence" comes from the launching intent. initView
 * finds the views, and initData builds the adapter and the refresh handler. The autoRefresh call
 * in onCreate then triggers refresh, which queries the server and replaces the shared mDatas list
 * in sorted order. The title-bar right button opens the matching edit screen, and a result that
 * returns an intent triggers another refresh.
 */
package com.obribex.child.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obribex.child.R;
import com.obribex.child.ui.adapter.MassHealthRecordBloodAdapter;
import com.obribex.child.ui.entity.MassHealthRecordTimerModle;
import com.obribex.commons.manager.LoginManager;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.widget.custom.CustomTitleBar;
import com.obribex.commons.widget.swiperefershview.StickyRecyclerHeadersDecoration;
import com.lidroid.xutils.http.RequestParams;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MassHealthRecordBloodActivity extends EBBaseActivity implements View.OnClickListener {
    private Context context = this;

    CustomTitleBar common_titlebar;

    PtrFrameLayout ptrFrameLayout;
    private RecyclerView recyclerview;
    private List<MassHealthRecordTimerModle> mDatas;
    StickyRecyclerHeadersDecoration headersDecor;
    private MassHealthRecordBloodAdapter massHealthRecordBloodAdapter;

    /**
     * Indexed by scence minus 8, so codes 8 to 14 map onto the seven entries; for example, scence
     * 10 selects title[2].
     */
    String[] title = new String[]{"血压", "心率", "呼吸次数", "饮食状况", "睡眠状况", "运动状况", "服药情况"};
    private Integer scence;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_followupset);
        // initView must run first, because initData uses the title bar and refresh layout that
        // initView looks up.
        initView();
        initData();
        // Starts the first load: autoRefresh fires the handler installed in initData, which calls
        // refresh.
        ptrFrameLayout.autoRefresh();
    }


    private void initView() {
        common_titlebar = (CustomTitleBar) findViewById(R.id.common_titlebar);
        common_titlebar.getB_right().setOnClickListener(this);
        // 头部
        final PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(context);
        // Ties the header's last-update label to this activity.
        header.setLastUpdateTimeRelateObject(this);

        ptrFrameLayout = (PtrFrameLayout) findViewById(R.id.ptrFrameLayout);
        // The header closes over 800 ms once refreshComplete is called.
        ptrFrameLayout.setDurationToCloseHeader(800);
        ptrFrameLayout.setHeaderView(header);
        ptrFrameLayout.addPtrUIHandler(header);
        recyclerview = (RecyclerView) findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerview.setLayoutManager(layoutManager);

    }

    private void initData() {
        scence = getIntent().getExtras().getInt("scence");

        if (scence == null) {
            finish();
        } else {
            // Only codes 8 to 14 set a title, which keeps the index inside the seven-entry array.
            if (scence >= 8 && scence <= 14) {
                common_titlebar.getEtv_title().setText(title[scence - 8]);
            }

            mDatas = new ArrayList<>();

            // The adapter holds mDatas itself, so refresh can change the list in place and only
            // needs a notify afterwards.
            massHealthRecordBloodAdapter = new MassHealthRecordBloodAdapter(context, mDatas, scence);
            ptrFrameLayout.setPtrHandler(new PtrHandler() {
                @Override
                public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                    return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
                }

                @Override
                public void onRefreshBegin(PtrFrameLayout frame) {
                    refresh();
                }
            });

            // The sticky headers are drawn from the same adapter that supplies the rows.
            headersDecor = new StickyRecyclerHeadersDecoration(massHealthRecordBloodAdapter);

            recyclerview.setAdapter(massHealthRecordBloodAdapter);
            recyclerview.addItemDecoration(headersDecor);
        }

    }

    private void refresh() {

        // When logged out, no request is sent, but refreshComplete still runs so the pull header
        // does not stay open.
        if (LoginManager.getInstance().isLogin()) {
            RequestParams params = new RequestParams();
            params.addRequestParameter("scence", "" + scence);
            ReqManager.getInstance(this).sendRequest(ReqEnum.QueryUserHealth, new ReqCallBack<List<MassHealthRecordTimerModle>>() {
                                                         @Override
                                                         public void onReqSuccess(List<MassHealthRecordTimerModle> massHealthRecordTimerModles, String successMessage) {
                                                             // Replaces the list rather than appending to it,
                                                             // then sorts it so headers group in order. The day
                                                             // marks are reset before the notify because the rows
                                                             // behind them have changed.
                                                             mDatas.clear();
                                                             mDatas.addAll(massHealthRecordTimerModles);
                                                             Collections.sort(mDatas);
                                                             massHealthRecordBloodAdapter.resetDayMarked();
                                                             massHealthRecordBloodAdapter.notifyDataSetChanged();
                                                             ptrFrameLayout.refreshComplete();
                                                         }

                                                         @Override
                                                         public void onReqFailed(String errorMessage) {
                                                             // On failure the old list stays on screen; only the
                                                             // header is closed.
                                                             ptrFrameLayout.refreshComplete();
                                                         }
                                                     }, params
            );
        } else {
            ptrFrameLayout.refreshComplete();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_right:
                Bundle bundle = new Bundle();
                bundle.putInt("scence", scence);
                // Code 14 opens the medicine editor and every other code opens the generic editor;
                // both receive scence and request code 0.
                if (scence == 14) {
                    turnToActivityForResult(MassHealthRecordMedicineEditActivity.class, bundle, 0);
                } else {
                    turnToActivityForResult(MassHealthRecordBloodEditActivity.class, bundle, 0);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The edit screens set a result intent only after a successful save or delete. Backing out
        // without setResult delivers null data, so the list is not reloaded.
        if (data != null) {
            ptrFrameLayout.autoRefresh();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
