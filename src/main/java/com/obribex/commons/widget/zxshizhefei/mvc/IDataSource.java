package com.obribex.commons.widget.zxshizhefei.mvc;

/**
 * The data side of MVCHelper. refresh and loadMore return the page, or null when the page comes
 * later through MVCHelper.resultRefresh / resultloadMore.
 */
public interface IDataSource<DATA> {

    DATA refresh();

    DATA loadMore();

    boolean hasMore();
}
