package com.obribex.commons.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.obribex.commons.common.adapter.RecyclerArrayAdapter;
import com.obribex.commons.widget.itr.EBLoadMore;

import java.util.List;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * A paged list: onRefresh asks the EBLoadMore for page 1, and scrolling to the end asks for the
 * next page while the last one was full. Each page the screen hands to dealData goes into the
 * RecyclerArrayAdapter (replacing the rows on a refresh) and closes the PtrFrameLayout's header.
 */
public class EBRecyclerView<T> extends RecyclerView {
    private int pageNo = 1;
    private int pageSize = 10;
    private boolean refresh;
    private boolean loading;
    private boolean hasMore = true;
    private EBLoadMore loadMore;
    private PtrFrameLayout ptrFrameLayout;

    public EBRecyclerView(Context context) {
        this(context, null);
    }

    public EBRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0 && !canScrollVertically(1) && hasMore && !loading && loadMore != null) {
                    loading = true;
                    loadMore.loadMore();
                }
            }
        });
    }

    public void onRefresh() {
        pageNo = 1;
        refresh = true;
        loading = true;
        hasMore = true;
        if (loadMore != null) {
            loadMore.loadMore();
        }
    }

    /** The page asked for last; null counts as an empty page. */
    @SuppressWarnings("unchecked")
    public void dealData(List<T> data) {
        Adapter adapter = getAdapter();
        if (adapter instanceof RecyclerArrayAdapter) {
            RecyclerArrayAdapter<T, ?> arrayAdapter = (RecyclerArrayAdapter<T, ?>) adapter;
            if (refresh) {
                arrayAdapter.clear();
            }
            if (data != null) {
                arrayAdapter.addAll(data);
            }
        }
        hasMore = data != null && data.size() >= pageSize;
        if (hasMore) {
            pageNo++;
        }
        finishLoad();
    }

    public void LoadError() {
        finishLoad();
    }

    private void finishLoad() {
        refresh = false;
        loading = false;
        if (ptrFrameLayout != null) {
            ptrFrameLayout.refreshComplete();
        }
    }

    public boolean isRefresh() {
        return refresh;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setLoadMore(EBLoadMore loadMore) {
        this.loadMore = loadMore;
    }

    public void setPtrFrameLayout(PtrFrameLayout ptrFrameLayout) {
        this.ptrFrameLayout = ptrFrameLayout;
    }
}
