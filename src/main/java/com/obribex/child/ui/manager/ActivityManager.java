/*
 * Static helpers that walk the activity list returned by EBActivityExitReceiver.getActivities()
 * and either finish most of those activities while sparing one or a few screens, or look up the
 * Main3Activity instance. Each method reads the shared LinkedList again on every call and holds no
 * state of its own. The order of the list matters only in destroyTopActivity, which stops at the
 * first activity it must keep.
 */
package com.obribex.child.ui.manager;

import android.app.Activity;

import com.obribex.child.ui.activity.ChatForInquiryActivity;
import com.obribex.child.ui.activity.launcher.EBSplashActivity;
import com.obribex.children.trash.PersonalDetailsActivity;
import com.obribex.children.ui.auth.EBLoginActivity;
import com.obribex.children.ui.home.Main3Activity;
import com.obribex.children.ui.home.SessionActivity;
import com.obribex.commons.manager.LoginManager;
import com.obribex.commons.ui.EBActivityExitReceiver;

import java.util.LinkedList;

/**
 * 功能描述：管理activity要用到的工具类
 */
public class ActivityManager {
    /**
     * With mainFlow true, a logged-out user keeps only EBSplashActivity, and a logged-in user
     * keeps only Main3Activity, whose tab is set to 0 when resetTab is true. With mainFlow false,
     * only EBLoginActivity survives. Every other activity in the list is finished.
     */
    public static void destoryActivities(boolean mainFlow, boolean resetTab) {
        LinkedList<Activity> activities = EBActivityExitReceiver.getActivities();
        // A null or empty list makes the call do nothing.
        if (activities != null && !activities.isEmpty()) {
            for (Activity myactivity : activities) {
                if (mainFlow) {
                    if (!LoginManager.getInstance().isLogin()) {
                        if (!(myactivity instanceof EBSplashActivity)) {
                            myactivity.finish();
                        }
                    } else {
                        if (!(myactivity instanceof Main3Activity)) {
                            myactivity.finish();
                        } else {
                            if (resetTab) {
                                ((Main3Activity) myactivity).setCurrentTab(0);
                            }
                        }
                    }
                } else {
                    if (!(myactivity instanceof EBLoginActivity)) {
                        myactivity.finish();
                    }
                }
            }
        }
    }

    /**
     * Spares SessionActivity, PersonalDetailsActivity and ChatForInquiryActivity untouched. A
     * Main3Activity is also kept but is reset to tab 0, and everything else is finished. This
     * method has no null check on the list, so the list must be non-null.
     */
    public static void destoryActivitiesWithOutSessionActivity() {
        LinkedList<Activity> activities = EBActivityExitReceiver.getActivities();
        for (Activity myactivity : activities) {

            if (!(myactivity instanceof SessionActivity)) {
                if (!(myactivity instanceof PersonalDetailsActivity)) {
                    if (!(myactivity instanceof ChatForInquiryActivity)) {
                        if (myactivity instanceof Main3Activity) {
                            ((Main3Activity) myactivity).setCurrentTab(0);
                        } else {
                            myactivity.finish();
                        }
                    }
                }
            }
        }
    }


    /**
     * Finishes activities from the head of the list until the first one whose exact class equals
     * className or that is a Main3Activity; that one and all later ones stay. The check compares
     * exact classes, so a subclass of className does not stop the loop. For example, with [A, B,
     * Main3Activity, C] and className C, A and B are finished and C is never reached.
     */
    public static void destroyTopActivity(Class<? extends Activity> className) {
        LinkedList<Activity> activities = EBActivityExitReceiver.getActivities();
        for (Activity myactivity : activities) {
            if (myactivity.getClass() == className || myactivity instanceof Main3Activity) {
                break;
            } else {
                myactivity.finish();
            }

        }
    }

    /**
     * Returns true as soon as any Main3Activity is found, and false for a null or empty list.
     */
    public static boolean hasMainActivity() {
        LinkedList<Activity> activities = EBActivityExitReceiver.getActivities();
        if (activities != null && !activities.isEmpty()) {
            for (Activity activity : activities) {
                if (activity instanceof Main3Activity) {
                    return true;
                } else if (activity instanceof Main3Activity) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns the first Main3Activity in list order, or null when there is none or the list is
     * null or empty.
     */
    public static Main3Activity getMainActivity(){
        LinkedList<Activity> activities = EBActivityExitReceiver.getActivities();
        if (activities != null && !activities.isEmpty()) {
            for (Activity activity : activities) {
                if (activity instanceof Main3Activity) {
                    return (Main3Activity)activity;
                }
            }
        }
        return null;
    }
}
