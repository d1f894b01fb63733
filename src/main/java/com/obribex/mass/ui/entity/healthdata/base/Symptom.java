/*
 * Base for a symptom entry that supplies its name and icon, builds and binds its own view, and
 * stores a count as a string through getNum and setNum. Header name and id default to empty and
 * -1.
 */
package com.obribex.mass.ui.entity.healthdata.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public abstract class Symptom {

    public abstract String getName();

    public String getHeaderName() {
        return "";
    }

    public int getHeaderId() {
        return -1;
    }

    public abstract int getIcon();

    public abstract View createView(Context context, ViewGroup parent);

    public abstract void bindView(Context context, View convertView, Symptom model);

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    String num;
}
