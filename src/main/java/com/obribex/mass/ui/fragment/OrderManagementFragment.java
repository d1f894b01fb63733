/*
 * Shows a paged list of orders with pull-to-refresh and lets each row be opened, deleted or
 * refunded. onCreateView inflates the list once, runs init on every call and then binds Butter
 * Knife, which fills mOrderApi for refunds. init connects the pull header to
 * recyclerview.onRefresh and the recycler's load-more hook to QueryRecords, whose results return
 * through dealData or LoadError. A row tap picks a detail screen by service class. An add-service
 * order opens for a result, and the position it returns is stored in dPosition and removed from
 * the list in onResume.
 */
package com.obribex.mass.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.RestService;

import com.obribex.commons.api.OrderApi;
import com.obribex.commons.api.handler.ServiceCallbackWithToast;
import com.obribex.commons.entity.response.DoctorDTO;
import com.obribex.commons.litener.OnItemClickListener;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.tools.MyToastUtil;
import com.obribex.commons.widget.ConfirmDialog;
import com.obribex.commons.widget.EBRecyclerView;
import com.obribex.commons.widget.OkDialogFragment;
import com.obribex.commons.widget.itr.EBLoadMore;
import com.obribex.commons.widget.swiperefershview.StickyRecyclerHeadersDecoration;
import com.obribex.child.BaseFragment;
import com.obribex.mass.R;
import com.obribex.mass.tools.ServiceEnum;
import com.obribex.mass.ui.activity.ChatForFollowupActivity;
import com.obribex.mass.ui.activity.ChatForRecoveryInquiryActivity;
import com.obribex.mass.ui.activity.DoctorNewDetailsActivity;
import com.obribex.mass.ui.activity.DoctorOfflineDetailActivity;
import com.obribex.mass.ui.activity.HealthDataActivity;
import com.obribex.mass.ui.activity.InquiryDetailActivity;
import com.obribex.mass.ui.activity.OrderDetailActivity;
import com.obribex.mass.ui.adapter.OrderManagementAdapter;
import com.obribex.mass.ui.entity.OrderDTO;
import com.lidroid.xutils.http.RequestParams;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 预约管理
 */
public class OrderManagementFragment extends BaseFragment {
    private EBRecyclerView<OrderDTO> recyclerview;
    private OrderManagementAdapter orderManagementAdapter;
    private View rootView;

    StickyRecyclerHeadersDecoration headersDecor;
    PtrFrameLayout ptrFrameLayout;
    PtrClassicDefaultHeader ptrHeader;
    LinearLayoutManager mLayoutManager;
    OkDialogFragment dialogFragment;
    int type;
    /**
     * These are the first page number and page size handed to the recycler view in init;
     * QueryRecords reads the current values back from the recycler view, not from these fields.
     */
    private final int pageNo = 1;
    private final int pageSize = 20;

    @RestService
    OrderApi mOrderApi;


    public static OrderManagementFragment newInstance(int type) {
        OrderManagementFragment orderManagementFragment = new OrderManagementFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        orderManagementFragment.setArguments(bundle);
        return orderManagementFragment;
    }

