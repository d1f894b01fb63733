/*
 * Declares a public class with no fields, constructors or methods.
 */
package com.obribex.child.ui.entity.RehabilitationProgram.management.view;

public class DailyManagementItemView {
}
