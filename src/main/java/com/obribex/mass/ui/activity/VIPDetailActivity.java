/*
 * Shows one membership service package passed in by the caller: its detail entries in a
 * three-column grid, its discounted price, and a button that places an order for it. onCreate
 * reads the "price" extra into servicePrice before setupLayout is called, and initWidgets,
 * initEvents and initExtras all read that field. The pull-to-refresh frame loads no new data: a
 * pull only shows the header and then closes it again. A touch listener on the grid turns pulling
 * on or off depending on whether the first item is at the top.
 */
package com.obribex.mass.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.obribex.commons.entity.response.DoctorServicePriceDetails;
import com.obribex.commons.entity.response.ServicePriceDTO;
import com.obribex.commons.util.Utils;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.mass.R;
import com.obribex.child.tools.OrdersUtils;
import com.obribex.child.tools.ServiceEnum;
import com.obribex.child.ui.adapter.VIPDetailAdapter;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.List;

public class VIPDetailActivity extends EBBaseActivity {

    RecyclerView recyclerView;
    PtrFrameLayout refreshLayout;
    ServicePriceDTO servicePrice;
    TextView priceText;
    Button payButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resetResourcesConfiguration();
        setupLayout(R.layout.activity_vip_detail);
    }

    private void resetResourcesConfiguration() {
        if (getIntent() != null) {
            // Nothing else assigns servicePrice, so this extra is the only source for the title,
            // the price texts, the grid rows and the order.
            servicePrice = (ServicePriceDTO) getIntent().getSerializableExtra("price");
        }
    }

    @Override
    protected void initWidgets() {
        priceText = (TextView) findViewById(R.id.tv_price);
        payButton = (Button) findViewById(R.id.btn_play);

        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(context);
        header.setLastUpdateTimeRelateObject(this);
        refreshLayout = (PtrFrameLayout) findViewById(R.id.ptrFrameLayout);
        // The header takes 800 ms to close after refreshComplete, on top of the 1000 ms delay set
        // below.
        refreshLayout.setDurationToCloseHeader(800);
        refreshLayout.setHeaderView(header);
        refreshLayout.addPtrUIHandler(header);
        refreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // No request is sent here; the refresh is ended after a fixed 1000 ms, posted
                // through the RecyclerView, so the gesture only shows and then hides the header.
                recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.refreshComplete();
                    }
                }, 1000);
            }
        });

        List<DoctorServicePriceDetails> doctorServicePriceDetails = servicePrice.getDoctorServicePriceDetails();
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        final GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
        recyclerView.setLayoutManager(layoutManager);
        VIPDetailAdapter adapter = new VIPDetailAdapter(context, doctorServicePriceDetails);
        recyclerView.setAdapter(adapter);

        // 仅当列表滚动到顶部时才允许下拉刷新
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The first child is looked up once, on the first touch, and the same view is
                // reused on every later touch.
                if (null == firstItemView) {
                    firstItemView = layoutManager.getChildAt(0);
                }
                if (firstItemView != null) {
                    if (recyclerView.getChildPosition(firstItemView) == 0) {
                        // With the list at rest, the first child's top is 0, so 0 >= 0 enables
                        // pulling. Scrolled up by 20 px, the top is -20 and -20 >= 20 fails, so
                        // pulling stays off.
                        refreshLayout.setEnabled(firstItemView.getTop() >= Math.abs(recyclerView.getChildAt(0).getTop()));
                    } else {
                        refreshLayout.setEnabled(false);
                    }
                } else {
                    refreshLayout.setEnabled(false);
                }
                // When the finger lifts or the gesture is cancelled, pulling is turned back on, so
                // the next gesture starts enabled. Returning false lets the RecyclerView still
                // scroll with the event.
                if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
                    refreshLayout.setEnabled(true);
                }
                return false;
            }
        });
    }

    @Override
    protected void initEvents() {
        setTitle(servicePrice.getServiceName());
        String period = Utils.getString(servicePrice.getServicePeriod(), servicePrice.getServicePeriodUnit());
        // For a discount price of 99, the label reads "99元" followed by whatever Utils.getString
        // builds from the period and its unit.
        priceText.setText(servicePrice.getDiscountPrice() + "元" + period);
        payButton.setText("支付订单" + servicePrice.getDiscountPrice() + "元");
    }

    @Override
    protected void initExtras() {
        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The caller's intent extras are forwarded to OrdersUtils with "serviceDetails"
                // added, and the order is placed by price id and discounted price.
                Bundle extras = VIPDetailActivity.this.getIntent().getExtras();
                extras.putString("serviceDetails", "会员套餐");
                new OrdersUtils(context, extras, ServiceEnum.PBMember).CreateOrders(servicePrice.getDoctorServicePriceId(), servicePrice.getDiscountPrice(), null);
            }
        });
    }


    View firstItemView;
    public class DetailDTO {
        private String title;
        private String subtitle;

        public String getTitle() {
            return title;
        }

        public void setTitle2(String title) {
            this.title = title;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }
    }
}
