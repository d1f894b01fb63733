/*
 * Shows the order-inquiry screen; the layout is inflated once and cached, and tapping the
 * layout_fragment view shows a short toast. It takes no arguments.
 */
package com.obribex.child.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.obribex.child.R;

public class OrderInquiryFragment extends EBBaseFragment {
    private View rootView;

    public static OrderInquiryFragment newInstance() {
        return new OrderInquiryFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView outlives view destruction, so a returning fragment reuses it instead of
        // inflating again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_order_inquiry, container, false);
        }

        // The listener is set on every onCreateView call, replacing the previous one on the cached
        // view.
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
