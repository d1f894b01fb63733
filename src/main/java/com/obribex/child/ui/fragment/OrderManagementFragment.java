/*
 * Lists the user's order groups in a paged list with pull-to-refresh, optionally limited by the
 * type argument, and handles delete, open-detail and image taps on rows. onCreateView builds the
 * list once, then init() wires the refresh header, adapter, paging and row listeners, and
 * Thunder.bind fills mOrderApi. Rows are fetched by getRecords, which the list calls as its
 * load-more callback. The list changes in three ways: a confirmed delete removes the row, a
 * position returned from the detail screen is removed in onResume, and an ORDER_REFRESH_KEY ring
 * carrying true reloads the list.
 */
package com.obribex.child.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.oblaria.ring.Ring;
import com.oblaria.ring.RingSubscriber;
import com.obribex.child.BaseFragment;
import com.obribex.child.R;
import com.obribex.child.ui.activity.HTML5WebViewVideoActivity;
import com.obribex.child.ui.activity.OrderDetailActivity;
import com.obribex.child.ui.adapter.OrderManagementAdapter2;
import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.child.ui.entity.OrderDTO;
import com.obribex.children.ui.hospitalize.doctor.DoctorDetailsTestActivity;
import com.obribex.commons.api.OrderApi;
import com.obribex.commons.entity.OrderGroupInfoVO;
import com.obribex.commons.entity.OrdersParam;
import com.obribex.commons.listener.OnItemClickListener;
import com.obribex.commons.widget.EBRecyclerView;
import com.obribex.commons.widget.OkDialogFragment;
import com.obribex.commons.widget.itr.EBLoadMore;
import com.obribex.commons.widget.swiperefershview.StickyRecyclerHeadersDecoration;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import thunder.Thunder;
import thunder.annotations.RpcService;

public class OrderManagementFragment extends BaseFragment {

    private static final int EVALUATE_REQUEST_CODE = 4132;

    private View rootView;

    private OrderManagementAdapter2 orderManagementAdapter;

    /**
     * Paging starts at page 1 with 5 orders per page; these values are handed to the list, and
     * getRecords reads the current ones back from it.
     */
    private final int pageNo = 1;
    private final int pageSize = 5;

    @RpcService
    OrderApi mOrderApi;
    PtrFrameLayout ptrFrameLayout;
    StickyRecyclerHeadersDecoration headersDecor;

    private EBRecyclerView<OrderGroupInfoVO> recyclerview;
    LinearLayoutManager mLayoutManager;
    OkDialogFragment dialogFragment;
    int type;
    /**
     * Index of a row to drop when this screen resumes; -1 means none.
     */
    int dPosition = -1;

    public static OrderManagementFragment newInstance(int type) {
        OrderManagementFragment f = new OrderManagementFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        f.setArguments(args);
        return f;
    }

