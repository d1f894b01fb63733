/*
 * Holds a short-lived banner activity plus static helpers for heads-up style popups. The activity
 * shows the "STRING0" intent extra and closes itself after about two seconds or on any touch. Each
 * helper inflates a layout and fills in its text views. It then fits the top view to the status
 * bar and passes the layout to NotificationHelper.showHeadsUp. Coin-tip and message helpers use
 * different layouts than the medication reminders.
 */
package com.obribex.child.ui.activity;

import android.app.PendingIntent;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.obribex.child.R;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.DateUtil;
import com.mingle.headsUp.NotificationHelper;

public class ToastDialogActivity extends EBBaseActivity {

    @BindView(R.id.tips)
    TextView tips;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_toastdialog);
        // The status bar tint comes from the base class and may be null, so it is only recolored
        // when present.
        if (mSystemBarTintManager != null){
            mSystemBarTintManager.setTintColor(getResources().getColor(R.color.green_pop));
        }
        tips.setText(getIntent().getStringExtra("STRING0"));
        // A background thread waits 2000 ms and then closes the screen with the push-top-out exit
        // animation. An interrupted sleep is logged, and the screen still closes.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                finish();
                overridePendingTransition(-1,R.anim.push_top_out);
            }
        }).start();
        // Any touch on the inherited view closes the screen at once. Returning true consumes the
        // event, so nothing underneath reacts to it.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                finish();
                overridePendingTransition(-1,R.anim.push_top_out);
                return true;
            }
        });
    }

    /**
     * This is the only coin-tip variant that also fills the title view; msg is used both as the
     * popup text and as the layout's tip text.
     */
    public static void showCoinTipsForegraound(Context context, String title, String msg) {
        View layout = LayoutInflater.from(context).inflate(R.layout.activity_toastdialog, null);
        View topView = layout.findViewById(R.id.top_view);
        NotificationHelper.fitTopViewToStatusBar(context, topView);

        TextView tipsTitle = (TextView) layout.findViewById(R.id.tips_title);
        tipsTitle.setText(title);
        TextView tips = (TextView) layout.findViewById(R.id.tips);
        tips.setText(msg);

        NotificationHelper.showHeadsUp(context, msg, layout, false);
    }

    /**
     * Same as the titled variant, but the title view keeps whatever text the layout defines.
     */
    public static void showCoinTipsForegraound(Context context, String msg) {
        View layout = LayoutInflater.from(context).inflate(R.layout.activity_toastdialog, null);
        View topView = layout.findViewById(R.id.top_view);
        NotificationHelper.fitTopViewToStatusBar(context, topView);

        TextView tips = (TextView) layout.findViewById(R.id.tips);
        tips.setText(msg);

        NotificationHelper.showHeadsUp(context, msg, layout, false);
    }

    /**
     * Passes the caller's duration on to showHeadsUp; the other coin-tip variants use that
     * method's shorter signature.
     */
    public static void showCoinTipsForegraound(Context context, String msg,int duration) {
        View layout = LayoutInflater.from(context).inflate(R.layout.activity_toastdialog, null);
        View topView = layout.findViewById(R.id.top_view);
        NotificationHelper.fitTopViewToStatusBar(context, topView);

        TextView tips = (TextView) layout.findViewById(R.id.tips);
        tips.setText(msg);

        NotificationHelper.showHeadsUp(context, msg, layout, false,duration);
    }

    /**
     * Uses a separate notification layout with title, message and the current time. It passes the
     * launcher icon, title, text and contentIntent to showHeadsUp.
     */
    public static void showMsgTipsBackgraound(Context context, String title, CharSequence msg, PendingIntent contentIntent) {
        View layout = LayoutInflater.from(context).inflate(R.layout.view_msg_notification, null);
        TextView titleInfo = (TextView) layout.findViewById(R.id.notifition_title_info);
        titleInfo.setText(title);
        TextView msgInfo = (TextView) layout.findViewById(R.id.notifition_msg_info);
        // Appending an empty string turns the CharSequence into a String, so a null msg is shown
        // as the text "null".
        msgInfo.setText(msg + "");
        TextView timeInfo = (TextView) layout.findViewById(R.id.notifition_time_info);
        // The time shown is taken when the popup is built, not when it is displayed.
        timeInfo.setText(DateUtil.getTime(System.currentTimeMillis()));

        View topView = layout.findViewById(R.id.top_view);
        NotificationHelper.fitTopViewToStatusBar(context, topView);
        NotificationHelper.showHeadsUp(context, R.drawable.ic_launcher, title, msg, contentIntent, layout, false);
    }

    /**
     * The foreground reminder passes only the content and the pending intent with the layout; the
     * background variant also passes the icon and title.
     */
    public static void showRemindMedicationTipsForegraound(Context context, PendingIntent pintent,String content) {
        View layout = LayoutInflater.from(context).inflate(R.layout.activity_remind_medication, null);
        View topView = layout.findViewById(R.id.top_view);
        NotificationHelper.fitTopViewToStatusBar(context, topView);
        NotificationHelper.showHeadsUp(context, content, layout, false,pintent, 5);
    }

    public static void showRemindMedicationTipsBackgraound(Context context, String title, String content, PendingIntent pintent) {
        final View layout = LayoutInflater.from(context).inflate(R.layout.activity_remind_medication, null);
        View topView = layout.findViewById(R.id.top_view);
        NotificationHelper.fitTopViewToStatusBar(context, topView);
        NotificationHelper.showHeadsUp(context, R.drawable.ic_launcher, title, content, pintent, layout, false, 5);
    }
}
