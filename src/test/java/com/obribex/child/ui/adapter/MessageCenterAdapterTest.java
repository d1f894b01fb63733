/*
 * Checks, under Robolectric, how MessageCenterAdapter binds one message record into a row. The
 * test builds the adapter over a one-element list and creates a holder with a SwipeRecyclerView
 * parent that has a LinearLayoutManager. It then binds position 0 and reads back the name and
 * content text views.
 */
package com.obribex.child.ui.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.TextView;

import com.obribex.child.R;
import com.obribex.child.ui.entity.RecordDTO;
import com.obribex.commons.widget.swiperefershview.menu.SwipeRecyclerView;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MessageCenterAdapterTest {

    @Test
    public void aSystemMessageRowShowsItsLabelAndContent() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        RecordDTO record = new RecordDTO();
        // Type 4 with status 1 is the combination whose row the assertions expect to carry the
        // system-message label.
        record.setType(4);
        record.setStatus(1);
        record.setMessageContent(" 系统维护通知 ");
        ArrayList<RecordDTO> records = new ArrayList<>();
        records.add(record);
        MessageCenterAdapter adapter = new MessageCenterAdapter(activity, records);
        SwipeRecyclerView list = new SwipeRecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        MessageCenterAdapter.ViewHolder holder = adapter.onCreateViewHolder(list, 0);

        adapter.onBindViewHolder(holder, 0);

        assertEquals("系统消息", ((TextView) holder.itemView.findViewById(R.id.tv_name)).getText().toString());
        // The stored content has a space on each side, so this expects the bound text with both
        // spaces stripped.
        assertEquals("系统维护通知", ((TextView) holder.itemView.findViewById(R.id.tv_content)).getText().toString());
    }
}
