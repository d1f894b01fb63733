/*
 * Relays triggerClick to one settable listener; the call is ignored while no listener is set.
 */
package com.obribex.mass.ui.banner;

public class JsInterface{

    public interface wvClientClickListener{
        void onWebViewClick();
    }

    private wvClientClickListener listener = null;

    public void setListener(wvClientClickListener listener){
        this.listener = listener;
    }

    public void triggerClick() {
        if (listener != null)listener.onWebViewClick();
    }

}
