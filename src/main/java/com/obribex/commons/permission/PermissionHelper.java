package com.obribex.commons.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;

/**
 * Asks for runtime permissions on behalf of an activity and answers through its annotated
 * methods: the one marked @PermissionSuccess with the request's code when all are granted, the
 * one marked @PermissionFailed otherwise. Permissions already granted are answered at once; the
 * others go to the system dialog, whose result the activity hands to requestResult.
 */
public class PermissionHelper {
    private final Activity mActivity;
    private int mRequestCode;
    private String[] mPermissions;

    private PermissionHelper(Activity activity) {
        mActivity = activity;
    }

    public static PermissionHelper with(Activity activity) {
        return new PermissionHelper(activity);
    }

    public PermissionHelper requestCode(int requestCode) {
        mRequestCode = requestCode;
        return this;
    }

    public PermissionHelper requestPermission(String[] permissions) {
        mPermissions = permissions;
        return this;
    }

    public void request() {
        if (allGranted(mActivity, mPermissions)) {
            invoke(mActivity, PermissionSuccess.class, mRequestCode);
        } else {
            ActivityCompat.requestPermissions(mActivity, mPermissions, mRequestCode);
        }
    }

    /**
     * Called from the activity's onRequestPermissionsResult with the asked permissions.
     */
    public static void requestResult(int requestCode, String[] permissions, Activity activity) {
        invoke(activity, permissions.length > 0 && allGranted(activity, permissions) ? PermissionSuccess.class : PermissionFailed.class, requestCode);
    }

    private static boolean allGranted(Activity activity, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private static void invoke(Object target, Class<? extends Annotation> type, int requestCode) {
        for (Method method : target.getClass().getDeclaredMethods()) {
            Annotation annotation = method.getAnnotation(type);
            if (annotation == null) {
                continue;
            }
            int code = annotation instanceof PermissionSuccess
                    ? ((PermissionSuccess) annotation).requestCode()
                    : ((PermissionFailed) annotation).requestCode();
            if (code == requestCode) {
                try {
                    method.setAccessible(true);
                    method.invoke(target);
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
                return;
            }
        }
    }
}
