/*
 * Shows one order's fulfilment time, doctor name and status in three text views. newInstance
 * stores the order in the arguments, onCreateView binds the views with ButterKnife and fills them
 * from that order, and onDestroyView unbinds them.
 */
package com.obribex.mass.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obribex.mass.R;
import com.obribex.mass.ui.entity.OrderDTO;

public class OrderServiceAddFragment extends EBBaseFragment {
    private View rootView;
    @Bind(R.id.tv_orderTime)
    TextView tv_orderTime;
    @Bind(R.id.tv_drName)
    TextView tv_drName;
    @Bind(R.id.tv_status)
    TextView tv_status;

    public static OrderServiceAddFragment newInstance(OrderDTO orderDTO) {
        OrderServiceAddFragment plusFragment = new OrderServiceAddFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("order", orderDTO);
        plusFragment.setArguments(bundle);
        return plusFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept and reused when the view is created again, so inflation
        // happens only once per fragment instance.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_order_service_add, container, false);
        }
        // Binding runs on every creation because the unbind in onDestroyView clears the fields.
        ButterKnife.bind(this, rootView);
        OrderDTO orderDTO = (OrderDTO) getArguments().getSerializable("order");
        // Concatenating with "" turns each value into text, and a null value becomes "null".
        tv_orderTime.setText(""+orderDTO.getOrderFulfillmentTime());
        tv_drName.setText(""+orderDTO.getDoctorName());
        tv_status.setText(""+orderDTO.getPlusStatus());
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
