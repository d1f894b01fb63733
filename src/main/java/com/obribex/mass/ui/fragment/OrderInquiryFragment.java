/*
 * Shows the inquiry list layout, which is inflated once and kept for later view creations, and
 * answers a tap on its layout_fragment view with a short toast. newInstance sets no arguments.
 */
package com.obribex.mass.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.obribex.mass.R;

/**
 * <p>问诊单列表</p>
 */
public class OrderInquiryFragment extends EBBaseFragment {
    private View rootView;

    public static OrderInquiryFragment newInstance() {
        OrderInquiryFragment fragment = new OrderInquiryFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_order_inquiry, container,
                    false);
        }
        // The click listener is set again on every onCreateView call; each call replaces the one
        // before, so the cached view keeps a single listener.
        rootView.findViewById(R.id.layout_fragment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getContext(), "跳转问诊详情", Toast.LENGTH_SHORT).show();
            }
        });
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
