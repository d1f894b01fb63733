package com.obribex.mass.tools;

import android.util.SparseArray;
import android.view.View;

/**
 * 涉及到多次findView,且父View不变，使用缓存
 */
public class ViewFindUtils {

    /**
     * Stores the cache in the parent's tag. A tag holding anything other than a SparseArray throws
     * ClassCastException.
     */
    public static  <T extends View> T findViewCached(final View parentView, final int id){
        SparseArray<View> tag = (SparseArray<View>) parentView.getTag();
        if(tag==null){
            parentView.setTag(tag = new SparseArray<>());
        }
        T view = (T) tag.get(id);
        if(view==null){
            // A null lookup result is not cached, so a missing id is searched again on every call.
            tag.put(id,view=findView(parentView,id));
        }
        return view;
    }

    public static  <T extends View> T findView(final View parentView, final int id){
        return (T) parentView.findViewById(id);
    }
}
