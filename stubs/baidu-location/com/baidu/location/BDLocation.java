/*
 * Plain stand-in (not rebuilt) for the Baidu location SDK's com.baidu.location.BDLocation: a fix
 * as LocationClient fills it from the device's android.location.Location (and the Geocoder's
 * Address, where there is one). The type codes are the SDK's.
 */
package com.baidu.location;

import android.location.Address;
import android.location.Location;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class BDLocation {

    public static final int TypeGpsLocation = 61;
    public static final int TypeCriteriaException = 62;
    public static final int TypeNetWorkException = 63;
    public static final int TypeOffLineLocation = 66;
    public static final int TypeNetWorkLocation = 161;
    public static final int TypeServerError = 167;

    private final int locType;
    private final Location location;
    private final Address address;

    BDLocation(int locType, Location location, Address address) {
        this.locType = locType;
        this.location = location;
        this.address = address;
    }

    public int getLocType() {
        return locType;
    }

    public String getTime() {
        long time = location != null ? location.getTime() : System.currentTimeMillis();
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(time));
    }

    public double getLatitude() {
        return location != null ? location.getLatitude() : Double.MIN_VALUE;
    }

    public double getLongitude() {
        return location != null ? location.getLongitude() : Double.MIN_VALUE;
    }

    /** Accuracy in metres. */
    public float getRadius() {
        return location != null ? location.getAccuracy() : 0f;
    }

    /** Speed in km/h. */
    public float getSpeed() {
        return location != null ? location.getSpeed() * 3.6f : 0f;
    }

    public int getSatelliteNumber() {
        return location != null && location.getExtras() != null ? location.getExtras().getInt("satellites") : 0;
    }

    public double getAltitude() {
        return location != null ? location.getAltitude() : 0d;
    }

    public float getDirection() {
        return location != null ? location.getBearing() : 0f;
    }

    public String getAddrStr() {
        return address != null ? address.getAddressLine(0) : null;
    }

    public String getCity() {
        return address != null ? address.getLocality() : null;
    }

    /** Baidu's own city codes are not known to the stand-in. */
    public String getCityCode() {
        return null;
    }

    /** Baidu's operator code; the stand-in does not know it (0). */
    public int getOperators() {
        return 0;
    }

    public String getLocationDescribe() {
        return address != null ? address.getFeatureName() : null;
    }

    public List<Poi> getPoiList() {
        return null;
    }
}
