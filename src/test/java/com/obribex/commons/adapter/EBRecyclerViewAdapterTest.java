/*
 * Checks two list adapters. A sectioned header adapter maps each row to its section's element,
 * view type and header id, with a footer after the last section. A paging adapter asks for further
 * pages as the list is scrolled to its bottom, asks again for a page that failed, and shows the
 * footer's end text after the last page. A Names section records every bind so the tests can see
 * which element and in-section index each row received.
 */
package com.obribex.commons.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obribex.commons.R;
import com.obribex.commons.widget.itr.EBLoadMore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Both tests run under Robolectric, so views and the application context are available.
 */
@RunWith(RobolectricTestRunner.class)
public class EBRecyclerViewAdapterTest {

    /** A section of names; each bind records "name@index" and whether it was the section's last row. */
    private static class Names extends RecyclerViewHeaderItem<List<String>, String> {
        /**
         * Holds each bind as "name@index" with " last" appended, so both the position within the
         * section and the isLast flag can be asserted.
         */
        final List<String> bound = new ArrayList<>();
        final int type;

        Names(List<String> names, int type, int headerId) {
            super(names, headerId);
            this.type = type;
        }

        @Override
        public int getLayout() {
            // No layout id is returned because these tests build their view holders directly.
            return 0;
        }

        @Override
        public int getItemType() {
            return type;
        }

        @Override
        public boolean hasHeadersDecor() {
            return true;
        }

        @Override
        public void bindView(Context context, View itemView, String data, int position, boolean isLast, RecyclerView.Adapter adapter) {
            bound.add(data + "@" + position + (isLast ? " last" : ""));
        }
    }

    @Test
    public void sectionRowsMapToTheirElementsAndHeaders() {
        EBRecyclerViewHeaderAdapter adapter = new EBRecyclerViewHeaderAdapter(RuntimeEnvironment.getApplication());
        Names teams = new Names(Arrays.asList("t1"), 1001, 1);
        Names doctors = new Names(Arrays.asList("d1", "d2"), 1000, 0);
        // Three parts make the adapter's data: a team section of one, a doctor section of two, and
        // the footer.
        adapter.dealData(Arrays.asList(teams, doctors, adapter.getFooter()));

        // Four rows: t1, d1, d2 and the footer.
        assertEquals(4, adapter.getItemCount());
        assertEquals(1001, adapter.getItemViewType(0));
        assertEquals(1000, adapter.getItemViewType(2));
        assertEquals(1, adapter.getHeaderId(0));
        assertEquals(0, adapter.getHeaderId(1));
        assertEquals(0, adapter.getHeaderId(2));
        // The footer belongs to no section, so its header id is -1. The rows before it carry their
        // own section's id, which is 1 for teams and 0 for doctors.
        assertEquals(-1, adapter.getHeaderId(3));

        // Only the three section rows are bound. The footer at position 3 has no Names element to
        // bind.
        for (int position = 0; position < 3; position++) {
            adapter.onBindViewHolder(new RecyclerView.ViewHolder(new View(RuntimeEnvironment.getApplication())) {
            }, position);
        }
        // Indexes restart at 0 in each section, and isLast marks the end of each section: t1 at
        // index 0, and d2 at index 1.
        assertEquals(Arrays.asList("t1@0 last"), teams.bound);
        assertEquals(Arrays.asList("d1@0", "d2@1 last"), doctors.bound);
    }

    @Test
    public void aFullPageAsksForTheNextAndAFailedPageIsAskedForAgain() {
        final List<Integer> asked = new ArrayList<>();
        final EBRecyclerViewAdapter adapter = new EBRecyclerViewAdapter(RuntimeEnvironment.getApplication());
        adapter.setLoadingMore(new EBLoadMore() {
            @Override
            public void loadMore() {
                asked.add(adapter.getPageNo());
            }
        });

        adapter.onRefresh();
        assertTrue(adapter.isRefresh());
        List<String> page = new ArrayList<>();
        for (int i = 0; i < adapter.getPageSize(); i++) {
            page.add("n" + i);
        }
        // The refresh page is exactly one page size long, so the adapter expects another page, and
        // refresh mode ends once the data is dealt.
        adapter.dealData(Arrays.asList(new Names(page, 1000, 0), adapter.getFooter()));
        assertFalse(adapter.isRefresh());

        // Four scrolls record three asks. The repeated 2 is the page asked for again after
        // LoadError, and the single row added afterwards is shorter than a page.
        adapter.scrollBottom();
        adapter.scrollBottom();
        adapter.LoadError();
        adapter.scrollBottom();
        adapter.addMore(Arrays.asList("last"));
        adapter.scrollBottom();

        assertEquals(Arrays.asList(1, 2, 2), asked);
        // The rows are one full page plus the single added row. The item count is one higher again
        // because of the footer.
        assertEquals(adapter.getPageSize() + 1, adapter.getMainDate().size());
        int footer = adapter.getItemCount() - 1;
        assertEquals(adapter.getPageSize() + 2, adapter.getItemCount());
        // The footer holder is created from its own view type so that binding fills its txtFooter
        // view.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), adapter.getItemViewType(footer));
        adapter.onBindViewHolder(holder, footer);
        assertEquals("已经加载全部", ((TextView) holder.itemView.findViewById(R.id.txtFooter)).getText().toString());
    }
}
