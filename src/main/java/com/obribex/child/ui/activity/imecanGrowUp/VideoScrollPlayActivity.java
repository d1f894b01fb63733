/*
 * Shows a horizontally paged list of student videos, opened through either startActivity helper
 * with the list, a start index and the caller's page number. initExtraIntentData must fill
 * mMediaBeans and currentPosition before initRecyclerData builds the adapter and scrolls to that
 * index. onResume attaches the pager listener: the first layout plays the start item, and each
 * selected page is played and, when load-more is enabled and the last page is reached, the next
 * page is fetched and appended. playVideo loops the visible VideoView, hides its cover once
 * prepared and reports one browse per play. A connectivity receiver keeps mNetworkState current,
 * and a zero value makes a newly prepared video close the screen.
 */
package com.obribex.child.ui.activity.imecanGrowUp;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obribex.child.R;
import com.obribex.child.api.ImecanMienApi;
import com.obribex.child.api.StudentStyleCommentApi;
import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.child.ui.adapter.VideoScrollPlayAdapter;
import com.obribex.child.ui.entity.imecan.StudentMienBean;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.ToastUtil;
import com.obribex.utils.MessageUtils;
import com.obribex.utils.NetworkHelper;
import com.facebook.drawee.view.SimpleDraweeView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import thunder.Thunder;
import thunder.annotations.RpcService;

/*
* 风采详情主界面*/
public class VideoScrollPlayActivity extends EBBaseActivity {
    @RpcService
    ImecanMienApi mImecanMienApi;
    @RpcService
    StudentStyleCommentApi mStyleCommentApi;
    private BroadcastReceiver mNetworkReceiver;
    /**
     * Holds NetworkHelper.getNetworkType; 0 is treated as no network in onPrepared, and the value
     * is refreshed in onResume and on each connectivity broadcast.
     */
    private int mNetworkState;      //保存当前网络类型
    private ViewPagerLayoutManager layoutManager;

    @BindView(R.id.rv_video_scroll)
    RecyclerView rv_video_scroll;

