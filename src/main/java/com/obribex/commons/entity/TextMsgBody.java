/*
 * Adds one text field, read and written through a getter and setter, to the MsgBodyExt message
 * body.
 */
package com.obribex.commons.entity;

/**
 * 文字消息
 */
public class TextMsgBody extends MsgBodyExt {
    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
