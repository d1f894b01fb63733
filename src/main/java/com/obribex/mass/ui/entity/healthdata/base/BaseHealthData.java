/*
 * Defines a daily health item that gives its key, name and icon, builds and binds its own list
 * view, and carries a string value, an options object, an editable flag and an optional Bundle.
 * Subclasses supply the identifying and view methods, while the shared state sits in the
 * package-private fields at the end.
 */
package com.obribex.mass.ui.entity.healthdata.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.obribex.mass.ui.adapter.HealthDataManagerAdapter;

import java.io.Serializable;

public abstract class BaseHealthData implements Serializable{
    public abstract String getKey();

    public abstract String getName();

    public Object getOptions() {
        return options;
    }

    public void setOptions(Object options) {
        this.options = options;
    }

    public String getHeaderName() {
        return "";
    }

    /**
     * The -1 here and the empty header name above are the defaults unless a subclass overrides
     * them.
     */
    public int getHeaderId() {
        return -1;
    }

    public abstract int getIcon();

    public abstract View createView(Context context, ViewGroup parent);

    public abstract void bindView(Context context, View convertView, BaseHealthData model, boolean isActiveView, HealthDataManagerAdapter.ItemChangedListener changedListener);

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public Bundle getBundle() {
        return bundle;
    }

    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }
    String value;
    Object options;
    /**
     * Items are read-only unless this is set or a subclass overrides isEditable.
     */
    boolean editable = false;
    Bundle bundle;
}
