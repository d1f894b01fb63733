/*
 * All three fields are set by the single constructor and stay public, so callers can change them
 * later.
 */
package com.obribex.commons.entity;

/**
 * 一段带字号（sp）和颜色的文字，拼成一个 Spannable
 */
public class SpannableBean {
    public String text;
    public int textSize;
    public int textColor;

    /**
     * Stores the arguments as given; null text and any size or color pass without checks.
     */
    public SpannableBean(String text, int textSize, int textColor) {
        this.text = text;
        this.textSize = textSize;
        this.textColor = textColor;
    }
}
