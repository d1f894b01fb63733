/*
 * Lists timed health entries for one scene, with sticky section headers. onCreate finds the views,
 * reads the scene, builds the adapter and the refresh handler, and then starts a refresh. The
 * refresh calls getVisibleHeight, which sends QueryUserHealth. The results replace the records,
 * are sorted, and the adapter's header positions are reset before it is notified. The title bar's
 * right button opens an editor for a result, and coming back with data starts another refresh.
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
import com.obribex.mass.ui.adapter.MassHealthRecordBloodAdapter;
import com.obribex.mass.ui.entity.MassHealthRecordTimerModle;
import com.lidroid.xutils.http.RequestParams;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MassHealthRecordBloodActivity extends EBBaseActivity  implements View.OnClickListener{

    PtrFrameLayout refreshLayout;
    CustomTitleBar titleBar;

    private RecyclerView recyclerView;
    private MassHealthRecordBloodAdapter adapter;
    private List<MassHealthRecordTimerModle> records;
    private Integer scene;
    private Context context=this;
    
    /**
     * The titles are indexed by scene - 8, so the seven entries cover scenes 8 to 14; scene 11
     * uses titles[3].
     */
    String[] titles={"\u8840\u538b","\u5fc3\u7387","\u547c\u5438\u6b21\u6570","\u996e\u98df\u72b6\u51b5","\u7761\u7720\u72b6\u51b5","\u8fd0\u52a8\u72b6\u51b5","\u670d\u836f\u60c5\u51b5"};
    StickyRecyclerHeadersDecoration headerDecoration;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_followupset);
        resetResourcesConfiguration();
        onLayoutChanged();
        // autoRefresh is called after onLayoutChanged, so the PtrHandler that loads the data is
        // already set.
        refreshLayout.autoRefresh();
    }
    
    private void resetResourcesConfiguration(){
    	titleBar = (CustomTitleBar) findViewById(R.id.common_titlebar);
    	titleBar.getB_right().setOnClickListener(this);
    	 final PtrClassicDefaultHeader ptrHeader = new PtrClassicDefaultHeader(context);
         ptrHeader.setLastUpdateTimeRelateObject(this);
         refreshLayout = (PtrFrameLayout) findViewById(R.id.ptrFrameLayout);
         refreshLayout.setDurationToCloseHeader(800);
         refreshLayout.setHeaderView(ptrHeader);
         refreshLayout.addPtrUIHandler(ptrHeader);
         recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
         LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
         recyclerView.setLayoutManager(linearLayoutManager);
    }
    
    private void onLayoutChanged(){
    	 // getInt returns 0 when the "scence" key is missing. A scene of 0 falls outside 8 to 14,
    	 // so the title keeps its layout text.
    	 scene=getIntent().getExtras().getInt("scence");
         if(scene==null){
         	finish();
         }else{
         	if(scene>=8&&scene<=14){
         		titleBar.getEtv_title().setText(titles[scene-8]);
         	}
         	// The records list is created once and handed to the adapter. Later loads change it in
         	// place rather than replacing it.
         	records=new ArrayList<>();
         	adapter=new MassHealthRecordBloodAdapter(context,records,scene);
         	 refreshLayout.setPtrHandler(new PtrHandler() {
                 @Override
                 public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                     return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
                 }
                 @Override
                 public void onRefreshBegin(PtrFrameLayout frame) {
                 	getVisibleHeight();
                 }
             });
         	// The decoration is built from the same adapter, so the sticky headers follow the
         	// adapter's current records.
         	headerDecoration = new StickyRecyclerHeadersDecoration(adapter);
         	recyclerView.setAdapter(adapter);
         	recyclerView.addItemDecoration(headerDecoration);
         }
    }
    
    /**
     * Loads only when the user is logged in. Otherwise it closes the refresh header at once, so
     * the spinner does not stay open.
     */
    private void getVisibleHeight(){
		if(LoginManager.getInstance().isLogin()){
	        RequestParams requestParams=new RequestParams();
	        // The scene is sent as a string parameter under the same "scence" key.
	        requestParams.addRequestParameter("scence", scene + "");
	        ReqManager.getInstance(this).sendRequest(ReqEnum.QueryUserHealth, new ReqCallBack() {
				@Override
				public void onReqSuccess(Object object, String EBResponse) {
					handleHealthResponse((List<MassHealthRecordTimerModle>)object,EBResponse);
				}
				@Override
	            public void onReqFailed(String errorMsg) {
		            // On failure the previous records stay on screen; only the refresh header is
		            // closed.
		            refreshLayout.refreshComplete();
	            }
				public void handleHealthResponse(List<MassHealthRecordTimerModle> healths,String EBResponse){
					// Clearing and refilling keeps the same list object the adapter holds, so the
					// adapter sees the new data without being rebuilt.
					records.clear();
					records.addAll(healths);
					// Sorts by the models' natural order, and the header positions are reset
					// before notifying, so the sticky headers are worked out again for the new
					// order.
					Collections.sort(records);
					adapter.resetHeaderPositions();
					adapter.notifyDataSetChanged();
					refreshLayout.refreshComplete();
				}
				}
	        ,requestParams);
		}else{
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
                Bundle  bundle=new Bundle();
                bundle.putInt("scence",scene);
                // Scene 14 opens the medicine editor and every other scene opens the blood editor.
                // Both receive the scene under "scence" with request code 0.
                if(scene==14){
                	turnToActivityForResult(MassHealthRecordMedicineEditActivity.class, bundle,0);  
                }else{
                	turnToActivityForResult(MassHealthRecordBloodEditActivity.class, bundle,0);  
                }
                break;
        }
	}
	
    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only the presence of returned data decides whether to refresh; the request and result
		// codes are not checked.
		if(data!=null){
			refreshLayout.autoRefresh();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
