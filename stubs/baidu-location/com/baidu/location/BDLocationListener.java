/*
 * Plain stand-in (not rebuilt) for the Baidu location SDK's com.baidu.location.BDLocationListener
 * (see LocationClient).
 */
package com.baidu.location;

public interface BDLocationListener {

    void onReceiveLocation(BDLocation location);
}
