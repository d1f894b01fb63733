/*
 * Calls DoctorHelpNewDetailsActivity.launch from the application context and checks the intent it
 * fires. The intent must target that activity and carry the doctor as a serializable "doctor"
 * extra.
 */
package com.obribex.mass.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.obribex.commons.entity.response.DoctorDTO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DoctorHelpNewDetailsActivityTest {

    @Test
    public void launchOpensThisScreenWithTheDoctor() {
        Application app = RuntimeEnvironment.getApplication();
        DoctorDTO doctor = new DoctorDTO();
        doctor.setName("李华");
        // Robolectric's shadow records the intent that launch fires instead of starting anything.
        DoctorHelpNewDetailsActivity.launch(app, doctor);

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(DoctorHelpNewDetailsActivity.class.getName(), started.getComponent().getClassName());
        // The extra comes back as a DoctorDTO with the same name.
        assertEquals("李华", ((DoctorDTO) started.getSerializableExtra("doctor")).getName());
    }
}
