/*
 * Lists the schedule entries of one page in a RecyclerView with sticky headers and
 * pull-to-refresh. newInstance supplies an arguments bundle whose id, aosDTO, list, doctor and
 * isMyDoctor values are read once, when the root view is first inflated. Tapping an entry either
 * sends a reservation request (isMyDoctor) or builds an order through OrdersUtils with a readable
 * date string. A pull calls the Refresh callback with id, and the owner answers by calling
 * setDate, which swaps the data and closes the pull header, so setRefresh must be called before
 * any pull and setDate only after the view is created.
 */
package com.obribex.child.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obribex.child.BaseFragment;
import com.obribex.child.EBMainActivity;
import com.obribex.child.R;
import com.obribex.child.tools.MsgUtils;
import com.obribex.child.tools.OrdersUtils;
import com.obribex.child.tools.ServiceEnum;
import com.obribex.child.ui.adapter.ServiceAddFragmentItemAdapter;
import com.obribex.child.ui.entity.AosDTO;
import com.obribex.child.ui.entity.DoctorAosDTO;
import com.obribex.commons.entity.response.DoctorDTO;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.util.DateUtil;
import com.obribex.commons.widget.OkDialogFragment;
import com.obribex.commons.widget.iter.OnItemClickListener;
import com.obribex.commons.widget.swiperefershview.StickyRecyclerHeadersDecoration;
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
    private RecyclerView recyclerview;
    private ServiceAddFragmentItemAdapter serviceAddFragmentItemAdapter;
    PtrFrameLayout ptrFrameLayout;
    PtrClassicDefaultHeader ptrHeader;
    /**
     * Sent back unchanged in Refresh.refresh so the owner knows which page to reload.
     */
    int id;
    AosDTO aosDTO;
    List<DoctorAosDTO> list;
    DoctorDTO doctorDTO;
    boolean isMyDoctor;

    StickyRecyclerHeadersDecoration headersDecor;


    /**
     * The bundle must carry the keys read in onCreateView: "id", "aosDTO", "list", "doctor" and
     * "isMyDoctor".
     */
    public static ServiceAddFragmentItem newInstance(Bundle bundle) {
        ServiceAddFragmentItem fragment = new ServiceAddFragmentItem();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments are read only on the first inflation, so a view rebuilt later keeps the fields
        // already set; a null arguments bundle would fail at getInt.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_serviceadditem, container, false);
            Bundle bundle = getArguments();
            id = bundle.getInt("id");
            aosDTO = (AosDTO) bundle.getSerializable("aosDTO");
            list = (List<DoctorAosDTO>) bundle.getSerializable("list");
            doctorDTO = (DoctorDTO) bundle.getSerializable("doctor");
            // A missing list becomes empty so addAll and the click lookup still work.
            if (list == null) {
                list = new ArrayList<>();
            }
            isMyDoctor = bundle.getBoolean("isMyDoctor");
        }
        recyclerview = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        LinearLayoutManager manage = new LinearLayoutManager(context);
        recyclerview.setLayoutManager(manage);
        // A new adapter is made on every view creation, and any previous header decoration is
        // removed first so the RecyclerView never draws two sets of sticky headers.
        serviceAddFragmentItemAdapter = new ServiceAddFragmentItemAdapter(context, isMyDoctor);
        serviceAddFragmentItemAdapter.setOnItemClickLitener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position is looked up in list, so it must stay in step with the
                // adapter's contents.
                if (isMyDoctor) {
                    reservationPlus(list.get(position));
                } else {
                    CreateOrders(list.get(position));
                }
            }
        });
        if (headersDecor != null) {
            recyclerview.removeItemDecoration(headersDecor);
        }
        headersDecor = new StickyRecyclerHeadersDecoration(serviceAddFragmentItemAdapter);
        recyclerview.addItemDecoration(headersDecor);
        // Requests a full redraw 50 ms later, after this view has been returned to the caller.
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

    private void init() {
        // Each call makes a new header and removes the previous one as a UI handler, so the frame
        // reacts to one header from this fragment.
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(context);
        header.setLastUpdateTimeRelateObject(this);
        ptrFrameLayout = (PtrFrameLayout) rootView.findViewById(R.id.ptrFrameLayout);
        ptrFrameLayout.setDurationToCloseHeader(800);
        ptrFrameLayout.setHeaderView(header);
        if (ptrHeader != null) {
            ptrFrameLayout.removePtrUIHandler(ptrHeader);
        }
        ptrHeader = header;
        ptrFrameLayout.addPtrUIHandler(header);
        ptrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Allows a pull only when the content cannot scroll further up.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Relies on setRefresh having been called; the owner is expected to finish with
                // setDate.
                callbackRefresh.refresh(id);
            }
        });
        recyclerview.setAdapter(serviceAddFragmentItemAdapter);
        serviceAddFragmentItemAdapter.addAll(list);
        // Every notifyDataSetChanged on the adapter recomputes the sticky headers, keeping them in
        // step with new data.
        serviceAddFragmentItemAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                headersDecor.invalidateHeaders();
            }
        });

    }

    /**
     * 生成订单
     */
    private void CreateOrders(DoctorAosDTO item) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("DoctorAosDTO", item);
        bundle.putSerializable("doctor", doctorDTO);
        // Builds a text such as year年month月day日 plus 上午的 or 下午 and 加号; Calendar months start at 0,
        // so a March date has MONTH 2 and is written as 3, and AM_PM 0 means morning.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(DateUtil.stringToDate(item.getSchedulingDateString()));
        bundle.putSerializable("serviceDetails", calendar.get(Calendar.YEAR) + "年" + (calendar.get(Calendar.MONTH) + 1)
                + "月" + calendar.get(Calendar.DAY_OF_MONTH) + "日" + "" + (calendar.get(Calendar.AM_PM) == 0 ? "上午的" : "下午  ") + " 加号");
        OrdersUtils ordersUtils = new OrdersUtils(context, bundle, ServiceEnum.AddService);
        // The price id comes from the page's aosDTO, while the price comes from the tapped entry.
        ordersUtils.CreateOrders(aosDTO.getDoctorServicePriceId(),
                item.getPrice(), null);

    }

    Refresh callbackRefresh;

    public void setRefresh(Refresh callbackRefresh) {
        this.callbackRefresh = callbackRefresh;
    }

    /**
     * Replaces both the field and the adapter contents so click positions keep matching list, then
     * ends the pull header; ptrFrameLayout is set in init, so this needs a created view.
     */
    public void setDate(List<DoctorAosDTO> list) {
        this.list = list;
        serviceAddFragmentItemAdapter.clear();
        serviceAddFragmentItemAdapter.addAll(list);
        serviceAddFragmentItemAdapter.notifyDataSetChanged();
        ptrFrameLayout.refreshComplete();
    }

    /**
     * refresh is called from a pull with the page id.
     */
    public interface Refresh {
        void refresh(int id);

        void onSuccess();
    }

    /**
     * 预约加号
     */
    private void reservationPlus(final DoctorAosDTO item) {
        // The doctor id comes from aosDTO and the date from the tapped entry.
        RequestParams params = new RequestParams();
        params.addRequestParameter("doctorId", aosDTO.getDoctorId());
        params.addRequestParameter("doctorServiceDate", item.getSchedulingDateString());
        ReqManager.getInstance(context).sendRequest(ReqEnum.RESERVATIONPLUS, new ReqCallBack<Integer>() {
            @Override
            public void onReqSuccess(Integer result, String msg) {
                // On success a dialog is shown whose tap opens EBMainActivity; the cast requires
                // context to be a FragmentActivity.
                MsgUtils.updateHomeFragmentXiaoXi(context);
                OkDialogFragment okDialogFragment = new OkDialogFragment(context, "预约成功!", new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        context.startActivity(new Intent(context, EBMainActivity.class));
                    }
                });
                okDialogFragment.show(((FragmentActivity) context).getSupportFragmentManager(), "");
            }

            @Override
            public void onReqFailed(String errMsg) {

            }
        }, params);
    }
}
