/*
 * Declares an empty class that has no fields or methods.
 */
package com.obribex.mass.ui.widget;

public class WaterfallRecyclerView {
}
