/*
 * Declares an empty class with no members or behaviour.
 */
package com.obribex.child.ui.widget;

public class WaterfallRecyclerView{
}
