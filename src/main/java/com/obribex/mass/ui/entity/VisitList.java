/*
 * Wraps a list of visit entries, which stays null until set.
 */
package com.obribex.mass.ui.entity;

import java.util.List;

public class VisitList {
    List<From> visitList;

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<From> getVisitList() {
        return visitList;
    }

    public void setVisitList(List<From> visitList) {
        this.visitList = visitList;
    }
}
