/*
 * Lists micro lessons page by page in a pull-to-refresh RecyclerView. loadVideos asks VideoApi for
 * a page with the keyword and, when a voucher was passed, its minimum use price, then appends the
 * page or, on refresh, replaces the list. Scrolling to the last row loads the next page while the
 * last page was full, and pulling down reloads from page one. mLoading lets only one request run
 * at a time, while mNextPage and mHasMore carry the paging state between calls. initOthers creates
 * the API and registers for push messages, and onDestroy undoes both.
 */
package com.obribex.commons.module.video.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obribex.commons.api.VideoApi;
import com.obribex.commons.api.VideoApi_Rpc;
import com.obribex.commons.database.MsgInfo;
import com.obribex.commons.entity.MsgInfoExplain;
import com.obribex.commons.entity.response.VoucherInfo;
import com.obribex.commons.entity.response.video.MicroVideoResponse;
import com.obribex.commons.imagepipeline.ImagePipelineConfigFactory;
import com.obribex.commons.module.BaseFragment;
import com.obribex.commons.module.proxy.RpcCallbackProxy;
import com.obribex.commons.module.video.activity.LessonVideoActivity;
import com.obribex.commons.ui.EBPushMsgMananger;
import com.obribex.mass.R;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import thunder.network.impl.RpcClientImpl;

/**
 * 微课堂列表：分页列出微课（有优惠券时只列它能用的价位），点开进入微课播放页。微课消息
 * (EBPushMsgMananger 类型 10) 更新阅读数或重新加载列表。
 */
public class MicroVideoListFragment extends BaseFragment implements EBPushMsgMananger.ReceiveMsgListener {
    /**
     * A page that comes back with fewer rows than this is taken as the last one.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * Push message type this fragment registers and unregisters for; both calls must use the same
     * value.
     */
    private static final int RECEIVE_TYPE_MICRO_LESSON = 10;
    private static final String ARG_AUTO_PLAY = "autoPlay";
    private static final String ARG_KEYWORD = "keyword";
    private static final String ARG_VOUCHER = "voucherInfo";

    private PtrClassicFrameLayout mPtrFrameLayout;
    private View mEmptyTv;
    private final VideoAdapter mAdapter = new VideoAdapter();
    private VideoApi mVideoApi;
    /**
     * Page to ask for on the next load-more; a successful refresh asks for page 1 and leaves this
     * at 2.
     */
    private int mNextPage = 1;
    /**
     * Set while a request is out; any further load, refresh or load-more, is dropped until the
     * callback calls loaded.
     */
    private boolean mLoading;
    private boolean mHasMore = true;

    /**
     * @param autoPlay    the lessons opened from the list start playing by themselves
     * @param keyword     disease, hospital or doctor name to search for; null lists all
     * @param voucherInfo the voucher to pay with; only lessons it can be used for are listed
     */
    public static MicroVideoListFragment getInstance(boolean autoPlay, String keyword, VoucherInfo voucherInfo) {
        MicroVideoListFragment fragment = new MicroVideoListFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_AUTO_PLAY, autoPlay);
        args.putString(ARG_KEYWORD, keyword);
        args.putParcelable(ARG_VOUCHER, voucherInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View inflateRootView(LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.fragment_micro_video_list, container, false);
    }

