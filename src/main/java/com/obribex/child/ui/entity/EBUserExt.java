package com.obribex.child.ui.entity;

import java.io.Serializable;

public class EBUserExt implements Serializable {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
