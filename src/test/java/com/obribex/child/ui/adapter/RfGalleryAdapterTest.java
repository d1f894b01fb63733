/*
 * Checks that RfGalleryAdapter keeps the chosen option on the source From while one ViewHolder is
 * rebound across positions, as recycling does. A click on the row at position 0 stores that
 * option's name as the source value. Rebinding the holder to position 1 must leave it unchanged,
 * and rebinding to 0 must show the box checked again.
 */
package com.obribex.child.ui.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.FrameLayout;

import com.obribex.child.ui.entity.From;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RfGalleryAdapterTest {

    /**
     * Builds an option From carrying the given name; every option gets the same other value.
     */
    private static From option(String name) {
        From from = new From();
        from.setName(name);
        from.setOther("icon_homefragment_qiandao");
        return from;
    }

    @Test
    public void aCheckedRowKeepsItsValueWhenItsHolderIsReused() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        From source = new From();
        List<From> options = new ArrayList<>();
        options.add(option("尘螨"));
        options.add(option("花粉"));
        source.setFromList(options);
        RfGalleryAdapter adapter = new RfGalleryAdapter(activity, 0, source);
        RfGalleryAdapter.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), 0);

        adapter.onBindViewHolder(holder, 0);
        holder.itemView.performClick();
        assertEquals("尘螨", source.getValue());

        // The row scrolls off and its holder shows the other option, then comes back.
        adapter.onBindViewHolder(holder, 1);
        assertEquals("尘螨", source.getValue());
        // The rebind at 0 must take the checked state from the source value, not from what the
        // holder last showed for position 1.
        adapter.onBindViewHolder(holder, 0);
        assertTrue(holder.checkBox.isChecked());
    }
}
