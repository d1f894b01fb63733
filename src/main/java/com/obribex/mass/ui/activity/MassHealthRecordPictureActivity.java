/*
 * Lists a user's health-record photos for one scene, loading them through pull-to-refresh and
 * grouping them into sections under sticky headers. The scene comes from the "scence" extra and
 * sets both the title and the query parameter. Each refresh fetches the records, sorts them, and
 * splits runs of equal time into sections inside a list shared with the adapter, which is then
 * notified. The right title button opens the edit screen for the same scene, and any returned
 * intent triggers another refresh.
 */
package com.obribex.mass.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obribex.commons.manager.LoginManager;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.widget.custom.CustomTitleBar;
import com.obribex.commons.widget.swiperefershview.StickyRecyclerHeadersDecoration;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.mass.R;
import com.obribex.mass.ui.adapter.MassHealthRecordPictureAdapter;
import com.obribex.mass.ui.entity.MassHealthRecordPictureModle;
import com.lidroid.xutils.http.RequestParams;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 说明: 检测照片历史纪录页
 */

public class MassHealthRecordPictureActivity extends EBBaseActivity implements View.OnClickListener {

    private Context context = this;

    CustomTitleBar titleBar;
    PtrFrameLayout refreshLayout;
    private RecyclerView recyclerView;

    private MassHealthRecordPictureAdapter adapter;
    StickyRecyclerHeadersDecoration stickyDecoration;
    /**
     * Titles for scenes 15 to 19, indexed by scene minus 15.
     */
    String[] tabTitles = new String[]{"化验检验", "影像资料", "腔镜资料", "功能检查", "其他化验单"};

    /**
     * Shared with the adapter by reference, so it is cleared and refilled in place, never
     * replaced. Each inner list holds records with equal time.
     */
    private List<ArrayList<MassHealthRecordPictureModle>> sections;
    private Integer scene;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_followupset);
        resetResourcesConfiguration();
        onLayoutChanged();
        // Starts the first load. It must come after onLayoutChanged, which installs the handler
        // whose onRefreshBegin sends the query.
        refreshLayout.autoRefresh();
    }


    private void resetResourcesConfiguration() {
        titleBar = (CustomTitleBar) findViewById(R.id.common_titlebar);
        titleBar.getB_right().setOnClickListener(this);

        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(context);
        header.setLastUpdateTimeRelateObject(this);

        refreshLayout = (PtrFrameLayout) findViewById(R.id.ptrFrameLayout);
        // Once refreshComplete is called, the header takes 800 ms to close.
        refreshLayout.setDurationToCloseHeader(800);
        refreshLayout.setHeaderView(header);
        refreshLayout.addPtrUIHandler(header);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

    }

    private void onLayoutChanged() {

        Bundle extras = getIntent().getExtras();
        scene = extras.getInt("scence");

        if (scene == null) {
            finish();
        }
        else{
            // Only scenes 15 to 19 have titles; for example, scene 17 shows tabTitles[2]. Other
            // scenes keep the layout's title.
            int index = scene;
            if(index >= 15 && index <= 19){
                titleBar.getEtv_title().setText(tabTitles[scene - 15]);
            }

            sections = new ArrayList<ArrayList<MassHealthRecordPictureModle>>();

            adapter = new MassHealthRecordPictureAdapter(context, sections,scene);

            refreshLayout.setPtrHandler(new PtrHandler() {
                @Override
                public boolean checkCanDoRefresh(final PtrFrameLayout frame, final View content, final View header) {
                    // A pull starts a refresh only when the content can't scroll further up.
                    return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
                }

                @Override
                public void onRefreshBegin(final PtrFrameLayout frame) {
                    getVisibleHeight();
                }
            });

            stickyDecoration = new StickyRecyclerHeadersDecoration(adapter);
            recyclerView.setAdapter(adapter);
            recyclerView.addItemDecoration(stickyDecoration);
        }

    }

    /**
     * Loads records for the current scene when the user is logged in. Every path, including the
     * logged-out case and a failed request, ends in refreshComplete so the header closes.
     */
    private void getVisibleHeight() {


        if (LoginManager.getInstance().isLogin()) {
            RequestParams requestParams = new RequestParams();

            requestParams.addRequestParameter("scence", "" + scene);

            ReqManager.getInstance(this).sendRequest(ReqEnum.QueryUserHealth, new ReqCallBack<List<MassHealthRecordPictureModle>>() {
                @Override
                public void onReqSuccess(List<MassHealthRecordPictureModle> result, String msg) {

                    handleRecords(result, msg);

                }

                @Override
                public void onReqFailed(String failMsg) {
                    refreshLayout.refreshComplete();
                }

                public void handleRecords(List<MassHealthRecordPictureModle> list, String msg) {

                    sections.clear();


                    if (list.size() != 0) {

                        // The grouping below compares only neighbours, so records with equal time
                        // form one section only when the sort leaves them next to each other.
                        Collections.sort(list);

                        ArrayList<MassHealthRecordPictureModle> newList = new ArrayList<>();

                        int len = list.size();
                        // Walks the sorted list, closing a section whenever the time differs from
                        // the previous record. For times A, A, B: i 0 starts [A], i 1 appends, and
                        // i 2 closes [A, A] and starts [B]. The last-index check then closes [B],
                        // giving two sections.
                        for (int i = 0; i < len; i++) {
                            MassHealthRecordPictureModle loadModel = list.get(i);

                            if (i == 0) {

                                newList = new ArrayList<>();
                                newList.add(loadModel);
                                // With a single record the section is added and the loop is left
                                // at once; otherwise the last-index check below would add the same
                                // list a second time.
                                if (len == 1) {
                                    sections.add(newList);
                                    break;
                                }
                            } else {
                                MassHealthRecordPictureModle lastModel = list.get(i - 1);
                                if (loadModel.getTime() != lastModel.getTime()) {

                                    sections.add(newList);

                                    newList = new ArrayList<>();

                                    newList.add(loadModel);
                                } else {
                                    newList.add(loadModel);
                                }
                            }
                            if (len == (i + 1)) {
                                sections.add(newList);
                            }
                        }

                        // Header positions are reset before notifying, on this branch and on the
                        // empty one.
                        adapter.resetHeaderPositions();
                        adapter.notifyDataSetChanged();

                        refreshLayout.refreshComplete();


                    } else {
                        // An empty result still clears the shown sections, because sections was
                        // emptied above.
                        adapter.resetHeaderPositions();
                        adapter.notifyDataSetChanged();

                        refreshLayout.refreshComplete();
                    }

                }

            }, requestParams);

        } else {
            refreshLayout.refreshComplete();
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

                // Passes the scene on so the edit screen works on the same category; request code
                // 0 comes back to onActivityResult.
                bundle.putInt("scence", scene);

                turnToActivityForResult(MassHealthRecordPictureEditActivity.class, bundle, 0);
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads whenever an intent comes back, whatever the request or result code; a return
        // without data leaves the list as it is.
        if (data != null) {
            refreshLayout.autoRefresh();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
