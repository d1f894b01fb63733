/*
 * Base for a row that holds a number string with a name, icon and optional header (empty name and
 * -1 id by default). createView builds the row view and bindView fills it from a SymptomBase.
 */
package com.obribex.child.ui.entity.healthdata.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public abstract class  SymptomBase {

    public String getHeaderName(){
        return "";
    }
    public int getHeaderId(){
        return -1;
    }
    public abstract int getIcon();
    public abstract String getName();
    String num;
    public String getNum(){
        return num;
    }
    public void setNum(String value){
        num=value;
    }
    public abstract View createView(Context context, ViewGroup parent);
    public abstract void bindView(Context context, View view,SymptomBase healthData);
}
