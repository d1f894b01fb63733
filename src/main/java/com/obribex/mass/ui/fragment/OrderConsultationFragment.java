/*
 * Builds a fragment that carries one OrderDTO in its arguments under the key "order" and shows the
 * consultation list layout. The root view is inflated once and reused on later onCreateView calls.
 */
package com.obribex.mass.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obribex.mass.R;
import com.obribex.mass.ui.entity.OrderDTO;

/**
 * <p>咨询单列表</p>
 */
public class OrderConsultationFragment extends EBBaseFragment {
    private View rootView;

    public static OrderConsultationFragment newInstance(OrderDTO orderDTO) {
        OrderConsultationFragment fragment = new OrderConsultationFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("order", orderDTO);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_order_consultation, container,
                    false);
        }
        // getArguments() is null unless the fragment came from newInstance, so this line depends
        // on that factory.
        OrderDTO orderDTO = (OrderDTO) getArguments().getSerializable("order");
        return rootView;
    }
}
