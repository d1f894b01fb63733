/*
 * Declares an empty class with no fields or methods.
 */
package com.obribex.child.ui.adapter;

public class TeamGalleryAdapter {
}
