/*
 * Shows the user's health-record pictures for one category as a pull-to-refresh list whose rows
 * are grouped under sticky headers. The category is the integer "scence" extra. onCreate wires the
 * views, builds the adapter around the shared mDatas list and starts a refresh. refresh asks the
 * server for that category's records, sorts them, splits them into runs of equal time and refills
 * mDatas in place before notifying the adapter. The title bar's right button opens the edit screen
 * for the same category, and a result carrying an Intent starts another automatic refresh.
 */
package com.obribex.child.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obribex.child.R;
import com.obribex.child.ui.adapter.MassHealthRecordPictureAdapter;
import com.obribex.child.ui.entity.MassHealthRecordPictureModle;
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

/**
 * 化验检验,影像资料,腔镜资料,功能检查,其他化验单
 *
 */
public class MassHealthRecordPictureActivity extends EBBaseActivity implements View.OnClickListener {
    CustomTitleBar common_titlebar;

    private RecyclerView recyclerview;
    private MassHealthRecordPictureAdapter massHealthRecordPictureAdapter;
    /**
     * One inner list per time group. This same object is handed to the adapter in initData and is
     * afterwards only cleared and refilled by refresh, never replaced, so the adapter sees each
     * new load.
     */
    private List<ArrayList<MassHealthRecordPictureModle>> mDatas;
    StickyRecyclerHeadersDecoration headersDecor;
    private Context context=this;
    PtrFrameLayout ptrFrameLayout;
    /**
     * Category code from the launching Intent. Codes 15 to 19 select a title, and the same value
     * is sent to the server and forwarded to the edit screen.
     */
    private Integer scence;
    String[] title={"化验检验","影像资料","腔镜资料" ,"功能检查","其他化验单"};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_followupset);
        // initView has to run before initData, because initData uses the title bar and the
        // pull-to-refresh frame. autoRefresh comes last so that the handler set in initData
        // is already there when it fires.
        initView();
        initData();
        ptrFrameLayout.autoRefresh();

    }

    private void initView() {
        common_titlebar = (CustomTitleBar) findViewById(R.id.common_titlebar);
        common_titlebar.getB_right().setOnClickListener(this);
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(context);
        header.setLastUpdateTimeRelateObject(this);
        ptrFrameLayout = (PtrFrameLayout) findViewById(R.id.ptrFrameLayout);
        ptrFrameLayout.setDurationToCloseHeader(800);
        ptrFrameLayout.setHeaderView(header);
        ptrFrameLayout.addPtrUIHandler(header);
        recyclerview = (RecyclerView) findViewById(R.id.recyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerview.setLayoutManager(manager);
    }
    private void initData() {
        scence = getIntent().getExtras().getInt("scence");
        if (scence==null) finish();
        else {
            // Only codes 15 to 19 have a title; for example scence 17 reads title[2]. Other codes
            // leave the title text unchanged but still load data.
            if (scence>=15&&scence<=19){
                common_titlebar.getEtv_title().setText(title[scence-15]);
            }

            mDatas = new ArrayList<>();
            massHealthRecordPictureAdapter = new MassHealthRecordPictureAdapter(context, mDatas,scence);
            // Both a manual pull and autoRefresh end up in refresh(). A pull may start only when
            // PtrDefaultHandler reports that the content can be pulled down.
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
            // The header decoration is built from the same adapter, so its headers follow the
            // grouped data.
            headersDecor = new StickyRecyclerHeadersDecoration(massHealthRecordPictureAdapter);
            recyclerview.setAdapter(massHealthRecordPictureAdapter);
            recyclerview.addItemDecoration(headersDecor);
        }
    }

    private void refresh() {
        // Without a login no request is sent and the header is closed at once, so the refresh
        // indicator does not stay open.
        if(LoginManager.getInstance().isLogin()) {
            RequestParams params = new RequestParams();
            params.addRequestParameter("scence", "" + scence);
            ReqManager.getInstance(this).sendRequest(ReqEnum.QueryUserHealth, new ReqCallBack<List<MassHealthRecordPictureModle>>() {

                @Override
                public void onReqFailed(String errMsg) {
                    // On failure the previous groups stay on screen; only the refresh indicator is
                    // closed.
                    ptrFrameLayout.refreshComplete();
                }

                @Override
                public void onReqSuccess(List<MassHealthRecordPictureModle> result, String errMsg) {
                    //先清除之前的所有列表
                    mDatas.clear();
                    // An empty result leaves mDatas empty after the clear above, so the list shows
                    // no rows.
                    if(result.size()==0) {
                        massHealthRecordPictureAdapter.resetDayMarked();
                        massHealthRecordPictureAdapter.notifyDataSetChanged();
                        ptrFrameLayout.refreshComplete();
                        return ;
                    }

                    //排序
                    Collections.sort(result);

                    //按时间分组
                    ArrayList<MassHealthRecordPictureModle> mlist=new ArrayList<>();
                    int size=result.size();
                    for (int i=0;i<size;i++){

                        MassHealthRecordPictureModle modle=result.get(i);

                        // Worked example with times A, A, B: i=0 starts [A1]; i=1 matches and
                        // gives [A1, A2]; i=2 differs, so [A1, A2] is stored and [B] is started;
                        // at the last index [B] is stored, giving two groups.
                        if (i==0){
                            mlist=new ArrayList<>();
                            mlist.add(modle);
                            // A single record is stored here and the loop exits, so the last-index
                            // check below cannot store the same group a second time.
                            if (size==1) {
                                mDatas.add(mlist);
                                break;
                            }

                        } else {
                            if (modle.getTime()!=(result.get(i-1).getTime())) {
                                mDatas.add(mlist);
                                mlist = new ArrayList<>();
                                mlist.add(modle);
                            } else mlist.add(modle);

                        }
                        // The final group has no following record to close it, so it is stored
                        // when the last index is reached.
                        if (size==i+1)  mDatas.add(mlist);
                    }
                    //清空标记
                    massHealthRecordPictureAdapter.resetDayMarked();
                    massHealthRecordPictureAdapter.notifyDataSetChanged();
                    ptrFrameLayout.refreshComplete();



                }
            }, params);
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
                // The edit screen gets the current category so it can set its title and tag its
                // uploads. Request code 0 is not checked on return.
                Bundle bundle=new Bundle();
                bundle.putInt("scence",scence);
                turnToActivityForResult(MassHealthRecordPictureEditActivity.class,bundle,0);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a returned Intent triggers a reload. The edit screen sets one after a finished
        // upload or delete; backing out returns none.
        if (data!=null){
            ptrFrameLayout.autoRefresh();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
