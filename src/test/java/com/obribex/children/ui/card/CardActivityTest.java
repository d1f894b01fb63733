/*
 * Checks the voucher screen against a BackendForTests that each test builds from a JSON object
 * keyed by API path. One test renders a single voucher and checks its texts, the hidden checkbox,
 * text contrast against the card colour and the expandable description. The other checks that the
 * title bar's history entry opens CardHistoryActivity. Both build CardActivity from the intent
 * that launchCardPage queued on the application, so that starter is exercised as well.
 */
package com.obribex.children.ui.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.graphics.ColorUtils;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.obribex.child.EBApplication;
import com.obribex.child.ui.activity.BackendForTests;
import com.obribex.child.ui.activity.launcher.StartCommand;
import com.obribex.commons.widget.ExpandableLayout;
import com.obribex.mass.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The voucher list, opened to browse, shows the server's vouchers on cards they read on; a tap on
 * the description opens its text; the title bar leads to the past vouchers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = EBApplication.class)
public class CardActivityTest {
    /**
     * Assigned inside each test because each test needs different responses; stopServer relies on
     * every test setting it.
     */
    private BackendForTests backend;

    @After
    public void stopServer() {
        backend.stop();
    }

    @Test
    public void browsingListsTheVouchersOfTheServer() throws Exception {
        // A single voucher with deduction 10, minimum price 50 and a usage description, which the
        // row checks below compare against.
        backend = new BackendForTests("{\"/yb-api/voucher/query_user_vouchers\": [{\"id\": \"v1\", \"voucherName\": \"问诊券\","
                + " \"deductionAmount\": 10, \"minUsePrice\": 50, \"useDesc\": \"仅限图文咨询\", \"statusForApp\": 2,"
                + " \"startEffectiveTime\": \"2026-01-01\", \"endEffectiveTime\": \"2026-12-31\"}]}");
        Application app = RuntimeEnvironment.getApplication();
        CardActivity.launchCardPage(app);
        // Building from the queued intent keeps whatever extras launchCardPage put on it.
        CardActivity activity = Robolectric.buildActivity(CardActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // Gives the voucher request time to return and the list time to lay out its first row.
        StartCommand.settle(1500);

        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerView);
        View row = list.getChildAt(0);
        assertEquals("问诊券", ((TextView) row.findViewById(R.id.card_type)).getText().toString());
        // Amounts are shown as decimals: deductionAmount 10 appears as "10.0", and minUsePrice 50
        // becomes "满50.0元可用" in the line below.
        assertEquals("10.0", ((TextView) row.findViewById(R.id.value)).getText().toString());
        assertEquals("满50.0元可用", ((TextView) row.findViewById(R.id.description_tv)).getText().toString());
        // The selection checkbox stays hidden when the list is opened just to browse.
        assertEquals(View.GONE, row.findViewById(R.id.card_cb).getVisibility());
        // The card's own colour lets its white amount, its type and its dates read.
        int card = ((ColorDrawable) row.findViewById(R.id.item_card_layout).getBackground()).getColor();
        // calculateContrast gives a ratio between 1 and 21; each of the three texts must reach at
        // least 3 against the card's solid colour, and the ColorDrawable cast requires the
        // background to be a plain colour.
        for (int id : new int[]{R.id.value, R.id.card_type, R.id.tv_time}) {
            assertTrue(ColorUtils.calculateContrast(((TextView) row.findViewById(id)).getCurrentTextColor(), card) >= 3);
        }

        // Tapping the description label must open the row's ExpandableLayout and show useDesc in
        // it.
        row.findViewById(R.id.desc_tv).performClick();
        assertTrue(((ExpandableLayout) row.findViewById(R.id.expandable_card)).isOpened());
        assertEquals("仅限图文咨询", ((TextView) row.findViewById(R.id.description)).getText().toString());
    }

    @Test
    public void theTitleBarOpensThePastVouchers() throws Exception {
        // An empty route map is enough, since this test only checks the title bar and needs no
        // data.
        backend = new BackendForTests("{}");
        Application app = RuntimeEnvironment.getApplication();
        CardActivity.launchCardPage(app);
        CardActivity activity = Robolectric.buildActivity(CardActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();

        TextView history = (TextView) activity.findViewById(R.id.title_bar_right);
        // isShown is true only when the view and all its ancestors are visible and attached.
        assertTrue(history.isShown());
        assertEquals("历史", history.getText().toString());
        history.performClick();
        // The click starts the activity from the activity itself, so the intent is read from the
        // activity's shadow and not from the application's.
        assertEquals(CardHistoryActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
