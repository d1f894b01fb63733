/*
 * Runs the generated API clients against a BackendStandIn server started fresh for every test from
 * a seed file, with RpcClientManager pointed at it. Each call's callback stores its answer in an
 * AtomicReference, and await polls that reference while draining the main looper. The calls cover
 * typed and raw callbacks, a PUT body coming back, a seeded error, a login that passes and one
 * that fails, a write read back through a linked path, an order creation, and a call whose owner
 * is released. Setup and teardown pair one server with one test, so seeded data and written
 * records never carry over.
 */
package com.obribex.child.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obribex.child.ui.entity.EBUser;
import com.obribex.child.ui.entity.SelfExamStreamForm;
import com.obribex.child.ui.entity.healthTeacher.ImecanTeacherDetailBean;
import com.obribex.commons.api.OrderApi_Rpc;
import com.obribex.commons.api.PefApi_Rpc;
import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.api.rpc.RpcDoctorApi_Rpc;
import com.obribex.commons.entity.EBDoctorService;
import com.obribex.commons.entity.request.CreateOrModifyPEFCommand;
import com.obribex.commons.entity.request.OrderBookingReqBean;
import com.obribex.commons.entity.response.OrderBookingResBean;
import com.obribex.commons.entity.response.RAPefResultResponseBean;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import server.BackendStandIn;
import thunder.network.RpcServiceCallback;
import thunder.network.impl.RpcClientImpl;
import thunder.network.impl.RpcClientManager;

