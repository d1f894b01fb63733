/*
 * Serializable base for a named item whose raw value string is fixed at construction; its color
 * defaults to R.color.litle_gray unless a subclass overrides getColor.
 */
package com.obribex.child.ui.entity.healthdata.base;

import com.obribex.child.R;

import java.io.Serializable;

public abstract class  SymptomAttackBase implements Serializable{

    public abstract String getName();
    public int getColor(){
        return R.color.litle_gray;
    }
    public String value;
    public SymptomAttackBase(String value){
        this.value=value;
    }
}
