package com.obribex.commons.util;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * Sets up a pull-to-refresh frame around a RecyclerView the same way on every list screen.
 */
public class PtrFactory {

    /**
     * A null layoutManager keeps the list's own, or gives it a vertical list when it has none. A
     * null handler leaves the refresh action to be set later (e.g. by an MVC helper).
     */
    public static void initRecyclerPtrFrame(Context context, RecyclerView recyclerView, RecyclerView.LayoutManager layoutManager,
                                            PtrFrameLayout ptrFrame, PtrHandler handler) {
        if (layoutManager != null) {
            recyclerView.setLayoutManager(layoutManager);
        } else if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
        }
        if (ptrFrame instanceof PtrClassicFrameLayout) {
            // The classic frame brings its own header.
            ((PtrClassicFrameLayout) ptrFrame).setLastUpdateTimeRelateObject(context);
        } else {
            PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(context);
            header.setLastUpdateTimeRelateObject(context);
            ptrFrame.setHeaderView(header);
            ptrFrame.addPtrUIHandler(header);
        }
        ptrFrame.setResistance(1.7f);
        ptrFrame.setRatioOfHeaderHeightToRefresh(1.2f);
        ptrFrame.setDurationToClose(200);
        ptrFrame.setDurationToCloseHeader(1000);
        ptrFrame.setPullToRefresh(false);
        ptrFrame.setKeepHeaderWhenRefresh(true);
        if (handler != null) {
            ptrFrame.setPtrHandler(handler);
        }
    }
}
