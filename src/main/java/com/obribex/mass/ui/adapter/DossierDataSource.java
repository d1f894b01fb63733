/*
 * Tracks paging state for a refresh and load-more list and passes each load request to the
 * IloadDatas listener, which fetches the page itself. loadPage returns null, so data never comes
 * back through refresh or loadMore.
 */
package com.obribex.mass.ui.adapter;

import com.obribex.commons.widget.zxshizhefei.mvc.IDataSource;

/**
 * 病例分页
 */
public class DossierDataSource<T> implements IDataSource<T> {

    private int page = 1;
    private int maxPage = 100000;

    @Override
    public T refresh() {
        page = 1;
        return loadPage(page, true);
    }

    public int getMaxPage() {
        return maxPage;
    }

    public void setMaxPage(int maxPage) {
        this.maxPage = maxPage;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    @Override
    public T loadMore() {

        // Requests the current page without advancing it. The caller moves to the next page
        // through setPage.
        return loadPage(page, false);
    }

    private IloadDatas listener;

    public IloadDatas getListener() {
        return listener;
    }

    public void setListener(IloadDatas listener) {
        this.listener = listener;
    }

    private T loadPage(int page, boolean isRefresh) {

        if (null != listener) {
            listener.onLoad(page, isRefresh);
        }

        return null;
    }

    @Override
    public boolean hasMore() {
        boolean hasMore = false;
        // With maxPage 3, pages 1 and 2 report more and page 3 does not. The default of 100000
        // leaves paging open until setMaxPage is called.
        if (page < maxPage) {
            hasMore = true;
        }
        return hasMore;
    }

    public interface IloadDatas {

        void onLoad(int currentPage, boolean isRefresh);
    }
}
