package com.obribex.commons.manager;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.text.InputFilter;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.rest.RestClientManager;

import thunder.network.impl.RpcClientManager;

/**
 * The app's configuration: debug mode, who this client is, its version and device, the server
 * every request goes to, and small keyboard and input helpers.
 */
public class ConfigManager {
    /**
     * Debug builds check for updates through PgUpdate and show debug-only toasts.
     */
    public static boolean isDebug = false;

    /**
     * This app is the users' (patients') client; the doctors' one is "d".
     */
    private static final String CLIENT_KEY = "u";

    public static String getClientKey() {
        return CLIENT_KEY;
    }

    /**
     * Points every client at one server: the RPC APIs (thunder), the older REST APIs
     * (commons.rest) and ReqManager's requests.
     *
     * @param port    the port of plain http calls
     * @param secPort the port of https calls
     * @param https   whether calls marked https go over https
     */
    public static void setServer(String domain, String port, String secPort, boolean https) {
        RpcClientManager.setApiDomain(domain);
        RpcClientManager.setApiPort(port);
        RpcClientManager.setSecApiPort(secPort);
        RpcClientManager.setHttpsEnabled(https);
        RestClientManager.setApiDomain(domain);
        RestClientManager.setApiPort(port);
        RestClientManager.setSecApiPort(secPort);
        ReqManager.baseReleaseUrl = domain;
        ReqManager.baseReleasePort = ":" + port;
        ReqManager.baseReleaseSecPort = ":" + secPort;
        ReqManager.httpsEnabled = https;
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info != null && info.versionName != null ? info.versionName : "";
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info != null ? info.versionCode : 0;
    }

    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id != null ? id : "";
    }

    public static void hideTheKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void displayTheKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            view.requestFocus();
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Lets the field take at most maxLength characters.
     */
    public static void configEditTextLength(EditText editText, int maxLength) {
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }
}
