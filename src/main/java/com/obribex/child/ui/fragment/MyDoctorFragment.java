/*
 * Shows the signed-in user's doctors in a pull-to-refresh list. onCreateView builds the list and
 * adapter through init, wires paging and item taps, then starts an automatic refresh.
 * QueryUserDoctor is the one request path: its callbacks close the refresh header and pass the
 * rows, an error or an empty result to the list. A push message on channel 1, listened for from
 * onResume until onDestroy, starts the same refresh again.
 */
package com.obribex.child.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obribex.child.R;
import com.obribex.child.ui.adapter.MyDoctorListAdapter;
import com.obribex.child.ui.entity.MyDoctorDTO;
import com.obribex.children.ui.hospitalize.doctor.DoctorDetailsTestActivity;
import com.obribex.commons.database.MsgInfo;
import com.obribex.commons.entity.response.DoctorDTO;
import com.obribex.commons.manager.LoginManager;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.ui.EBPushMsgMananger;
import com.obribex.commons.widget.EBRecyclerView;
import com.obribex.commons.widget.iter.OnItemClickListener;
import com.obribex.commons.widget.itr.EBLoadMore;
import com.lidroid.xutils.http.RequestParams;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.List;

public class MyDoctorFragment extends EBBaseFragment implements EBPushMsgMananger.ReceiveMsgListener {
    private View              view;
    private EBRecyclerView   mList;
    private MyDoctorListAdapter dListAdapter;
    /**
     * Guard that drops a second tap while a detail screen is being opened; it is set and cleared
     * inside the click handler.
     */
    public   Boolean           isClick = false;
    private PtrFrameLayout    ptrFrameLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_serviceadditem, container, false);

        // Must run before the listeners below, because it creates mList and dListAdapter, which
        // are used straight away.
        init();

        mList.setLoadMore(new EBLoadMore() {
            @Override
            public void loadMore() {
                // Each paging request from the list reloads through the same query; no page number
                // or params are added here.
                QueryUserDoctor();
            }
        });
        dListAdapter.setOnItemClickLitener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The flag is cleared again before the block ends, so it only blocks a tap that
                // arrives while openDoctorDetail is still running.
                synchronized (isClick){
                    if (isClick) {
                        return;
                    }
                    isClick = true;
                    // Each row view's tag is expected to hold its DoctorDTO; the id taken from it
                    // is what the detail screen opens with.
                    DoctorDTO dInfo = (DoctorDTO) view.getTag();
                    DoctorDetailsTestActivity.openDoctorDetail(context, dInfo.getId());
                    isClick = false;
                }
            }

        });
        ptrFrameLayout = (PtrFrameLayout) view.findViewById(R.id.ptrFrameLayout);
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(context);
        header.setLastUpdateTimeRelateObject(this);

        ptrFrameLayout.setDurationToCloseHeader(800);
        ptrFrameLayout.setHeaderView(header);
        ptrFrameLayout.addPtrUIHandler(header);
        ptrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout layout, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(layout, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout layout) {
                // When signed out, the header is closed at once with no request, so the spinner
                // does not stay open.
                if (!LoginManager.getInstance().isLogin()) {
                    ptrFrameLayout.refreshComplete();
                } else {
                    mList.onRefresh();
                }
            }
        });
        // Starts the first load as soon as the view exists, through onRefreshBegin.
        ptrFrameLayout.autoRefresh();
        return view;
    }

    private void QueryUserDoctor() {
        RequestParams params = new RequestParams();
        // Sends an empty parameter set, so the server chooses which doctors to return.
        ReqManager.getInstance(context).sendRequest(ReqEnum.QUERYUSERDOCTOR, new ReqCallBack<List<MyDoctorDTO>>() {
            @Override
            public void onReqSuccess(List<MyDoctorDTO> result, String resultDesc) {
                // Both callbacks close the header first, so it closes whether the request succeeds
                // or fails.
                ptrFrameLayout.refreshComplete();
                mList.dealData(result);
            }

            @Override
            public void onReqFailed(String failedDesc) {
                ptrFrameLayout.refreshComplete();
                // A failure while signed in shows the list's load error; while signed out it is
                // shown as an empty result instead.
                if (LoginManager.getInstance().isLogin()) {
                    mList.LoadError();
                } else {
                    mList.dealData(null);
                }
            }
        }, params);
    }


    private void init() {
        initList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration repeats on every resume, but removal happens only in onDestroy, not in
        // onPause.
        EBPushMsgMananger.getInstance(getActivity()).registerReceiveMsgListener(this, 1);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EBPushMsgMananger.getInstance(getActivity()).unRegisterReceiveMsgListener(this, 1);
    }

    private void initList() {
        mList = (EBRecyclerView) view.findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mList.setLayoutManager(layoutManager);
        dListAdapter = new MyDoctorListAdapter(getActivity());
        mList.setAdapter(dListAdapter);
    }

    @Override
    public void onReceiveMsg(MsgInfo msgInfo) {
        // Any message on channel 1 reloads the list through the header's refresh.
        ptrFrameLayout.autoRefresh();
    }
}
