/*
 * Binds a single 120/75 blood pressure reading through a MassHealthRecordBloodAdapter holder,
 * created and bound by hand. It checks that the values in both the low and the high layout take
 * the normal color.
 */
package com.obribex.child.ui.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.obribex.child.R;
import com.obribex.child.ui.entity.MassHealthRecordTimerModle;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MassHealthRecordBloodAdapterTest {

    /** A blood pressure of 120/75 shows both readings in the normal style. */
    @Test
    public void aNormalDiastolicReadingShowsNormal() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        MassHealthRecordTimerModle reading = new MassHealthRecordTimerModle();
        reading.setTime(System.currentTimeMillis());
        reading.setDbp(75);
        reading.setSbp(120);
        MassHealthRecordBloodAdapter adapter = new MassHealthRecordBloodAdapter(activity, Collections.singletonList(reading), 8);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        MassHealthRecordBloodAdapter.BaseViewHolder holder = adapter.onCreateViewHolder(list, 0);
        adapter.onBindViewHolder(holder, 0);

        // color656766 is the color a normal value is expected to get, and both the diastolic 75
        // and the systolic 120 must match it.
        int normal = activity.getResources().getColor(R.color.color656766);
        assertEquals(normal, ((TextView) holder.itemView.findViewById(R.id.lowlayout).findViewById(R.id.value)).getCurrentTextColor());
        assertEquals(normal, ((TextView) holder.itemView.findViewById(R.id.highlayout).findViewById(R.id.value)).getCurrentTextColor());
    }
}
