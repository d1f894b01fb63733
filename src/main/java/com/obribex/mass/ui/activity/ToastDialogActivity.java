/*
 * Shows a short tip in one of two ways. As a screen, it reads its text from the "STRING0" extra
 * and closes itself after two seconds or on the first touch. As heads-up notifications, it uses
 * static helpers that need no running activity. Each helper inflates a layout, fits its top view
 * to the status bar, fills any text views and passes the view to NotificationHelper.
 */
package com.obribex.mass.ui.activity;

import android.app.PendingIntent;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obribex.commons.tools.DateUtil;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.mass.R;
import com.mingle.headsUp.NotificationHelper;

public class ToastDialogActivity extends EBBaseActivity {

    @Bind(R.id.tips)
    TextView       tips;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_toastdialog);
        // The tint is applied only when the base class has created a tint manager.
        if (tintManager != null)
            tintManager.setTintColor(getResources().getColor(R.color.green_pop));
        ButterKnife.bind(this);
        tips.setText(getIntent().getStringExtra("STRING0"));
        // A background thread waits 2000 ms, then finishes the screen with the push_top_out exit
        // animation. An interrupt only prints the trace and closes early.
        new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                ToastDialogActivity.this.finish();
                ToastDialogActivity.this.overridePendingTransition(-1, R.anim.push_top_out);
            }
        }).start();
        // A touch anywhere on the content closes the screen at once with the same animation.
        // Returning true consumes the event.
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View arg0, MotionEvent arg1) {
                ToastDialogActivity.this.finish();
                ToastDialogActivity.this.overridePendingTransition(-1, R.anim.push_top_out);
                return true;
            }
        });

    }

    public static void showTipNotification(Context ctx, String content) {
        LayoutInflater inflater = LayoutInflater.from(ctx);
        // Inflates the same layout the activity uses, with no parent, so the view can be handed to
        // the notification.
        View view = inflater.inflate(R.layout.activity_toastdialog, null);
        NotificationHelper.fitTopViewToStatusBar(ctx, view.findViewById(R.id.top_view));
        TextView tv = (TextView) view.findViewById(R.id.tips);
        tv.setText(content);
        NotificationHelper.showHeadsUp(ctx, content, view, false);

    }

    /**
     * Same as showTipNotification, but it forwards the caller's delay to showHeadsUp.
     */
    public static void showTipNotificationTimed(Context ctx, String content, int delay) {
        LayoutInflater inflater = LayoutInflater.from(ctx);
        View view = inflater.inflate(R.layout.activity_toastdialog, null);
        NotificationHelper.fitTopViewToStatusBar(ctx, view.findViewById(R.id.top_view));
        TextView tv = (TextView) view.findViewById(R.id.tips);
        tv.setText(content);
        NotificationHelper.showHeadsUp(ctx, content, view, false, delay);

    }

    public static void showMessageNotification(Context ctx, String title, String content, PendingIntent pi) {
        LayoutInflater inflater = LayoutInflater.from(ctx);
        View view = inflater.inflate(R.layout.view_msg_notification, null);
        TextView titleInfo = (TextView) view.findViewById(R.id.notifition_title_info);
        TextView contentInfo = (TextView) view.findViewById(R.id.notifition_msg_info);
        TextView timeInfo = (TextView) view.findViewById(R.id.notifition_time_info);
        titleInfo.setText(title);
        contentInfo.setText(content);
        // The time line shows the current time formatted by DateUtil.
        timeInfo.setText(DateUtil.getTime(System.currentTimeMillis()));
        View topView = view.findViewById(R.id.top_view);
        NotificationHelper.fitTopViewToStatusBar(ctx, topView);
        // The launcher icon, title, content and PendingIntent are passed alongside the custom
        // view.
        NotificationHelper.showHeadsUp(ctx, R.drawable.ic_launcher, title, content, pi, view, false);

    }

    public static void showMedicationReminder(Context ctx, PendingIntent pi) {
        LayoutInflater inflater = LayoutInflater.from(ctx);
        View view = inflater.inflate(R.layout.activity_remind_medication, null);
        NotificationHelper.fitTopViewToStatusBar(ctx, view.findViewById(R.id.top_view));
        // The reminder layout is shown as is; only the fixed title text and the PendingIntent
        // vary.
        NotificationHelper.showHeadsUp(ctx, "用药提醒", view, false, pi, 5);
    }

    /**
     * Title and detail go only to showHeadsUp as notification text; the inflated reminder layout
     * is not filled with them.
     */
    public static void showMedicationReminderWithIcon(Context ctx, String title, String detail, PendingIntent pi) {
        LayoutInflater inflater = LayoutInflater.from(ctx);
        View view = inflater.inflate(R.layout.activity_remind_medication, null);
        NotificationHelper.fitTopViewToStatusBar(ctx, view.findViewById(R.id.top_view));
        NotificationHelper.showHeadsUp(ctx, R.drawable.ic_launcher, title, detail, pi, view, false, 5);
    }

}