/**
 * The generated clients against the backend stand-in on a free port of 127.0.0.1, https off.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiRpcTest {
    /**
     * The rule makes the temporary folder before each test and deletes it after, so the seed file
     * needs no cleanup of its own.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Set in startServer and stopped in stopServer, so each test talks to its own server.
     */
    private BackendStandIn server;

    @Before
    public void startServer() throws Exception {
        File seed = folder.newFile("seed.json");
        // The seed's keys are the request paths the tests below call. The $result/$message entry
        // is what makes the teacher detail call fail. The security entry holds the account the
        // login tests check against. The POST entry answers order creation with price 30. The
        // $links entry is what the PEF test relies on to read back, from the list path, what it
        // wrote to the PEF path.
        Files.write(seed.toPath(), ("{\"/yb-api/disease_self_test/actHistory\": [{\"ctrlType\": \"ACT\", \"examMark\": 21,"
                + " \"examTime\": 1500000000000, \"finished\": true}],"
                + " \"/yb-api/health_teacher/detail\": {\"$result\": \"-8\", \"$message\": \"用户未登录\"},"
                + " \"/yb-api/security/api\": [{\"mobile\": \"13800000000\", \"password\": \"pass1234\", \"realName\": \"王小明\"}],"
                + " \"POST /yb-api/createorders\": {\"orderId\": \"$id\", \"price\": 30},"
                + " \"$links\": {\"/yb-api/pef/list\": \"/yb-api/pef\"}}")
                .getBytes(StandardCharsets.UTF_8));
        // Port 0 lets the server pick a port, and getPort reports the one it chose.
        server = BackendStandIn.start(0, seed.getPath());
        // These settings are static on RpcClientManager, so they affect every client made
        // afterwards; each @Before overwrites them with the new server's port.
        RpcClientManager.setApiDomain("127.0.0.1");
        RpcClientManager.setApiPort(String.valueOf(server.getPort()));
        RpcClientManager.setHttpsEnabled(false);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void callReachesTheCallbackWithTheParsedData() {
        final AtomicReference<ArrayList<SelfExamStreamForm>> result = new AtomicReference<>();
        // The client is built with this test as its owner, the object whose release stops
        // callbacks, as releasedOwnerGetsNoCallback shows.
        new DiseaseselftestApi_Rpc(this).doKnowRecommendRequest(1, 10, new RpcServiceCallback<ArrayList<SelfExamStreamForm>>() {
            @Override
            public void onSuccess(ArrayList<SelfExamStreamForm> forms) {
                result.set(forms);
            }

            // A failure leaves result null, so the test fails in await with "no answer in time"
            // rather than here.
            @Override
            public void onFailed(String code, String message) {
            }
        });
        await(result);

        // The single actHistory entry in the seed becomes this form: ctrlType "ACT", examMark 21,
        // the epoch-millisecond examTime as a Long, and finished true.
        SelfExamStreamForm form = result.get().get(0);
        assertEquals("ACT", form.ctrlType);
        assertEquals(21, form.examMark);
        assertEquals(Long.valueOf(1500000000000L), form.examTime);
        assertTrue(form.finished);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void rawCallbackGetsTheTypeTheApiDeclares() {
        final AtomicReference<Object> result = new AtomicReference<>();
        // The raw callback carries no type argument, so its generic type cannot tell the parser
        // anything; the assertion below shows the element type comes from what the API method
        // itself declares.
        new DiseaseselftestApi_Rpc(this).doKnowRecommendRequest(1, 10, new RpcServiceCallback() {
            @Override
            public void onSuccess(Object forms) {
                result.set(forms);
            }

            @Override
            public void onFailed(String code, String message) {
            }
        });
        await(result);

        assertEquals(SelfExamStreamForm.class, ((List<Object>) result.get()).get(0).getClass());
    }

    @Test
    public void putSendsItsBodyAsJson() {
        EBDoctorService service = new EBDoctorService();
        service.setServicePackageName("哮喘管理");
        service.setPrice(99f);
        final AtomicReference<String> result = new AtomicReference<>();
        // No seed entry exists for this path; the test expects the answer to be the JSON body that
        // the PUT sent, returned as a String.
        new RpcDoctorApi_Rpc(this).updateDoctorServiceInfo(service, new RpcServiceCallback<String>() {
            @Override
            public void onSuccess(String kept) {
                result.set(kept);
            }

            @Override
            public void onFailed(String code, String message) {
            }
        });
        await(result);

        JSONObject kept = JSON.parseObject(result.get());
        assertEquals("哮喘管理", kept.getString("servicePackageName"));
        // A delta of 0 demands an exact float match, which holds because 99 is exactly
        // representable.
        assertEquals(99f, kept.getFloatValue("price"), 0f);
    }

    @Test
    public void errorResultReachesOnFailed() {
        final AtomicReference<String> failure = new AtomicReference<>();
        new HealthTeacherApi_Rpc(this).getHealthTeacherDetail("7", new RpcServiceCallback<ImecanTeacherDetailBean>() {
            @Override
            public void onSuccess(ImecanTeacherDetailBean detail) {
                // Setting a marker on success lets a wrong success end the wait at once and fail
                // on the assertion instead of timing out.
                failure.set("success");
            }

            @Override
            public void onFailed(String code, String message) {
                failure.set(code + " " + message);
            }
        });
        await(failure);

        // The code and message come from the seed's $result and $message, joined with one space.
        assertEquals("-8 用户未登录", failure.get());
    }

    @Test
    public void loginWithTheRightPasswordAnswersTheUser() {
        final AtomicReference<EBUser> user = new AtomicReference<>();
        new UserApi2_Rpc(this).login("13800000000", "pass1234", new RpcServiceCallback<EBUser>() {
            @Override
            public void onSuccess(EBUser signedIn) {
                user.set(signedIn);
            }

            @Override
            public void onFailed(String code, String message) {
            }
        });
        await(user);

        assertEquals("王小明", user.get().getRealName());
        // The seeded account has no token, so the test expects the login answer to supply one.
        assertTrue(user.get().getAccessToken() != null);
    }

    @Test
    public void loginWithAWrongPasswordFails() {
        final AtomicReference<String> failure = new AtomicReference<>();
        // The password has one character more than the seeded one; the rejection is expected to
        // arrive as code "-4".
        new UserApi2_Rpc(this).login("13800000000", "pass12345", new RpcServiceCallback<EBUser>() {
            @Override
            public void onSuccess(EBUser signedIn) {
                failure.set("success");
            }

            @Override
            public void onFailed(String code, String message) {
                failure.set(code);
            }
        });
        await(failure);

        assertEquals("-4", failure.get());
    }

    @Test
    public void pefPutIsReadBackByThePefList() {
        CreateOrModifyPEFCommand pef = new CreateOrModifyPEFCommand();
        pef.recoveryPlanStreamFormId = "plan-1";
        pef.estimatePEF = 320;
        pef.date = "2017-07-14";
        final AtomicReference<RAPefResultResponseBean> saved = new AtomicReference<>();
        PefApi_Rpc pefApi = new PefApi_Rpc(this);
        // The adapter only overrides success, so any failure leaves saved null and surfaces as an
        // await timeout.
        pefApi.doPutPef(pef, new RpcServiceCallbackAdapter<RAPefResultResponseBean>() {
            @Override
            public void success(RAPefResultResponseBean result) {
                saved.set(result);
            }
        });
        // Awaiting the PUT before issuing the list read ensures the record is stored before it is
        // read.
        await(saved);
        final AtomicReference<List<CreateOrModifyPEFCommand>> read = new AtomicReference<>();
        // The list read uses the same plan id as the PUT; it reaches the written record through
        // the $links entry of the seed.
        pefApi.doGetPefList("plan-1", new RpcServiceCallbackAdapter<List<CreateOrModifyPEFCommand>>() {
            @Override
            public void success(List<CreateOrModifyPEFCommand> list) {
                read.set(list);
            }
        });
        await(read);

        // Exactly one item confirms the PUT stored a single record and the list did not duplicate
        // it.
        assertEquals(1, read.get().size());
        assertEquals(Integer.valueOf(320), read.get().get(0).estimatePEF);
        assertEquals("2017-07-14", read.get().get(0).date);
    }

    @Test
    public void orderBookingAnswersTheOrderToPay() {
        OrderBookingReqBean booking = new OrderBookingReqBean();
        booking.doctorServicePriceId = "sp-1";
        booking.inquiryId = "fc-1";
        booking.confirmSource = 1;
        final AtomicReference<OrderBookingResBean> booked = new AtomicReference<>();
        new OrderApi_Rpc(this).orderBooking(booking, new RpcServiceCallbackAdapter<OrderBookingResBean>() {
            @Override
            public void success(OrderBookingResBean order) {
                booked.set(order);
            }
        });
        await(booked);

        // The price is the 30 from the seed's POST entry; the request fields sent here are not
        // checked.
        assertEquals(Float.valueOf(30f), booked.get().price);
    }

    @Test
    public void releasedOwnerGetsNoCallback() {
        final AtomicReference<Object> released = new AtomicReference<>();
        final AtomicReference<Object> kept = new AtomicReference<>();
        // A separate owner object, so releasing it cannot affect the second call, which is owned
        // by this test.
        Object owner = new Object();
        new DiseaseselftestApi_Rpc(owner).doKnowRecommendRequest(1, 10, new Recorder(released));
        // Release happens before await drains the main looper; no answer can be posted to a
        // callback until then.
        RpcClientImpl.release(owner);
        // Waiting for this second call gives the first call's answer the same looper drains. A
        // callback that survived the release would then have filled released.
        new DiseaseselftestApi_Rpc(this).doKnowRecommendRequest(1, 10, new Recorder(kept));
        await(kept);

        assertNull(released.get());
    }

    /**
     * Stores the success list or the failure code, so any answer at all fills the reference.
     */
    private static class Recorder implements RpcServiceCallback<ArrayList<SelfExamStreamForm>> {
        private final AtomicReference<Object> answer;

        Recorder(AtomicReference<Object> answer) {
            this.answer = answer;
        }

        @Override
        public void onSuccess(ArrayList<SelfExamStreamForm> forms) {
            answer.set(forms);
        }

        @Override
        public void onFailed(String code, String message) {
            answer.set(code);
        }
    }

    /** The answer comes on an OkHttp thread and is posted to the (paused) main looper. */
    private static void await(AtomicReference<?> answer) {
        // Ten-second deadline. Each round runs whatever was posted to the main looper, then sleeps
        // 10 ms so the network thread can progress. An interrupt becomes an AssertionError so the
        // test fails instead of looping on.
        long end = System.currentTimeMillis() + 10000;
        while (answer.get() == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("no answer in time", answer.get() != null);
    }
}
