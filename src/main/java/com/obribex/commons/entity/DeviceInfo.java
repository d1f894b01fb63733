/*
 * Holds device manufacturer and model strings and the SDK level as an int.
 */
package com.obribex.commons.entity;

public class DeviceInfo {
    // 制造商
    public String manufacturer;
    // 型号
    public String model;
    // 版本
    public int sdkVersion;
}
