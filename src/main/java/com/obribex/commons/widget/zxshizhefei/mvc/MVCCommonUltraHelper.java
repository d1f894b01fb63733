package com.obribex.commons.widget.zxshizhefei.mvc;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * MVCUltraHelper that counts pages itself: page 1 on refresh, and the next page after each
 * answer that filled pageSize items; a shorter answer ends the list. The page is asked for
 * through IloadDatas, and the answer comes back through onReqSuccess or failed.
 */
public class MVCCommonUltraHelper<DATA extends List<T>, T> extends MVCUltraHelper<DATA> {
    private final int pageSize;
    private final IloadDatas loadDatas;
    private final boolean singlePage;
    private int page = 1;
    private boolean hasMore = true;

    public MVCCommonUltraHelper(PtrFrameLayout ptrFrameLayout, int pageSize, IloadDatas loadDatas, IDataAdapter<DATA> adapter, Context context) {
        this(ptrFrameLayout, pageSize, loadDatas, adapter, context, false);
    }

    /** singlePage: the first page is the whole list, so no more pages are asked for. */
    public MVCCommonUltraHelper(PtrFrameLayout ptrFrameLayout, int pageSize, IloadDatas loadDatas, IDataAdapter<DATA> adapter, Context context, boolean singlePage) {
        super(ptrFrameLayout);
        this.pageSize = pageSize;
        this.loadDatas = loadDatas;
        this.singlePage = singlePage;
        setAdapter(adapter);
        setDataSource(new PageDataSource());
    }

    /** The rows are laid out and bound by loadDatas itself, through a MVCCommonAdapter. */
    public MVCCommonUltraHelper(PtrFrameLayout ptrFrameLayout, int pageSize, IloadDatasAndView<T> loadDatas, Context context) {
        this(ptrFrameLayout, pageSize, loadDatas, new MVCCommonAdapter<DATA, T>(context, loadDatas), context, false);
    }

    /** count: the number of items the server sent for the page (data may be null when 0). */
    public void onReqSuccess(int count, DATA data, boolean isRefresh) {
        hasMore = !singlePage && count >= pageSize;
        if (hasMore) {
            page++;
        }
        if (isRefresh) {
            resultRefresh(data != null ? data : (DATA) new ArrayList<T>(), null);
        } else {
            resultloadMore(data, null);
        }
    }

    public void failed(boolean isRefresh) {
        if (isRefresh) {
            resultRefresh(null, null);
        } else {
            resultloadMore(null, null);
        }
    }

    private class PageDataSource implements IDataSource<DATA> {
        @Override
        public DATA refresh() {
            page = 1;
            hasMore = true;
            loadDatas.loadDatas(page, true);
            return null;
        }

        @Override
        public DATA loadMore() {
            loadDatas.loadDatas(page, false);
            return null;
        }

        @Override
        public boolean hasMore() {
            return hasMore;
        }
    }

    public interface IloadDatas {
        void loadDatas(int page, boolean isRefresh);
    }

    /** Also lays out (a layout id) and binds each row. */
    public interface IloadDatasAndView<T> extends IloadDatas {
        int onCreatMyViewHolder();

        void onBindMyViewHolder(MVCCommonAdapter.MyViewHolder holder, T data, int position);
    }

    /** Also sees each row holder once, when it is made. */
    public interface IloadDatasAndALLView extends IloadDatasAndView {
        void onCreateViewHolder(MVCCommonAdapter.MyViewHolder holder);
    }
}
