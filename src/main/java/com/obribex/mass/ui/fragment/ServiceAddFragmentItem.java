/*
 * Shows one tab of bookable extra-appointment slots as a list with sticky headers, and turns a tap
 * into either a booking request or an order. Arguments supply the slot list, the service and
 * doctor objects and an isMyDoctor flag. The flag decides whether a tap calls reservationPlus or
 * CreateOrders. Pull-to-refresh hands this tab's id to the Refresh callback, and the owner is
 * expected to answer with setDate, which swaps the list and closes the header. onCreateView must
 * run before init in onViewCreated, and setRefresh must be called before the user can pull.
 */
package com.obribex.mass.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obribex.commons.entity.response.DoctorDTO;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.tools.DateUtil;
import com.obribex.commons.widget.OkDialogFragment;
import com.obribex.commons.widget.iter.OnItemClickListener;
import com.obribex.commons.widget.swiperefershview.StickyRecyclerHeadersDecoration;
import com.obribex.child.BaseFragment;
import com.obribex.mass.EBMainActivity;
import com.obribex.mass.R;
import com.obribex.mass.tools.MsgUtils;
import com.obribex.mass.tools.OrdersUtils;
import com.obribex.mass.tools.ServiceEnum;
import com.obribex.mass.ui.adapter.ServiceAddFragmentItemAdapter;
import com.obribex.mass.ui.entity.AosDTO;
import com.obribex.mass.ui.entity.DoctorAosDTO;
import com.lidroid.xutils.http.RequestParams;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@SuppressLint("ValidFragment")
public class ServiceAddFragmentItem extends BaseFragment {
    private View rootView;
    /**
     * Tab id read from the "id" argument and passed back unchanged through Refresh.refresh on each
     * pull.
     */
    int id;
    AosDTO aosDTO;
    DoctorDTO doctorDTO;
    /**
     * Backing list for clicks: adapter positions index into it, so it must hold the same items in
     * the same order as the adapter. init and setDate keep this by adding this exact list.
     */
    List<DoctorAosDTO> list;
    boolean isMyDoctor;
    PtrFrameLayout ptrFrameLayout;
    Refresh callbackRefresh;
    StickyRecyclerHeadersDecoration headersDecor;
    private RecyclerView recyclerview;
    private ServiceAddFragmentItemAdapter serviceAddFragmentItemAdapter;

    public static ServiceAddFragmentItem newInstance(Bundle bundle) {
        ServiceAddFragmentItem sessionAddFragmentItem = new ServiceAddFragmentItem();
        sessionAddFragmentItem.setArguments(bundle);
        return sessionAddFragmentItem;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is kept when the view is recreated, so arguments are read only on the
        // first inflation. The recycler setup below still runs every time and builds a new
        // adapter.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_serviceadditem, container, false);
            Bundle bundle = getArguments();
            id = bundle.getInt("id");
            aosDTO = (AosDTO) bundle.getSerializable("aosDTO");
            list = (List<DoctorAosDTO>) bundle.getSerializable("list");
            doctorDTO = (DoctorDTO) bundle.getSerializable("doctor");
            // A missing "list" argument falls back to an empty list, so init and clicks still work
            // with zero slots.
            if (list == null) {
                list = new ArrayList<DoctorAosDTO>();
            }
            isMyDoctor = bundle.getBoolean("isMyDoctor");
        }

