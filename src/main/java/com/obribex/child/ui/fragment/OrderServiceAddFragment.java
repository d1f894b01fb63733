/*
 * Shows the added-service details of one order (fulfillment time, doctor name and plus status)
 * from an OrderDTO passed in the arguments bundle under "order". The layout is inflated once and
 * cached, while the view fields are bound and filled again on every onCreateView.
 */
package com.obribex.child.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obribex.child.R;
import com.obribex.child.ui.entity.OrderDTO;

public class OrderServiceAddFragment extends EBBaseFragment {

    private View rootView;
    @BindView(R.id.tv_orderTime)
    TextView tv_orderTime;
    @BindView(R.id.tv_drName)
    TextView tv_drName;
    @BindView(R.id.tv_status)
    TextView tv_status;

    public static OrderServiceAddFragment newInstance(OrderDTO order) {
        OrderServiceAddFragment fragment = new OrderServiceAddFragment();
        Bundle args = new Bundle();
        args.putSerializable("order", order);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_order_service_add, container, false);
        }
        bind = ButterKnife.bind(this, rootView);

        // The order must be present in the arguments. Appending "" turns numbers into text and
        // turns a null value into the text "null".
        OrderDTO order = (OrderDTO) getArguments().getSerializable("order");
        tv_orderTime.setText(order.getOrderFulfillmentTime() + "");
        tv_drName.setText(order.getDoctorName() + "");
        tv_status.setText(order.getPlusStatus() + "");

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
