/*
 * A singleton holding one full-mode Wi-Fi lock; lockWifi and releaseLock each check isHeld first,
 * so repeated calls do nothing, and both do nothing where no WifiManager is available.
 */
package com.obribex.commons.manager;

import android.content.Context;
import android.net.wifi.WifiManager;

/**
 * Keeps Wi-Fi awake while a voice message is recorded and sent.
 */
public class EBNetManager {
    private static EBNetManager instance;
    private final WifiManager.WifiLock wifiLock;

    private EBNetManager(Context context) {
        // The application context keeps the singleton from holding on to a screen.
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        wifiLock = wifiManager != null ? wifiManager.createWifiLock(WifiManager.WIFI_MODE_FULL, "EBNetManager") : null;
        if (wifiLock != null) {
            // Not reference counted, so one release drops the lock however many times it was
            // acquired.
            wifiLock.setReferenceCounted(false);
        }
    }

    public static EBNetManager getInstance(Context context) {
        if (instance == null) {
            synchronized (EBNetManager.class) {
                if (instance == null) {
                    instance = new EBNetManager(context);
                }
            }
        }
        return instance;
    }

    public void lockWifi() {
        if (wifiLock != null && !wifiLock.isHeld()) {
            wifiLock.acquire();
        }
    }

    public void releaseLock() {
        if (wifiLock != null && wifiLock.isHeld()) {
            wifiLock.release();
        }
    }
}
