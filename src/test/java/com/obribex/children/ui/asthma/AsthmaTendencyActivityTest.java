/*
 * Starts a local test backend that answers four API paths from a JSON map, signs in, and opens an
 * outpatient visit screen. It then taps the visit's medical history entry and checks the asthma
 * trend screen that opens. The trend shows its period from the start and end days returned by the
 * tendency path, each as month and day.
 */
package com.obribex.children.ui.asthma;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.obribex.child.ui.activity.BackendForTests;
import com.obribex.child.ui.activity.launcher.StartCommand;
import com.obribex.child.ui.activity.rehabilitation.OutpatientStep1Activity;
import com.obribex.mass.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * An outpatient visit's 病史资料 opens the asthma trend of the period the server answers.
 */
@RunWith(RobolectricTestRunner.class)
public class AsthmaTendencyActivityTest {
    private BackendForTests backend;
    private final StartCommand start = new StartCommand();

    @After
    public void stopServer() {
        backend.stop();
    }

    @Test
    public void thePeriodReadsAsTwoDays() throws Exception {
        // Each key is a request path and its value the answer. The security path holds the account
        // list that signIn below uses.
        backend = new BackendForTests("{\"/yb-api/security/api\": [{\"mobile\": \"13800000001\", \"password\": \"123456\","
                + " \"id\": \"10001\", \"realName\": \"王小明\"}],"
                + " \"/yb-api/health_record/list\": {\"realName\": \"王小明\"},"
                + " \"/yb-api/outpatient/info_for_user\": {\"doctorName\": \"李医生\", \"hospitalName\": \"市儿童医院\"},"
                + " \"/yb-api/asthma/tendency\": {\"startDay\": \"2024-11-17\", \"endDay\": \"2024-12-14\"}}");
        start.signIn("13800000001", "123456");
        Activity visit = start.open(OutpatientStep1Activity.createIntent(RuntimeEnvironment.getApplication(), "op1", 2, 2));
        visit.findViewById(R.id.tv_medical_history).performClick();
        // next(3000) returns the screen that the tap started.
        Activity trend = start.next(3000);
        // The year is dropped from both days, and the two month-day parts are joined with " - ".
        assertEquals("11-17 - 12-14", ((TextView) trend.findViewById(R.id.tv_time)).getText().toString());
    }
}
