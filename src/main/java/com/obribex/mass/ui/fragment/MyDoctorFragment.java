/*
 * Lists the user's doctors with pull-to-refresh and load-more, and reloads whenever a push message
 * arrives while the screen is resumed. onCreateView inflates the layout, builds the list and
 * adapter, sets the load-more and item-click callbacks, then configures the refresh header and
 * starts an automatic refresh. QueryUserDoctor requests the doctor list and either hands the
 * result to the list or reports an error. A refresh is skipped when the user is not logged in.
 */
package com.obribex.mass.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obribex.commons.database.MsgInfo;
import com.obribex.commons.entity.response.DoctorDTO;
import com.obribex.commons.manager.LoginManager;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.widget.EBRecyclerView;
import com.obribex.commons.widget.iter.OnItemClickListener;
import com.obribex.commons.widget.itr.EBLoadMore;
import com.obribex.mass.R;
import com.obribex.mass.ui.activity.DoctorNewDetailsActivity;
import com.obribex.mass.ui.adapter.MyDoctorListAdapter;
import com.obribex.mass.ui.entity.MyDoctorDTO;
import com.obribex.commons.ui.EBPushMsgMananger;
import com.lidroid.xutils.http.RequestParams;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.List;

public class MyDoctorFragment extends EBBaseFragment implements EBPushMsgMananger.ReceiveMsgListener{
    private MyDoctorListAdapter dListAdapter;
    private EBRecyclerView mList;
    private PtrFrameLayout ptrFrameLayout;
    private View view;
    /**
     * Set while a click is starting the details screen. A click that finds it already true does
     * nothing.
     */
    public Boolean isClick = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_serviceadditem, container, false);
        // init must run first, because it creates mList and dListAdapter, which the next two calls
        // use.
        init();
        mList.setLoadMore(new EBLoadMore() {
            @Override
            public void LoadMore() {
                QueryUserDoctor();
            }
        });
        dListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                synchronized(isClick){
                    if(!isClick) {
                        isClick = true;
                        // The clicked row's tag must hold a DoctorDTO, because the cast fails for
                        // any other type. The object is passed on under the "doctor" key as a
                        // Serializable.
                        DoctorDTO entity = (DoctorDTO) view.getTag();
                        Bundle b = new Bundle();
                        b.putSerializable("doctor", entity);
                        Intent intent = new Intent();
                        intent.setClass(context, DoctorNewDetailsActivity.class);
                        intent.putExtras(b);
                        startActivity(intent);
                        // The flag is cleared as soon as startActivity returns. It only blocks
                        // clicks that arrive while this block is running.
                        isClick = false;
                    }
                }
            }
        });
        ptrFrameLayout = (PtrFrameLayout) view.findViewById(R.id.ptrFrameLayout);
        // header
        final PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(context);
        header.setLastUpdateTimeRelateObject(this);

        ptrFrameLayout.setDurationToCloseHeader(800);
        ptrFrameLayout.setHeaderView(header);
        ptrFrameLayout.addPtrUIHandler(header);
        ptrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {

                // A logged-out user gets no request: the header closes at once and the list is
                // left as it is.
                if (!LoginManager.getInstance().isLogin()) {
                    MyDoctorFragment.this.ptrFrameLayout.refreshComplete();
                    return;
                }
                mList.onRefresh();
            }
        });
        // Opening the screen pulls the header down by itself, which starts the first load through
        // onRefreshBegin.
        ptrFrameLayout.autoRefresh();
        return view;

    }

    /**
     * The request is sent with empty parameters. Both callbacks close the refresh header first, so
     * the spinner stops whatever the result.
     */
    private void QueryUserDoctor() {
        RequestParams params = new RequestParams();
        ReqManager.getInstance(context).sendRequest(ReqEnum.QUERYUSERDOCTOR, new ReqCallBack<List<MyDoctorDTO>>() {
            @Override
            public void onReqSuccess(List<MyDoctorDTO> myDoctorDTOs, String desc) {
                ptrFrameLayout.refreshComplete();
                mList.dealData(myDoctorDTOs);
            }

            @Override
            public void onReqFailed(String errorMsg) {
                ptrFrameLayout.refreshComplete();
                // A failure while logged in shows the list's error state. A failure while logged
                // out passes null to dealData instead.
                if (LoginManager.getInstance().isLogin())
                    mList.LoadError();
                else mList.dealData(null);
            }
        }, params);
    }

    private void init() {
        initList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers for push messages only while resumed, and onPause removes the registration, so
        // onReceiveMsg fires only while the screen is in the foreground.
        EBPushMsgMananger.getInstance(getActivity()).registerReceiveMsgListener(this, 1);

    }

    @Override
    public void onPause() {
        super.onPause();
        EBPushMsgMananger.getInstance(getActivity()).unRegisterReceiveMsgListener(this);
    }

    private void initList() {
        mList = (EBRecyclerView) view.findViewById(R.id.recyclerview);
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        mList.setLayoutManager(llm);
        dListAdapter = new MyDoctorListAdapter(getActivity());
        mList.setAdapter(dListAdapter);


    }

    @Override
    public void onReceiveMsg(MsgInfo message) {
       // Each incoming message triggers the same automatic pull-down and reload as opening the
       // screen.
       ptrFrameLayout.autoRefresh();
    }
}
