/*
 * Wraps a list of From entries behind a getter and a setter.
 */
package com.obribex.child.ui.entity;

import java.util.List;

public class VisitList {

	List<From> visitList;

	public List<From> getVisitList() {
		return visitList;
	}

	public void setVisitList(List<From> visitList) {
		this.visitList = visitList;
	}

}
