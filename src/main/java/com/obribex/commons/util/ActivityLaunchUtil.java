package com.obribex.commons.util;

import android.app.Activity;
import android.content.ComponentName;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Opens a screen named by a link: param is a JSON object with the screen class (CLASS_NAME), the
 * name of its public static launch method (STATIC_LAUNCH_METHOD_NAME) and the method's arguments
 * in order (keys starting with PARAM_&ID_). The activity is passed first when the method takes
 * a Context first. Only a screen that the app's manifest declares is opened.
 */
public class ActivityLaunchUtil {
    private static final String CLASS_NAME = "CLASS_NAME";
    private static final String STATIC_LAUNCH_METHOD_NAME = "STATIC_LAUNCH_METHOD_NAME";
    private static final String PARAM_IDENTIFY = "PARAM_&ID_";

    public static void launchActivityWithReflectMethod(Activity activity, String param) {
        if (TextUtils.isEmpty(param)) {
            return;
        }
        try {
            JSONObject json = JSON.parseObject(param, Feature.OrderedField);
            String className = json.getString(CLASS_NAME);
            String methodName = json.getString(STATIC_LAUNCH_METHOD_NAME);
            if (TextUtils.isEmpty(className) || TextUtils.isEmpty(methodName)) {
                return;
            }
            List<Object> args = new ArrayList<>();
            for (Map.Entry<String, Object> entry : json.entrySet()) {
                if (entry.getKey().startsWith(PARAM_IDENTIFY)) {
                    args.add(entry.getValue());
                }
            }
            // throws NameNotFoundException for a class that is not one of the app's screens
            activity.getPackageManager().getActivityInfo(new ComponentName(activity, className), 0);
            Class<?> clazz = Class.forName(className, false, ActivityLaunchUtil.class.getClassLoader());
            if (!Activity.class.isAssignableFrom(clazz)) {
                LogUtil.e("ActivityLaunchUtil", "not an activity: " + className);
                return;
            }
            for (Method method : clazz.getMethods()) {
                if (!method.getName().equals(methodName) || !Modifier.isStatic(method.getModifiers())) {
                    continue;
                }
                Class<?>[] types = method.getParameterTypes();
                if (types.length == args.size() + 1 && types[0].isInstance(activity)) {
                    List<Object> withContext = new ArrayList<>(args);
                    withContext.add(0, activity);
                    method.invoke(null, withContext.toArray());
                    return;
                }
                if (types.length == args.size()) {
                    method.invoke(null, args.toArray());
                    return;
                }
            }
            LogUtil.e("ActivityLaunchUtil", "no launch method " + className + "." + methodName);
        } catch (Exception e) {
            LogUtil.e("ActivityLaunchUtil", "launch failed: " + e);
        }
    }
}
