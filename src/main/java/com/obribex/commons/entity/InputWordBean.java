/*
 * Holds associated input words in a list that the constructor starts empty rather than null.
 */
package com.obribex.commons.entity;

import java.util.ArrayList;

public class InputWordBean {
    public ArrayList<String> associatingInputWords;

    public InputWordBean() {
        associatingInputWords = new ArrayList<>();
    }
}
