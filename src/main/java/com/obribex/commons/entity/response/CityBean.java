package com.obribex.commons.entity.response;

import java.io.Serializable;

/**
 * A city of the weather and location pickers (Serializable: it goes into intents).
 */
public class CityBean implements Serializable {

    private static final long serialVersionUID = 1L;

    public String id;
    public String name;
    // 拼音
    public String py;
    // 拼音首字母
    public String sp;
}
