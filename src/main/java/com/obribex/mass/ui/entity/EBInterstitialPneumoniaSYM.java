/*
 * Holds three String fields, chestTension, coughState and feverSym, behind plain getters and
 * setters. Each is null until set, and no value is checked or converted.
 */
package com.obribex.mass.ui.entity;

public class EBInterstitialPneumoniaSYM {
    private String chestTension;
    private String coughState;
    private String feverSym;

    public String getChestTension() {
        return this.chestTension;
    }

    public void setChestTension(String chestTension) {
        this.chestTension = chestTension;
    }

    public String getCoughState() {
        return this.coughState;
    }

    public void setCoughState(String coughState) {
        this.coughState = coughState;
    }

    public String getFeverSym() {
        return this.feverSym;
    }

    public void setFeverSym(String feverSym) {
        this.feverSym = feverSym;
    }
}
