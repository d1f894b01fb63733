/*
 * Shows a paged list of followed doctors with pull-to-refresh and load-more. The inflated view is
 * cached in rootView and reused when the view is re-created, while onViewCreated sets a new
 * adapter each time. Pull-to-refresh calls the recycler view's onRefresh, and load-more calls
 * queryAttention, which sends the paging values and hands the result to the recycler view. A
 * doctor's details are opened for a result, and a result asking to sync the followed doctors
 * triggers a refresh.
 */
package com.obribex.child.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obribex.child.BaseFragment;
import com.obribex.child.R;
import com.obribex.child.ui.adapter.AttentionAdapter;
import com.obribex.children.ui.hospitalize.doctor.DoctorDetailsTestActivity;
import com.obribex.commons.entity.response.DoctorDTO;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.widget.EBRecyclerView;
import com.obribex.commons.widget.iter.OnItemClickListener;
import com.obribex.commons.widget.itr.EBLoadMore;
import com.lidroid.xutils.http.RequestParams;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.List;

@SuppressLint("ValidFragment")
public class AttentionFragment extends BaseFragment {
	public static final int requestCode = 1;
	/**
	 * Stays null until init runs, so onViewCreated uses it to tell the first view creation from
	 * later ones.
	 */
	PtrFrameLayout ptrFrameLayout;
	private EBRecyclerView recyclerView;
	private View rootView;
	
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
		// Inflates only once; later calls return the same view with its recycler view and layout
		// manager already set.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_serviceadditem, container, false);
			recyclerView = (EBRecyclerView)rootView.findViewById(R.id.recyclerView);
			LinearLayoutManager layoutManager = new LinearLayoutManager(context);  
			recyclerView.setLayoutManager(layoutManager);
		}
		// A cached view may still be attached to its previous container, and Android rejects
		// adding a view that already has a parent, so it is detached first.
		ViewGroup parent = (ViewGroup) rootView.getParent();  
        if (parent != null) {    
            parent.removeView(rootView);  
        } 
		return rootView;
	}
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		final AttentionAdapter adapter = new AttentionAdapter(context);
		recyclerView.setAdapter(adapter);
		// Each page load reads the page number and size from the recycler view.
		recyclerView.setLoadMore(new EBLoadMore() {
			@Override
			public void loadMore() {
				queryAttention();
			}
		});
		// The header and handler are set up once for the reused rootView; a recreated view only
		// refreshes its new adapter.
		if (ptrFrameLayout == null) {
			init();
		} else {
			ptrFrameLayout.autoRefresh();
		}
		adapter.setOnItemClickLitener(new OnItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				// The doctor comes from the clicked row's tag; rows without one do nothing.
				DoctorDTO doctorDTO = (DoctorDTO)view.getTag();
				if (doctorDTO != null) {
					DoctorDetailsTestActivity.openDoctorDetailForResult(AttentionFragment.this, doctorDTO.getId());
				}
			}
		});
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Refreshes only for RESULT_OK with the SYNC_ATTENTION_DOCTOR extra true.
		if (resultCode == Activity.RESULT_OK && data.getExtras() != null) {
			if (data.getExtras().getBoolean("SYNC_ATTENTION_DOCTOR")) {
				recyclerView.onRefresh();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	private void init(){

		PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(context);
		header.setLastUpdateTimeRelateObject(this);
		
		ptrFrameLayout = (PtrFrameLayout) rootView.findViewById(R.id.ptrFrameLayout);
		ptrFrameLayout.setDurationToCloseHeader(800);
        ptrFrameLayout.setHeaderView(header);  
        ptrFrameLayout.addPtrUIHandler(header);
        ptrFrameLayout.setPtrHandler(new PtrHandler() {
			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				recyclerView.onRefresh();
			}
			@Override
			public boolean checkCanDoRefresh(PtrFrameLayout frame,
					View content, View header) {
				return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
			}
		});
        // The first load starts through autoRefresh so the header shows while the list loads.
        ptrFrameLayout.autoRefresh();
	}
	
	private void queryAttention(){
		RequestParams requestParams = new RequestParams();
		// Both values are sent as strings, for example page 2 with size 10 becomes "2" and "10".
		requestParams.addRequestParameter("pageNo", String.valueOf(recyclerView.getPageNo()));
		requestParams.addRequestParameter("pageSize", String.valueOf(recyclerView.getPageSize()));
		ReqManager.getInstance(context).sendRequest(ReqEnum.QUERYATTENTION, new ReqCallBack<List<DoctorDTO>>() {

            @Override
            public void onReqSuccess(List<DoctorDTO> result, String successInfo) {
				recyclerView.dealData(result);
				// The header is closed after the rows are handed over, and on failure as well, so
				// it never stays open.
				ptrFrameLayout.refreshComplete();
            }

            @Override
            public void onReqFailed(String errorMsg) {
            	ptrFrameLayout.refreshComplete();
            	recyclerView.LoadError();
            }
        }, requestParams);
	}

}
