package com.obribex.commons.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;

import java.io.Serializable;

/**
 * Builds and reads the extras of an Intent. A value added without a key goes under the name of
 * its type ("STRING", "BOOLEAN", "INTEGER", ...); the numbered forms (addString0, getString0, ...)
 * use the type name followed by the number ("STRING0"), so a screen reads back in the same form
 * its starter wrote. bindIntent names the screen to start and who starts it (a Context or a
 * Fragment), for ActivityHelper.
 */
public class IntentClass {
    public static final String STRING = "STRING";
    public static final String BOOLEAN = "BOOLEAN";
    public static final String INTEGER = "INTEGER";
    public static final String SERIALIZABLE = "SERIALIZABLE";
    public static final String PARCELABLE = "PARCELABLE";
    public static final String FLOAT = "FLOAT";
    public static final String DOUBLE = "DOUBLE";
    public static final String BUNDLE = "BUNDLE";

    private Intent mIntent;
    private Bundle mBundle;
    private Context mContext;
    private Fragment mFragment;

    public IntentClass() {
        mIntent = new Intent();
        mBundle = new Bundle();
    }

    /**
     * Reads the extras of a received Intent; a null Intent reads as empty.
     */
    public IntentClass(Intent intent) {
        mIntent = intent != null ? intent : new Intent();
        Bundle extras = mIntent.getExtras();
        mBundle = extras != null ? extras : new Bundle();
    }

    // ---- writing ----

    public IntentClass add(String value) {
        return addString(STRING, value);
    }

    public IntentClass add(Integer value) {
        return addInteger(INTEGER, value);
    }

    public IntentClass addString(String value) {
        return addString(STRING, value);
    }

    public IntentClass addString(String key, String value) {
        mBundle.putString(key, value);
        return this;
    }

    public IntentClass addString0(String value) {
        return addString(STRING + 0, value);
    }

    public IntentClass addString1(String value) {
        return addString(STRING + 1, value);
    }

    public IntentClass addString2(String value) {
        return addString(STRING + 2, value);
    }

    public IntentClass addString3(String value) {
        return addString(STRING + 3, value);
    }

    public IntentClass addString4(String value) {
        return addString(STRING + 4, value);
    }

    public IntentClass addString5(String value) {
        return addString(STRING + 5, value);
    }

    public IntentClass addString6(String value) {
        return addString(STRING + 6, value);
    }

    public IntentClass addBoolean(boolean value) {
        return addBoolean(BOOLEAN, value);
    }

    public IntentClass addBoolean(String key, boolean value) {
        mBundle.putBoolean(key, value);
        return this;
    }

    public IntentClass addBoolean0(boolean value) {
        return addBoolean(BOOLEAN + 0, value);
    }

    public IntentClass addBoolean1(boolean value) {
        return addBoolean(BOOLEAN + 1, value);
    }

    public IntentClass addBoolean2(boolean value) {
        return addBoolean(BOOLEAN + 2, value);
    }

    public IntentClass addBoolean3(boolean value) {
        return addBoolean(BOOLEAN + 3, value);
    }

    public IntentClass addInteger(Integer value) {
        return addInteger(INTEGER, value);
    }

    /**
     * A null value is left out, so getInteger reads it back as -1.
     */
    public IntentClass addInteger(String key, Integer value) {
        if (value != null) {
            mBundle.putInt(key, value);
        } else {
            mBundle.remove(key);
        }
        return this;
    }

    public IntentClass addInteger0(Integer value) {
        return addInteger(INTEGER + 0, value);
    }

    public IntentClass addInteger1(Integer value) {
        return addInteger(INTEGER + 1, value);
    }

    public IntentClass addFloat(String key, float value) {
        mBundle.putFloat(key, value);
        return this;
    }

    public IntentClass addDouble(double value) {
        return addDouble(DOUBLE, value);
    }

    public IntentClass addDouble(String key, double value) {
        mBundle.putDouble(key, value);
        return this;
    }

    public IntentClass addSerializable(Serializable value) {
        return addSerializable(SERIALIZABLE, value);
    }

    public IntentClass addSerializable(String key, Serializable value) {
        mBundle.putSerializable(key, value);
        return this;
    }

