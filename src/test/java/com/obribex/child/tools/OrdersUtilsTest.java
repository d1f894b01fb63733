/*
 * Checks that OrdersUtils, given an inquiry and a doctor in a bundle and the PBPackage service
 * type, posts an order carrying the chosen price id and inquiry id, then starts
 * OrderPaymentActivity. ConfigManager is pointed at a BackendStandIn started without a seed. The
 * test drains the main looper until an activity start is recorded, then reads the stored order
 * back over plain HTTP.
 */
package com.obribex.child.tools;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obribex.child.ui.activity.OrderPaymentActivity;
import com.obribex.child.ui.entity.InquiryDTO;
import com.obribex.commons.datacache.SettingUtil;
import com.obribex.commons.entity.response.DoctorDTO;
import com.obribex.commons.entity.response.ServicePriceDTO;
import com.obribex.commons.manager.ConfigManager;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.BackendStandIn;

@RunWith(RobolectricTestRunner.class)
public class OrdersUtilsTest {
    private BackendStandIn server;

    @After
    public void stopServer() {
        server.stop();
    }

    /** The package order (InquiryPackageActivity's path) sends the chosen price and the inquiry, then opens the payment. */
    @Test
    public void orderRequestCarriesThePriceAndTheInquiry() throws Exception {
        server = BackendStandIn.start(0, null);
        String port = String.valueOf(server.getPort());
        ConfigManager.setServer("127.0.0.1", port, port, false);
        Application app = RuntimeEnvironment.getApplication();
        SettingUtil.init(app);
        InquiryDTO inquiry = new InquiryDTO();
        inquiry.setId("q1");
        DoctorDTO doctor = new DoctorDTO();
        doctor.setName("王医生");
        Bundle bundle = new Bundle();
        bundle.putSerializable(OrdersUtils.INQUIRYDTO_KEY, inquiry);
        bundle.putSerializable(OrdersUtils.DOCTORDTO_KEY, doctor);
        ServicePriceDTO price = new ServicePriceDTO();
        price.setDoctorServicePriceId("p1");

        new OrdersUtils(app, bundle, ServiceEnum.PBPackage).CreateOrders(price, null);
        Intent payment = null;
        // Up to 500 rounds of a 10 ms sleep and a looper drain, about five seconds in all. The
        // loop stops at the first recorded activity start, since the order's answer arrives off
        // the main thread.
        for (int i = 0; i < 500 && payment == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            payment = shadowOf(app).getNextStartedActivity();
        }

        assertEquals(OrderPaymentActivity.class.getName(), payment.getComponent().getClassName());
        // A GET on the path the order was posted to is expected to answer with the posted bodies
        // under data. Element 0 is this test's order because the server started empty.
        try (InputStream in = new URL("http://127.0.0.1:" + port + "/yb-api/createorders").openStream()) {
            // The \A delimiter makes Scanner return the whole stream as one token.
            JSONObject order = JSON.parseObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next()).getJSONArray("data").getJSONObject(0);
            assertEquals("p1", order.getString("doctorServicePriceId"));
            assertEquals("q1", order.getString("inquiryId"));
        }
    }
}
