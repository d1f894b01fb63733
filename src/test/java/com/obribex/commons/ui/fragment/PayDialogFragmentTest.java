/*
 * Shows PayDialogFragment twice in the same activity. One bundle gives money as a double and the
 * other gives it as a string. Both must show one decimal place followed by 元 in txtPopMoney, for
 * example 12.5 becomes 12.5元. The distinct tags keep the two dialogs apart in the FragmentManager.
 */
package com.obribex.commons.ui.fragment;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.obribex.commons.datacache.SettingUtil;
import com.obribex.mass.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PayDialogFragmentTest {

    /**
     * PaymentActivity hands the amount over as a double, DonationOrderConfirmationActivity as text.
     */
    @Test
    public void balancePaymentShowsTheAmountGivenAsANumberOrAsText() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        SettingUtil.init(activity);
        Bundle asNumber = new Bundle();
        asNumber.putString("wallet", "50.0");
        asNumber.putDouble("money", 12.5);
        Bundle asText = new Bundle();
        asText.putString("wallet", "50.0");
        asText.putString("money", "30");

        assertEquals("12.5元", shownAmount(activity, asNumber, "number"));
        // The text 30 is expected to be treated as the number 30.0, giving 30.0元.
        assertEquals("30.0元", shownAmount(activity, asText, "text"));
    }

    private static String shownAmount(FragmentActivity activity, Bundle args, String tag) {
        PayDialogFragment dialog = PayDialogFragment.newInstance(args);
        dialog.show(activity.getSupportFragmentManager(), tag);
        // Applying the show transaction makes the fragment create its view now, so getView is not
        // null on the next line.
        activity.getSupportFragmentManager().executePendingTransactions();
        return ((TextView) dialog.getView().findViewById(R.id.txtPopMoney)).getText().toString();
    }
}
