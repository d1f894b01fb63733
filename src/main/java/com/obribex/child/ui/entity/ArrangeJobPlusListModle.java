/*
 * Wraps a list of ArrangeJobPlusModle schedule entries; the list stays null until it is set.
 */
package com.obribex.child.ui.entity;

import java.util.List;

public class ArrangeJobPlusListModle {
    private List<ArrangeJobPlusModle> aos;

    public List<ArrangeJobPlusModle> getAos() {
        return aos;
    }

    public void setAos(List<ArrangeJobPlusModle> aos) {
        this.aos = aos;
    }
}
