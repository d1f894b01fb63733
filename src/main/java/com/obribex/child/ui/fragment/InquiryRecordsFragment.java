/*
 * Shows a paged, pull-to-refresh list of records of one type: inquiries when type is 0 and
 * follow-ups when it is 1. The root view is inflated once and reused; each onCreateView detaches
 * it from any old parent and runs init again. init replaces the previous pull header and
 * sticky-header decoration, so the handlers are not stacked. Loads go through QueryRecords, which
 * picks the request by type and hands the result or error to the EBRecyclerView. Clicking a row
 * builds a bundle from the record and opens a detail or chat screen chosen by type and status.
 */
package com.obribex.child.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obribex.child.BaseFragment;
import com.obribex.child.R;
import com.obribex.child.ui.activity.ChatForFollowupActivity;
import com.obribex.child.ui.activity.ChatForInquiryActivity;
import com.obribex.child.ui.activity.InquiryDetailActivity;
import com.obribex.child.ui.adapter.InquiryRecordsAdapter;
import com.obribex.child.ui.entity.RecordDTO;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.widget.EBRecyclerView;
import com.obribex.commons.widget.OkDialogFragment;
import com.obribex.commons.widget.iter.OnItemClickListener;
import com.obribex.commons.widget.itr.EBLoadMore;
import com.obribex.commons.widget.swiperefershview.StickyRecyclerHeadersDecoration;
import com.lidroid.xutils.http.RequestParams;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.List;

/**
 * Needed because of the one-argument constructor; when the system recreates this fragment it uses
 * the no-argument constructor, and type comes back from the arguments in onCreate.
 */
@SuppressLint("ValidFragment")
public class InquiryRecordsFragment extends BaseFragment {
    /**
     * Kept after the first inflate, so later calls reuse the same view and RecyclerView.
     */
    private View rootView;
    private EBRecyclerView<RecordDTO> recyclerview;
    LinearLayoutManager mLayoutManager;
    PtrFrameLayout ptrFrameLayout;
    PtrClassicDefaultHeader ptrHeader;
    OkDialogFragment dialogFragment;

    /**
     * First page handed to the list; the page sent with each request is read back from the list,
     * not from this constant.
     */
    private final int pageNo = 1;
    private final int pageSize = 20;
    private InquiryRecordsAdapter inquiryRecordsAdapter;
    StickyRecyclerHeadersDecoration headersDecor;
    /**
     * 0 selects inquiries and 1 follow-ups; restored from the arguments in onCreate.
     */
    int type;



    /**
     * Also stores type in the arguments so onCreate can restore it after the no-argument
     * constructor is used.
     */
    public InquiryRecordsFragment(int type) {
        this.type = type;
        Bundle args = new Bundle();
        args.putInt("type", type);
        setArguments(args);
    }

