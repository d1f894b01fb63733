/*
 * Serializable wrapper around a map of growth-record items keyed by Integer. Serializing it works
 * only if the map and its items are serializable too. The constructor and setter store the given
 * map by reference.
 */
package com.obribex.child.ui.entity;

import java.io.Serializable;
import java.util.Map;

public class SerialMap implements Serializable {

    public Map<Integer, GrowthRecordDetailBean.GrowthRecordItem> getMap() {
        return mMap;
    }

    public void setMap(Map<Integer, GrowthRecordDetailBean.GrowthRecordItem> map) {
        this.mMap = map;
    }

    public Map<Integer, GrowthRecordDetailBean.GrowthRecordItem> mMap;

    public SerialMap(Map<Integer, GrowthRecordDetailBean.GrowthRecordItem> map) {
        this.mMap = map;
    }

}
