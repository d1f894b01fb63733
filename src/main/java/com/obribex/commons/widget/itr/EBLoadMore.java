package com.obribex.commons.widget.itr;

/** Asked for the next page when a list reaches its end (and, by EBRecyclerView, for page 1 on refresh). */
public interface EBLoadMore {
    void loadMore();
}
