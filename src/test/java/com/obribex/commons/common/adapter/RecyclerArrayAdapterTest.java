/*
 * Checks how an array adapter with a header and a footer frames its items. Adapter positions count
 * the header, so item 1 is the first element, and only normal rows reach bindNormal. An empty list
 * shows the header and a no-data row.
 */
package com.obribex.commons.common.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RecyclerArrayAdapterTest {

    /** Records the item each normal row was bound with. */
    private static class NamesAdapter extends RecyclerArrayAdapter<String, RecyclerArrayAdapter.ViewHolder> {
        final List<String> bound = new ArrayList<>();

        NamesAdapter() {
            // The context field is set directly because the helper creators below build their
            // views from it.
            context = RuntimeEnvironment.getApplication();
            setHasHeader(true);
            setHasFooter(true);
        }

        @Override
        public ViewHolder createHeader(ViewGroup parent) {
            return new ViewHolder(new View(context));
        }

        @Override
        public ViewHolder createNormal(ViewGroup parent) {
            return new ViewHolder(new View(context));
        }

        @Override
        public ViewHolder createFooter(ViewGroup parent) {
            return new ViewHolder(new View(context));
        }

        @Override
        public void bindNormal(ViewHolder holder, int position) {
            // getItem takes the adapter position, header included, so position 1 yields the first
            // string.
            bound.add(getItem(position));
        }
    }

    @Test
    public void headerAndFooterFrameTheItemsAndPositionsCountTheHeader() {
        NamesAdapter adapter = new NamesAdapter();
        adapter.addAll(Arrays.asList("a", "b", "c"));

        // Five rows: the header, three items and the footer.
        assertEquals(5, adapter.getItemCount());
        assertEquals(RecyclerArrayAdapter.Header, adapter.getItemViewType(0));
        assertEquals(RecyclerArrayAdapter.Normal, adapter.getItemViewType(1));
        assertEquals(RecyclerArrayAdapter.Footer, adapter.getItemViewType(4));
        assertNull(adapter.getItem(0));
        assertEquals("a", adapter.getItem(1));
        // The header and footer positions map to no element and return null.
        assertNull(adapter.getItem(4));

        FrameLayout parent = new FrameLayout(adapter.context);
        // Every row, header and footer included, goes through create and bind. Only the three
        // normal rows reach bound, in their order.
        for (int position = 0; position < adapter.getItemCount(); position++) {
            RecyclerArrayAdapter.ViewHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(position));
            adapter.onBindViewHolder(holder, position);
        }
        assertEquals(Arrays.asList("a", "b", "c"), adapter.bound);
    }

    @Test
    public void anEmptyListShowsTheHeaderAndTheNoDataRow() {
        NamesAdapter adapter = new NamesAdapter();

        // With no items there are two rows: the header and a NoDate row. No footer is shown.
        assertEquals(2, adapter.getItemCount());
        assertEquals(RecyclerArrayAdapter.Header, adapter.getItemViewType(0));
        assertEquals(RecyclerArrayAdapter.NoDate, adapter.getItemViewType(1));
    }
}