    public IntentClass addParcelable(Parcelable value) {
        return addParcelable(PARCELABLE, value);
    }

    public IntentClass addParcelable(String key, Parcelable value) {
        mBundle.putParcelable(key, value);
        return this;
    }

    public IntentClass addBundle(Bundle bundle) {
        mBundle.putBundle(BUNDLE, bundle);
        return this;
    }

    public IntentClass addFlags(int flags) {
        mIntent.addFlags(flags);
        return this;
    }

    public IntentClass addSingleTopFlag() {
        return addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
    }

    public IntentClass addClearTopFlag() {
        return addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    /**
     * Names the screen to start from a Context. A null class only keeps the Context, for a result
     * handed back on finish.
     */
    public IntentClass bindIntent(Context context, Class<?> cls) {
        mContext = context;
        mFragment = null;
        if (context != null && cls != null) {
            mIntent.setClass(context, cls);
        }
        return this;
    }

    /**
     * Names the screen to start from a Fragment, whose onActivityResult then gets the result.
     */
    public IntentClass bindIntent(Fragment fragment, Class<?> cls) {
        bindIntent(fragment.getActivity(), cls);
        mFragment = fragment;
        return this;
    }

    // ---- reading ----

    /**
     * The Intent with every value added so far.
     */
    public Intent getIntent() {
        mIntent.replaceExtras(mBundle);
        return mIntent;
    }

    public Bundle getmBundle() {
        return mBundle;
    }

    public Context getContext() {
        return mContext;
    }

    public Fragment getFragment() {
        return mFragment;
    }

    /**
     * Drops the references to the starter once its Intent has been taken.
     */
    public void clear() {
        mContext = null;
        mFragment = null;
    }

    public String getString() {
        return getString(STRING);
    }

    public String getString(String key) {
        return mBundle.getString(key);
    }

    public String getString0() {
        return getString(STRING + 0);
    }

    public String getString1() {
        return getString(STRING + 1);
    }

    public String getString2() {
        return getString(STRING + 2);
    }

    public String getString3() {
        return getString(STRING + 3);
    }

    public String getString4() {
        return getString(STRING + 4);
    }

    public String getString5() {
        return getString(STRING + 5);
    }

    public String getString6() {
        return getString(STRING + 6);
    }

    public Boolean getBoolean() {
        return getBoolean(BOOLEAN);
    }

    public boolean getBoolean(String key) {
        return mBundle.getBoolean(key, false);
    }

    public boolean getBoolean0() {
        return getBoolean(BOOLEAN + 0);
    }

    public boolean getBoolean1() {
        return getBoolean(BOOLEAN + 1);
    }

    public boolean getBooleanWithDefault(String key, boolean defaultValue) {
        return mBundle.getBoolean(key, defaultValue);
    }

    /**
     * The keyless boolean, true when the starter gave none.
     */
    public boolean getBooleanDefaultTrue() {
        return getBooleanWithDefault(BOOLEAN, true);
    }

    public Integer getInteger() {
        return getInteger(INTEGER);
    }

    /**
     * -1 when the starter gave no value under this key.
     */
    public Integer getInteger(String key) {
        return mBundle.getInt(key, -1);
    }

    public int getInteger(String key, int defaultValue) {
        return mBundle.getInt(key, defaultValue);
    }

    public Integer getInteger0() {
        return getInteger(INTEGER + 0);
    }

    public Integer getInteger1() {
        return getInteger(INTEGER + 1);
    }

    public float getFloat() {
        return getFloat(FLOAT);
    }

    public float getFloat(String key) {
        return mBundle.getFloat(key);
    }

    public double getDouble() {
        return getDouble(DOUBLE);
    }

    public double getDouble(String key) {
        return mBundle.getDouble(key);
    }

    public Serializable getSerializable() {
        return getSerializable(SERIALIZABLE);
    }

    public Serializable getSerializable(String key) {
        return mBundle.getSerializable(key);
    }

    public Parcelable getParcelable() {
        return getParcelable(PARCELABLE);
    }

    public Parcelable getParcelable(String key) {
        return mBundle.getParcelable(key);
    }

    public Bundle getBundle() {
        return mBundle.getBundle(BUNDLE);
    }
}
