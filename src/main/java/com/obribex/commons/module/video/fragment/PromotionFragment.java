/*
 * Lists recommended articles and videos page by page. loadRecommends asks KnowApi for page
 * mNextPage and appends what comes back to mRecommends, which RecommendAdapter reads for both
 * count and rows. Scrolling to the last row loads the next page while the last one was full, and
 * mLoading keeps a second request from starting while one is out. There is no refresh, so the list
 * only grows and the page number only rises. Tapping a row with a detail address opens it in
 * HTML5WebViewVideoActivity.
 */
package com.obribex.commons.module.video.fragment;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.oblaria.ring.RingSubscriber;
import com.obribex.child.ui.activity.HTML5WebViewVideoActivity;
import com.obribex.commons.api.KnowApi;
import com.obribex.commons.api.KnowApi_Rpc;
import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.response.KnowResponseBean;
import com.obribex.commons.imagepipeline.ImagePipelineConfigFactory;
import com.obribex.commons.module.BaseFragment;
import com.obribex.mass.R;

import java.util.ArrayList;
import java.util.List;

import thunder.network.impl.RpcClientImpl;

/**
 * 资讯（推荐）页：分页列出推荐的文章和视频，点开看详情；"视频教程" 经 Ring (VIDEO_SWITCHER)
 * 让发现页切到视频教程。
 */
public class PromotionFragment extends BaseFragment {
    /**
     * The same string is passed as both arguments of RingSubscriber.registerWithFilter when the
     * tutorial text is tapped.
     */
    private static final String VIDEO_SWITCHER = "VIDEO_SWITCHER";
    /**
     * A page shorter than this ends paging.
     */
    private static final int PAGE_SIZE = 10;

    /**
     * Held by the fragment, not the adapter; it is appended to and never cleared.
     */
    private final List<KnowResponseBean.RecommendVOsBean> mRecommends = new ArrayList<>();
    private final RecommendAdapter mAdapter = new RecommendAdapter();
    private KnowApi mKnowApi;
    private View mEmptyTv;
    /**
     * Page to ask for next; it rises by one after each successful load and stays the same on
     * failure.
     */
    private int mNextPage = 1;
    private boolean mLoading;
    private boolean mHasMore = true;

    public static PromotionFragment getInstance() {
        return new PromotionFragment();
    }

    @Override
    protected View inflateRootView(LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.fragment_promotion, container, false);
    }

    @Override
    protected void initViews(View view) {
        mEmptyTv = findTargetView(R.id.empty_tv);
        findTargetView(R.id.video_tutorial_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RingSubscriber.registerWithFilter(VIDEO_SWITCHER, VIDEO_SWITCHER);
            }
        });
        RecyclerView recyclerView = (RecyclerView) findTargetView(R.id.promotion_recycler_view);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(mAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Loads more only on a downward scroll with the last row shown; for example, 10
                // rows with position 9 visible asks for page 2.
                if (dy > 0 && mHasMore && layoutManager.findLastVisibleItemPosition() >= mAdapter.getItemCount() - 1) {
                    loadRecommends();
                }
            }
        });
    }

    @Override
    protected void initOthers() {
        // Created with this fragment as owner, the same object onDestroy passes to
        // RpcClientImpl.release, and set before the first load below.
        mKnowApi = new KnowApi_Rpc(this);
        loadRecommends();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RpcClientImpl.release(this);
    }

    private void loadRecommends() {
        if (mLoading) {
            return;
        }
        mLoading = true;
        mKnowApi.doKnowRecommendRequest(mNextPage, PAGE_SIZE, new RpcServiceCallbackAdapter<KnowResponseBean>(getActivity()) {
            @Override
            public void success(KnowResponseBean response) {
                // mLoading is cleared first so the next scroll can request again.
                mLoading = false;
                // A null response or null list is treated as an empty page, which sets mHasMore
                // false, since 0 is below PAGE_SIZE.
                List<KnowResponseBean.RecommendVOsBean> recommends = response == null || response.recommendVOs == null
                        ? new ArrayList<KnowResponseBean.RecommendVOsBean>() : response.recommendVOs;
                mRecommends.addAll(recommends);
                mNextPage++;
                mHasMore = recommends.size() >= PAGE_SIZE;
                mAdapter.notifyDataSetChanged();
                // The empty hint depends on the whole list, so once a page has added rows, a later
                // empty page keeps it hidden.
                mEmptyTv.setVisibility(mRecommends.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void failed(String status, String msg) {
                super.failed(status, msg);
                // Only mLoading is reset, so mNextPage stays and a later scroll retries the same
                // page.
                mLoading = false;
            }
        });
    }

    private class RecommendAdapter extends RecyclerView.Adapter<RecommendHolder> {
        @Override
        public RecommendHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecommendHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_promotion, parent, false));
        }

        @Override
        public void onBindViewHolder(RecommendHolder holder, int position) {
            final KnowResponseBean.RecommendVOsBean recommend = mRecommends.get(position);
            ImagePipelineConfigFactory.disPlay(holder.image, recommend.imageUrl);
            holder.title.setText(recommend.title);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rows with no detail address do nothing when tapped.
                    if (!TextUtils.isEmpty(recommend.detailUrl)) {
                        HTML5WebViewVideoActivity.startActivity(getActivity(), recommend.detailUrl);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return mRecommends.size();
        }
    }

    private static class RecommendHolder extends RecyclerView.ViewHolder {
        final SimpleDraweeView image;
        final TextView title;

        RecommendHolder(View itemView) {
            super(itemView);
            image = (SimpleDraweeView) itemView.findViewById(R.id.image_iv);
            title = (TextView) itemView.findViewById(R.id.title_tv);
        }
    }
}