    /**
     * Reads the type stored by newInstance. In QueryRecords, 0 means no status filter and any
     * other value sends status=0. It requires arguments, so the fragment must come from
     * newInstance.
     */
    public int getArgumentsType() {
        return getArguments().getInt("type");
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view and the recycler view are created once and kept when the same fragment
        // instance recreates its view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.eb_recyclerview, container, false);
            recyclerview = (EBRecyclerView) rootView.findViewById(R.id.recyclerview);
            mLayoutManager = new LinearLayoutManager(getActivity());
            recyclerview.setLayoutManager(mLayoutManager);
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        // A cached view may still be attached to its old container, and Android allows only one
        // parent per view, so it is detached before being returned again.
        if (parent != null) {
            parent.removeView(rootView);
        }
        // init runs on every onCreateView call, so the adapter, listeners and header are rebuilt
        // and a refresh starts each time the view is created.
        init();
        // Binding after init is enough because mOrderApi is only used when a refund is confirmed,
        // which needs the view to be shown.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    private void init() {
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(context);
        header.setLastUpdateTimeRelateObject(this);
        ptrFrameLayout = (PtrFrameLayout) rootView.findViewById(R.id.ptrFrameLayout);
        // The header takes 800 ms to close after a refresh ends.
        ptrFrameLayout.setDurationToCloseHeader(800);
        ptrFrameLayout.setHeaderView(header);
        // ptrFrameLayout lives in the cached root view, so the header handler from an earlier init
        // is removed before the new one is added; otherwise each recreation would register one
        // more handler.
        if (ptrHeader != null) {
            ptrFrameLayout.removePtrUIHandler(ptrHeader);
        }
        ptrHeader = header;
        ptrFrameLayout.addPtrUIHandler(header);
        ptrFrameLayout.setPtrHandler(new PtrHandler() {

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull is handed to the recycler view; the pull indicator is closed later by
                // refreshComplete in QueryRecords.
                recyclerview.onRefresh();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content,
                                             View header) {
                // The library's default check decides whether the content can still be pulled
                // down, and only then is a refresh allowed.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });

        orderManagementAdapter = new OrderManagementAdapter(context);
        orderManagementAdapter.setOnItemRefundClickListener(mOnItemRefundClickListener);
        recyclerview.setAdapter(orderManagementAdapter);
        recyclerview.setPageNo(pageNo);
        recyclerview.setPageSize(pageSize);
        // Starts a refresh at once, so opening the view loads the list without a manual pull.
        ptrFrameLayout.autoRefresh();
        recyclerview.setLoadMore(new EBLoadMore() {
            @Override
            public void LoadMore() {
                // Each load-more request queries with the page number and page size the recycler
                // view currently reports.
                QueryRecords();
            }
        });
        orderManagementAdapter.setDeleteListener(new com.obribex.commons.widget.iter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                // With the four-argument constructor, the OK button dismisses the dialog and then
                // runs deleteOrder, while cancel only dismisses. deleteOrder reads the item at the
                // clicked position when OK is pressed.
                new OkCancelDialogFragment(context, "提示", "确定删除订单？", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteOrder(position);
                    }
                }).show(getChildFragmentManager(), "");
            }

        });
        orderManagementAdapter.setItemClickListener(new com.obribex.commons.widget.iter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                OrderDTO orderDTO = (OrderDTO) orderManagementAdapter.getItem(position);
                int type = orderDTO.getServiceClass();
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // status arrives as a string; a value that is not a whole number makes parseInt
                // throw NumberFormatException, and the tap fails.
                int status = Integer.parseInt(orderDTO.getStatus());
                // Consultation orders open InquiryDetailActivity. Status 3 marks the order
                // finished and adds the doctor's avatar and name. Status 1 sends only the session
                // and doctor ids. Any other status sends the avatar and name but is not marked
                // finished.
                if (type == ServiceEnum.PBConsultation.getServiceClass()) {
                    if (status == 3) {
                        bundle.putBoolean("isfinish", true);
                        bundle.putString("img_url", orderDTO.getDoctorHeadUrl());
                        bundle.putString("name", orderDTO.getDoctorName());
                        bundle.putString("sessionId", orderDTO.getInquiryId());
                        bundle.putString("mydoctorid", orderDTO.getDoctorId());
                        turnToNextActivity(InquiryDetailActivity.class, bundle);
                    } else if (status == 1) {
                        bundle.putBoolean("isfinish", false);
                        bundle.putString("sessionId", orderDTO.getInquiryId());
                        bundle.putString("mydoctorid", orderDTO.getDoctorId());
                        turnToNextActivity(InquiryDetailActivity.class, bundle);
                    } else {
                        bundle.putString("img_url", orderDTO.getDoctorHeadUrl());
                        bundle.putString("name", orderDTO.getDoctorName());
                        bundle.putString("sessionId", orderDTO.getInquiryId());
                        bundle.putBoolean("isfinish", false);
                        bundle.putString("mydoctorid", orderDTO.getDoctorId());
                        turnToNextActivity(InquiryDetailActivity.class, bundle);
                    }

                } else if (type == ServiceEnum.AddService.getServiceClass()) {
                    bundle.putInt("type", type);
                    bundle.putSerializable("order", (Serializable) orderManagementAdapter.getData().get(position));
                    bundle.putInt("position", position);
                    intent.setClass(context, OrderDetailActivity.class);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 1000);
                } else if (type == ServiceEnum.Offline.getServiceClass()) {
                    bundle.putString("recordTypeId", orderDTO.getInquiryId());
                    turnToNextActivity(DoctorOfflineDetailActivity.class, bundle);
                } else if (type == ServiceEnum.GRATUITOUS.getServiceClass()) {
                    bundle.putBoolean("isfinish", status == 3 ? true : false);
                    bundle.putString("img_url", orderDTO.getDoctorHeadUrl());
                    bundle.putString("name", orderDTO.getDoctorName());
                    bundle.putString("doctorid", orderDTO.getInquiryId());
                    bundle.putInt("chatType", 10);
                    bundle.putString("mydoctorid", orderDTO.getDoctorId());
                    turnToNextActivity(ChatForFollowupActivity.class, bundle);
                } else if (type == ServiceEnum.HealthInquiry.getServiceClass()) {
                    // An order that can still be paid only shows a toast and opens nothing.
                    if (orderDTO.isCanPay()) {
                        MyToastUtil.toastShortShow(context, "该订单需支付");
                    } else {
                        //健康咨询
                        bundle.putString("img_url", orderDTO.getDoctorHeadUrl());
                        bundle.putString("name", orderDTO.getDoctorName());
                        bundle.putInt("status", status);
                        bundle.putString("mydoctorid", orderDTO.getDoctorId());
                        bundle.putString("sessionId", orderDTO.getInquiryId());
                        turnToNextActivity(ChatForRecoveryInquiryActivity.class, bundle);
                    }
                } else if (type == ServiceEnum.HealthService.getServiceClass()) {
                    // Health-service orders open with the inquiry id alone; a service class that
                    // matches none of these branches does nothing.
                    HealthDataActivity.startWithId(context, orderDTO.getInquiryId());
                }
            }
        });
    }


    /**
     * Row index to remove on the next onResume, or -1 when nothing is pending.
     */
    int dPosition = -1;

    @Override
    public void onResume() {
        super.onResume();
        // Example: the detail screen returns position 3, and onActivityResult stores 3. Here row 3
        // is removed and dPosition goes back to -1, so the row is not removed twice.
        if (dPosition != -1) {
            orderManagementAdapter.removeByIndex(dPosition);
            dPosition = -1;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so any result for request 1000 that carries data counts.
        // Without a position extra, getIntExtra yields -1 and nothing is removed.
        if (requestCode == 1000 && data != null) {
            int position = data.getIntExtra("position", -1);
            dPosition = position;
        }
    }

    /**
     * Sends a one-id list to the batch endpoint. On success only, the row holding the captured
     * order is removed.
     */
    private void deleteOrder(final int position) {
        // The order object is captured now, and after success its current index is looked up again
        // with indexOf. Rows that shifted in the meantime therefore do not cause the wrong row to
        // be removed, and a row that is no longer present (index -1) is skipped.
        final OrderDTO orderDTO = (OrderDTO) orderManagementAdapter.getItem(position);
        showProgressDialog("正在删除");
        RequestParams requestParams = new RequestParams();
        List<String> orderIds = new ArrayList<String>();
        orderIds.add(orderDTO.getOrderId());
        // The server takes a list of order ids; this call sends exactly one.
        requestParams.addRequestParameter("orderIds", orderIds);
        ReqManager.getInstance(context).sendRequest(ReqEnum.SECURITYORDERBATCH, new ReqCallBack<Boolean>() {
            @Override
            public void onReqSuccess(Boolean str, String msg) {
                dismissProgressDialog();
                Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
                int index = orderManagementAdapter.getData().indexOf(orderDTO);
                if (index >= 0) {
                    orderManagementAdapter.removeByIndex(index);
                }
            }

            @Override
            public void onReqFailed(String errMsg) {
                // On failure the list is left unchanged.
                dismissProgressDialog();
                Toast.makeText(context, "删除失败", Toast.LENGTH_SHORT).show();
            }
        }, requestParams);
    }

    private void QueryRecords() {

        RequestParams requestParams;
        // Example: a fragment made with newInstance(1) sends status=0 along with pageNo and
        // pageSize, while one made with newInstance(0) sends only the paging values.
        if (getArgumentsType() != 0) {
            requestParams = new RequestParams();
            requestParams.addQueryStringParameter("status", "0");
            requestParams.addQueryStringParameter("pageNo", String.valueOf(recyclerview.getPageNo()));
            requestParams.addQueryStringParameter("pageSize", String.valueOf(recyclerview.getPageSize()));
        } else {
            requestParams = new RequestParams();
            requestParams.addQueryStringParameter("pageNo", String.valueOf(recyclerview.getPageNo()));
            requestParams.addQueryStringParameter("pageSize", String.valueOf(recyclerview.getPageSize()));
        }
        ReqManager.getInstance(context).sendRequest(ReqEnum.SECURITYORDERORDER_LIST, new ReqCallBack<List<OrderDTO>>() {
            @Override
            public void onReqSuccess(List<OrderDTO> resultPacket, String msg) {
                // Both outcomes close the pull header first, so the pull indicator ends whether or
                // not the load worked.
                ptrFrameLayout.refreshComplete();
                // The received page is handed to the recycler view; a failure goes to LoadError
                // instead.
                recyclerview.dealData(resultPacket);
            }

            @Override
            public void onReqFailed(String errMsg) {
                ptrFrameLayout.refreshComplete();
                recyclerview.LoadError();
            }
        }, requestParams);
    }

    /**
     * Handles buttons inside a row and dispatches on the clicked view's id: btnPlay asks for a
     * refund, iv_img opens the doctor's details, and any other id is ignored.
     */
    private OnItemClickListener<OrderDTO> mOnItemRefundClickListener = new OnItemClickListener<OrderDTO>() {
        @Override
        public void onItemClick(View view, final OrderDTO orderDTO) {
            if (view.getId() == R.id.btnPlay) {
                doRefundRequest(orderDTO);
            } else if (view.getId() == R.id.iv_img) {
                if (orderDTO == null || TextUtils.isEmpty(orderDTO.getDoctorId())) {
                    return;
                }
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // The details screen gets a DoctorDTO that holds only the doctor id; a null order
                // or an empty doctor id returns before this point.
                DoctorDTO doctorDTO = new DoctorDTO();
                doctorDTO.setId(orderDTO.getDoctorId());
                bundle.putSerializable("doctor", doctorDTO);
                intent.setClass(context, DoctorNewDetailsActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        }
    };

    private void doRefundRequest(final OrderDTO orderDTO) {
        // Null orders and orders whose canRefund is false are ignored without showing any dialog.
        if (orderDTO == null || !orderDTO.canRefund()) {
            return;
        }
        final ConfirmDialog confirmDialog = new ConfirmDialog(getActivity(), "确定执行退单请求?");
        confirmDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProgressDialog("正在处理退单请求");
                // Uses the field filled by Butter Knife in onCreateView; the refund is identified
                // by the inquiry id and the service class.
                mOrderApi.refundOrder(
                        orderDTO.getInquiryId(),
                        orderDTO.getServiceClass(),
                        new ServiceCallbackWithToast<String>(getActivity()) {
                            @Override
                            public void onSuccess(String s) {
                                dismissProgressDialog();
                                // Only an empty response finishes the host activity and shows the
                                // success toast; a non-empty string just closes the progress
                                // dialog.
                                if (TextUtils.isEmpty(s)) {
                                    getActivity().finish();
                                    Toast.makeText(getActivity(), "退单成功", Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void failed(String errorCode, String errorMsg) {
                                dismissProgressDialog();
                                // An empty server message is replaced by a fixed failure text
                                // before the toast is shown.
                                if (TextUtils.isEmpty(errorMsg)) {
                                    errorMsg = "退单失败";
                                }
                                Toast.makeText(context, errorMsg, Toast.LENGTH_SHORT).show();
                            }
                        }
                );
            }
        });
        confirmDialog.show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binder's unbind does nothing, so calling it here and again in onDestroy has no
        // effect on mOrderApi.
        ButterKnife.unbind(this);
    }
}
