/*
 * Paging source whose refresh and loadMore only trigger the IloadDatas callback with a page number
 * and a refresh flag, so results must come back through that callback. refresh resets the page to
 * 1. loadMore reuses the current page, so the caller advances it with setMpage. hasMore stays true
 * while that page is below maxPage.
 */
package com.obribex.child.ui.adapter;

import com.obribex.commons.widget.zxshizhefei.mvc.IDataSource;

public class DossierDataSource<T> implements IDataSource<T> {


    private int mpage = 1;
    /**
     * Effectively unbounded until setMaxPage is called. For example, after setMaxPage(3) and
     * setMpage(3), hasMore returns false.
     */
    private int maxPage = 100000;

    private IloadDatas loadDatas;

    public DossierDataSource() {
    }

    @Override
    public T refresh() {
        mpage = 1;
        return loadBooks(mpage, true);
    }


    public int getMaxPage() {
        return maxPage;
    }

    public void setMaxPage(int maxPage) {
        this.maxPage = maxPage;
    }

    public int getMpage() {
        return mpage;
    }

    public void setMpage(int mpage) {
        this.mpage = mpage;
    }

    @Override
    public T loadMore() {
        return loadBooks(mpage, false);
    }

    public IloadDatas getLoadDatas() {
        return loadDatas;
    }

    public void setLoadDatas(IloadDatas loadDatas) {
        this.loadDatas = loadDatas;
    }

    // Loading is delegated to the callback; the result is always delivered asynchronously
    private T loadBooks(int page, boolean isRefrash) {
        if (loadDatas != null)
            loadDatas.loadDatas(page, isRefrash);
        return null;
    }

    public static interface IloadDatas {
        public void loadDatas(int page, boolean isRefrash);
    }

    @Override
    public boolean hasMore() {
        return mpage < maxPage;
    }


}