    @Override
    protected void initViews(View view) {
        mEmptyTv = findTargetView(R.id.empty_tv);
        mPtrFrameLayout = (PtrClassicFrameLayout) findTargetView(R.id.ptr_frame_layout);
        // The header is both set as the pull header and added as a UI handler, so it follows the
        // pull and refresh states.
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(getActivity());
        mPtrFrameLayout.setHeaderView(header);
        mPtrFrameLayout.addPtrUIHandler(header);
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Lets a pull start only when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadVideos(true);
            }
        });
        RecyclerView recyclerView = (RecyclerView) findTargetView(R.id.micro_video_recycler_view);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(mAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only a downward scroll with the last row in view loads more; for example, with
                // 10 rows, last visible position 9 meets 10 - 1 and page 2 is requested.
                if (dy > 0 && mHasMore && layoutManager.findLastVisibleItemPosition() >= mAdapter.getItemCount() - 1) {
                    loadVideos(false);
                }
            }
        });
    }

    @Override
    protected void initOthers() {
        // The API is created with this fragment as owner, the same object onDestroy passes to
        // RpcClientImpl.release.
        mVideoApi = new VideoApi_Rpc(this);
        EBPushMsgMananger.getInstance(getActivity()).registerReceiveMsgListener(this, RECEIVE_TYPE_MICRO_LESSON);
        loadVideos(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EBPushMsgMananger.getInstance(getActivity()).unRegisterReceiveMsgListener(this, RECEIVE_TYPE_MICRO_LESSON);
        RpcClientImpl.release(this);
    }

    private void loadVideos(final boolean refresh) {
        if (mLoading) {
            return;
        }
        mLoading = true;
        // The voucher is read from the arguments on each load; without one, no price filter is
        // sent.
        VoucherInfo voucherInfo = getArguments().getParcelable(ARG_VOUCHER);
        mVideoApi.getMicroVideos(getArguments().getString(ARG_KEYWORD), null,
                voucherInfo == null ? null : voucherInfo.minUsePrice, refresh ? 1 : mNextPage, PAGE_SIZE,
                new RpcCallbackProxy<List<MicroVideoResponse>>(getActivity()) {
                    @Override
                    public void success(List<MicroVideoResponse> videos) {
                        // Clears mLoading and ends the pull-to-refresh animation before the list
                        // is touched.
                        loaded();
                        // A null page counts as empty, which also ends paging, since 0 is below
                        // PAGE_SIZE.
                        if (videos == null) {
                            videos = new ArrayList<>();
                        }
                        if (refresh) {
                            mAdapter.videos.clear();
                            // Reset here rather than when the request is sent, so a failed refresh
                            // keeps the old list and page.
                            mNextPage = 1;
                        }
                        mAdapter.videos.addAll(videos);
                        // Trace: a refresh returning 10 rows leaves mNextPage at 2 and mHasMore
                        // true; a following page of 4 rows leaves 3 and false.
                        mNextPage++;
                        mHasMore = videos.size() >= PAGE_SIZE;
                        mAdapter.notifyDataSetChanged();
                        // The empty hint follows the whole list, not the last page, so an empty
                        // later page keeps it hidden.
                        mEmptyTv.setVisibility(mAdapter.videos.isEmpty() ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void failed(String code, String message) {
                        // Only the flags are reset; mNextPage is unchanged, so the next scroll
                        // asks for the same page again.
                        loaded();
                    }
                });
    }

    private void loaded() {
        mLoading = false;
        if (mPtrFrameLayout != null) {
            mPtrFrameLayout.refreshComplete();
        }
    }

    /**
     * A read count change updates that lesson's count; any other micro lesson message (a new
     * lesson, a lesson's status) reloads the list.
     */
    @Override
    public void onReceiveMsg(MsgInfo msgInfo) {
        // Ignored while the fragment has no view, so no update or reload runs for a list that is
        // not shown.
        if (msgInfo == null || getView() == null) {
            return;
        }
        // senderClientKey tells a read-count change apart from the other micro lesson messages.
        if (MsgInfoExplain.MICRO_READ_NUM_CHANGED_TYPE.equals(msgInfo.senderClientKey)) {
            for (MicroVideoResponse video : mAdapter.videos) {
                // Every row with the message's infoListId takes the count from the message's
                // getMsgType value; rows with a null id never match.
                if (video.infoListId != null && video.infoListId.equals(msgInfo.infoListId)) {
                    video.readNum = msgInfo.getMsgType();
                }
            }
            mAdapter.notifyDataSetChanged();
        } else {
            loadVideos(true);
        }
    }

    private class VideoAdapter extends RecyclerView.Adapter<VideoHolder> {
        /**
         * Owned by the adapter but filled and cleared by loadVideos, and notifyDataSetChanged must
         * follow each change.
         */
        final List<MicroVideoResponse> videos = new ArrayList<>();

        @Override
        public VideoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new VideoHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_micro_video, parent, false));
        }

        @Override
        public void onBindViewHolder(VideoHolder holder, int position) {
            final MicroVideoResponse video = videos.get(position);
            ImagePipelineConfigFactory.disPlay(holder.cover, video.coverUrl);
            holder.title.setText(video.title);
            holder.doctor.setText(video.doctorName);
            holder.readNum.setText(getString(R.string.micro_video_read_num, video.readNum));
            // A null or non-positive price shows the free text; for example, 0 shows it, while 29
            // goes into the price format.
            holder.price.setText(video.servicePrice == null || video.servicePrice <= 0 ? getString(R.string.micro_video_free)
                    : getString(R.string.micro_video_price, video.servicePrice));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the lesson id, -1, and the auto-play flag and voucher this fragment
                    // was built with.
                    LessonVideoActivity.startActivity(getActivity(), video.infoListId, -1,
                            getArguments().getBoolean(ARG_AUTO_PLAY), (VoucherInfo) getArguments().getParcelable(ARG_VOUCHER));
                }
            });
        }

        @Override
        public int getItemCount() {
            return videos.size();
        }
    }

    private static class VideoHolder extends RecyclerView.ViewHolder {
        final SimpleDraweeView cover;
        final TextView title;
        final TextView doctor;
        final TextView readNum;
        final TextView price;

        VideoHolder(View itemView) {
            super(itemView);
            cover = (SimpleDraweeView) itemView.findViewById(R.id.cover_iv);
            title = (TextView) itemView.findViewById(R.id.title_tv);
            doctor = (TextView) itemView.findViewById(R.id.doctor_tv);
            readNum = (TextView) itemView.findViewById(R.id.read_num_tv);
            price = (TextView) itemView.findViewById(R.id.price_tv);
        }
    }
}
