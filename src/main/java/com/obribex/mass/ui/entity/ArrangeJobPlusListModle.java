/*
 * Wrapper holding a list of ArrangeJobPlusModle in aos; the setter keeps the reference it is
 * given.
 */
package com.obribex.mass.ui.entity;

import java.util.List;

public class ArrangeJobPlusListModle{

	private List<ArrangeJobPlusModle> aos;

	public List<ArrangeJobPlusModle> getAos() {
		return aos;
	}

	public void setAos(List<ArrangeJobPlusModle> aos) {
		this.aos = aos;
	}

}
