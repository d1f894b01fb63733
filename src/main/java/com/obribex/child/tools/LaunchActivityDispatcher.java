/*
 * Opens a screen by calling a static method found through reflection. The three-argument
 * launchActivity looks up a declared method whose parameter types are the map's keys read as class
 * names, and invokes it only if it is public and static. The single-map launchActivity reads the
 * class and method names from reserved keys, counts the keys that carry the argument marker, and
 * invokes the first public static method whose name contains the given name and whose parameter
 * count matches. Reflection failures in either form are printed rather than thrown.
 */
package com.obribex.child.tools;

import android.text.TextUtils;

import com.obribex.children.ui.hospitalize.doctor.DoctorDetailsTestActivity;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;

/**
 * 用于app跳转业务页面
 */
public class LaunchActivityDispatcher {
    /**
     * The value's toString must be a fully qualified class name for Class.forName.
     */
    private static final String CLASS_NAME = "CLASS_NAME"; //the class package name
    /**
     * Every key containing this marker is an argument; argument order follows the map's key
     * iteration order.
     */
    private static final String PARAM_IDENTIFY = "PARAM_&ID_";
    private static final String STATIC_LAUNCH_METHOD_NAME = "STATIC_LAUNCH_METHOD_NAME"; //the method for launching atcitivity, support static method


    /**
     * Sample call that looks for startActivity taking a String and an Integer; the HashMap's key
     * order decides the order of the parameter types.
     */
    public static void main(String[] args) {
        Map<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put(String.class.getName(), "100");
        paramMap.put(Integer.class.getName(), 12);
        launchActivity(DoctorDetailsTestActivity.class.getName(), "startActivity", paramMap);

    }

