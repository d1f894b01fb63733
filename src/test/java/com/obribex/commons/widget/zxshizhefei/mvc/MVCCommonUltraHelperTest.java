/*
 * Drives MVCCommonUltraHelper over a RecyclerView held in a PtrFrameLayout. The test plays the
 * server by calling onReqSuccess directly and logs each page that the helper asks loadDatas for.
 * The first test follows a pull refresh and then load-more with a page size of 2. The second shows
 * that a refresh answered with null data leaves the list empty.
 */
package com.obribex.commons.widget.zxshizhefei.mvc;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import in.srain.cube.views.ptr.PtrFrameLayout;

@RunWith(RobolectricTestRunner.class)
public class MVCCommonUltraHelperTest {

    /** A frame holding the list, as inflated from a screen's layout. */
    static class Frame extends PtrFrameLayout {
        /**
         * The frame adds the list as its only child and calls onFinishInflate itself, so it sets
         * up its children as it would after inflating a layout.
         */
        Frame(Context context, View content) {
            super(context);
            addView(content);
            onFinishInflate();
        }
    }

    @Test
    public void pullRefreshesPageOneAndFullPagesLoadMoreUntilAShortOne() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        Frame frame = new Frame(activity, list);
        final List<String> asked = new ArrayList<>();
        // With a page size of 2, an answer of two rows counts as a full page and an answer of one
        // row as a short one.
        MVCCommonUltraHelper<ArrayList<String>, String> helper = new MVCCommonUltraHelper<>(frame, 2,
                new MVCCommonUltraHelper.IloadDatasAndView<String>() {
                    @Override
                    public int onCreatMyViewHolder() {
                        return android.R.layout.simple_list_item_1;
                    }

                    @Override
                    public void onBindMyViewHolder(MVCCommonAdapter.MyViewHolder holder, String data, int position) {
                    }

                    @Override
                    public void loadDatas(int page, boolean isRefresh) {
                        asked.add(page + (isRefresh ? " refresh" : " more"));
                    }
                }, activity);

        // Starting a refresh by code is what makes the helper ask loadDatas for page 1 as a
        // refresh, as the log shows.
        frame.autoRefresh(true);
        // Two rows fill the page, so the following loadMore asks for page 2.
        helper.onReqSuccess(2, new ArrayList<>(Arrays.asList("a", "b")), true);
        helper.loadMore();
        // One row is a short page, so the later loadMore asks for nothing and the log keeps only
        // two entries.
        helper.onReqSuccess(1, new ArrayList<>(Arrays.asList("c")), false);
        helper.loadMore();

        assertEquals(Arrays.asList("1 refresh", "2 more"), asked);
        // The rows from both answers add up: 2 + 1 = 3.
        assertEquals(3, list.getAdapter().getItemCount());
    }

    /** A refresh whose answer holds no items (data null, as onReqSuccess allows) empties the list. */
    @Test
    public void aRefreshWithNoItemsClearsTheRowsShownBefore() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        Frame frame = new Frame(activity, list);
        MVCCommonUltraHelper<ArrayList<String>, String> helper = new MVCCommonUltraHelper<>(frame, 20,
                new MVCCommonUltraHelper.IloadDatasAndView<String>() {
                    @Override
                    public int onCreatMyViewHolder() {
                        return android.R.layout.simple_list_item_1;
                    }

                    @Override
                    public void onBindMyViewHolder(MVCCommonAdapter.MyViewHolder holder, String data, int position) {
                    }

                    @Override
                    public void loadDatas(int page, boolean isRefresh) {
                    }
                }, activity);

        frame.autoRefresh(true);
        // The first refresh shows two rows.
        helper.onReqSuccess(2, new ArrayList<>(Arrays.asList("a", "b")), true);
        frame.autoRefresh(true);
        // The second refresh is answered with a count of 0 and null data.
        helper.onReqSuccess(0, null, true);

        assertEquals(0, list.getAdapter().getItemCount());
    }
}
