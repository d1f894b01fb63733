package com.obribex.commons.entity.response;

import java.util.ArrayList;

/**
 * The images a web page hands to the native viewer and the one tapped.
 */
public class JsCallbackImageUrlBean {

    public ArrayList<String> imgList;
    public int currentIndex;
}
