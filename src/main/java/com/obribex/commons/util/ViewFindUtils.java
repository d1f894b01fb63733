/*
 * Looks up child views by id, optionally memoizing each result in a SparseArray kept as the parent
 * view's tag, so repeated lookups under the same parent skip findViewById.
 */
package com.obribex.commons.util;

import android.util.SparseArray;
import android.view.View;

/**
 * 涉及到多次findView,且父View不变，使用缓存
 */
public class ViewFindUtils {

    public static  <T extends View> T findViewCached(final View parentView, final int id){
        // The tag must be empty or already hold this SparseArray; any other tag object makes this
        // cast fail.
        SparseArray<View> tag = (SparseArray<View>) parentView.getTag();
        if(tag==null){
            parentView.setTag(tag = new SparseArray<>());
        }
        T view = (T) tag.get(id);
        if(view==null){
            tag.put(id,view=findView(parentView,id));
        }
        return view;
    }

    public static  <T extends View> T findView(final View parentView, final int id){
        return (T) parentView.findViewById(id);
    }

    /**
     * The uncached lookup, for views whose tag holds the row's data.
     */
    public static  <T extends View> T find(final View parentView, final int id){
        return findView(parentView, id);
    }
}
