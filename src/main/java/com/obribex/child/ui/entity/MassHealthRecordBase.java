/*
 * Carries only a record id, which stays null until set.
 */
package com.obribex.child.ui.entity;

/**
 * 健康档案中的一条记录
 */
public class MassHealthRecordBase {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
