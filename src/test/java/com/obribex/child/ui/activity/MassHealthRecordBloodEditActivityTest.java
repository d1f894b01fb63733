/*
 * Opens the health record edit screen for an existing record passed in the intent with scene 11
 * and no level set. It checks that the level row shows empty text, and that saving after editing
 * only the remark shows a toast asking for complete information. The test starts no backend.
 */
package com.obribex.child.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;

import com.obribex.child.EBApplication;
import com.obribex.child.ui.entity.MassHealthRecordTimerModle;
import com.obribex.commons.widget.custom.CustomProfileView;
import com.obribex.commons.widget.custom.CustomRightEditText;
import com.obribex.mass.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = EBApplication.class)
public class MassHealthRecordBloodEditActivityTest {

    /** A diet record kept without its level shows an empty row, and saving asks for the level. */
    @Test
    public void dietRecordWithoutLevelAsksForIt() {
        // The record gets an id, a time, a creation time and a remark but no level, which is the
        // case the test covers.
        MassHealthRecordTimerModle record = new MassHealthRecordTimerModle();
        record.setId("r1");
        record.setTime(System.currentTimeMillis());
        record.setCreateTime("2024-05-01 08:00");
        record.setRemark("早餐少");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MassHealthRecordBloodEditActivity.class);
        // Scene 11 is the value the test uses for a diet record.
        intent.putExtra("scence", 11);
        intent.putExtra("modle", record);
        MassHealthRecordBloodEditActivity activity = Robolectric.buildActivity(MassHealthRecordBloodEditActivity.class, intent).setup().get();
        CustomProfileView level = activity.findViewById(R.id.customProfileView_value1);
        // An unset level must show as an empty string rather than a placeholder.
        assertEquals("", level.getRightTV().getText().toString());

        EditText remark = ((CustomRightEditText) activity.findViewById(R.id.customRightEditText_remark)).getEditText();
        remark.setText("早餐少，午餐正常");
        // Save is triggered through the title bar's right view, and a changed remark alone must
        // not pass the form's check.
        activity.findViewById(R.id.title_bar_right).performClick();
        assertEquals("请填写完整信息", ShadowToast.getTextOfLatestToast());
    }
}
