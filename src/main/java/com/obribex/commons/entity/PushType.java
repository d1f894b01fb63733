/*
 * Parsed type part of a push: a type string behind a getter and setter, plus a public
 * businessData3.
 */
package com.obribex.commons.entity;

/**
 * 推送的类型说明（推送的 content type 一段 JSON）
 */
public class PushType {
    private String type;
    public String businessData3;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
