/*
 * Shows a paged list of consultation records with pull-to-refresh and load-more. type 1 asks the
 * server for follow-up records and any other value for the default records; on tap, type 0 opens
 * inquiry screens and other types open the follow-up chat, with the record's status choosing the
 * screen. onCreateView inflates rootView once and reuses it, and init rewires the refresh header,
 * adapter, paging and sticky headers on every call. Pull-to-refresh hands off to
 * recyclerview.onRefresh, the list's load-more callback runs QueryRecords, and QueryRecords passes
 * results or errors back to the list and ends the refresh.
 */
package com.obribex.mass.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.widget.EBRecyclerView;
import com.obribex.commons.widget.OkDialogFragment;
import com.obribex.commons.widget.iter.OnItemClickListener;
import com.obribex.commons.widget.itr.EBLoadMore;
import com.obribex.commons.widget.swiperefershview.StickyRecyclerHeadersDecoration;
import com.obribex.child.BaseFragment;
import com.obribex.mass.R;
import com.obribex.mass.ui.activity.ChatForFollowupActivity;
import com.obribex.mass.ui.activity.ChatForInquiryActivity;
import com.obribex.mass.ui.activity.InquiryDetailActivity;
import com.obribex.mass.ui.adapter.InquiryRecordsAdapter;
import com.obribex.mass.ui.entity.RecordDTO;
import com.lidroid.xutils.http.RequestParams;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.List;

/**
 * 问诊记录
 **/
@SuppressLint("ValidFragment")
public class InquiryRecordsFragment extends BaseFragment {
    private View rootView;
    private EBRecyclerView<RecordDTO> recyclerview;
    private InquiryRecordsAdapter inquiryRecordsAdapter;
    LinearLayoutManager mLayoutManager;
    StickyRecyclerHeadersDecoration headersDecor;
    PtrClassicDefaultHeader oldPtrHeader;
    /**
     * Starting page and page size handed to the list; QueryRecords reads the list's current
     * values, not these.
     */
    private final int pageNo = 1;
    private final int pageSize = 20;

    /**
     * 1 selects follow-up records in QueryRecords; 0 selects the inquiry routing on tap.
     */
    int type;

    /**
     * The system uses this empty constructor when it recreates the fragment; type then comes back
     * from the arguments in onCreate.
     */
    public InquiryRecordsFragment() {
    }

