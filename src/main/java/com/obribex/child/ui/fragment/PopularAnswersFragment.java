/*
 * Shows a paged list of popular questions and answers for a session id inside a pull-to-refresh
 * frame. newInstance stores the session id in the arguments, and onCreate reads it back.
 * onCreateView binds the views and the RPC service, then initRecyclerView wires up the adapter.
 * The adapter drives paging: pull-to-refresh calls its refresh, scrolling to the end calls its
 * loadMore, and it calls back into loadNet with a page number, a page size and a reload flag.
 * loadNet queries HotQuestionAnswerApi and hands the result or the failure back to the adapter.
 * The host activity must implement OnFragmentInteractionListener, or attaching throws.
 */
package com.obribex.child.ui.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obribex.child.R;
import com.obribex.child.api.HotQuestionAnswerApi;
import com.obribex.child.ui.adapter.PopularAnswersAdapter;
import com.obribex.child.ui.entity.HotQuestionAnswerTodayVoiceDTO;
import com.obribex.commons.adapter3.EBRecyclerViewAdapter;
import com.obribex.commons.module.proxy.RpcCallbackProxy;
import com.obribex.commons.widget.swiperefershview.StickyRecyclerHeadersDecoration;
import com.facebook.drawee.backends.pipeline.Fresco;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import thunder.Thunder;
import thunder.annotations.RpcService;

/**
 * 热门问答
 */
public class PopularAnswersFragment extends EBBaseFragment {

    View view;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.ptr_frame_layout)
    PtrClassicFrameLayout mPtrFrameLayout;

    PopularAnswersAdapter popularAnswersAdapter;

    private String mSessionId;
    /**
     * Page size given to the adapter, which passes it back to loadNet with each request.
     */
    protected static final int DEFAULT_PAGE_SIZE = 10;
    /**
     * Filled in by Thunder.bind in onCreateView; loadNet cannot work before that has run.
     */
    @RpcService
    HotQuestionAnswerApi mHotQuestionAnswerApi;

    private OnFragmentInteractionListener mListener;

    public PopularAnswersFragment() {
        // Required empty public constructor
    }

    public static PopularAnswersFragment newInstance(String sessionId) {
        PopularAnswersFragment fragment = new PopularAnswersFragment();
        Bundle args = new Bundle();
        // The key must match the one onCreate reads, or mSessionId stays null.
        args.putString("STRING", sessionId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mSessionId = getArguments().getString("STRING");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_popular_answers, container, false);
        // Both bindings must come before initRecyclerView, which uses the bound views and starts a
        // refresh that ends in a call on mHotQuestionAnswerApi.
        bind = ButterKnife.bind(this, view);
        Thunder.bind(this);
        initRecyclerView();
        return view;
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails fast when the host does not implement the listener interface, instead of failing
        // later in onButtonPressed.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    /**
     * Fragment与宿主Activity间通信
     * useage:
     * 1.在宿主Activity实现此接口.
     * 2.Fragment的onAttach(Context context)里获得实例对象.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }


    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The Loading callback is the adapter's only route to the network. Both refresh and
        // loadMore end up in loadNet through it.
        popularAnswersAdapter = new PopularAnswersAdapter(context, true, true, true, DEFAULT_PAGE_SIZE, new EBRecyclerViewAdapter.Loading() {
            @Override
            public void loadMore(int pageNumber, int pageSize, boolean isReload) {
                loadNet(pageNumber, pageSize, isReload);
            }
        });
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(context);
        header.setLastUpdateTimeRelateObject(PopularAnswersFragment.this);
        mPtrFrameLayout.setDurationToCloseHeader(800);
        mPtrFrameLayout.setHeaderView(header);
        mPtrFrameLayout.addPtrUIHandler(header);
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when the list content can be pulled down, using the
                // library's default check.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                popularAnswersAdapter.refresh();
            }
        });

        // The session id and the frame are handed to the adapter before autoRefresh, so the first
        // load already has them.
        popularAnswersAdapter.setSessionId(mSessionId);
        popularAnswersAdapter.setPtrFrameLayout(mPtrFrameLayout);
        StickyRecyclerHeadersDecoration headersDecor = new StickyRecyclerHeadersDecoration(popularAnswersAdapter);
        popularAnswersAdapter.setDecoration(headersDecor);
        mRecyclerView.addItemDecoration(headersDecor);
        // Triggers onRefreshBegin, which asks the adapter to refresh and so reaches loadNet with
        // the reload flag set.
        mPtrFrameLayout.autoRefresh();
        mRecyclerView.setAdapter(popularAnswersAdapter);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Pauses Fresco's image pipeline while the list moves and resumes it once
                // scrolling stops.
                if(newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Fresco.getImagePipeline().resume();
                } else {
                    Fresco.getImagePipeline().pause();
                }

                // When scrolling stops and the list cannot scroll further down, the adapter is
                // asked for the next page; the adapter picks the page number.
                if(newState == RecyclerView.SCROLL_STATE_IDLE && !ViewCompat.canScrollVertically(recyclerView, 1)){
                    popularAnswersAdapter.loadMore();
                }
            }
        });
    }

    private void loadNet(int page, int pageSize, final boolean isReload) {

        mHotQuestionAnswerApi.queryHotQuestionAnswerList(mSessionId, page, pageSize, new RpcCallbackProxy<HotQuestionAnswerTodayVoiceDTO>(context) {
            @Override
            public void success(HotQuestionAnswerTodayVoiceDTO data) {
                // A null result is replaced by an empty DTO, so the field reads below do not
                // throw.
                if (data == null) {
                    data = new HotQuestionAnswerTodayVoiceDTO();
                }
                // The today's-doctor-voice data is replaced only on a reload, not when later pages
                // are appended.
                if (isReload) {
                    popularAnswersAdapter.setTodayDoctorVoice(data.todayDoctorVoice);
                }
                popularAnswersAdapter.onReqSuccess(data.hotQuestionAnswerList, isReload);
            }

            @Override
            public void failed(String errorMessage, String errorCode) {
                // Runs the proxy's own failure handling first, then tells the adapter whether a
                // reload or a page load failed.
                super.failed(errorMessage, errorCode);
                popularAnswersAdapter.onFailed(isReload);
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the reference to the host activity once the fragment is detached.
        mListener = null;
    }
}
