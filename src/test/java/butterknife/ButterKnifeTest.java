/*
 * Robolectric checks that two screens get their views bound and their click handlers wired. One is
 * an about screen that shows its version label and opens the agreement. The other is a daily
 * summary screen that shows the index from its intent and moves on to the weekly plan. Each test
 * drives the main looper by hand, so posted work runs before the assertions.
 */
package butterknife;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.obribex.child.ui.activity.AboutActivity;
import com.obribex.child.ui.activity.AgreementActivity;
import com.obribex.child.ui.entity.EBHome;
import com.obribex.mass.R;
import com.obribex.mass.ui.activity.CompletePlanForWeekActivity;
import com.obribex.mass.ui.activity.SummaryTodayActivity;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ButterKnifeTest {

    /** AboutActivity_ViewBinding (8-style): the version label is bound and the agreement tap opens it. */
    @Test
    public void viewBindingBindsTheScreensViewsAndClick() {
        // setup() takes the activity through create, start and resume, so binding has happened
        // when the views are read.
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();

        String version = ((TextView) activity.findViewById(R.id.version_view)).getText().toString();
        // The label's text is the failure message, so a wrong label shows what was there.
        assertTrue(version, version.startsWith("当前版本 V"));
        activity.findViewById(R.id.agreement).performClick();
        // Runs whatever the click posted, so the started activity is recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(AgreementActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** SummaryTodayActivity$$ViewBinder (7-style): the index reaches the bound label and "ok" goes on to the week. */
    @Test
    public void viewBinderBindsTheScreensViewsAndClick() {
        EBHome.UserRecoveryPlanVO plan = new EBHome.UserRecoveryPlanVO();
        plan.asthmaIndex = 72;
        plan.planDefineType = 1;
        plan.controlLevel = 0;
        Intent intent = new Intent().putExtra("STRING", plan);
        SummaryTodayActivity activity = Robolectric.buildActivity(SummaryTodayActivity.class, intent).setup().get();
        // Advances the paused clock two seconds, running delayed posts the screen makes while
        // filling its views.
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);

        assertEquals("72", ((TextView) activity.findViewById(R.id.tv_value)).getText().toString());
        activity.findViewById(R.id.tv_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(CompletePlanForWeekActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