    public InquiryRecordsFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments type stays at 0, so the fragment shows inquiries.
        if (getArguments() != null) type = getArguments().getInt("type");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout and layout manager are set up only on the first call.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.eb_recycler_view, container, false);
            recyclerview = (EBRecyclerView) rootView.findViewById(R.id.recyclerView);
            mLayoutManager = new LinearLayoutManager(getActivity());
            recyclerview.setLayoutManager(mLayoutManager);
        }
        // A reused root view may still sit in its old container and must be removed before it is
        // returned again.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        // Runs on every view creation, so it rebuilds the adapter and starts a new first load each
        // time.
        init();
        return rootView;
    }


    private void init() {
        final PtrClassicDefaultHeader headerView = new PtrClassicDefaultHeader(context);
        headerView.setLastUpdateTimeRelateObject(this);
        ptrFrameLayout = (PtrFrameLayout) rootView.findViewById(R.id.ptrFrameLayout);
        ptrFrameLayout.setDurationToCloseHeader(800);
        ptrFrameLayout.setHeaderView(headerView);
        // Removes the header handler from the previous init so the frame does not notify two
        // headers.
        if (ptrHeader != null) {
            ptrFrameLayout.removePtrUIHandler(ptrHeader);
        }
        ptrHeader = headerView;
        ptrFrameLayout.addPtrUIHandler(headerView);
        // Pull-down is allowed only when the list content is scrolled to its top.
        ptrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                recyclerview.onRefresh();
            }
        });
        // A new adapter on each init, built for the current type.
        inquiryRecordsAdapter = new InquiryRecordsAdapter(context,type);

        recyclerview.setAdapter(inquiryRecordsAdapter);
        recyclerview.setPageNo(pageNo);
        recyclerview.setPageSize(pageSize);
        // Drops the decoration from the previous init; otherwise each recreation would add another
        // set of sticky headers.
        if (headersDecor != null) {
            recyclerview.removeItemDecoration(headersDecor);
        }
        headersDecor = new StickyRecyclerHeadersDecoration(inquiryRecordsAdapter);
        recyclerview.addItemDecoration(headersDecor);
        inquiryRecordsAdapter.setOnItemClickListener(new OnItemClickListener() {
			private OkCancelDialogFragment dialogFragment2;

			@Override
            public void onItemClick(View view,final int pos) {
                // The bundle starts with the record id and raw status; the branches below set the
                // status and extras each screen needs.
                RecordDTO recordDTO = inquiryRecordsAdapter.getItem(pos);
                Bundle bundle = new Bundle();
                bundle.putString("sessionId", recordDTO.getId());
                bundle.putInt("status",recordDTO.getStatus());
                // For inquiries, status 0 opens the detail screen as ongoing (status 1), status 2
                // opens it as finished (status 3), and any other status opens the inquiry chat.
                if (type==0){
                    // Status 0 is started through an explicit Intent with only the id, status and
                    // doctor id; no doctor name or image is added.
                    if (recordDTO.getStatus()==0){
                        Intent intent = new Intent(context, InquiryDetailActivity.class);
                        bundle.putInt("status",1);
                        bundle.putBoolean("isfinish",false);
                        bundle.putString("sessionId", recordDTO.getId());
                        bundle.putString("mydoctorid", recordDTO.getDoctorId());
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }else {
                        // A finished inquiry opens the detail screen with the doctor's image and
                        // name added.
                        if (recordDTO.getStatus()==2) {//此时为完成
                            bundle.putInt("status",3);
                            bundle.putBoolean("isfinish",true);
                            bundle.putString("sessionId", recordDTO.getId());
                            bundle.putString("img_url", recordDTO.getDoctorHeadUrl());
                            bundle.putString("name", recordDTO.getDoctorName());
                            bundle.putString("doctorid", recordDTO.getId());
                            bundle.putString("mydoctorid", recordDTO.getDoctorId());
                            turnToNextActivity(InquiryDetailActivity.class,bundle);
                        } else {
                            bundle.putInt("status",2);
                            bundle.putString("img_url", recordDTO.getDoctorHeadUrl());
                            bundle.putString("name", recordDTO.getDoctorName());
                            bundle.putString("doctorid", recordDTO.getId());
                            bundle.putBoolean("isfinish",false);
                            bundle.putString("mydoctorid", recordDTO.getDoctorId());
                            bundle.putString("mydoctorteamid", recordDTO.getDoctorId());
                            turnToNextActivity(ChatForInquiryActivity.class,bundle);
                        }
                    }
                }else {
                    // Follow-ups always open the follow-up chat; status 2 means closed and maps to
                    // 3, any other status maps to 2.
                    Boolean isFinish = false;
                    if (recordDTO.getStatus()==2){
                        isFinish = true;}
                    if (isFinish){//isFinish为true 则聊天已经关闭
                        bundle.putInt("status",3);
                    }else {
                    	bundle.putInt("status",2);
                    }
                    bundle.putBoolean("isfinish",isFinish);
                    bundle.putString("img_url", recordDTO.getDoctorHeadUrl());
                    bundle.putString("name", recordDTO.getDoctorName());
                    bundle.putString("doctorid", recordDTO.getId());
                    bundle.putString("mydoctorid",recordDTO.getDoctorId());
                    // Marks the chat screen as a follow-up chat with type 3.
                    bundle.putInt("chatType", 3);
                    turnToNextActivity(ChatForFollowupActivity.class,bundle);
                }
            }

        });
        recyclerview.setLoadMore(new EBLoadMore() {
            @Override
            public void loadMore() {
                QueryRecords();
            }
        });
        // Starts the first load without user action; later pages come through loadMore.
        // autoRefresh() loads at once, so it must follow setLoadMore.
        ptrFrameLayout.autoRefresh();
    }

    /**
     * One request per call, for the page and size the list currently holds. For example, with type
     * 1 and the list on page 1 it sends QUERYFOLLOWUPRECORD with pageNo 1 and pageSize 20.
     */
    private void QueryRecords() {
        ReqEnum req = ReqEnum.QUERYRECORDS;
        RequestParams requestParams = new RequestParams();
        // Any type other than 1 keeps the inquiry request.
        if(type==1)
            req = ReqEnum.QUERYFOLLOWUPRECORD;
        requestParams.addQueryStringParameter("pageNo", String.valueOf(recyclerview.getPageNo()));
        requestParams.addQueryStringParameter("pageSize", String.valueOf(recyclerview.getPageSize()));
        ReqManager.getInstance(context).sendRequest(req, new ReqCallBack<List<RecordDTO>>() {
            @Override
            public void onReqSuccess(List<RecordDTO> result, String successMsg) {
                // Both outcomes close the pull header first, then hand the result or error to the
                // list.
                ptrFrameLayout.refreshComplete();
                recyclerview.dealData(result);
            }

            @Override
            public void onReqFailed(String errorMsg) {
                // A failure leaves the current items in place and reports the error to the list
                // through LoadError.
                ptrFrameLayout.refreshComplete();
                recyclerview.LoadError();
            }
        }, requestParams);
    }


}
