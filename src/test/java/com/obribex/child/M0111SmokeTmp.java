package com.obribex.child;

import android.app.Activity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = com.obribex.child.EBApplication.class)
public class M0111SmokeTmp {
    @Test
    public void smoke() throws Exception {
        String[] names = {
            "com.obribex.base.MainActivity",
            "com.obribex.child.EBMainActivity",
            "com.obribex.child.WeatherDetailActivity1",
            "com.obribex.child.ui.activity.ConsultActivity",
            "com.obribex.child.ui.activity.DailyFollowUpActivity",
            "com.obribex.child.ui.activity.DailyLoginActivity",
            "com.obribex.child.ui.activity.DailyTargetActivity",
            "com.obribex.child.ui.activity.DispatcherActivity",
            "com.obribex.child.ui.activity.DoctorFansActivity",
            "com.obribex.child.ui.activity.GoHospitalActivity",
            "com.obribex.child.ui.activity.HomeTaskActivity",
            "com.obribex.child.ui.activity.InciteActivity",
            "com.obribex.child.ui.activity.MyScroActivity",
            "com.obribex.child.ui.activity.MysteryPrizeActivity",
            "com.obribex.child.ui.activity.QualityMedicalTreatmentActivity2",
            "com.obribex.child.ui.activity.ReviewYesterdayActivity",
            "com.obribex.child.ui.activity.SelectCityActivity",
            "com.obribex.child.ui.activity.ServiceMembeActivity",
            "com.obribex.child.ui.activity.ServiceMemberActivity",
            "com.obribex.child.ui.activity.StartActivity",
            "com.obribex.child.ui.activity.TaskActivity",
            "com.obribex.child.ui.activity.TtActivity",
            "com.obribex.child.ui.activity.tools.TodayRecordActivity",
            "com.obribex.child.ui.activity.DonationOrderConfirmationActivity",
            "com.obribex.child.ui.activity.GetEBBActivity",
            "com.obribex.child.ui.activity.MyPropertyActivity",
            "com.obribex.child.ui.activity.OrderDetailActivity",
            "com.obribex.child.ui.activity.OrderManagementActivity",
            "com.obribex.child.ui.activity.OrderPaymentActivity",
            "com.obribex.child.ui.activity.OrderUnionpayActivity",
            "com.obribex.child.ui.activity.PayDetailsActivity",
            "com.obribex.child.ui.activity.PaymentActivity",
            "com.obribex.child.ui.activity.PrivilegeActivity",
            "com.obribex.child.ui.activity.ProfileAddCardsActivity",
            "com.obribex.child.ui.activity.ProfileBindCardsActivity",
            "com.obribex.child.ui.activity.ProfileChargeActivity",
            "com.obribex.child.ui.activity.ProfileChargeSmsSubmitActivity",
            "com.obribex.child.ui.activity.ProfileChargeSubmitActivity",
            "com.obribex.child.ui.activity.ProfileEditCardInfoActivity",
            "com.obribex.child.ui.activity.ProfileMyAccountActivity",
            "com.obribex.child.ui.activity.ProfileMyBalanceActivity",
            "com.obribex.child.ui.activity.ProfileTradRecordActivity",
            "com.obribex.child.ui.activity.ProfileWithdrawalsActivity",
            "com.obribex.child.ui.activity.PropertyDetailsActivity",
            "com.obribex.child.ui.activity.PwdPayResetActivity",
            "com.obribex.child.ui.activity.PwdPaySetActivity",
            "com.obribex.child.ui.activity.ServiceAddActivity",
            "com.obribex.child.ui.activity.ServiceAddReadingActivity",
            "com.obribex.child.ui.activity.ServicePresentActivity",
            "com.obribex.child.ui.activity.SupportBankActivity",
            "com.obribex.child.ui.activity.un_PaymentTermsActivity",
            "com.obribex.children.ui.card.CardActivity",
            "com.obribex.children.ui.card.CardHistoryActivity",
            "com.obribex.children.ui.user.BalanceActivity",
            "com.obribex.children.ui.user.BalanceEBBActivity",
        };
        for (String n : names) {
            try {
                Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(n);
                ActivityController<? extends Activity> ac = Robolectric.buildActivity(c);
                ac.get().setTheme(com.obribex.mass.R.style.AppTheme_NoActionBar);
                ac.setup();
                System.out.println("SMOKE OK " + n);
            } catch (Throwable t) {
                Throwable r = t; while (r.getCause() != null && r.getCause() != r) r = r.getCause();
                StackTraceElement[] st = r.getStackTrace();
                String where = "";
                for (StackTraceElement e : st) { if (e.getClassName().startsWith("com.obribex")) { where = e.toString(); break; } }
                System.out.println("SMOKE FAIL " + n + " :: " + r + " @ " + where);
            }
        }
    }
}
