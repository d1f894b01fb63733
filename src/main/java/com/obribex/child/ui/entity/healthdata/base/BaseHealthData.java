/*
 * Serializable base for one health-data row, carrying a value string, an options object, an
 * editable flag and a Bundle, with subclasses supplying key, name and icon. createView builds the
 * row view and bindView fills it from a BaseHealthData, optionally with a delete control and a
 * change listener. The header name defaults to empty and the header id to -1 unless overridden.
 */
package com.obribex.child.ui.entity.healthdata.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.obribex.child.ui.adapter.HealthDataManagerAdapter;

import java.io.Serializable;

public abstract class  BaseHealthData implements Serializable{


    public String getHeaderName(){
        return "";
    }
    public int getHeaderId(){
        return -1;
    }
    public abstract String getKey();
    public Object getOptions(){
        return options;
    }
    Object options;
    public void setOptions(Object value){
         this.options=value;
    }
    public abstract int getIcon();
    public abstract String getName();
    String value;
    public String getValue(){
        return value;
    }
    public void setValue(String value){
        this.value=value;
    }
    public abstract View createView(Context context, ViewGroup parent);
    public abstract void bindView(Context context, View view, BaseHealthData healthData, boolean showDelete,final HealthDataManagerAdapter.ItemChangedListener changedListener);

    boolean editable=false;

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }


    Bundle bundle;

    public Bundle getBundle() {
        return bundle;
    }

    public void setBundle(Bundle bundle) {
        this.bundle = bundle;

    }
}
