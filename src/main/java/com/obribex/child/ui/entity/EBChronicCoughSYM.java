/*
 * Holds four chronic cough symptom answers as strings: cough state, sputum, postnasal drip and
 * sour burp, each with a plain getter and setter.
 */
package com.obribex.child.ui.entity;

public class EBChronicCoughSYM {


    /**
     * All four fields start null, and the setters accept any string, null included.
     */
    private String coughState;
    private String expectorationSym;
    private String postnasalDrip;
    private String sourBurp;


    public String getCoughState() {
        return coughState;
    }

    public void setCoughState(String coughState) {
        this.coughState = coughState;
    }

    public String getExpectorationSym() {
        return expectorationSym;
    }

    public void setExpectorationSym(String expectorationSym) {
        this.expectorationSym = expectorationSym;
    }

    public String getPostnasalDrip() {
        return postnasalDrip;
    }

    public void setPostnasalDrip(String postnasalDrip) {
        this.postnasalDrip = postnasalDrip;
    }

    /**
     * Nothing here links these answers to each other; each setter changes only its own field.
     */
    public String getSourBurp() {
        return sourBurp;
    }

    public void setSourBurp(String sourBurp) {
        this.sourBurp = sourBurp;
    }
}
