/*
 * Calls AssistanceModel.loadInquiryRecords against a BackendForTests that serves one inquiry
 * record, then checks the fields of the InquiryBean handed to the callback's success. The answer
 * arrives asynchronously, so the test pumps the main looper until the row shows up or ten seconds
 * pass.
 */
package com.obribex.mass.mvp.model.impl;

import static org.junit.Assert.assertEquals;

import com.obribex.child.ui.activity.BackendForTests;
import com.obribex.commons.api.ConsultationApi;
import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.response.InquiryBean;
import com.obribex.commons.rest.RestClientManager;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AssistanceModelTest {
    /**
     * setUp makes a fresh backend for each test and tearDown stops it.
     */
    private BackendForTests backend;

    @Before
    public void setUp() throws Exception {
        backend = new BackendForTests("{\"/yb-api/inquiry/records/list\": [{\"id\": \"i1\", \"doctorId\": \"d1\","
                + " \"doctorName\": \"李医生\", \"status\": 2, \"date\": \"2016-05-01 10:00\"}]}");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** The assistance list gets the inquiry records as the InquiryBean rows its adapter shows. */
    @Test
    public void inquiryRecordsArriveAsInquiryBeans() throws Exception {
        // A plain object is given as the owner to RestClientManager.create.
        Object owner = new Object();
        AssistanceModel model = new AssistanceModel(RuntimeEnvironment.getApplication(),
                RestClientManager.create(owner, ConsultationApi.class));
        // The one-slot array lets the anonymous callback store its result, because a captured
        // local must be effectively final.
        final Object[] rows = new Object[1];
        model.loadInquiryRecords(1, 10, true, null, new RpcServiceCallbackAdapter<List<InquiryBean>>(RuntimeEnvironment.getApplication()) {
            @Override
            public void success(List<InquiryBean> data) {
                rows[0] = data;
            }
        });
        // The test waits at most 10000 ms. Idling the main looper runs the callbacks posted to it,
        // and the 20 ms sleep leaves the request thread time to work.
        long end = System.currentTimeMillis() + 10000;
        while (rows[0] == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        // If no answer came, rows[0] is still null and this line throws rather than asserting.
        InquiryBean row = ((List<InquiryBean>) rows[0]).get(0);
        assertEquals("李医生", row.doctorName);
        assertEquals(2, row.status);
        assertEquals("2016-05-01 10:00", row.getDate());
    }
}
