/*
 * Plain stand-in (not rebuilt) for the Baidu location SDK's com.baidu.location.LocationClient, a
 * client of Baidu's location service. It hands on to the device: on start it takes the newest
 * last known fix that android.location.LocationManager holds (GPS only where the option opens
 * it), fills a BDLocation from it (the city and address through android.location.Geocoder where
 * the option asks for an address and a geocoder is present; coordinates as the device gives them)
 * and delivers it once to the registered listeners on the main thread. Without a fix (or without
 * the location permission) it delivers BDLocation.TypeCriteriaException.
 */
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LocationClient {

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private LocationClientOption option = new LocationClientOption();
    private volatile boolean started;

    public LocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    /** Registers a listener of the fixes. */
    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    /** Starts: looks the fix up off the main thread and delivers it. */
    public void start() {
        started = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final BDLocation location = locate();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!started) {
                            return;
                        }
                        for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
                            listener.onReceiveLocation(location);
                        }
                    }
                });
            }
        }, "LocationClient").start();
    }

    /** Stops: a fix not yet delivered is dropped. */
    public void stop() {
        started = false;
    }

    private BDLocation locate() {
        Location newest = null;
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            for (String provider : manager.getProviders(false)) {
                if (LocationManager.GPS_PROVIDER.equals(provider) && !option.isOpenGps()) {
                    continue;
                }
                Location fix = manager.getLastKnownLocation(provider);
                if (fix != null && (newest == null || fix.getTime() > newest.getTime())) {
                    newest = fix;
                }
            }
        } catch (SecurityException noPermission) {
            newest = null;
        }
        if (newest == null) {
            return new BDLocation(BDLocation.TypeCriteriaException, null, null);
        }
        Address address = null;
        if (option.isNeedAddress() && Geocoder.isPresent()) {
            try {
                List<Address> found = new Geocoder(context, Locale.CHINA).getFromLocation(newest.getLatitude(), newest.getLongitude(), 1);
                address = found != null && !found.isEmpty() ? found.get(0) : null;
            } catch (Exception geocoderFailed) {
                address = null;
            }
        }
        int type = LocationManager.GPS_PROVIDER.equals(newest.getProvider()) ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation;
        return new BDLocation(type, newest, address);
    }
}