    /**
     * type goes into the arguments too, as the field alone is lost when the system recreates the
     * fragment.
     */
    public InquiryRecordsFragment(int type) {
        this.type = type;
        Bundle args = new Bundle();
        args.putInt("type", type);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments type keeps its current value, 0 for the empty constructor.
        if (getArguments() != null) type = getArguments().getInt("type");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView survives the view being destroyed, so inflation and the layout manager happen
        // only on the first call.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.eb_recyclerview, container, false);
            recyclerview = (EBRecyclerView<RecordDTO>)rootView.findViewById(R.id.recyclerview);
            mLayoutManager = new LinearLayoutManager(getActivity());
            recyclerview.setLayoutManager(mLayoutManager);
        }
        // 缓存的rootView需要判断是否已经被加过parent， 如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
        ViewGroup parent = (ViewGroup)rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        // Runs on every call, even with a reused rootView, which is why init removes the old
        // header handler and decoration.
        init();
        return rootView;
    }

    PtrFrameLayout ptrFrameLayout;
    OkDialogFragment dialogFragment;

    private void init() {
        PtrClassicDefaultHeader ptrHeader = new PtrClassicDefaultHeader(context);
        ptrHeader.setLastUpdateTimeRelateObject(this);
        ptrFrameLayout = (PtrFrameLayout)rootView.findViewById(R.id.ptrFrameLayout);
        ptrFrameLayout.setDurationToCloseHeader(800);
        ptrFrameLayout.setHeaderView(ptrHeader);
        // Without this each call would leave one more UI handler on the same layout.
        if (oldPtrHeader != null) {
            ptrFrameLayout.removePtrUIHandler(oldPtrHeader);
        }
        oldPtrHeader = ptrHeader;
        ptrFrameLayout.addPtrUIHandler(ptrHeader);
        ptrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                recyclerview.onRefresh();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });
        // A fresh adapter on every call; its data comes from the autoRefresh at the end of init.
        inquiryRecordsAdapter = new InquiryRecordsAdapter(context, type);
        recyclerview.setAdapter(inquiryRecordsAdapter);
        recyclerview.setPageNo(pageNo);
        recyclerview.setPageSize(pageSize);

        // Removes the decoration built on the previous adapter so only one set of sticky headers
        // is drawn.
        if (headersDecor != null) {
            recyclerview.removeItemDecoration(headersDecor);
        }
        headersDecor = new StickyRecyclerHeadersDecoration(inquiryRecordsAdapter);
        recyclerview.addItemDecoration(headersDecor);
        inquiryRecordsAdapter.setOnItemClickListener(new OnItemClickListener() {
            private OkCancelDialogFragment dialogFragment2;

            @Override
            public void onItemClick(View view, int position) {

                final RecordDTO dto = (RecordDTO) inquiryRecordsAdapter.getItem(position);
                Bundle bundle = new Bundle();
                // sessionId and status are set for every branch; each branch then overwrites
                // status with the value its screen expects.
                bundle.putString("sessionId", dto.getId());
                bundle.putInt("status", dto.getStatus());
                // For type 0: status 0 opens the detail screen as status 1, not finished; status 2
                // opens it as status 3, finished; any other status opens the inquiry chat as
                // status 2. For example, a record with status 2 reaches InquiryDetailActivity with
                // isfinish true.
                if (type == 0) {
                    if (dto.getStatus() == 0) {
                        Intent intent = new Intent(context, InquiryDetailActivity.class);
                        bundle.putInt("status", 1);
                        bundle.putBoolean("isfinish", false);
                        bundle.putString("sessionId", dto.getId());
                        bundle.putString("mydoctorid", dto.getDoctorId());
                        intent.putExtras(bundle);
                        // This branch starts the activity directly through context rather than
                        // through turnToNextActivity.
                        context.startActivity(intent);
                    } else if (dto.getStatus() == 2) {
                        bundle.putInt("status", 3);
                        bundle.putBoolean("isfinish", true);
                        bundle.putString("sessionId", dto.getId());
                        bundle.putString("img_url", dto.getDoctorHeadUrl());
                        bundle.putString("name", dto.getDoctorName());
                        bundle.putString("doctorid", dto.getId());
                        bundle.putString("mydoctorid", dto.getDoctorId());
                        turnToNextActivity(InquiryDetailActivity.class, bundle);
                    } else {
                        bundle.putInt("status", 2);
                        bundle.putString("img_url", dto.getDoctorHeadUrl());
                        bundle.putString("name", dto.getDoctorName());
                        bundle.putString("doctorid", dto.getId());
                        bundle.putBoolean("isfinish", false);
                        bundle.putString("mydoctorid", dto.getDoctorId());
                        turnToNextActivity(ChatForInquiryActivity.class, bundle);
                    }
                } else {
                    // For other types every record opens the follow-up chat; status 2 means
                    // finished and is passed on as status 3, any other status as 2.
                    boolean isFinishe = dto.getStatus() == 2;
                    if (isFinishe) {
                        bundle.putInt("status", 3);
                    } else {
                        bundle.putInt("status", 2);
                    }
                    bundle.putBoolean("isfinish", isFinishe);
                    bundle.putString("img_url", dto.getDoctorHeadUrl());
                    bundle.putString("name", dto.getDoctorName());
                    bundle.putString("doctorid", dto.getId());
                    bundle.putString("mydoctorid", dto.getDoctorId());
                    turnToNextActivity(ChatForFollowupActivity.class, bundle);
                }
            }

        });
        // QueryRecords is the only loader; the list triggers it through this callback.
        recyclerview.setLoadMore(new EBLoadMore() {
            @Override
            public void LoadMore() {
                QueryRecords();
            }
        });
        // Starts the first load through the same path as a manual pull, which goes to
        // recyclerview.onRefresh. autoRefresh() loads at once, so it must follow setLoadMore.
        ptrFrameLayout.autoRefresh();
    }

    /**
     * Picks the endpoint from type and sends the list's current page number and size as query
     * parameters.
     */
    private void QueryRecords() {
        ReqEnum queryRecordsEnum = ReqEnum.QUERYRECORDS;
        RequestParams params = new RequestParams();
        if (type == 1) {
            queryRecordsEnum = ReqEnum.QUERYFOLLOWUPRECORD;
        }
        params.addQueryStringParameter("pageNo", String.valueOf(recyclerview.getPageNo()));
        params.addQueryStringParameter("pageSize", String.valueOf(recyclerview.getPageSize()));
        ReqManager.getInstance(context).sendRequest(queryRecordsEnum, new ReqCallBack<List<RecordDTO>>() {
            @Override
            public void onReqSuccess(List<RecordDTO> result, String successDesc) {
                // Both outcomes end the pull-to-refresh animation; the records or the error state
                // are handed back to recyclerview.
                ptrFrameLayout.refreshComplete();
                recyclerview.dealData(result);
            }

            @Override
            public void onReqFailed(String errorMsg) {
                ptrFrameLayout.refreshComplete();
                recyclerview.LoadError();
            }
        }, params);
    }
}
