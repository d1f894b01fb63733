package com.obribex.commons.adapter;

import android.view.View;

import java.util.List;

/**
 * A section of an EBRecyclerViewHeaderAdapter list that may carry a sticky header: while
 * hasHeadersDecor, its rows sit under one header with the section's header id, drawn from
 * getHeaderLayout and filled by bindHeaderView. Sections that follow each other need different
 * header ids (the default is 0).
 */
public abstract class RecyclerViewHeaderItem<L extends List<T>, T> extends RecyclerViewItem<T> {
    private long headerId;

    public RecyclerViewHeaderItem() {
    }

    public RecyclerViewHeaderItem(L datas) {
        super(datas);
    }

    public RecyclerViewHeaderItem(L datas, int headerId) {
        super(datas);
        this.headerId = headerId;
    }

    public long getHeaderId() {
        return headerId;
    }

    public boolean hasHeadersDecor() {
        return false;
    }

    public int getHeaderLayout() {
        return 0;
    }

    public void bindHeaderView(View view) {
    }
}
