/*
 * Shows the sort popup under a TextView anchor, with a two-item list in its major list, and checks
 * the pick path. An item click reaches the LiteItemClickListener, whose own dismiss call closes
 * the popup and fires the dismiss listener. The events list records the pick and the dismiss in
 * the order they happen.
 */
package com.obribex.child.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.obribex.child.R;
import com.obribex.commons.common.adapter.CommonAdapter;
import com.obribex.commons.common.adapter.ViewHolder;
import com.obribex.commons.listener.LiteItemClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import razerdp.basepopup.BasePopupWindow;

@RunWith(RobolectricTestRunner.class)
public class PipePopupWindowTest {

    /** As DoctorSearchActivity's sort filter: shown under its box, a pick is reported and closes it, telling the screen. */
    @Test
    public void showsUnderItsAnchorAndAPickClosesIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TextView anchor = new TextView(activity);
        // The anchor becomes the content view so it sits in the activity's window.
        activity.setContentView(anchor);
        final List<String> events = new ArrayList<>();
        final PipePopupWindow popup = new PipePopupWindow(activity);
        // CommonAdapter binds each string into content_tv of popup_smart_item, and MAJOR_TYPE
        // places this adapter on the major list that is read back below.
        popup.setAdapter(new CommonAdapter<String>(activity, R.layout.popup_smart_item, Arrays.asList("智能排序", "好评优先")) {
            @Override
            protected void convert(ViewHolder holder, String item) {
                holder.setText(R.id.content_tv, item);
            }
        }, PipePopupWindow.MAJOR_TYPE);
        popup.setLiteItemClickListener(new LiteItemClickListener<String>() {
            @Override
            public void itemClick(int categoryType, View view, String item, String subItem) {
                // The listener closes the popup itself, so the dismiss event must follow the pick.
                events.add(item);
                popup.dismiss();
            }
        });
        popup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                events.add("dismissed");
            }
        });

        // With a null anchor the popup is expected to stay hidden.
        popup.showPopupWindow(null);
        assertFalse(popup.isShowing());
        popup.showPopupWindow(anchor);
        assertTrue(popup.isShowing());
        ListView major = (ListView) popup.findViewById(R.id.major_lv);
        // performItemClick needs a row view. One is built from the adapter for position 1, the
        // second item, with id 1.
        major.performItemClick(major.getAdapter().getView(1, null, major), 1, 1);
        // Idling the main looper runs any posted work, such as the dismissal, before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(popup.isShowing());
        // There are exactly two events: the picked item's text, then the dismiss, in that order.
        assertEquals(Arrays.asList("好评优先", "dismissed"), events);
    }
}