    /**
     * The list from the intent; loadMore appends fetched pages to it, and postBrowse indexes into
     * it by pager position.
     */
    private ArrayList<StudentMienBean.StudentMien> mMediaBeans;
    private VideoScrollPlayAdapter mVideoScrollPlayAdapter;
    /**
     * Guard so that only one loadMore request is pending; both success and failed reset it.
     */
    private boolean isLoadingMore = false;
    private final static int DEFAULT_PAGESIZE = 30;
    /**
     * Next page number to request: the caller's page plus one, so a caller on page 2 makes the
     * first loadMore ask for page 3, and it advances only after a non-empty result.
     */
    private int pages = 1;
    private int currentPositionVideo = 0;
    /**
     * Comes from the "BOOLEAN" extra; the four-argument startActivity does not write it, so
     * getBoolean yields false and paging stays off.
     */
    private boolean isNeedLoadMore = true;
    private int currentPosition;
    /**
     * Set in onDestroy so that browse callbacks arriving later leave the views alone.
     */
    private boolean isDestory = false;
    /**
     * The views of the page played last, which onStart uses to resume playback and show the cover
     * again.
     */
    private VideoView mCurrentVideo = null;
    private SimpleDraweeView previewIv = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate, so the value is already in place while the base class
        // creates itself.
        setStatusBar = false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_scroll_play);
        setActivityTranslucent(this);
        ButterKnife.bind(this);
        // Fills mImecanMienApi and mStyleCommentApi, which loadMore and postBrowse call.
        Thunder.bind(this);
        initSteps();
        isDestory = false;
    }

    @Override
    protected void initExtraIntentData() {
        super.initExtraIntentData();
        Bundle bundle = getIntent().getExtras();
        // Requires the extras that startActivity writes; the key names must match the ones used
        // there.
        mMediaBeans = (ArrayList<StudentMienBean.StudentMien>) bundle.getSerializable("img_url");
        currentPosition = bundle.getInt("cur_pos");
        // The "data" extra is the caller's current page, so the next page to load is one higher.
        pages = bundle.getInt("data") + 1;
        isNeedLoadMore = bundle.getBoolean("BOOLEAN");
    }

    @Override
    protected void initTopBarViews() {
        super.initTopBarViews();
    }

    @Override
    protected void initOthers() {
        super.initOthers();
        registerNetworkReceiver();
        initRecyclerData();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Resumes the video that onStop paused and shows its preview image again.
        if (mCurrentVideo != null) {
            mCurrentVideo.start();
        }
        if (previewIv != null) {
            previewIv.setVisibility(View.VISIBLE);
        }
    }

    private void initRecyclerData() {
        mVideoScrollPlayAdapter = new VideoScrollPlayAdapter(this, mMediaBeans);
        // The horizontal ViewPagerLayoutManager reports page selections to the listener set in
        // initPagerListener.
        layoutManager = new ViewPagerLayoutManager(this, OrientationHelper.HORIZONTAL);
        rv_video_scroll.setLayoutManager(layoutManager);
        rv_video_scroll.setAdapter(mVideoScrollPlayAdapter);
        // Jumps straight to the item the user opened instead of starting from index 0.
        rv_video_scroll.scrollToPosition(currentPosition);
    }

    /**
     * Called on every onResume; onInitComplete plays currentPosition, the start index taken from
     * the intent.
     */
    private void initPagerListener() {
        layoutManager.setOnViewPagerListener(new ViewPagerLayoutManager.OnViewPagerListener() {
            @Override
            public void onInitComplete() {
                Log.e(TAG, "onInitComplete");
                playVideo(currentPosition);
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
                Log.e(TAG, "释放位置:" + position + " 下一页:" + isNext);
                int index = 0;
                if (isNext) {
                    index = 0;
                } else {
                    index = 1;
                }
                releaseVideo(index);
            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {
                Log.e(TAG, "选中位置:" + position + "  是否是滑动到底部:" + isBottom);
                playVideo(position);
                // Fetches more only when the caller allowed paging, the last page is showing and
                // no request is pending.
                if (isNeedLoadMore)
                    if (isBottom && !isLoadingMore) { //滑动到底部,并且当前没有在加载
                        isLoadingMore = true;
                        loadMore();
                    }
            }
        });
    }

    /**
     * Treats the layout manager's first attached child as the selected page, starts its VideoView
     * and records it and its cover for onStart.
     */
    private void playVideo(int position) {
        currentPositionVideo = position;
        final View itemView = layoutManager.getChildAt(0);
        final VideoView videoView = itemView.findViewById(R.id.video_view);
        final TextView percent_tv = itemView.findViewById(R.id.percent_tv);
        final SimpleDraweeView previewView = itemView.findViewById(R.id.preview_iv);
        final TextView tv_browse = itemView.findViewById(R.id.tv_browse);
        videoView.start();
        mCurrentVideo = videoView;
        previewIv = previewView;

        // Starting again on completion makes every video loop.
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                videoView.start();
            }
        });

        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // With no network, reports the problem and closes the screen; otherwise hides the
                // loading percentage and the cover image.
                if (mNetworkState == 0) { //无网络
                    MessageUtils.showMessage(VideoScrollPlayActivity.this, "提示", "网络不给力，请检查后重试!", null);
                    finish();
                } else {
                    percent_tv.setVisibility(View.GONE);
                    previewView.setVisibility(View.GONE);
                }
            }
        });
        // Every call posts a browse, so each selection or reselection of a page counts once.
        postBrowse(position, tv_browse);
    }

    /**
     * On success raises the stored browse count by one and shows it (41 becomes 42), but only
     * while the activity is alive, still referenced and the TextView exists.
     */
    private void postBrowse(final int position, final TextView tv_browse) {
        StudentMienBean.StudentMien mStudentMienBean = mMediaBeans.get(position);
        final WeakReference<Context> weakReference = new WeakReference<Context>(this);
        mStyleCommentApi.studentStyleBrowse(mStudentMienBean.studentStyleId, new RpcServiceMassCallbackAdapter<Void>(this) {
            @Override
            public void success(Void data) {
                if (!isDestory && weakReference.get() != null && tv_browse != null) {
                    mMediaBeans.get(position).setBrowseTotalCount(mMediaBeans.get(position).getBrowseTotalCount() + 1);
                    tv_browse.setText(mMediaBeans.get(position).getBrowseTotalCount() + "");
                }
            }
        });
    }

    /**
     * Pauses the first attached video and saves its playback position in the view's tag, which
     * restartVideo reads to seek back.
     */
    private void stopVideo(int position) {
        final View itemView = rv_video_scroll.getChildAt(0);
        final VideoView videoView = itemView.findViewById(R.id.video_view);
        if (videoView.isPlaying() && videoView.canPause()) {
            videoView.setTag(videoView.getCurrentPosition());
            videoView.pause();
        }
    }

    private void restartVideo(int position) {
        View itemView = rv_video_scroll.getChildAt(0);
        final VideoView videoView = itemView.findViewById(R.id.video_view);
        // The cast unboxes the tag, so a position must have been saved by stopVideo first; with no
        // tag this throws.
        videoView.seekTo((int) videoView.getTag());
        videoView.start();
    }

    @OnClick({R.id.iv_back})
    void click(View v) {
        switch (v.getId()) {
            case R.id.iv_back: {
                finish();
            }
            break;
        }
    }

    /**
     * Checks for a missing child or video view, because no item may be attached, and stops only a
     * video that is playing and pausable.
     */
    private void releaseVideo(int index) {
        View itemView = rv_video_scroll.getChildAt(0);
        if (itemView != null) {
            VideoView videoView = itemView.findViewById(R.id.video_view);
            if (videoView != null && videoView.isPlaying() && videoView.canPause())
                videoView.stopPlayback();
        }
    }

    /**
     * Launches the screen with paging disabled, since no "BOOLEAN" extra is written; the fade-in
     * transition applies only when context is an Activity.
     */
    public static void startActivity(Context context, ArrayList<StudentMienBean.StudentMien> mMediaBeans, int currentPosition, int pages) {
        Intent intent = new Intent(context, VideoScrollPlayActivity.class);
        Bundle _Bundle = new Bundle();
        _Bundle.putInt("cur_pos", currentPosition);
        _Bundle.putInt("data", pages);
        _Bundle.putSerializable("img_url", mMediaBeans);
        intent.putExtras(_Bundle);
        context.startActivity(intent);
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.view_alpha_in, 0);
        }
    }

    /**
     * Same as the four-argument launcher but also writes the "BOOLEAN" extra, so the caller
     * decides whether reaching the end loads more.
     */
    public static void startActivity(Context context, ArrayList<StudentMienBean.StudentMien> mMediaBeans, int currentPosition, int pages, boolean isNeedLoadMore) {
        Intent intent = new Intent(context, VideoScrollPlayActivity.class);
        Bundle _Bundle = new Bundle();
        _Bundle.putInt("cur_pos", currentPosition);
        _Bundle.putInt("data", pages);
        _Bundle.putSerializable("img_url", mMediaBeans);
        _Bundle.putBoolean("BOOLEAN", isNeedLoadMore);
        intent.putExtras(_Bundle);
        context.startActivity(intent);
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.view_alpha_in, 0);
        }
    }

    /**
     * Creates the receiver only once, then registers it for connectivity changes so mNetworkState
     * follows the current network type.
     */
    private void registerNetworkReceiver() {
        if (mNetworkReceiver == null) {
            mNetworkReceiver = new BroadcastReceiver() {

                @Override
                public void onReceive(Context context, Intent intent) {
                    String action = intent.getAction();
                    if (action.equalsIgnoreCase(ConnectivityManager.CONNECTIVITY_ACTION)) {
                        mNetworkState = NetworkHelper.getNetworkType(context);
                    }
                }
            };
        }
        registerReceiver(mNetworkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /**
     * Paired with registerNetworkReceiver and called from onDestroy.
     */
    private void unregisterNetworkReceiver() {
        if (mNetworkReceiver != null) {
            unregisterReceiver(mNetworkReceiver);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reads the network type directly so the value is current even if no broadcast arrived
        // since the last resume.
        mNetworkState = NetworkHelper.getNetworkType(this);
        // Reattaches the page listener on every resume.
        initPagerListener();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pauses the visible video and stores its position while the screen is hidden.
        stopVideo(0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterNetworkReceiver();
        releaseVideo(currentPositionVideo);
        isDestory = true;
    }

    /**
     * Requests page number pages with 30 items; a non-empty result is appended to mMediaBeans, the
     * new items go to adapter.setDatas and pages advances. A null or empty result shows an
     * end-of-list toast and keeps pages, so the next swipe to the end asks for the same page
     * again.
     */
    private void loadMore() {
        mImecanMienApi.getStudentStyleList(pages, DEFAULT_PAGESIZE, new RpcServiceMassCallbackAdapter<StudentMienBean>(this) {
            @Override
            public void success(StudentMienBean mStudentCommentListBean) {
                if (null != mStudentCommentListBean && null != mStudentCommentListBean.getStudentStyleList() && 0 != mStudentCommentListBean.getStudentStyleList().size()) {
                    mMediaBeans.addAll(mStudentCommentListBean.getStudentStyleList());
                    mVideoScrollPlayAdapter.setDatas(mStudentCommentListBean.getStudentStyleList());
                    ++pages;
                } else {
                    ToastUtil.toastShortShow(VideoScrollPlayActivity.this, "已经滑到底了！");
                }
                isLoadingMore = false;
            }

            @Override
            public void failed(String errCode, String errMsg) {
                super.failed(errCode, errMsg);
                // Clearing the flag here lets the next swipe to the end retry after an error.
                isLoadingMore = false;
            }
        });
    }
}
