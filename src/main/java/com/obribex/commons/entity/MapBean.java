/*
 * The constructor fills in fixed values: id "100", name "name", and a HashMap holding doctor 100,
 * patient 102 and bridge 1.
 */
package com.obribex.commons.entity;

import java.util.HashMap;
import java.util.Map;

public class MapBean {

    public String id;
    public String name;
    public Map<String,Integer> map;

    public MapBean(){
        id="100";
        name="name";
        map=new HashMap<>();
        map.put("doctor",100);
        map.put("patient",102);
        map.put("bridge",1);
    }
}
