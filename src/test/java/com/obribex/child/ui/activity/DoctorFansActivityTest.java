/*
 * Gives DoctorFansActivity a one-doctor list through the data extra, with openOutpatient set. It
 * then checks that tapping the upload image starts UploadImageDataActivity.
 */
package com.obribex.child.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.obribex.child.EBApplication;
import com.obribex.child.ui.activity.launcher.StartCommand;
import com.obribex.child.ui.entity.DoctorFansModle;
import com.obribex.mass.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(application = EBApplication.class)
public class DoctorFansActivityTest {
    private BackendForTests backend;

    @After
    public void stopServer() {
        backend.stop();
    }

    /** On a doctor's card with no outpatient form yet, the upload prompt opens the upload screen. */
    @Test
    public void theUploadPromptOpensTheUploadScreen() throws Exception {
        // The backend is seeded with an empty object, so no answer content matters here. It is
        // created inside the test because the After method stops it, and that method would fail if
        // no backend had been created.
        backend = new BackendForTests("{}");
        DoctorFansModle doctor = new DoctorFansModle();
        doctor.id = "d1";
        doctor.name = "张医生";
        doctor.openOutpatient = true;
        ArrayList<DoctorFansModle> doctors = new ArrayList<>();
        doctors.add(doctor);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DoctorFansActivity.class).putExtra("data", doctors);
        DoctorFansActivity activity = Robolectric.buildActivity(DoctorFansActivity.class, intent).setup().get();
        StartCommand.settle(500);

        activity.findViewById(R.id.image_upload).performClick();
        // shadowOf(activity) reads the intents started from this activity, which ties the new
        // screen to the click on image_upload.
        assertEquals(UploadImageDataActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
