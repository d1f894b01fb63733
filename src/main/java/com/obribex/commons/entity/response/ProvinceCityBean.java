package com.obribex.commons.entity.response;

import java.util.ArrayList;
import java.util.List;

/**
 * The provinces and their cities, read from the asset provinceAndCities.json:
 * {"provinces":[{"name":"广东","cities":["广州","深圳"]}]}
 */
public class ProvinceCityBean {

    public List<Province> provinces;

    /**
     * The cities of the province named; none when it is not in the list.
     */
    public List<String> getTargetCities(String provinceName) {
        if (provinces != null && provinceName != null) {
            for (Province province : provinces) {
                if (provinceName.equals(province.name)) {
                    return province.cities != null ? province.cities : new ArrayList<String>();
                }
            }
        }
        return new ArrayList<String>();
    }

    public static class Province {
        public String name;
        public List<String> cities;
    }
}
