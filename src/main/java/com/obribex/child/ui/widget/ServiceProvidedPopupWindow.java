/*
 * Shows a popup menu with three rows, each of which opens a different screen and then closes the
 * popup. The base class receives the layout to inflate and the id of the view to animate. Clicks
 * on the three row ids share one listener.
 */
package com.obribex.child.ui.widget;

import android.content.Context;
import android.view.View;

import com.obribex.child.R;
import com.obribex.child.ui.activity.CaptureActivity;
import com.obribex.child.ui.activity.PromoteExpertActivity;
import com.obribex.child.ui.activity.rehabilitation.RehabilitationListActivity;
import com.obribex.commons.widget.BasePopupWindow;

public class ServiceProvidedPopupWindow extends BasePopupWindow {

    public ServiceProvidedPopupWindow(Context context) {
        super(context);
        initPopupWindow();
    }

    @Override
    protected int provideAnimationViewRes() {
        return R.id.container_ll;
    }

    @Override
    protected int provideInflateLayoutRes() {
        return R.layout.popup_window_service_provided;
    }

    private void initPopupWindow() {
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only these three ids are registered below; each branch starts its screen before
                // dismissing.
                int id = v.getId();
                if (id == R.id.promotion_ll) {
                    PromoteExpertActivity.startActivity(mContext);
                    ServiceProvidedPopupWindow.this.dismiss();
                } else if (id == R.id.search_expert_ll) {
                    RehabilitationListActivity.startActivity(mContext);
                    ServiceProvidedPopupWindow.this.dismiss();
                } else if (id == R.id.qr_code_expert_ll) {
                    // The capture screen's starter is called with the flag set to true.
                    CaptureActivity.startActivity(mContext, true);
                    ServiceProvidedPopupWindow.this.dismiss();
                }
            }
        };
        setOnClickListener(onClickListener, R.id.promotion_ll, R.id.search_expert_ll, R.id.qr_code_expert_ll);
    }

    public static void showPopupWindow(Context context) {
        // Builds a new popup on every call and shows it right away.
        new ServiceProvidedPopupWindow(context).showPopupWindow();
    }
}