    /**
     * Each key is a class name, so a type can appear only once, and a primitive name such as "int"
     * makes Class.forName throw. A null map throws NullPointerException inside the try, and it is
     * printed.
     */
    public static void launchActivity(String className, String methodName, Map<String, Object> paramMap) {
        if (TextUtils.isEmpty(className) || TextUtils.isEmpty(methodName)) return;
        try {
            Object[] paramObjArray = null;

            Set<String> keys = paramMap.keySet();
            Class clazz = Class.forName(className);
            if (keys.size() > 0) {
                paramObjArray = new Object[keys.size()];
                Class[] paramClazzArray = new Class[keys.size()];
                Iterator<String> iterator = keys.iterator();
                int index = 0;
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    paramClazzArray[index] = Class.forName(key);
                    paramObjArray[index] = paramMap.get(key);
                    index++;
                }

                // getDeclaredMethod needs the exact types, so an Integer key does not match an int
                // parameter, and inherited methods are not found. A method that is found but is
                // not public and static is skipped without any message.
                Method method = clazz.getDeclaredMethod(methodName, paramClazzArray);
                //判断该方法是否为静态方法
                int methodModifiers = method.getModifiers();
                if (Modifier.isStatic(methodModifiers)
                        && Modifier.isPublic(methodModifiers)) {
                    // For a static method the receiver argument is ignored, so passing the Class
                    // object works.
                    method.invoke(clazz, paramObjArray);
                }
            } else {
                // With an empty map a no-argument method is used; the null argument array is
                // treated as no arguments.
                Method method = clazz.getDeclaredMethod(methodName);
                //判断该方法是否为静态方法
                int methodModifiers = method.getModifiers();
                if (Modifier.isStatic(methodModifiers)
                        && Modifier.isPublic(methodModifiers)) {
                    method.invoke(clazz, paramObjArray);
                }
            }
        } catch (Exception ex) {
            // Every branch prints the stack trace in the same way.
            if (ex instanceof NoSuchElementException) {
                ex.printStackTrace();
            } else if (ex instanceof ClassNotFoundException) {
                ex.printStackTrace();
            } else if (ex instanceof IllegalAccessException) {
                ex.printStackTrace();
            } else if (ex instanceof InvocationTargetException) {
                ex.printStackTrace();
            } else {
                ex.printStackTrace();
            }
        }


    }

    /**
     * 加载页面统一入口
     */
    public static void launchActivity(Map<String, Object> paramMap) {

        // A null or empty map does nothing. CLASS_NAME and STATIC_LAUNCH_METHOD_NAME must both be
        // present, because a missing one makes toString throw NullPointerException before the try.
        if (paramMap != null && paramMap.size() > 0) {

            // The number of marker keys sets the required parameter count.
            int paramCount = checkParamSize(paramMap);
            Object object = paramMap.get(CLASS_NAME);
            String className = object.toString();
            object = paramMap.get(STATIC_LAUNCH_METHOD_NAME);
            String methodName = object.toString();
            if (!TextUtils.isEmpty(className) && !TextUtils.isEmpty(methodName)) {
                try {
                    Class clazz = Class.forName(className);
                    //过滤方法
                    Method[] methodArray = clazz.getMethods();
                    List<Method> methodList = null;
                    if (methodArray != null && methodArray.length > 0) {
                        methodList = new ArrayList<Method>();
                        for (Method method : methodArray) {
                            if (method.getName().contains(methodName)) {
                                //判断该方法是否为静态方法
                                int methodModifiers = method.getModifiers();
                                if (Modifier.isStatic(methodModifiers)) {
                                    //判断该方法参数列表是否满足
                                    int paramSize = method.getParameterTypes().length;
                                    if (paramSize == paramCount) {
                                        methodList.add(method);
                                    }
                                }
                            }
                        }
                    }
                    if (methodList != null && methodList.size() > 0) {
                        //invoke
                        methodList.get(0).invoke(clazz, checkValidParam(paramMap));
                    }

                } catch (Exception ex) {
                    if (ex instanceof NoSuchElementException) {
                        ex.printStackTrace();
                    } else if (ex instanceof ClassNotFoundException) {
                        ex.printStackTrace();
                    } else if (ex instanceof IllegalAccessException) {
                        ex.printStackTrace();
                    } else if (ex instanceof InvocationTargetException) {
                        ex.printStackTrace();
                    } else {
                        ex.printStackTrace();
                    }
                }
            }

        }
    }

    /**
     * Example: keys "PARAM_&ID_1", "PARAM_&ID_2" and "CLASS_NAME" give 2; a null or empty map
     * gives 0.
     */
    private static int checkParamSize(Map<String, Object> paramMap) {
        int paramSize = 0;
        if (paramMap != null && paramMap.size() > 0) {
            Set<String> paramSet = paramMap.keySet();
            for (String key : paramSet) {
                if (key.contains(PARAM_IDENTIFY)) {
                    paramSize++;
                }
            }
        }
        return paramSize;
    }

    /**
     * Returns the marker keys' values in map iteration order, or null when there are none, which
     * invoke treats as no arguments.
     */
    private static Object[] checkValidParam(Map<String, Object> paramMap) {
        Object[] paramObjectArray = null;
        int paramCount = checkParamSize(paramMap);
        if (paramCount > 0) {
            paramObjectArray = new Object[paramCount];
            int arrayIndex = 0;
            Set<String> paramSet = paramMap.keySet();
            for (String key : paramSet) {
                if (key.contains(PARAM_IDENTIFY)) {
                    paramObjectArray[arrayIndex] = paramMap.get(key);
                    arrayIndex++;
                }
            }
        }
        return paramObjectArray;
    }

    /**
     * Picks the same values but sizes the buffer from all keys and then trims it: 4 keys with 2
     * marked give a result of length 2. A non-empty map with no marked keys gives an empty array,
     * while a null or empty map gives null.
     */
    private static Object[] checkValidParamEffective(Map<String, Object> paramMap) {
        Object[] paramObjectArray = null;
        if (paramMap != null && paramMap.keySet().size() > 0) {
            Object[] tempObjArray = new Object[paramMap.keySet().size()];
            int arrayIndex = 0;
            Set<String> paramSet = paramMap.keySet();
            for (String key : paramSet) {
                if (key.contains(PARAM_IDENTIFY)) {
                    tempObjArray[arrayIndex] = paramMap.get(key);
                    arrayIndex++;
                }
            }
            paramObjectArray = new Object[arrayIndex];
            System.arraycopy(tempObjArray, 0, paramObjectArray, 0, arrayIndex);
        }
        return paramObjectArray;
    }
}
