/*
 * Pairs a list of EBPic items with a causes string, both public and null until set.
 */
package com.obribex.child.ui.entity;

import java.util.ArrayList;

public class ListMedia {
    public ArrayList<EBPic> listMedia;
    public String           causes;
}
