/*
 * Checks that buying a doctor's service package leads to the payment screen. The backend answers
 * the order request with an order that needs payment, and a user is saved before the activity
 * starts. The test builds a package object, launches the detail page from the recorded intent and
 * taps submit. It then waits for the next started intent and expects PaymentActivity.
 */
package com.obribex.child.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.obribex.child.EBApplication;
import com.obribex.commons.entity.response.DoctorDetail;
import com.obribex.commons.manager.LoginManager;
import com.obribex.mass.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Buying a doctor's service package: the order the server makes (needPay 1) goes on to payment.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = EBApplication.class)
public class HealthPolicyDetailActivityV2Test {
    private BackendForTests backend;

    @Before
    public void startServer() throws Exception {
        // needPay 1 is the answer that leads on to payment; "$id" is left for the backend as
        // written.
        backend = new BackendForTests("{\"POST /yb-api/recovery/rehabilitation_order\": {\"createOrder\": {\"needPay\": 1,"
                + " \"orderGroupId\": \"$id\", \"orderGroupNo\": \"$id\", \"price\": 99, \"doctorName\": \"李医生\"}}}");
        // A saved user is in place before the detail page is built.
        LoginManager.getInstance().saveUser("10001", "token", "refresh", "王小明", "男", "", 6, 74, 0, 0, 0);
    }

    @After
    public void stopServer() {
        backend.stop();
    }

    @Test
    public void buyingThePackageGoesOnToPayment() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Only serviceClass, the package name and the price are set on pack before it is handed to
        // the page.
        DoctorDetail.DoctorServiceGroupItemOpenInfoForUserVO pack = new DoctorDetail.DoctorServiceGroupItemOpenInfoForUserVO();
        pack.serviceClass = 30;
        pack.servicePackageName = "哮喘康复套餐";
        pack.servicePrice = "99元/月";
        HealthPolicyDetailActivityV2.startActivity(app, "d1", null, "李医生", null, pack);
        // This getNextStartedActivity consumes the detail page's intent, so the later call can
        // only return what submit starts.
        final HealthPolicyDetailActivityV2 detail = Robolectric.buildActivity(HealthPolicyDetailActivityV2.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        BackendForTests.waitUntil(() -> detail.findViewById(R.id.submit_btn) != null);
        detail.findViewById(R.id.submit_btn).performClick();

        final Intent[] next = new Intent[1];
        // Polls because the order request finishes asynchronously; the array carries the intent
        // out of the lambda.
        BackendForTests.waitUntil(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(PaymentActivity.class.getName(), next[0].getComponent().getClassName());
    }
}
