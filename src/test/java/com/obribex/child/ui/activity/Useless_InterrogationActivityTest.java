/*
 * Checks that the service price list, opened for doctor d1, shows only that doctor's service,
 * although the backend's querydoctorservicemass reply holds entries for both d1 and d2. A count of
 * 1 therefore means the two entries were narrowed to d1's single service before reaching the
 * adapter.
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
public class Useless_InterrogationActivityTest {
    private BackendForTests backend;

    @After
    public void tearDown() {
        backend.stop();
    }

    /** The price list asks for the given doctor's services only. */
    @Test
    public void thePricesAreTheDoctorsOwn() throws Exception {
        backend = new BackendForTests("{\"/yb-api/querydoctorservicemass\": [{\"doctorId\": \"d1\", \"serviceName\": \"问诊\"},"
                + " {\"doctorId\": \"d2\", \"serviceName\": \"别的问诊\"}]}");
        DoctorDTO doctor = new DoctorDTO();
        doctor.setId("d1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Useless_InterrogationActivity.class).putExtra("doctor", doctor);
        RecyclerView list = Robolectric.buildActivity(Useless_InterrogationActivity.class, intent).setup().get()
                .findViewById(R.id.id_recyclerview_interrogation);

        // Only the adapter's presence is awaited, so the count assertion assumes the adapter is
        // set once with its final data. An adapter set empty first and filled later would be read
        // too early.
        BackendForTests.waitUntil(() -> list.getAdapter() != null);
        assertEquals(1, list.getAdapter().getItemCount());
    }
}
