/*
 * Declares an empty public class with no fields or methods.
 */
package com.obribex.child.ui.widget;

public class CreateImage {
}
