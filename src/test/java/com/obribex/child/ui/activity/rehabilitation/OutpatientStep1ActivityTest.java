/*
 * Opens OutpatientStep1Activity from the intent its createIntent builds, with a local backend
 * answering the outpatient info and health record list paths. One test checks the doctor line and
 * the record visits; the other uses a second argument pair and checks the ended notice. Each test
 * starts its own backend and the shared @After stops it, so backend must be set before anything
 * can fail.
 */
package com.obribex.child.ui.activity.rehabilitation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.obribex.child.EBApplication;
import com.obribex.child.ui.activity.BackendForTests;
import com.obribex.child.ui.activity.launcher.StartCommand;
import com.obribex.mass.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The outpatient visit (优质就医): below the appointment, the health record's visits show.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = EBApplication.class)
public class OutpatientStep1ActivityTest {
    private BackendForTests backend;

    @After
    public void stopServer() {
        backend.stop();
    }

    @Test
    public void showsTheVisitsOfTheHealthRecord() throws Exception {
        // One record with diseaseName 哮喘 is served, so exactly one visit row is expected in the
        // list.
        backend = new BackendForTests("{\"/yb-api/outpatient/info_for_user\": {\"doctorName\": \"张医生\", \"clinicLevel\": \"主任医师\"},"
                + " \"/yb-api/health_record/list\": {\"realName\": \"王小明\", \"electronicHealthRecordS\": [{\"electronicHealthRecordId\": \"e1\","
                + " \"diseaseName\": \"哮喘\", \"selectTime\": 1700000000000}]}}");
        OutpatientStep1Activity activity = Robolectric.buildActivity(OutpatientStep1Activity.class,
                OutpatientStep1Activity.createIntent(RuntimeEnvironment.getApplication(), "o1", 1, 0)).setup().get();
        StartCommand.settle(1500);

        // doctorName and clinicLevel are expected to be joined with no separator, so 张医生 plus 主任医师
        // reads 张医生主任医师.
        assertEquals("张医生主任医师", ((TextView) activity.findViewById(R.id.tv_doctor)).getText().toString());
        RecyclerView records = (RecyclerView) activity.findViewById(R.id.content_layout).findViewById(R.id.recyclerView);
        // Child 1 holds the visit, so the list shows one row ahead of the first record.
        View visit = records.getChildAt(1);
        assertEquals("#哮喘#", ((TextView) visit.findViewById(R.id.tv_title)).getText().toString());
        // The visit must be on screen, have a height and end above the list's bottom edge, so a
        // row that is laid out but collapsed or cut off fails.
        assertTrue(visit.isShown() && visit.getHeight() > 0 && records.getHeight() > visit.getBottom());
    }

    /** A finished visit keeps telling that it has ended once its details have loaded. */
    @Test
    public void aFinishedVisitSaysItHasEnded() throws Exception {
        backend = new BackendForTests("{\"/yb-api/outpatient/info_for_user\": {\"doctorName\": \"张医生\", \"clinicLevel\": \"主任医师\","
                + " \"appointmentDate\": \"2024-05-01 09:30\", \"appointmentAddress\": \"门诊楼3层\"},"
                + " \"/yb-api/health_record/list\": {\"realName\": \"王小明\", \"electronicHealthRecordS\": []}}");
        OutpatientStep1Activity activity = Robolectric.buildActivity(OutpatientStep1Activity.class,
                OutpatientStep1Activity.createIntent(RuntimeEnvironment.getApplication(), "o1", 3, 2)).setup().get();
        StartCommand.settle(1500);

        assertEquals("张医生主任医师", ((TextView) activity.findViewById(R.id.tv_doctor)).getText().toString());
        TextView tips = (TextView) activity.findViewById(R.id.call_desc);
        // Both visibility and text are checked, because a notice with the right text that is
        // hidden would otherwise pass.
        assertTrue(tips.isShown());
        assertEquals("您的预约就医已结束！", tips.getText().toString());
    }
}
