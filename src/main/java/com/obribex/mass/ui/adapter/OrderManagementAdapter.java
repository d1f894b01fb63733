/*
 * Binds order records to rows of a RecyclerView list that also has a footer and an empty-data row
 * managed by the RecyclerArrayAdapter base class. For each order, bindOrderItem fills in the
 * doctor, time, detail, price and status label, and decides whether the action button pays,
 * refunds or is hidden. The row and the delete button report a position to OnItemClickListener
 * callbacks. The avatar and the refund button pass the OrderDTO kept in the view's tag to a typed
 * listener. The pay and chat buttons start activities directly.
 */
package com.obribex.mass.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obribex.commons.manager.ImageLoadManager;
import com.obribex.commons.util.DateUtil;
import com.obribex.commons.common.adapter.RecyclerArrayAdapter;
import com.obribex.commons.widget.iter.OnItemClickListener;
import com.obribex.mass.R;
import com.obribex.children.ui.home.ChatForSecActivity;
import com.obribex.child.ui.activity.OrderPaymentActivity;
import com.obribex.child.ui.entity.InquiryDTO;
import com.obribex.child.ui.entity.OrderDTO;

import java.util.Calendar;

public class OrderManagementAdapter extends RecyclerArrayAdapter {

    /**
     * One holder type serves the order row, footer and no-data layouts; in layouts without these
     * ids the lookups leave the fields null, and only bindOrderItem reads them.
     */
    public static class ViewHolder extends RecyclerArrayAdapter.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
            avatarView = (ImageView) itemView.findViewById(R.id.iv_img);
            timeView = (TextView) itemView.findViewById(R.id.tv_time);
            statusView = (TextView) itemView.findViewById(R.id.tv_status);
            doctorNameView = (TextView) itemView.findViewById(R.id.tv_doctorName);
            detailView = (TextView) itemView.findViewById(R.id.tv_detail);
            orderCodeView = (TextView) itemView.findViewById(R.id.tv_orderCode);
            priceView = (TextView) itemView.findViewById(R.id.tv_price);
            imButton = (Button) itemView.findViewById(R.id.btnIm);
            deleteButton = (Button) itemView.findViewById(R.id.btnDelete);
            payButton = (Button) itemView.findViewById(R.id.btnPlay);
            infoLayout = (RelativeLayout) itemView.findViewById(R.id.layout_info);
        }

        ImageView avatarView;
        TextView timeView;
        TextView statusView;
        TextView doctorNameView;
        TextView detailView;
        TextView orderCodeView;
        TextView priceView;
        Button imButton;
        Button deleteButton;
        Button payButton;
        RelativeLayout infoLayout;
    }
    /**
     * Position-based callbacks for the delete button and for a tap on the whole row, set through
     * setDeleteListener and setItemClickListener.
     */
    OnItemClickListener deleteListener;
    OnItemClickListener itemClickListener;

    @Override
    public void bindNormal(RecyclerView.ViewHolder viewHoder, int position) {
        // The cast holds because createNormal builds rows with this class's ViewHolder.
        bindOrderItem((ViewHolder) viewHoder, position);
    }

    @Override
    public RecyclerView.ViewHolder createFooter(ViewGroup parent) {
        return inflateFooter(parent);
    }

    @Override
    public RecyclerView.ViewHolder createNoDate(ViewGroup parent) {
        return inflateNoData(parent);
    }

    @Override
    public RecyclerView.ViewHolder createNormal(ViewGroup parent) {
        return inflateNormal(parent);
    }

    /**
     * Receives the tapped view together with the order itself; both the avatar and the refund
     * button use it.
     */
    private com.obribex.commons.listener.OnItemClickListener<OrderDTO> orderActionListener;

    public void setOrderActionListener(com.obribex.commons.listener.OnItemClickListener<OrderDTO> orderActionListener) {
        this.orderActionListener = orderActionListener;
    }

    public OrderManagementAdapter(Context context) {
        // context and mInflater are fields of the base class; the inflater built here is the one
        // the three inflate methods use, and setHasFooter asks the base class to add the footer
        // row.
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        setHasFooter(true);
    }

    public void bindOrderItem(final ViewHolder holder, final int position) {
        final OrderDTO orderDTO = (OrderDTO) getItem(position);
        // Storing the order in these tags lets the avatar and refund handlers read it back through
        // v.getTag().
        holder.payButton.setTag(orderDTO);
        holder.avatarView.setTag(orderDTO);
        holder.timeView.setText(orderDTO.getStartTime());
        holder.doctorNameView.setText(orderDTO.getDoctorName() + "医生");
        // Service class 5 shows the fulfillment date instead of a plain package line. Calendar
        // months count from 0, hence the +1, and AM_PM picks the morning or afternoon wording
        // placed before the package name.
        if (orderDTO.getServiceClass() != 5) {
            holder.detailView.setText("购买详情:" + orderDTO.getServicePackageName());
        } else {
            String orderFulfillmentTime = orderDTO.getOrderFulfillmentTime();
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(DateUtil.stringToDate(orderFulfillmentTime));
            holder.detailView.setText(calendar.get(Calendar.YEAR) + "年" + (calendar.get(Calendar.MONTH) + 1) + "月" + calendar.get(Calendar.DAY_OF_MONTH) + "日" + (calendar.get(Calendar.AM_PM) == Calendar.AM ? "上午的" : "下午的") + orderDTO.getServicePackageName());
        }
        // The caption depends only on canRefund, while the click action chosen after the status
        // switch checks isCanPay first.
        if (orderDTO.canRefund()) {
            holder.payButton.setText("退单");
        } else {
            holder.payButton.setText("付款");
        }
        holder.orderCodeView.setText("订单号:" + orderDTO.getSerialNumber());
        holder.priceView.setText(String.format("￥%s元", orderDTO.getPayment()));
        ImageLoadManager.getInstance(context).disPlayAvatar(holder.avatarView, orderDTO.getDoctorHeadUrl());
        // Starts empty, so status codes not matched by the switch leave the label blank.
        String statusContent = "";

        // Listeners are reassigned on every bind because recycled holders keep the handlers of the
        // row they last showed. The position passed is the one captured at bind time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(holder.itemView, position);
            }
        });
        holder.avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orderActionListener != null) {
                    orderActionListener.onItemClick(v, (OrderDTO) v.getTag());
                }
            }
        });
        //订单状态
        switch (Integer.parseInt(orderDTO.getStatus())) {
            // The status is parsed from a string, so a non-numeric value throws
            // NumberFormatException. Codes 1 to 5 all read as paid, and code 0 splits on isCanPay
            // into unpaid or expired.
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                statusContent = "支付成功";
                break;
            case 6:
                statusContent = "订单取消";
                break;
            case 0:
                if(orderDTO.isCanPay()){
                    statusContent = "未支付";
                }else {
                    statusContent = "订单过期";
                }
                break;
            case 21:
                statusContent = "已退单";
                break;
            case 22:
                statusContent = "订单过期";
                break;
        }

        holder.statusView.setText(statusContent);
        // isCanPay takes precedence over canRefund; an order with neither flag gets GONE, so the
        // button takes no space in the row.
        if (orderDTO.isCanPay()) {
            holder.payButton.setVisibility(View.VISIBLE);
            holder.payButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    // The payment is sent as a string under "money". The inquiry extra is added
                    // only when the order has a non-empty inquiry id, and it carries just that id
                    // in a new InquiryDTO.
                    intent.putExtra("money", "" + orderDTO.getPayment());
                    intent.putExtra("orderId", orderDTO.getOrderId());
                    intent.putExtra("orderNo", orderDTO.getSerialNumber());
                    intent.putExtra("ServiceClass", orderDTO.getServiceClass());
                    intent.putExtra("doctorName", orderDTO.getDoctorName());
                    intent.putExtra("serviceDetails", orderDTO.getServicePackageName());
                    if(!TextUtils.isEmpty(orderDTO.getInquiryId())){
                        InquiryDTO inquiryDTO = new InquiryDTO();
                        inquiryDTO.setId(orderDTO.getInquiryId());
                        intent.putExtra("inquiry", inquiryDTO);
                    }
                    intent.putExtra("rechargeType", "0");
                    intent.setClass(context, OrderPaymentActivity.class);
                    intent.setClass(context, OrderPaymentActivity.class);
                    context.startActivity(intent);
                }
            });
        } else if(orderDTO.canRefund()){
            holder.payButton.setVisibility(View.VISIBLE);
            holder.payButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (orderActionListener != null) {
                        orderActionListener.onItemClick(v, (OrderDTO) v.getTag());
                    }
                }
            });
        } else {
            holder.payButton.setVisibility(View.GONE);
        }
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (deleteListener != null) {
                    // Reports the position captured when this row was bound, not the adapter's
                    // current position for it.
                    deleteListener.onItemClick(v, position);
                }
            }
        });
        holder.imButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the chat screen with no extras, so it does not receive the order or doctor
                // of the tapped row.
                openChatActivity();
            }
        });
    }

    public ViewHolder inflateFooter(ViewGroup parent) {
        return new ViewHolder(mInflater.inflate(R.layout.list_footer, parent, false));
    }

    public ViewHolder inflateNormal(ViewGroup parent) {
        return new ViewHolder(mInflater.inflate(R.layout.item_order_management, parent, false));
    }

    public ViewHolder inflateNoData(ViewGroup parent) {
        return new ViewHolder(mInflater.inflate(R.layout.item_recyclerview_nodata, parent, false));
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setDeleteListener(OnItemClickListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    private void openChatActivity() {
        Intent intent = new Intent();
        intent.setClass(context, ChatForSecActivity.class);
        context.startActivity(intent);
    }
}
