/*
 * Keeps two zero-height TextViews, one as a list header and one as a footer, and drives refresh
 * and load-more by resizing them and changing their text. onTouchEvent grows the header as the top
 * is pulled and calls refresh on release past refreshHeight. onScroll starts load-more when the
 * last item, the footer included, becomes visible. The flags and the two locks stop the touch and
 * scroll paths from starting an action twice or while it is off, and only the complete methods
 * clear refreshing and loadingMore.
 */
package com.obribex.commons.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A list with pull-to-refresh and load-more: pulling the top down past REFRESH_HEIGHT and letting
 * go (or refresh()) starts onRefresh, which onRefreshComplete ends; reaching the last row starts
 * onLoadMore, which onLoadMoreComplete ends (false: no more pages, load-more stops). lockLoadMore
 * and lockRefresh turn either off.
 */
public class VPullListView extends ListView implements AbsListView.OnScrollListener {
    static final String PULL_TEXT = "下拉刷新";
    static final String RELEASE_TEXT = "松开刷新";
    static final String REFRESHING_TEXT = "正在刷新...";
    static final String LOADING_TEXT = "正在加载...";
    static final String NO_MORE_TEXT = "没有更多了";

    private final TextView headerView;
    private final TextView footerView;
    private final int refreshHeight;
    private OnRefreshLoadingMoreListener listener;
    private boolean refreshing;
    private boolean loadingMore;
    private boolean loadMoreLocked;
    private boolean noMore;
    private boolean refreshLocked;
    /**
     * -1 means no pull is tracked; otherwise it is the y where a pull began at the top.
     */
    private float downY = -1;

    public VPullListView(Context context) {
        this(context, null);
    }

    public VPullListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 50dp: the pull needed to trigger a refresh, the header's height while refreshing and the
        // height of a shown footer.
        refreshHeight = (int) (50 * getResources().getDisplayMetrics().density);
        headerView = new TextView(context);
        headerView.setGravity(Gravity.CENTER);
        headerView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        // Added as not selectable, so taps on it do nothing.
        addHeaderView(headerView, null, false);
        footerView = new TextView(context);
        footerView.setGravity(Gravity.CENTER);
        footerView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        addFooterView(footerView, null, false);
        // Load-more is detected in onScroll, so it depends on this list staying its own scroll
        // listener.
        super.setOnScrollListener(this);
    }

    public void setOnRefreshListener(OnRefreshLoadingMoreListener listener) {
        this.listener = listener;
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams params = headerView.getLayoutParams();
        // Negative heights clamp to 0, which hides the header.
        params.height = Math.max(0, height);
        headerView.setLayoutParams(params);
    }

    private void setFooter(String text) {
        ViewGroup.LayoutParams params = footerView.getLayoutParams();
        // null text collapses the footer; any text shows it at refreshHeight.
        params.height = text == null ? 0 : refreshHeight;
        footerView.setLayoutParams(params);
        footerView.setText(text);
    }

    /** Starts a refresh as if pulled. */
    public void refresh() {
        refreshing = true;
        // A refresh clears the no-more state, so load-more can run again after it.
        if (noMore) {
            noMore = false;
            setFooter(null);
        }
        setHeaderHeight(refreshHeight);
        headerView.setText(REFRESHING_TEXT);
        if (listener != null) {
            listener.onRefresh();
        }
    }

    public void onRefreshComplete() {
        refreshing = false;
        setHeaderHeight(0);
    }

    public void onLoadMoreComplete(boolean hasMore) {
        loadingMore = false;
        if (hasMore) {
            setFooter(null);
        } else {
            noMore = true;
            // The no-more text shows only when there are data rows, e.g. a count of 2 with one
            // header and one footer gives 2 > 2, false, and the footer stays hidden.
            setFooter(getCount() > getHeaderViewsCount() + getFooterViewsCount() ? NO_MORE_TEXT : null);
        }
    }

    public void lockLoadMore() {
        // Nothing here clears loadMoreLocked or refreshLocked, so either lock lasts for the list's
        // life.
        loadMoreLocked = true;
        setFooter(null);
    }

    /** Turns pull-to-refresh off. */
    public void lockRefresh() {
        refreshLocked = true;
        setHeaderHeight(0);
    }

    public void goTop() {
        setSelection(0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A pull is tracked only when the first position, the header, is visible, no
                // refresh is running and refresh is not locked.
                downY = getFirstVisiblePosition() == 0 && !refreshing && !refreshLocked ? ev.getY() : -1;
                break;
            case MotionEvent.ACTION_MOVE:
                if (downY >= 0 && !refreshing) {
                    // Half the finger's travel becomes the header height, e.g. moving 240px down
                    // gives 120px.
                    int pulled = (int) ((ev.getY() - downY) / 2);
                    if (pulled > 0) {
                        setHeaderHeight(pulled);
                        // At density 2, refreshHeight is 100px, so 200px of travel switches the
                        // text to RELEASE_TEXT.
                        headerView.setText(pulled >= refreshHeight ? RELEASE_TEXT : PULL_TEXT);
                        // Consumes the move so the list does not also scroll while the header
                        // grows.
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (downY >= 0 && !refreshing) {
                    downY = -1;
                    // The height reached decides: at or past refreshHeight a refresh starts,
                    // otherwise the header collapses.
                    if (headerView.getLayoutParams().height >= refreshHeight) {
                        refresh();
                    } else {
                        setHeaderHeight(0);
                    }
                }
                break;
            default:
                break;
        }
        // Downs, releases and moves that do not pull still reach ListView, so normal scrolling and
        // taps work.
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Counts only data rows, so an empty adapter never triggers load-more.
        int rows = totalItemCount - getHeaderViewsCount() - getFooterViewsCount();
        // The footer is the last item, so this holds once the list's bottom is reached.
        if (rows > 0 && firstVisibleItem + visibleItemCount >= totalItemCount && !loadMoreLocked && !noMore && !loadingMore
                && !refreshing && listener != null) {
            loadingMore = true;
            setFooter(LOADING_TEXT);
            listener.onLoadMore();
        }
    }

    public interface OnRefreshLoadingMoreListener {
        void onRefresh();

        void onLoadMore();
    }
}
