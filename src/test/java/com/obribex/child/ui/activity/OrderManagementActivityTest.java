/*
 * Tests the order list and order detail screens against a BackendForTests whose order list answer
 * has two groups: g1, unpaid at 30 with one item, and g2, status 3 with no items. startServer and
 * stopServer wrap each test. Each test builds OrderManagementActivity and settles for 2000 so the
 * list answer is applied, then reads rows, tabs or pager fragments. The payment tests read the
 * intent the click started rather than launching PaymentActivity.
 */
package com.obribex.child.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obribex.child.EBApplication;
import com.obribex.child.ui.activity.launcher.StartCommand;
import com.obribex.child.ui.adapter.OrderManagementAdapter2;
import com.obribex.mass.R;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * The order list shows the server's order groups; an unpaid group is paid from its row or its detail.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = EBApplication.class)
public class OrderManagementActivityTest {
    private BackendForTests backend;

    @Before
    public void startServer() throws Exception {
        // g1 comes first, so row 0 in each test is the unpaid group with canPay 1.
        backend = new BackendForTests("{\"/yb-api/order/order_list\": [{\"orderGroupId\": \"g1\", \"serialNumber\": \"N1\","
                + " \"status\": 0, \"canPay\": 1, \"actualPayment\": 30, \"actualVoucher\": 0, \"startTime\": 0,"
                + " \"orderInfoVOs\": [{\"orderId\": \"o1\", \"businessDataId\": \"b1\", \"goodsName\": \"图文咨询\","
                + " \"doctorId\": \"d1\", \"doctorName\": \"张医生\", \"serviceClass\": 1, \"actualPrice\": 30, \"payTimeRemain\": 150,"
                + " \"serviceTimeUnit\": \"天\", \"serviceTime\": 30, \"orderNum\": 2}]},"
                + " {\"orderGroupId\": \"g2\", \"status\": 3, \"actualPayment\": 20, \"orderInfoVOs\": []}]}");
    }

    @After
    public void stopServer() {
        backend.stop();
    }

    @Test
    public void anUnpaidOrderIsPaidFromItsRow() throws Exception {
        OrderManagementActivity activity = Robolectric.buildActivity(OrderManagementActivity.class).setup().get();
        StartCommand.settle(2000);

        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerView);

        View row = list.getChildAt(0);
        assertEquals("待支付", ((TextView) row.findViewById(R.id.tv_status)).getText().toString());
        // actualPayment 30 is shown with two decimals as ￥ 30.00元.
        assertEquals("￥ 30.00元", ((TextView) row.findViewById(R.id.tv_price)).getText().toString());
        // payTimeRemain 150 shows as 2分, which matches 150 divided by 60 with the remainder
        // dropped.
        assertEquals("* 请在2分内完成支付", ((TextView) row.findViewById(R.id.tv_pay_hint)).getText().toString());

        // The row's pay button starts PaymentActivity with the amount under FLOAT and the group id
        // under STRING0.
        row.findViewById(R.id.btnPlay).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PaymentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(30f, next.getExtras().getFloat("FLOAT"), 0.001f);
        assertEquals("g1", next.getExtras().getString("STRING0"));
    }

    /** An item with a service time shows its count. */
    @Test
    public void anItemShowsItsCount() throws Exception {
        OrderManagementActivity activity = Robolectric.buildActivity(OrderManagementActivity.class).setup().get();
        StartCommand.settle(2000);

        TextView count = (TextView) ((RecyclerView) activity.findViewById(R.id.recyclerView)).getChildAt(0).findViewById(R.id.tv_num);
        // orderNum 2 shows as x2 on an item that carries serviceTime 30.
        assertEquals("x2", count.getText().toString());
        assertEquals(View.VISIBLE, count.getVisibility());
    }

    /** The 待支付 tab asks for status 0 and lists the unpaid order only. */
    @Test
    public void theUnpaidTabListsUnpaidOrdersOnly() throws Exception {
        OrderManagementActivity activity = Robolectric.buildActivity(OrderManagementActivity.class).setup().get();
        ((ViewGroup) ((ViewGroup) activity.findViewById(R.id.tabs)).getChildAt(0)).getChildAt(1).performClick();
        StartCommand.settle(2000);

        // FragmentPagerAdapter tags its pages android:switcher:<pager id>:<position>, so position
        // 1 is the page of the tab just clicked.
        RecyclerView list = (RecyclerView) activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.pager + ":1").getView().findViewById(R.id.recyclerView);
        OrderManagementAdapter2 rows = (OrderManagementAdapter2) list.getAdapter();
        // Of the two groups in the canned answer, one is listed, and its status text is 待支付.
        assertEquals(1, rows.getDataCount());
        assertEquals("待支付", rows.getItem(0).getStatusStr());
    }

    /** Two deletes confirmed before either answers each take their own order off the list. */
    @Test
    @Config(qualifiers = "h1000dp")
    public void twoDeletesTakeOffTheirOwnOrders() throws Exception {
        OrderManagementActivity activity = Robolectric.buildActivity(OrderManagementActivity.class).setup().get();
        StartCommand.settle(2000);
        Fragment page = activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":0");
        RecyclerView list = (RecyclerView) page.getView().findViewById(R.id.recyclerView);

        for (int row = 0; row < 2; row++) {
            list.getChildAt(row).findViewById(R.id.btnDelete).performClick();
            // Each delete opens a DialogFragment in the page's child fragment manager; running
            // pending transactions adds it now, so the newest fragment is the dialog to confirm.
            page.getChildFragmentManager().executePendingTransactions();
            List<Fragment> dialogs = page.getChildFragmentManager().getFragments();
            ((DialogFragment) dialogs.get(dialogs.size() - 1)).getDialog().findViewById(R.id.btnOk).performClick();
        }
        // Both confirms are sent before this settle, so both answers are handled while both
        // requests are pending, and an empty adapter means each answer removed its own order.
        StartCommand.settle(2000);

        assertEquals(0, ((OrderManagementAdapter2) list.getAdapter()).getDataCount());
    }

    @Test
    public void anUnpaidOrderIsPaidFromItsDetail() throws Exception {
        OrderManagementActivity list = Robolectric.buildActivity(OrderManagementActivity.class).setup().get();
        StartCommand.settle(2000);
        ((RecyclerView) list.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        Intent detail = shadowOf(list).getNextStartedActivity();
        OrderDetailActivity activity = Robolectric.buildActivity(OrderDetailActivity.class, detail).setup().get();

        TextView pay = (TextView) activity.findViewById(R.id.right_submit_btn);
        assertEquals("去支付", pay.getText().toString());
        pay.performClick();
        ShadowLooper.idleMainLooper(); // lifts the click debounce for the next clicks
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PaymentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("g1", next.getExtras().getString("STRING0"));
    }
}
