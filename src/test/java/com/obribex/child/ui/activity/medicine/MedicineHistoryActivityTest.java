package com.obribex.child.ui.activity.medicine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.obribex.child.EBApplication;
import com.obribex.child.ui.activity.BackendForTests;
import com.obribex.child.ui.activity.HistoryMedicationRAActivity;
import com.obribex.child.ui.activity.launcher.StartCommand;
import com.obribex.commons.entity.MedicineBean;
import com.obribex.mass.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The medicine history lists the doses taken, and a dose opens its record.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = EBApplication.class)
public class MedicineHistoryActivityTest {
    private BackendForTests backend;

    @After
    public void stopServer() {
        backend.stop();
    }

    @Test
    public void aDoseOpensItsRecord() throws Exception {
        backend = new BackendForTests("{\"/yb-api/token_medicine/records/list\": {\"hasMore\": false, \"dailyTokenPlanVOs\":"
                + " [{\"medicineTokenTime\": \"2024-05-01\", \"medicineList\": [{\"planId\": \"m1\", \"medicineName\": \"布地奈德\","
                + " \"medicineNum\": 1, \"medicineUnit\": \"吸\", \"medicineTokenTime\": \"08:00\", \"type\": 2}]}]}}");
        Application app = RuntimeEnvironment.getApplication();
        MedicineHistoryActivity.startActivity(app, "plan1", null, null, false, null, null, null, 0);
        MedicineHistoryActivity history = Robolectric.buildActivity(MedicineHistoryActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        StartCommand.settle(1500);

        RecyclerView list = history.findViewById(R.id.health_policy_recycler_view);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ripple_rrl).performClick();
        Intent record = shadowOf(app).getNextStartedActivity();
        assertEquals(HistoryMedicationRAActivity.class.getName(), record.getComponent().getClassName());
        assertEquals("m1", ((MedicineBean) record.getSerializableExtra("SERIALIZABLE")).planId);
    }
}
