/*
 * At xhdpi density, compares the measured width of a DividingRule built with defaults with one
 * whose scaleDistance attribute is given as 5dp. Equal widths show that the attribute is converted
 * from dp in the same way as the default spacing.
 */
package com.obribex.child.ui.widget.growthrecord;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;

import com.obribex.child.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class DividingRuleTest {

    /** Spacing given as 5dp in a layout is the same as the default 5 dp. */
    @Test
    public void aSpacingInDpMeasuresAsTheDefault() {
        Context context = RuntimeEnvironment.getApplication();
        DividingRule plain = new DividingRule(context);
        // At xhdpi one dp is two pixels, so 5dp resolves to 10 pixels.
        DividingRule given = new DividingRule(context, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.scaleDistance, "5dp").build());

        // UNSPECIFIED is passed as the whole measure spec, size 0, so each rule reports the width
        // it wants on its own.
        plain.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        given.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

        assertEquals(plain.getMeasuredWidth(), given.getMeasuredWidth());
    }
}
