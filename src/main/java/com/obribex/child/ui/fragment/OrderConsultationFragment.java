/*
 * Shows the order-consultation screen for one order, which is passed in as a serializable argument
 * under the key "order". The inflated layout is cached in rootView, so later onCreateView calls
 * reuse the same view.
 */
package com.obribex.child.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obribex.child.R;
import com.obribex.child.ui.entity.OrderDTO;

public class OrderConsultationFragment extends EBBaseFragment{

    private View rootView;

    /**
     * Use this factory rather than the constructor so the order travels in the arguments bundle
     * and survives fragment recreation.
     */
    public static OrderConsultationFragment newInstance(OrderDTO order) {
        OrderConsultationFragment fragment = new OrderConsultationFragment();
        Bundle args = new Bundle();
        args.putSerializable("order", order);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_order_consultation, container, false);
        }

        OrderDTO order = (OrderDTO)getArguments().getSerializable("order");



        return rootView;
    }
}
