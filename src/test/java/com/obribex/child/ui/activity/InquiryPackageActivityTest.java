/*
 * Checks that the package list, started with a doctor whose id is d1 and service class 3, shows
 * only that doctor's service from a backend that returns services for two doctors. The backend is
 * built inside the test and stopped in tearDown.
 */
package com.obribex.child.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.obribex.child.EBApplication;
import com.obribex.child.R;
import com.obribex.commons.entity.response.DoctorDTO;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = EBApplication.class)
public class InquiryPackageActivityTest {
    private BackendForTests backend;

    @After
    public void tearDown() {
        backend.stop();
    }

    /** The package list asks for the given doctor's services only. */
    @Test
    public void thePackagesAreTheDoctorsOwn() throws Exception {
        // One service belongs to d1 and one to d2, so a count of 1 below means the d2 entry did
        // not reach the list.
        backend = new BackendForTests("{\"/yb-api/querydoctorservice\": [{\"doctorId\": \"d1\", \"serviceName\": \"问诊套餐\"},"
                + " {\"doctorId\": \"d2\", \"serviceName\": \"别的套餐\"}]}");
        DoctorDTO doctor = new DoctorDTO();
        doctor.setId("d1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InquiryPackageActivity.class)
                .putExtra("doctor", doctor).putExtra("serviceClass", 3);
        RecyclerView list = Robolectric.buildActivity(InquiryPackageActivity.class, intent).setup().get().findViewById(R.id.recyclerView);

        // The service answer arrives asynchronously and getAdapter stays null until it is set, so
        // the count is read only after this wait.
        BackendForTests.waitUntil(() -> list.getAdapter() != null);
        assertEquals(1, list.getAdapter().getItemCount());
    }
}
