/*
 * Checks the multi-choice option sheet. It shows one row per OptionBean, ticked from each bean's
 * select flag, and a row tap flips the tick. OK writes the final ticks back into the beans and
 * hands the listener the checked names joined by commas. Rows are found by their visible text, not
 * by position.
 */
package com.obribex.child.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.obribex.child.R;
import com.obribex.commons.entity.OptionBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ActionSheet2Test {

    /**
     * The select flag is a nullable Boolean, so the options can start as true, false or null.
     */
    private static OptionBean option(String name, Boolean select) {
        OptionBean bean = new OptionBean();
        bean.name = name;
        bean.select = select;
        return bean;
    }

    /** The row of the sheet whose text is name. */
    private static View row(View view, String name) {
        // Searches depth first and returns the parent of the first TextView whose text equals
        // name, so each row is taken to be the text's direct parent.
        if (view instanceof TextView && name.equals(((TextView) view).getText().toString())) {
            return (View) view.getParent();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = row(((ViewGroup) view).getChildAt(i), name);
                if (found != null) {
                    return found;
                }
            }
        }
        // No match in this subtree. If nothing matches anywhere, the caller dereferences null and
        // the test fails with a NullPointerException.
        return null;
    }

    @Test
    public void okWritesTheCheckedOptionsBackAndJoinsTheirNames() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<OptionBean> options = Arrays.asList(option("咳嗽", true), option("气喘", null), option("胸闷", false));
        final List<String> selected = new ArrayList<>();
        ActionSheet2.createBuilder(activity, activity.getSupportFragmentManager())
                .setTitle("发作时症状")
                .setOtherButtonTitles(options)
                .setListener(new ActionSheet2.ActionSheet2Listener() {
                    @Override
                    public void onOkButtonClick(ActionSheet2 actionSheet, List<OptionBean> optionBeans, String select) {
                        selected.add(select);
                    }

                    @Override
                    public void onCancelButtonClick() {
                    }
                })
                .show();
        activity.getSupportFragmentManager().executePendingTransactions();
        View decor = activity.getWindow().getDecorView();

        // The option built with select true starts ticked.
        assertTrue(((CheckBox) row(decor, "咳嗽").findViewById(R.id.checkBox1)).isChecked());
        // The third option (false) becomes ticked, the first (true) unticked and the second (null)
        // ticked. After OK only the second and third are checked.
        row(decor, "胸闷").performClick();
        row(decor, "咳嗽").performClick();
        row(decor, "气喘").performClick();
        decor.findViewById(R.id.btn_ok).performClick();

        // Names follow option order, not tap order: the third was tapped before the second, yet
        // the second comes first.
        assertEquals(Arrays.asList("气喘,胸闷"), selected);
        // OK writes the ticks into the same bean objects that were passed in, and the null flag
        // ends as true.
        assertFalse(options.get(0).select);
        assertTrue(options.get(1).select);
        assertTrue(options.get(2).select);
    }
}
