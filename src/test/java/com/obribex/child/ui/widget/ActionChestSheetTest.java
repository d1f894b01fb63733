/*
 * Drives the chest-part picker sheet through its builder on a plain FragmentActivity and checks
 * the text its OK listener receives. Tapping a part hides it in its own row and adds it to the
 * chosen area. Tapping an entry in that area takes it out again and shows the source part. OK
 * reports the names left in the area, joined with a comma.
 */
package com.obribex.child.ui.widget;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

import com.obribex.child.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActionChestSheetTest {

    @Test
    public void tappedPartsMoveToTheChosenAreaAndOkJoinsThem() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        final List<String> chosen = new ArrayList<>();
        ActionChestSheet.createBuilder(activity, activity.getSupportFragmentManager())
                .setListener(new ActionChestSheet.ActionChestSheetListener() {
                    @Override
                    public void onOkButtonClick(String strings) {
                        chosen.add(strings);
                    }

                    @Override
                    public void onCancelButtonClick() {
                    }
                })
                .show();
        // show() only commits a fragment transaction, and running it now puts the sheet's views
        // into the window where findViewById can reach them.
        activity.getSupportFragmentManager().executePendingTransactions();
        View decor = activity.getWindow().getDecorView();
        ViewGroup area = (ViewGroup) decor.findViewById(R.id.layout_centent);

        View left = decor.findViewById(R.id.tv_one);
        left.performClick();
        decor.findViewById(R.id.tv_two).performClick();
        decor.findViewById(R.id.tv_three).performClick();
        // A tapped part is hidden at its source rather than removed, which is why the check reads
        // visibility.
        assertEquals(View.GONE, left.getVisibility());
        // Child 1 is the second part tapped. Tapping it drops it from the area and shows tv_two
        // again, so two parts remain and OK reports two names.
        area.getChildAt(1).performClick();
        assertEquals(View.VISIBLE, decor.findViewById(R.id.tv_two).getVisibility());
        decor.findViewById(R.id.tv_ok).performClick();

        assertEquals(1, chosen.size());
        assertEquals("左胸,右胸", chosen.get(0));
    }
}
