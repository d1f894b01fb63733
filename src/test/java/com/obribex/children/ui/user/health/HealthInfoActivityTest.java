package com.obribex.children.ui.user.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.obribex.child.ui.activity.launcher.StartCommand;
import com.obribex.children.ui.user.entity.ClinicInformationVO;
import com.obribex.commons.widget.custom.CustomTextCenterView;
import com.obribex.commons.widget.custom.CustomTitleBar;
import com.obribex.mass.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import server.BackendStandIn;

/**
 * 健康档案 of the seed's user, against the stand-in holding the start seed: what its editor and
 * a new visit save shows when the screen reads the record again.
 */
@RunWith(RobolectricTestRunner.class)
public class HealthInfoActivityTest {
    private BackendStandIn server;
    private final StartCommand start = new StartCommand();

    @Before
    public void signIn() throws Exception {
        server = StartCommand.startServer(StartCommand.SEED);
        start.signIn("13800000001", "123456");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private Activity health() {
        return start.open(new Intent(RuntimeEnvironment.getApplication(), HealthInfoActivity.class));
    }

    /** Taps a view of the editor, then the option of the dialog it opens that shows this text. */
    private static CheckBox option(Activity editor, int row, String text) {
        editor.findViewById(row).performClick();
        StartCommand.settle(300);
        ViewGroup options = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.layout_buttons);
        for (int i = 0; ; i++) {
            if (((CheckBox) options.getChildAt(i)).getText().toString().equals(text)) {
                return (CheckBox) options.getChildAt(i);
            }
        }
    }

    private static void save(int button) {
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        StartCommand.settle(1000);
    }

    /** The editor's saves all stay, with the BMI worked out of height and weight and the chosen
     * options' names. */
    @Test
    public void savesInTheEditorOneAfterAnotherAllStay() {
        health().findViewById(R.id.tv_perfect_message).performClick();
        Activity editor = start.next(3000);
        editor.findViewById(R.id.bmi_layout).performClick();
        StartCommand.settle(300);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edit_height)).setText("125");
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edit_weight)).setText("24");
        save(R.id.confirm_tv);
        assertEquals("15.4", ((TextView) editor.findViewById(R.id.tv_bmi)).getText().toString());
        option(editor, R.id.tv_allergic, "海鲜").setChecked(true);
        save(R.id.tv_submit);
        option(editor, R.id.tv_drug_allergy, "青霉素").setChecked(true);
        save(R.id.tv_submit);

        health().findViewById(R.id.tv_perfect_message).performClick();
        Activity reopened = start.next(3000);
        assertEquals("125.0", ((TextView) reopened.findViewById(R.id.tv_height)).getText().toString());
        assertEquals("24.0", ((TextView) reopened.findViewById(R.id.tv_weight)).getText().toString());
        assertEquals("15.4", ((TextView) reopened.findViewById(R.id.tv_bmi)).getText().toString());
        ViewGroup allergies = (ViewGroup) reopened.findViewById(R.id.allergic_history);
        assertEquals("海鲜", ((TextView) allergies.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        assertTrue(option(reopened, R.id.tv_allergic, "海鲜").isChecked());
    }

    @Test
    public void aNewVisitIsListed() {
        Activity health = health();
        health.findViewById(R.id.add_btn).performClick();
        Activity form = start.next(3000);
        // the rows, one under another with a height a user can tap; then what the date picker and
        // the three name screens hand back
        int[] fields = {R.id.custom_time, R.id.custom_hospital, R.id.custom_department, R.id.custom_doctor_name};
        String[] values = {"2024-05-01", "市儿童医院", "呼吸科", "李医生"};
        for (int i = 0; i < fields.length; i++) {
            CustomTextCenterView row = (CustomTextCenterView) form.findViewById(fields[i]);
            assertTrue(row.getHeight() > 0 && (i == 0 || row.getTop() >= form.findViewById(fields[i - 1]).getBottom()));
            row.getTipsView().setText(values[i]);
        }
        ((CustomTitleBar) form.findViewById(R.id.common_titleBar)).getB_right().performClick();
        Activity visit = start.next(3000);
        ((RecyclerView) visit.findViewById(R.id.rv_record)).getChildAt(0).performClick();
        ClinicInformationVO complaint = new ClinicInformationVO();
        complaint.setName("咳嗽三天");
        shadowOf(visit).receiveResult(shadowOf(visit).getNextStartedActivityForResult().intent, 100,
                new Intent().putExtra("BUNDLE_SERIALIZABLE", complaint));
        visit.findViewById(R.id.tv_save).performClick();
        StartCommand.settle(1500);

        RecyclerView visits = (RecyclerView) health.findViewById(R.id.rv_health);
        assertEquals(1, visits.getAdapter() == null ? 0 : visits.getAdapter().getItemCount());
    }

    /** The new visit's 科室 list opens a second time, from the departments kept the first time,
     * and finds the department typed. */
    @Test
    public void theDepartmentListOpensASecondTime() {
        // as on a phone, whose storage holds the app's cache
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        health().findViewById(R.id.add_btn).performClick();
        Activity form = start.next(3000);
        form.findViewById(R.id.custom_department).performClick();
        start.next(3000).finish();
        form.findViewById(R.id.custom_department).performClick();
        Activity departments = start.next(3000);
        ((EditText) departments.findViewById(R.id.et_text)).setText("呼吸");
        RecyclerView found = (RecyclerView) departments.findViewById(R.id.rv_selected);
        StartCommand.settle(300);
        assertEquals(1, found.getAdapter().getItemCount());
    }
}
