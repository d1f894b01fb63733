package com.obribex.commons.widget.zxshizhefei.mvc;

/**
 * The list adapter side of MVCHelper: takes each loaded page and tells whether it shows anything.
 */
public interface IDataAdapter<DATA> {

    /** isRefresh: the page replaces the shown data; otherwise it is appended. */
    void notifyDataChanged(DATA data, boolean isRefresh);

    DATA getData();

    boolean isEmpty();
}
