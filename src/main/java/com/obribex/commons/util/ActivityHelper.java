package com.obribex.commons.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.obribex.commons.common.Constants;
import com.obribex.commons.common.IntentClass;

/**
 * Starts the screen an IntentClass is bound to, from the Context or Fragment it was bound with.
 * A start for a result without a request code uses Constants.DEFAULT_REQUEST_CODE.
 */
public class ActivityHelper {

    public static void startActivity(IntentClass intentClass) {
        Intent intent = intentClass.getIntent();
        Fragment fragment = intentClass.getFragment();
        if (fragment != null) {
            fragment.startActivity(intent);
            return;
        }
        Context context = intentClass.getContext();
        // Only an Activity can start a screen in its own task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void startActivity(IntentClass intentClass, int flags) {
        intentClass.addFlags(flags);
        startActivity(intentClass);
    }

    /**
     * With animationType Constants.CUSTOM_ANIMATION_TYPE the screen opens with enterAnim and
     * exitAnim.
     */
    public static void startActivity(IntentClass intentClass, int animationType, int enterAnim, int exitAnim) {
        startActivity(intentClass);
        Context context = intentClass.getContext();
        if (animationType == Constants.CUSTOM_ANIMATION_TYPE && context instanceof Activity) {
            ((Activity) context).overridePendingTransition(enterAnim, exitAnim);
        }
    }

    public static void startActivityForResult(IntentClass intentClass) {
        startActivityForResult(Constants.DEFAULT_REQUEST_CODE, intentClass);
    }

    /**
     * A Fragment bound to the IntentClass gets the result in its own onActivityResult. From a
     * Context that is no Activity there is no one to hand a result to: the screen is just started.
     */
    public static void startActivityForResult(int requestCode, IntentClass intentClass) {
        Fragment fragment = intentClass.getFragment();
        Context context = intentClass.getContext();
        if (fragment != null) {
            fragment.startActivityForResult(intentClass.getIntent(), requestCode);
        } else if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intentClass.getIntent(), requestCode);
        } else {
            startActivity(intentClass);
        }
    }

    /**
     * Hands the IntentClass's values back with "UPDATE" = true and RESULT_OK, so the screen
     * below reloads, and closes this one.
     */
    public static void finishActivityWithRefreshResult(Context context, IntentClass intentClass) {
        Activity activity = (Activity) context;
        Intent data = intentClass.getIntent();
        data.putExtra(Constants.UPDATE_KEY, true);
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }
}
