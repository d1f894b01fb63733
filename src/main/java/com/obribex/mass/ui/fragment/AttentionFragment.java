/*
 * Shows a paged list of doctor records from the attention query inside a pull-to-refresh frame. A
 * pull or the automatic first refresh hands the reload to the list view, and the list's load-more
 * callback sends the request with the list's page number and size. The result or the error goes
 * back to the list and closes the refresh header. Tapping a row opens the doctor details screen
 * for a result, and a result code of 1000 removes the tapped row.
 */
package com.obribex.mass.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obribex.commons.entity.response.DoctorDTO;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.widget.EBRecyclerView;
import com.obribex.commons.widget.iter.OnItemClickListener;
import com.obribex.commons.widget.itr.EBLoadMore;
import com.obribex.child.BaseFragment;
import com.obribex.mass.R;
import com.obribex.mass.ui.activity.DoctorNewDetailsActivity;
import com.obribex.mass.ui.adapter.AttentionAdapter;
import com.lidroid.xutils.http.RequestParams;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.List;

@SuppressLint("ValidFragment")
public class AttentionFragment extends BaseFragment {
    /**
     * Request code passed to startActivityForResult and matched in onActivityResult.
     */
    public static final int requestCode = 1;
    /**
     * Set on the first tap and cleared only in onResume, so further taps made before the details
     * screen takes over start no second activity.
     */
    public Boolean isClick = false;
    PtrFrameLayout ptrFrameLayout;
    private View rootView;
    private EBRecyclerView recyclerview;
    private AttentionAdapter mAttentionAdapter;
    /**
     * Adapter position of the last tapped row, read when the details screen returns.
     */
    int mPosition;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view and its layout manager are built once and kept across view recreation.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_serviceadditem, container, false);
            recyclerview = (EBRecyclerView) rootView.findViewById(R.id.recyclerview);
            LinearLayoutManager manager = new LinearLayoutManager(context);
            recyclerview.setLayoutManager(manager);
        }
        // A kept view may still sit in the old container; it must be detached first because a view
        // can have only one parent.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        // init runs only once for the reused rootView; a recreated view just starts another auto
        // refresh.
        if (ptrFrameLayout == null) {
            init();
        } else {
            ptrFrameLayout.autoRefresh();
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A fresh adapter replaces any earlier one each time the view is created.
        mAttentionAdapter = new AttentionAdapter(context);
        recyclerview.setAdapter(mAttentionAdapter);
        recyclerview.setLoadMore(new EBLoadMore() {
            @Override
            public void LoadMore() {
                // Fetches the next page; the list view supplies the page number and size.
                QueryAttention();
            }
        });
        mAttentionAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int Position) {
                synchronized (isClick) {
                    if (!isClick) {
                        isClick = true;
                        Bundle bundle = new Bundle();
                        // The clicked row view carries its DoctorDTO as its tag, which is handed
                        // to the details screen.
                        DoctorDTO doctorDTO = (DoctorDTO) view.getTag();
                        bundle.putSerializable("doctor", doctorDTO);
                        mPosition = Position;
                        Intent intent = new Intent();
                        intent.setClass(context, DoctorNewDetailsActivity.class);
                        intent.putExtras(bundle);
                        // Started from the fragment so the result comes back to onActivityResult
                        // below.
                        startActivityForResult(intent, requestCode);
                    }
                }

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        isClick = false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a result code of 1000 for this request removes the row at mPosition; any other
        // result leaves the list unchanged.
        if (requestCode == AttentionFragment.requestCode && resultCode == 1000) {
            mAttentionAdapter.removeByIndex(mPosition);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void init() {
        PtrClassicDefaultHeader Header = new PtrClassicDefaultHeader(context);
        // The header's last-update time is tracked against this fragment.
        Header.setLastUpdateTimeRelateObject(this);
        ptrFrameLayout = (PtrFrameLayout) rootView.findViewById(R.id.ptrFrameLayout);
        ptrFrameLayout.setDurationToCloseHeader(800);  //回弹延时
        ptrFrameLayout.setHeaderView(Header);  //设置刷新头
        // The header is both the shown view and a UI handler, so it follows the pull and refresh
        // states.
        ptrFrameLayout.addPtrUIHandler(Header);
        ptrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {

                // Allows a pull only when the content cannot scroll further up.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The refresh is handed to the list view instead of sending a request here.
                recyclerview.onRefresh();
            }
        });
        // Starts a refresh at once, so data loads without a pull.
        ptrFrameLayout.autoRefresh();
    }

    private void QueryAttention() {
        RequestParams params = new RequestParams();
        // Page values come from the list view, which tracks the paging.
        params.addRequestParameter("pageNo", String.valueOf(recyclerview.getPageNo()));
        params.addRequestParameter("pageSize", String.valueOf(recyclerview.getPageSize()));
        ReqManager.getInstance(context).sendRequest(ReqEnum.QUERYATTENTION, new ReqCallBack<List<DoctorDTO>>() {
            @Override
            public void onReqSuccess(List<DoctorDTO> doctorDTOList, String message) {
                recyclerview.dealData(doctorDTOList);
                // Both outcomes call refreshComplete, so the header closes whether the request
                // succeeds or fails.
                ptrFrameLayout.refreshComplete();
            }

            @Override
            public void onReqFailed(String errorMsg) {
                ptrFrameLayout.refreshComplete();
                recyclerview.LoadError();
            }
        }, params);
    }
}
