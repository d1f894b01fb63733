/*
 * Connects the list helper to a pull-to-refresh frame. Pulling the frame starts refresh(), and the
 * helper's refresh-ended hook tells the frame to close its header.
 */
package com.obribex.commons.widget.zxshizhefei.mvc;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * MVCHelper on a PtrFrameLayout: pulling the frame down refreshes, and each refresh that ends
 * closes the frame's header.
 */
public class MVCUltraHelper<DATA> extends MVCHelper<DATA> {
    private final PtrFrameLayout ptrFrameLayout;

    public MVCUltraHelper(PtrFrameLayout ptrFrameLayout) {
        // The list is searched for in the frame's content view, or in the whole frame when it has
        // no content view yet.
        super(ptrFrameLayout.getContentView() != null ? ptrFrameLayout.getContentView() : ptrFrameLayout);
        this.ptrFrameLayout = ptrFrameLayout;
        ptrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refresh();
            }
        });
    }

    @Override
    protected void onRefreshFinished() {
        // resultRefresh calls this whether or not data came back, so a failed refresh closes the
        // header too.
        ptrFrameLayout.refreshComplete();
    }
}
