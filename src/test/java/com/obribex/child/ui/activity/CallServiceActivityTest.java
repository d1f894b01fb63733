/*
 * Drives the phone consultation flow: booking in CallServiceActivity, the detail in
 * CallServiceDetailActivity, and the profile editor BuyPhoneServiceProfile. BackendForTests is
 * seeded with the confirm info and a form detail. The $links entry lets the detail read return
 * what the create call stored, which the test relies on to see the typed purpose again. The second
 * test passes the editor's result back to the booking screen by hand and checks the profile line.
 */
package com.obribex.child.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.obribex.child.EBApplication;
import com.obribex.child.ui.activity.buyphoneservice.BuyPhoneServiceProfile;
import com.obribex.commons.widget.custom.CustomProfileView;
import com.obribex.commons.widget.custom.CustomRightEditText;
import com.obribex.mass.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
@Config(application = EBApplication.class)
public class CallServiceActivityTest {
    private BackendForTests backend;

    @Before
    public void setUp() throws Exception {
        // The confirm entry fills the booking screen. The detail entry supplies the status and the
        // profile fields. The link joins the detail path to the create path.
        backend = new BackendForTests("{"
                + "\"/yb-api/telephone_consult/confirm\": {\"doctorRealName\": \"李医生\", \"hospitalName\": \"协和医院\","
                + " \"deptname\": \"呼吸科\", \"userRealName\": \"张三\", \"userMobile\": \"13800000000\", \"sex\": \"男\","
                + " \"age\": 30, \"price\": 50, \"durationMinute\": 15},"
                + "\"/yb-api/telephone_consult/detail_for_patient\": {\"formStatus\": 2, \"userRealName\": \"张三\", \"age\": 30},"
                + "\"$links\": {\"/yb-api/telephone_consult/detail_for_patient\": \"/yb-api/telephone_consult/create\"}}");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** Booking a phone consultation: the confirm info shows, the form is sent, its detail opens. */
    @Test
    public void bookingSendsTheFormAndShowsItsDetail() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CallServiceActivity.startActivity(app, "doctor1", null);
        final CallServiceActivity booking = Robolectric.buildActivity(CallServiceActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        final TextView doctor = booking.findViewById(R.id.doctor_name_tv);
        // The confirm info arrives asynchronously; the doctor line is empty until then.
        BackendForTests.waitUntil(() -> doctor.getText().length() > 0);
        // The doctor's name, hospital and department are joined with spaces, and durationMinute 15
        // is shown as "15分钟".
        assertEquals("李医生 协和医院 呼吸科", doctor.getText().toString());
        assertEquals("15分钟", ((TextView) booking.findViewById(R.id.time_tv)).getText().toString());

        ((EditText) booking.findViewById(R.id.consult_purpose_et)).setText("夜间咳嗽两周");
        booking.findViewById(R.id.submit_btn).performClick();
        // A one-element array lets the lambda keep the intent, because getNextStartedActivity
        // removes each intent from the queue as it returns it.
        final Intent[] next = new Intent[1];
        BackendForTests.waitUntil(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(CallServiceDetailActivity.class.getName(), next[0].getComponent().getClassName());

        // The detail screen is built from the intent the booking screen started, so it gets the
        // form's id as the app passed it.
        CallServiceDetailActivity detail = Robolectric.buildActivity(CallServiceDetailActivity.class, next[0]).setup().get();
        final TextView purpose = detail.findViewById(R.id.answer_detail);
        BackendForTests.waitUntil(() -> purpose.getText().length() > 0);
        // The purpose comes back from the server through the link. The phone is the confirm
        // entry's userMobile. The status line is the text shown for the seeded formStatus.
        assertEquals("夜间咳嗽两周", purpose.getText().toString());
        assertEquals("13800000000", ((TextView) detail.findViewById(R.id.phone_tv)).getText().toString());
        assertEquals("等待医生确认时间，请稍候...", ((TextView) detail.findViewById(R.id.service_tv)).getText().toString());
    }

    /** The pencil on the form opens the profile editor; the name saved there comes back to the form. */
    @Test
    public void thePencilEditsTheProfileAndItsNameComesBack() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CallServiceActivity.startActivity(app, "doctor1", null);
        CallServiceActivity booking = Robolectric.buildActivity(CallServiceActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        final CustomProfileView name = booking.findViewById(R.id.call_service_name_view);
        // Waiting until the profile line is filled ensures the confirm answer has loaded before
        // the pencil is used.
        BackendForTests.waitUntil(() -> name.getRightTV().getText().length() > 0);

        booking.findViewById(R.id.edit_iv).performClick();
        // The pencil starts the editor at once, so no wait is needed before taking its intent.
        Intent edit = shadowOf(app).getNextStartedActivity();
        assertEquals(BuyPhoneServiceProfile.class.getName(), edit.getComponent().getClassName());
        BuyPhoneServiceProfile profile = Robolectric.buildActivity(BuyPhoneServiceProfile.class, edit).setup().get();
        ((CustomRightEditText) profile.findViewById(R.id.profile_mass_name_view)).getEditText().setText("王大明");
        profile.findViewById(R.id.title_bar_right).performClick();
        // Robolectric does not deliver results between separately built activities, so the
        // editor's result code and intent are handed to the booking screen explicitly.
        shadowOf(booking).receiveResult(edit, shadowOf(profile).getResultCode(), shadowOf(profile).getResultIntent());
        // The edited name is followed by the sex and age from the confirm entry.
        assertEquals("王大明 男 30", name.getRightTV().getText().toString());
    }
}
