package com.obribex.commons.entity;

import java.io.Serializable;
import java.util.Map;

/**
 * 把一个 Map 放进 Intent / Bundle
 */
public class SerializableMap implements Serializable {
    public Map<String, String> map;
}
