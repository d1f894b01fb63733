/*
 * Checks that NewHomeFragmentTaskAdapter counts one parsed recovery task as one normal row. The
 * adapter is built against a SwipeEBRecyclerView with an empty recovery plan. Its task list is
 * filled from JSON parsed with fastjson, then the item count and the view type at position 0 are
 * read back.
 */
package com.obribex.child.ui.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.obribex.child.ui.entity.UserHomeVO;
import com.obribex.commons.common.adapter.RecyclerArrayAdapter;
import com.obribex.commons.widget.SwipeEBRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class NewHomeFragmentTaskAdapterTest {

    /** The legacy home's 待办任务 list, as IndexConsultAdapter fills it: the task is a row, not the no-data row. */
    @Test
    public void aTaskListShowsItsTask() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        NewHomeFragmentTaskAdapter adapter = new NewHomeFragmentTaskAdapter(activity, null, new SwipeEBRecyclerView(activity),
                new UserHomeVO.UserRecoveryPlan(), "plan-1", null, null, null, 0, true, 0);
        // The JSON holds one task whose single button group has one button. fastjson parses it
        // into RecoveryTaskVO objects, which are copied into a mutable ArrayList before being
        // handed to the adapter.
        adapter.setRecoveryTaskList(new ArrayList<>(JSON.parseArray("[{\"taskId\": \"t1\", \"taskContent\": \"记录今天的急性发作\","
                + " \"buttonGroup\": [{\"actionSize\": 1, \"buttonList\": [{\"actionId\": \"a1\", \"actionType\": 7}]}]}]",
                UserHomeVO.RecoveryTaskVO.class)));

        assertEquals(1, adapter.getItemCount());
        assertEquals(RecyclerArrayAdapter.Normal, adapter.getItemViewType(0));
    }
}
