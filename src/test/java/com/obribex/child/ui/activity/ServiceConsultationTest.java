/*
 * Checks the offline consultation form when it is opened with an expert doctor and an inquiry in
 * its intent. A code typed in the referral field makes the form look the doctor up, and the
 * backend's answer puts 李医生 into that field. The test then clears the field, fills in the time and
 * place, and presses the title bar's right button. It asserts that nothing is recorded at the
 * form's post path. The backend is built inside the test, and the @After stop relies on it
 * existing.
 */
package com.obribex.child.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.obribex.child.EBApplication;
import com.obribex.child.R;
import com.obribex.child.ui.activity.launcher.StartCommand;
import com.obribex.child.ui.entity.InquiryDTO;
import com.obribex.commons.entity.response.DoctorDTO;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The offline consultation form, against a stand-in that knows one doctor's code. */
@RunWith(RobolectricTestRunner.class)
@Config(application = EBApplication.class)
public class ServiceConsultationTest {
    private BackendForTests backend;

    @After
    public void stopServer() {
        backend.stop();
    }

    @Test
    public void aClearedCodeSendsNoRecommendingDoctor() throws Exception {
        backend = new BackendForTests("{\"/yb-api/querydoctorbycode1\": {\"id\": \"20001\", \"name\": \"李医生\"}}");
        DoctorDTO expert = new DoctorDTO();
        expert.setId("20002");
        expert.setName("张医生");
        InquiryDTO inquiry = new InquiryDTO();
        inquiry.setId("30001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ServiceConsultation.class);
        intent.putExtra("doctor", expert);
        intent.putExtra("inquiryDTO", inquiry);
        ServiceConsultation form = Robolectric.buildActivity(ServiceConsultation.class, intent).setup().get();
        // The settle pauses give the form's requests time to finish before the next step reads
        // their effect: 500 ms after setup, and 1500 ms after each action that calls the backend.
        StartCommand.settle(500);

        EditText code = (EditText) form.findViewById(R.id.tv_code);
        // The lookup reply configured for querydoctorbycode1 names 李医生, and the form writes that
        // name back into the same field, which the next assertion checks.
        code.setText("123456");
        StartCommand.settle(1500);
        assertEquals("李医生", code.getText().toString());
        code.setText("");
        ((TextView) form.findViewById(R.id.tv_time)).setText("2026年12月20日");
        ((EditText) form.findViewById(R.id.tv_site)).setText("医院门诊");
        form.findViewById(R.id.txtTitleRight).performClick();
        StartCommand.settle(1500);

        // read gives null when nothing was recorded at the path; the ternary maps null to 0, so
        // the test passes both when no request arrived and when an empty array was recorded.
        Object sent = backend.read("/yb-api/postofflineconsultationform");
        assertEquals(0, sent == null ? 0 : ((JSONArray) sent).size());
    }
}
