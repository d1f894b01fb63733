/*
 * Serializable pair of a name and a list of string items, reached only through getters and
 * setters, with both fields null until set.
 */
package com.obribex.children.ui.user.entity;

import java.io.Serializable;
import java.util.List;

public class ClinicInformationVO implements Serializable {
    private String name;

    private List<String> items;
    public String getName(){
        return name;
    }
    public void setName(String name){
        this.name=name;
    }
    public List<String> getItems(){
        return items;
    }

    public void setItems(List<String> items) {
        this.items = items;
    }
}
