/*
 * Holds a user's name and is Serializable so it can be passed between screens. The name stays null
 * until set.
 */
package com.obribex.child.ui.entity;

import java.io.Serializable;

/**
 * 用户（医生）的基本信息
 */
public class EBUserExt implements Serializable {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
