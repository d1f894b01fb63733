/*
 * Declares an empty public class with no fields or methods.
 */
package com.obribex.mass.ui.widget;

public class CreateImage {
}