    /**
     * Type 1 limits the request to status "0"; any other value sends no status.
     */
    public int getArgumentsType() {
        return getArguments().getInt("type");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.eb_recycler_view, container, false);
            recyclerview = (EBRecyclerView<OrderGroupInfoVO>) rootView.findViewById(R.id.recyclerView);
            mLayoutManager = new LinearLayoutManager(getActivity());
            recyclerview.setLayoutManager(mLayoutManager);
        }

        // A reused rootView may still be attached to its old container, and a view can have only
        // one parent, so it is detached before being returned.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        // init() runs on every call and installs a fresh adapter, so the list starts empty and is
        // refilled by the refresh below.
        init();
        Thunder.bind(this);
        // Starts a refresh automatically without a pull gesture. autoRefresh() loads at once, so
        // it must follow the load-more handler (init) and the API binding.
        ptrFrameLayout.autoRefresh();
        bind = ButterKnife.bind(this, rootView);
        // Registers for the ORDER_REFRESH_KEY ring handled by onReceiveOrderRefreshRing; it is
        // unregistered only in onDestroy.
        RingSubscriber.register(this);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RingSubscriber.unregister(this);
    }

    private void init() {
        // The header is created and attached only the first time; the refresh handler below is
        // reinstalled on every call.
        if (ptrFrameLayout == null) {
            PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(context);
            header.setLastUpdateTimeRelateObject(this);
            ptrFrameLayout = (PtrFrameLayout) rootView.findViewById(R.id.ptrFrameLayout);
            ptrFrameLayout.setDurationToCloseHeader(800);
            ptrFrameLayout.setHeaderView(header);
            ptrFrameLayout.addPtrUIHandler(header);
        }
        ptrFrameLayout.setPtrHandler(
                new PtrHandler() {
                    @Override
                    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                        // Allows a pull only when the list content is scrolled to its top.
                        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
                    }

                    @Override
                    public void onRefreshBegin(PtrFrameLayout frame) {
                        recyclerview.onRefresh();
                    }
                }
        );


        orderManagementAdapter = new OrderManagementAdapter2(context);
        orderManagementAdapter.setOnItemRefundClickListener(mOnItemRefundClickListener);
        recyclerview.setAdapter(orderManagementAdapter);
        recyclerview.setPageNo(pageNo);
        recyclerview.setPageSize(pageSize);

        recyclerview.setLoadMore(new EBLoadMore() {
            @Override
            public void loadMore() {
                getRecords();
            }
        });


        orderManagementAdapter.setOnDeleteItemClickListener(new com.obribex.commons.widget.iter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                // The row is deleted only after the user confirms; the position is the one that
                // was clicked.
                OkCancelDialogFragment dialogFragment = new OkCancelDialogFragment(context, "提示", "确定删除订单？", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteOrder(position);
                    }
                });
                dialogFragment.show(getChildFragmentManager(), "");
            }
        });

        orderManagementAdapter.setOnItemClickListener(new com.obribex.commons.widget.iter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                OrderGroupInfoVO order = orderManagementAdapter.getItem(position);
                // onActivityResult later reads a "position" extra from the returned intent and
                // stores it for removal in onResume.
                OrderDetailActivity.startActivityForResult(OrderManagementFragment.this, order, position);
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // onActivityResult runs before onResume, so a position returned from the detail screen is
        // applied here. For example, position 3 removes the fourth row and resets dPosition to -1.
        if (dPosition != -1) {
            orderManagementAdapter.removeByIndex(dPosition);
            dPosition = -1;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode and resultCode are not checked. Any returned intent without a "position"
        // extra yields -1, which leaves the list unchanged.
        if (data != null) {
            dPosition = data.getIntExtra("position", -1);
        }
    }

    /**
     * On success the row holding the order captured at click time is removed.
     */
    private void deleteOrder(final int position) {
        final OrderGroupInfoVO order = orderManagementAdapter.getItem(position);
        OrdersParam param = new OrdersParam();
        // The request carries a list holding just this order's group id.
        param.orderIds = new ArrayList<String>();
        param.orderIds.add(order.orderGroupId);
        mOrderApi.deleteOrderList(param, new RpcServiceMassCallbackAdapter<String>(context) {

            @Override
            public void success(String result) {
                // Both outcomes close the progress dialog and show a toast; only success changes
                // the list.
                OrderManagementFragment.this.dismissProgressDialog();

                Toast.makeText(OrderManagementFragment.this.context, "删除成功", Toast.LENGTH_SHORT).show();
                orderManagementAdapter.remove(order);
            }

            @Override
            public void failed(String errorCode, String errorMsg) {
                super.failed(errorCode, errorMsg);
                OrderManagementFragment.this.dismissProgressDialog();
                Toast.makeText(OrderManagementFragment.this.context, "删除失败", Toast.LENGTH_SHORT).show();
            }
        });
    }


    private void getRecords() {
        String status = null;
        if (getArgumentsType() == 1)
            status = "0";

        // Page number and size are read from the list on each call rather than from the constants
        // above.
        mOrderApi.getOrderList(recyclerview.getPageNo(), recyclerview.getPageSize(), status, new RpcServiceMassCallbackAdapter<List<OrderGroupInfoVO>>(context) {

            @Override
            public void success(List<OrderGroupInfoVO> result) {
                // refreshComplete closes the pull header whether this was a refresh or a next
                // page; dealData then hands the page to the list.
                ptrFrameLayout.refreshComplete();
                recyclerview.dealData(result);
            }

            @Override
            public void failed(String errorCode, String errorMsg) {
                super.failed(errorCode, errorMsg);
                // On failure the header is closed as well and the list is put into its load-error
                // state.
                ptrFrameLayout.refreshComplete();
                recyclerview.LoadError();
            }
        });

    }

    private OnItemClickListener<OrderDTO> mOnItemRefundClickListener = new OnItemClickListener<OrderDTO>() {

        @Override
        public void onItemClick(View view, final OrderDTO data) {
            // Dispatches on which child view of the row was tapped; other ids are ignored.
            switch (view.getId()) {
                case R.id.btnPlay:
                    doRefundRequest(data);
                    break;
                case R.id.iv_img:
                    // Image taps with no order are ignored. With a doctor id, the doctor detail
                    // opens; otherwise a fixed doctor info page opens in the web view activity.
                    if (data == null) return;
                    if (!TextUtils.isEmpty(data.getDoctorId())) {
                        DoctorDetailsTestActivity.openDoctorDetail(context, data.getDoctorId());
                    } else {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("BUNDLE_SERIALIZABLE", "http://data.health-pages.example/page/doctor_info.html");
                        intent.putExtras(bundle);
                        intent.setClass(getActivity(), HTML5WebViewVideoActivity.class);
                        getActivity().startActivity(intent);
                    }
                    break;
            }
        }
    };


    private void doRefundRequest(OrderDTO order) {
    }

    @Ring(filter = "ORDER_REFRESH_KEY")
    protected void onReceiveOrderRefreshRing(Boolean params) {
        // Only a non-null true triggers a reload. False or null is ignored, and so is a ring that
        // arrives before the list exists.
        if (params != null && params) {
            if (recyclerview != null) {
                recyclerview.onRefresh();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding cancels this fragment's pending API calls and clears mOrderApi, so the next
        // onCreateView has to bind again before its refresh.
        Thunder.unbind(this);
    }
}
