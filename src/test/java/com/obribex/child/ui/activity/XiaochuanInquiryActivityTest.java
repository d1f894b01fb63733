/*
 * Checks the inquiry purpose screen, opened with a form id and a doctor name, against a backend
 * with no configured replies. A note of at least ten characters passes the title bar button and a
 * confirmation dialog. It is then posted to the submit path with its form id, type 13 and the text
 * under purpose.backup. A shorter note is refused before any dialog appears. setUp builds a new
 * backend and activity before each test, so the two tests never share screen state.
 */
package com.obribex.child.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.obribex.child.EBApplication;
import com.obribex.mass.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = EBApplication.class)
public class XiaochuanInquiryActivityTest {
    /**
     * Both tests use this path: one waits for a body recorded here, the other checks that none
     * was.
     */
    private static final String SUBMIT = "/yb-api/inquiry/purpose/submit";
    private BackendForTests backend;
    private XiaochuanInquiryActivity activity;

    @Before
    public void setUp() throws Exception {
        // No replies are configured; the tests look only at what is recorded at SUBMIT, not at how
        // the screen handles an answer.
        backend = new BackendForTests("{}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), XiaochuanInquiryActivity.class);
        intent.putExtra("InquiryStreamFormId", "form1");
        intent.putExtra("doctorName", "李医生");
        activity = Robolectric.buildActivity(XiaochuanInquiryActivity.class, intent).setup().get();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** The inquiry purpose: the note typed goes to the server with the form it belongs to. */
    @Test
    public void confirmedPurposeIsSentWithItsForm() throws Exception {
        ((EditText) activity.findViewById(R.id.advice_et)).setText("孩子夜间咳嗽两周，运动后喘息");
        activity.findViewById(R.id.txtTitleRight).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        final JSONArray[] sent = new JSONArray[1];
        // read is polled until a non-empty array appears; the cast treats what is recorded at a
        // path as a JSONArray of request bodies, and the first body is the submitted form.
        BackendForTests.waitUntil(() -> (sent[0] = (JSONArray) backend.read(SUBMIT)) != null && !sent[0].isEmpty());
        JSONObject form = sent[0].getJSONObject(0);
        assertEquals("form1", form.getString("inquiryStreamFormId"));
        // getIntValue returns 0 for a missing key, so this check also fails if inquiryType is not
        // sent at all.
        assertEquals(13, form.getIntValue("inquiryType"));
        assertEquals("孩子夜间咳嗽两周，运动后喘息", form.getJSONObject("purpose").getString("backup"));
    }

    /** A note under 10 characters is refused before anything is asked or sent. */
    @Test
    public void shortPurposeIsNotSent() throws Exception {
        ((EditText) activity.findViewById(R.id.advice_et)).setText("  咳嗽  ");
        // Even counting its spaces, this note is six characters, which is under the ten-character
        // minimum, so the press is refused.
        activity.findViewById(R.id.txtTitleRight).performClick();

        // Asking for confirmation disables the button; a refused note never gets that far.
        assertTrue(activity.findViewById(R.id.txtTitleRight).isEnabled());
        // The check runs straight after the click with no waiting, which holds only because the
        // refusal happens synchronously, before any request could be made.
        assertNull(backend.read(SUBMIT));
    }
}
