/*
 * Checks that InquiryDyspneaLayout turns an EBDyspnea's duration into its first CustomInquiryView
 * child, with the label in the top text view and the value in the bottom one. The test runs with
 * the app's own EBApplication.
 */
package com.obribex.child.ui.component;

import static org.junit.Assert.assertEquals;

import com.obribex.child.EBApplication;
import com.obribex.child.ui.entity.EBDyspnea;
import com.obribex.commons.widget.custom.CustomInquiryView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = EBApplication.class)
public class InquiryDyspneaLayoutTest {

    /** The duration of a dyspnea record is labelled as the dyspnea's duration. */
    @Test
    public void durationIsLabelledAsDyspneaDuration() {
        InquiryDyspneaLayout layout = new InquiryDyspneaLayout(RuntimeEnvironment.getApplication());
        EBDyspnea dyspnea = new EBDyspnea();
        dyspnea.setDuringTime("3天");
        layout.setData(dyspnea);
        CustomInquiryView row = (CustomInquiryView) layout.getChildAt(0);
        // The expected label starts with a tab character, so the layout's leading tab is part of
        // what is compared.
        assertEquals("\t呼吸困难持续时间", row.getTopInfoTV().getText().toString());
        assertEquals("3天", row.getBottomInfoTV().getText().toString());
    }
}
