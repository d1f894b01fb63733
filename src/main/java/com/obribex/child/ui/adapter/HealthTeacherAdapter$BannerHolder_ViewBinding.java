/*
 * Looks up the banner row's container, image banner and page indicator inside a row view and
 * stores them in the BannerHolder fields, then clears them again on unbind. The constructor does
 * every lookup at once, and unbind may run only once per binding because it nulls the stored
 * target.
 */
package com.obribex.child.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obribex.child.R;
import com.obribex.commons.widget.banner.GenericImageBanner;
import com.flyco.pageindicator.indicator.RoundCornerIndicaor;

/**
 * @FileName:com.obribex.child.ui.adapter.HealthTeacherAdapter$BannerHolder_ViewBinding
 */
public class HealthTeacherAdapter$BannerHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields get filled; set to null by unbind, which marks the binding as cleared so
     * a second unbind throws.
     */
    private HealthTeacherAdapter.BannerHolder target;

    @UiThread
    public HealthTeacherAdapter$BannerHolder_ViewBinding(HealthTeacherAdapter.BannerHolder target, View source) {
        this.target = target;

        // Each lookup throws, naming the quoted field, if the id is absent from source or the view
        // is not of the requested class.
        target.mBannerRl = Utils.findRequiredViewAsType(source, R.id.banner_rl, "field 'mBannerRl'", RelativeLayout.class);
        target.mBanner = Utils.findRequiredViewAsType(source, R.id.generic_image_banner, "field 'mBanner'", GenericImageBanner.class);
        target.mIndicator = Utils.findRequiredViewAsType(source, R.id.round_corner_indicator, "field 'mIndicator'", RoundCornerIndicaor.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HealthTeacherAdapter.BannerHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBannerRl = null;
        target.mBanner = null;
        target.mIndicator = null;
    }
}