        recyclerview = (RecyclerView) rootView.findViewById(R.id.recyclerview);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(context);
        recyclerview.setLayoutManager(mLinearLayoutManager);
        serviceAddFragmentItemAdapter = new ServiceAddFragmentItemAdapter(context, isMyDoctor);
        serviceAddFragmentItemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (isMyDoctor) {
                    reservationPlus(list.get(position));
                } else {
                    CreateOrders(list.get(position));
                }
            }
        });
        // Removing the previous decoration stops a second sticky-header decoration from stacking
        // on the reused root view when onCreateView runs again.
        if (headersDecor != null) {
            recyclerview.removeItemDecoration(headersDecor);
        }
        headersDecor = new StickyRecyclerHeadersDecoration(serviceAddFragmentItemAdapter);
        recyclerview.addItemDecoration(headersDecor);
        // Schedules one full rebind 50 ms later, after the current layout pass.
        recyclerview.postDelayed(new Runnable() {
            @Override
            public void run() {
                serviceAddFragmentItemAdapter.notifyDataSetChanged();
            }
        }, 50);
        return rootView;
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    /**
     * Runs from onViewCreated, after onCreateView has created recyclerview and the adapter, so
     * both are set here.
     */
    private void init() {
        final PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(context);
        header.setLastUpdateTimeRelateObject(this);
        ptrFrameLayout = (PtrFrameLayout) rootView.findViewById(R.id.ptrFrameLayout);
        ptrFrameLayout.setDurationToCloseHeader(800);
        ptrFrameLayout.setHeaderView(header);
        ptrFrameLayout.addPtrUIHandler(header);
        ptrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Only signals the owner; the header stays open until setDate calls
                // refreshComplete.
                callbackRefresh.refresh(id);
            }
        });
        recyclerview.setAdapter(serviceAddFragmentItemAdapter);
        serviceAddFragmentItemAdapter.addAll(list);
        // Every full data change, including the one from setDate, makes the sticky headers
        // recompute so they match the new rows.
        serviceAddFragmentItemAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                headersDecor.invalidateHeaders();
            }
        });
    }
    /**
     * Builds the order bundle with the slot and the doctor, then has OrdersUtils create an
     * AddService order using the service's price id and the slot's price.
     */
    private void CreateOrders( DoctorAosDTO doctorAosDTO) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("DoctorAosDTO", doctorAosDTO);
        bundle.putSerializable("doctor", doctorDTO);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(DateUtil.stringToDate(doctorAosDTO.getSchedulingDateString()));
        // Calendar months count from 0, hence the +1: a slot on 2 March gives MONTH 2 and the
        // label shows 3. AM_PM 0 picks the morning text and any other value picks the afternoon
        // text.
        bundle.putSerializable("serviceDetails", calendar.get(Calendar.YEAR) + "年" + (calendar.get(Calendar.MONTH) + 1) + "月" + calendar.get(Calendar.DATE) + "日" + (calendar.get(Calendar.AM_PM) == 0 ? "上午的" : "下午  ") + " 加号");
        new OrdersUtils(context, bundle, ServiceEnum.AddService).CreateOrders(aosDTO.getDoctorServicePriceId(), doctorAosDTO.getPrice());
    }
    /**
     * Callback to the hosting screen; refresh receives this tab's id when the user pulls down.
     */
    public interface Refresh {
        void refresh(int id);
        void onSuccess();
    }
    public void setRefresh(Refresh callbackRefresh) {
        this.callbackRefresh = callbackRefresh;
    }
    /**
     * Needs the view to exist already, since it uses the adapter and ptrFrameLayout. It clears and
     * refills the adapter and ends the pull-to-refresh animation.
     */
    public void setDate(List<DoctorAosDTO> list) {
        this.list = list;
        serviceAddFragmentItemAdapter.clear();
        serviceAddFragmentItemAdapter.addAll(list);
        serviceAddFragmentItemAdapter.notifyDataSetChanged();
        ptrFrameLayout.refreshComplete();
    }

    /**
     * Sends the doctor id from the service and the slot's scheduling date as the RESERVATIONPLUS
     * request.
     */
    private void reservationPlus(DoctorAosDTO doctorAosDTO) {
        RequestParams requestParams = new RequestParams();
        requestParams.addRequestParameter("doctorId", aosDTO.getDoctorId());//医生id
        requestParams.addRequestParameter("doctorServiceDate", doctorAosDTO.getSchedulingDateString());//加号日期
        ReqManager.getInstance(context).sendRequest(ReqEnum.RESERVATIONPLUS, new ReqCallBack<Integer>() {
            @Override
            public void onReqSuccess(Integer result, String msg) {
                MsgUtils.notifyRecordChanged(context);
                // The dialog is shown through the support fragment manager of context, so context
                // must be a FragmentActivity. Its button opens EBMainActivity.
                new OkDialogFragment(context, "预约成功!", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        context.startActivity(new Intent(context, EBMainActivity.class));
                    }
                }).show(((FragmentActivity) context).getSupportFragmentManager(), "");
            }
            @Override
            public void onReqFailed(String errorMsg) {
            }

        }, requestParams);
    }
}
