/*
 * Tests the doctor page and the doctor team page against a BackendForTests whose JSON covers
 * doctor detail, team info, inquiry creation and follow. Some tests replace it with narrower
 * responses, and two also start a BackendStandIn from the SEED file to cover the home screen's
 * recommended doctors. Pages are built from the intents their static starters queue on the
 * application. signedInPage saves a user through LoginManager before building a page, so that
 * follow and consult run signed in. Waits go through BackendForTests.waitUntil, because each page
 * fills in only after its requests return.
 */
package com.obribex.children.ui.hospitalize.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obribex.child.R;
import com.obribex.child.ui.activity.BackendForTests;
import com.obribex.child.ui.activity.XiaochuanInquiryActivity;
import com.obribex.child.ui.activity.launcher.StartCommand;
import com.obribex.children.ui.auth.EBLoginActivity;
import com.obribex.children.ui.home.Main3Activity;
import com.obribex.commons.manager.LoginManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import server.BackendStandIn;

@RunWith(RobolectricTestRunner.class)
public class DoctorDetailsActivityTest {
    /**
     * Created in setUp and sometimes replaced inside a test; tearDown stops whichever instance is
     * current.
     */
    private BackendForTests backend;

    @Before
    public void setUp() throws Exception {
        // Doctor d1 with one open service, team t1 with two shown members, inquiry creation
        // answering status 3, and a follow answer.
        backend = new BackendForTests("{\"/yb-api/doctor/detail\": {\"doctorId\": \"d1\", \"doctorName\": \"李医生\","
                + " \"hospitalName\": \"协和医院\", \"deptname\": \"呼吸科\", \"clinicLevel\": \"主任医师\", \"servicePatientCount\": 12,"
                + " \"serviceOpenInfos\": {\"baseOpenInfos\": [{\"serviceClass\": 0, \"servicePackageName\": \"图文咨询\", \"serviceOpenStatus\": 1}]}},"
                + " \"/yb-api/doctor_team/get_doctor_team_info/user\": {\"id\": \"t1\", \"name\": \"哮喘团队\", \"servicePatientCount\": 30,"
                + " \"members\": [{\"doctorId\": \"d1\", \"name\": \"李医生\", \"show\": true, \"identify\": 2},"
                + " {\"doctorId\": \"d2\", \"name\": \"王医生\", \"show\": true, \"identify\": 2}]},"
                + " \"POST /yb-api/inquiry\": {\"id\": \"$id\", \"status\": 3}, \"POST /yb-api/attention\": {\"attention\": true},"
                + " \"$links\": {\"/yb-api/doctor/detail\": \"/yb-api/attention\"}}");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** A doctor's page, opened with no service class, shows the doctor and the services from the
     * server; following needs a signed-in user. */
    @Test
    public void doctorPageShowsTheDoctorAndFollowAsksToSignIn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The starter only queues an intent on the application; the page is then built from that
        // intent.
        DoctorDetailsActivity.startDoctorDetail(app, "d1");
        DoctorDetailsActivity page = Robolectric.buildActivity(DoctorDetailsActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        final TextView name = page.findViewById(R.id.name_tv);
        // The name is empty until the detail response arrives, so the test waits for it before
        // asserting.
        BackendForTests.waitUntil(() -> name.getText().length() > 0);
        assertEquals("李医生", name.getText().toString());
        assertEquals("协和医院", ((TextView) page.findViewById(R.id.hospital_tv)).getText().toString());
        // servicePatientCount 12 from the detail response is shown as "服务患者数 12".
        assertEquals("服务患者数 12", ((TextView) page.findViewById(R.id.service_hint_tv)).getText().toString());
        // inquiry_title_tv exists only once the service list has been rendered, so the test waits
        // for the view itself and not for its text.
        BackendForTests.waitUntil(() -> page.findViewById(R.id.inquiry_title_tv) != null);
        assertEquals("图文咨询", ((TextView) page.findViewById(R.id.inquiry_title_tv)).getText().toString());

        // Signed out, tapping follow must start EBLoginActivity instead of following.
        page.findViewById(R.id.focus_btn).performClick();
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(EBLoginActivity.class.getName(), next.getComponent().getClassName());
    }

    /** Signed out, a doctor's page with online appointment days shows them and opens no sign-in
     * screen by itself. */
    @Test
    public void appointmentDaysOpenNoSignInUnasked() throws Exception {
        // The setUp server is stopped before the replacement is built, so only the narrower
        // responses are served.
        backend.stop();
        // Service class 11 with one online appointment day that has an empty details list.
        backend = new BackendForTests("{\"/yb-api/doctor/detail\": {\"doctorId\": \"d1\", \"doctorName\": \"李医生\","
                + " \"serviceOpenInfos\": {\"baseOpenInfos\": [{\"serviceClass\": 11, \"serviceOpenStatus\": 1}]},"
                + " \"applyOutpatientLoadVO\": {\"onlineAppointmentDays\": [{\"schedulerDate\": \"06-01\", \"dayOfWeek\": \"一\", \"details\": []}]}}}");
        Application app = RuntimeEnvironment.getApplication();
        DoctorDetailsActivity.startDoctorDetail(app, "d1");
        DoctorDetailsActivity page = Robolectric.buildActivity(DoctorDetailsActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // Waits until the schedule row exists and holds at least one day view.
        BackendForTests.waitUntil(() -> page.findViewById(R.id.schedule_horizontal_ll) != null
                && ((ViewGroup) page.findViewById(R.id.schedule_horizontal_ll)).getChildCount() > 0);
        // The page's own intent was already taken from the queue above, so null means the page
        // started nothing by itself.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /**
     * Saves a signed-in user before building the page, so the page sees the session from creation,
     * then waits until the doctor's name has loaded.
     */
    private static DoctorDetailsActivity signedInPage(Intent intent) throws Exception {
        LoginManager.getInstance().saveUser("10001", "token", "refresh", "王小明", "男", "", 6, 74, 0, 0, 0);
        DoctorDetailsActivity page = Robolectric.buildActivity(DoctorDetailsActivity.class, intent).setup().get();
        final TextView name = page.findViewById(R.id.name_tv);
        BackendForTests.waitUntil(() -> name.getText().length() > 0);
        return page;
    }

    /** Unfollowing (a DELETE naming the doctor) ends, and the server answers on. */
    @Test
    public void followThenUnfollow() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DoctorDetailsActivity.startDoctorDetail(app, "d1");
        DoctorDetailsActivity page = signedInPage(shadowOf(app).getNextStartedActivity());
        page.findViewById(R.id.focus_btn).performClick();
        // Each tap on focus_btn answers with a toast, so the latest toast text shows whether the
        // follow or the unfollow finished.
        BackendForTests.waitUntil(() -> "已关注".equals(ShadowToast.getTextOfLatestToast()));
        page.findViewById(R.id.focus_btn).performClick();
        BackendForTests.waitUntil(() -> "已取消关注".equals(ShadowToast.getTextOfLatestToast()));
        // After unfollowing, the button must read "关注" again.
        assertEquals("关注", ((TextView) page.findViewById(R.id.focus_btn)).getText().toString());

        // A third tap checks that following works again after the unfollow.
        page.findViewById(R.id.focus_btn).performClick();
        BackendForTests.waitUntil(() -> "已关注".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** With the start seed, 关注 on home's 李华 shows on his page: it offers 取消关注. */
    @Test
    public void followFromHomeShowsOnTheDoctorPage() throws Exception {
        // Runs its own server from the seed alongside the one from setUp, and stops it in finally
        // even when an assertion fails.
        BackendStandIn server = StartCommand.startServer(StartCommand.SEED);
        try {
            StartCommand start = new StartCommand();
            RecyclerView doctors = homeDoctors(start);
            // The follow view of the first recommended doctor on the home screen.
            TextView follow = doctors.getChildAt(0).findViewById(R.id.tv_attention);
            follow.performClick();
            BackendForTests.waitUntil(() -> "已关注".equals(follow.getText().toString()));
            doctors.getChildAt(0).performClick();
            // next(5000) returns the activity that the row tap opened.
            Activity page = start.next(5000);
            assertEquals("李华", ((TextView) page.findViewById(R.id.name_tv)).getText().toString());
            assertEquals("取消关注", ((TextView) page.findViewById(R.id.focus_btn)).getText().toString());
        } finally {
            server.stop();
        }
    }

    /** With the start seed, 关注 on 李华's page shows on home's recommended row. */
    @Test
    public void followOnTheDoctorPageShowsOnHome() throws Exception {
        BackendStandIn server = StartCommand.startServer(StartCommand.SEED);
        try {
            StartCommand start = new StartCommand();
            RecyclerView doctors = homeDoctors(start);
            doctors.getChildAt(0).performClick();
            start.next(5000).findViewById(R.id.focus_btn).performClick();
            // doctors still refers to the home list captured before the doctor page opened, so
            // this passes only once that row shows the follow made on the page.
            BackendForTests.waitUntil(() -> "已关注".equals(
                    ((TextView) doctors.getChildAt(0).findViewById(R.id.tv_attention)).getText().toString()));
        } finally {
            server.stop();
        }
    }

    /** Signed in as the seed's user: home's recommended doctors. */
    private static RecyclerView homeDoctors(StartCommand start) {
        // Signs in before opening the main screen, so home loads the seeded user's recommended
        // doctors.
        start.signIn("13800000001", "123456");
        Activity main = start.open(new Intent(RuntimeEnvironment.getApplication(), Main3Activity.class));
        return main.findViewById(R.id.doctor_recycleview);
    }

    /** Consulting a doctor creates the inquiry and opens its form (server status 3). */
    @Test
    public void consultOpensTheInquiryForm() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Starts the page with a null voucher argument.
        DoctorDetailsActivity.startDoctorDetailWithVoucherDefault(app, "d1", null);
        DoctorDetailsActivity page = signedInPage(shadowOf(app).getNextStartedActivity());
        page.findViewById(R.id.submit_btn).performClick();
        // A one-element array lets the lambda store the intent, since lambdas can only capture
        // effectively final locals.
        final Intent[] next = new Intent[1];
        // Each poll removes one intent from the queue; the assignment keeps the first non-null
        // intent for the checks below.
        BackendForTests.waitUntil(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(XiaochuanInquiryActivity.class.getName(), next[0].getComponent().getClassName());
        // The inquiry form receives the doctor name from the detail response as the "doctorName"
        // extra.
        assertEquals("李医生", next[0].getStringExtra("doctorName"));
    }

    /** Following a team is no follow of its members: a member's page still offers 关注. */
    @Test
    public void teamFollowLeavesItsMembersUnfollowed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The user must exist before the team page is built, so its follow runs signed in.
        LoginManager.getInstance().saveUser("10001", "token", "refresh", "王小明", "男", "", 6, 74, 0, 0, 0);
        DoctorTeamDetailsActivity.open(app, "t1");
        DoctorTeamDetailsActivity team = Robolectric.buildActivity(DoctorTeamDetailsActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        final RecyclerView members = team.findViewById(R.id.recycler_view);
        // Child 0 is the header holding tv_teamMembers, and members start at child 1, so at least
        // two children must be laid out.
        BackendForTests.waitUntil(() -> members.getChildCount() > 1);
        team.findViewById(R.id.focus_ll).performClick();
        // Idles the main looper for 500 ms so the work the click posted runs before the toast is
        // awaited.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        BackendForTests.waitUntil(() -> "已关注".equals(ShadowToast.getTextOfLatestToast()));
        // Child 1 is the first member row, which opens that doctor's page.
        members.getChildAt(1).performClick();
        DoctorDetailsActivity page = signedInPage(shadowOf(app).getNextStartedActivity());
        assertEquals("关注", ((TextView) page.findViewById(R.id.focus_btn)).getText().toString());
    }

    /** A team's page shows the team and its members; a member opens that doctor's page. */
    @Test
    public void teamPageListsItsMembers() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DoctorTeamDetailsActivity.open(app, "t1");
        DoctorTeamDetailsActivity page = Robolectric.buildActivity(DoctorTeamDetailsActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // Fully qualified, but it is the same RecyclerView type as the import.
        final android.support.v7.widget.RecyclerView members = page.findViewById(R.id.recycler_view);
        BackendForTests.waitUntil(() -> members.getChildCount() > 1);
        assertEquals("哮喘团队", ((TextView) page.findViewById(R.id.top_doctor_name_tv)).getText().toString());
        // Two members in the team response give "团队成员(2)".
        assertEquals("团队成员(2)", ((TextView) members.getChildAt(0).findViewById(R.id.tv_teamMembers)).getText().toString());

        members.getChildAt(1).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(DoctorDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The member's doctorId travels under the "STRING" extra.
        assertEquals("d1", next.getStringExtra("STRING"));
    }

    /** A team's page whose details fail to load still closes from its back arrow. */
    @Test
    public void teamPageClosesFromItsBackArrowWhenItsDetailsFail() throws Exception {
        backend.stop();
        // The team info answers with an error result and message, so the page has no details to
        // show.
        backend = new BackendForTests("{\"/yb-api/doctor_team/get_doctor_team_info/user\": {\"$result\": \"-8\", \"$message\": \"服务繁忙\"}}");
        Application app = RuntimeEnvironment.getApplication();
        DoctorTeamDetailsActivity.open(app, "t1");
        DoctorTeamDetailsActivity page = Robolectric.buildActivity(DoctorTeamDetailsActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // Lets the failed request finish before the back arrow is tapped.
        StartCommand.settle(1500);
        page.findViewById(R.id.header_left_iv).performClick();
        assertTrue(page.isFinishing());
    }
}
