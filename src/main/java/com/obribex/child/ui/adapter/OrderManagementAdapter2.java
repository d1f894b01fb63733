/*
 * Supplies a RecyclerView list of order groups. Each group row shows the start time, the paid
 * amount less vouchers, and a coloured status, with a nested ListView (MyAdapter) of the group's
 * order items. Rows can also offer payment, delete and chat buttons. Taps on nested items are
 * forwarded to the row's own click handler, which reports the row position to the listener set
 * through setOnItemClickListener. Delete taps go to the delete listener the same way. Rows are
 * recycled, so every bind resets the colours, visibility and listeners that a previous group may
 * have changed.
 */
package com.obribex.child.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obribex.child.R;
import com.obribex.child.ui.activity.PaymentActivity;
import com.obribex.child.ui.entity.OrderDTO;
import com.obribex.children.ui.home.ChatForSecActivity;
import com.obribex.children.ui.hospitalize.doctor.DoctorDetailsTestActivity;
import com.obribex.children.ui.hospitalize.doctor.DoctorTeamDetailsActivity;
import com.obribex.commons.common.adapter.RecyclerArrayAdapter;
import com.obribex.commons.entity.OrderGroupInfoVO;
import com.obribex.commons.entity.OrderInfoVO;
import com.obribex.commons.imagepipeline.ImagePipelineConfigFactory;
import com.obribex.commons.listener.OnItemClickListener;
import com.obribex.commons.util.DateUtil;
import com.obribex.commons.widget.ScrollViewListView;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;
import java.util.Locale;

public class OrderManagementAdapter2 extends RecyclerArrayAdapter<OrderGroupInfoVO, OrderManagementAdapter2.ViewHolder> {
    private OnItemClickListener<OrderDTO> mOnItemRefundClickListener;

    public void setOnItemRefundClickListener(OnItemClickListener<OrderDTO> listener) {
        this.mOnItemRefundClickListener = listener;
    }


    /**
     * The context is used for inflation, colour lookup and activity launches, both here and in the
     * nested MyAdapter. It is also used by the chat launcher.
     */
    public OrderManagementAdapter2(Context context) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        setHasFooter(true);
        setHasNoDate(true);
    }

    /**
     * Values below 60 are shown as seconds, and anything else as whole minutes with the remainder
     * dropped. For example, 45 gives "45秒", and 125 gives 125/60 = 2, so "2分".
     */
    private String getRemain(int secondRemain) {
        if (secondRemain < 60) {
            return secondRemain + "秒";
        } else {
            return (secondRemain / 60) + "分";
        }
    }

    @Override
    public void bindNormal(final ViewHolder holder, int position) {
        final OrderGroupInfoVO dto = getItem(position);
        holder.tv_orderTime.setText(DateUtil.getTime9(dto.startTime));
        // The amount shown is actualPayment minus actualVoucher, never below zero, with two
        // decimals in the default locale. For example, 120.5 - 20 gives "￥ 100.50元", and 30 - 50
        // gives "￥ 0.00元".
        holder.tv_price.setText(String.format(Locale.getDefault(), "￥ %.2f元", Math.max((dto.actualPayment - dto.actualVoucher), 0.0)));
        holder.tv_status.setText(dto.getStatusStr());
        // Statuses 0 and 6, and 4 and 2, get their own text color. Other statuses get the color
        // from the layout.
        if (dto.getStatus() == 0 || dto.getStatus() == 6) {
            holder.tv_status.setTextColor(context.getResources().getColor(R.color.price_color));
        } else if (dto.getStatus() == 4 || dto.getStatus() == 2) {
            holder.tv_status.setTextColor(context.getResources().getColor(R.color.top_bar_color));
        } else {
            // The colour captured when the holder was created is restored here. Without this, a
            // recycled row would keep the colour set for a previous group's status.
            holder.tv_status.setTextColor(holder.defaultStatusColors);
        }
        // Delete is hidden for statuses 4 and 2, the same statuses that get top_bar_color above.
        holder.btnDelete.setVisibility(dto.getStatus() == 4 || dto.getStatus() == 2 ? View.GONE : View.VISIBLE);
        // The nested list gets a new adapter over the group's own item list on every bind.
        holder.listView.setAdapter(new MyAdapter(dto.orderInfoVOs));
        holder.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Tapping an item inside the group acts as tapping the whole group row.
                holder.itemView.performClick();
            }
        });
        // The hint appears only when the group can pay and its first item has a positive
        // payTimeRemain. For example, 90 seconds gives "* 请在1分内完成支付". A null or empty item list
        // leaves the hint hidden, as set just below.
        if (dto.isCanPay()) {
            holder.tvPayHint.setVisibility(View.GONE);
            if (dto.orderInfoVOs !=null) {
                if (!dto.orderInfoVOs.isEmpty()) {
                    if (dto.orderInfoVOs.get(0).payTimeRemain > 0) {
                        holder.tvPayHint.setVisibility(View.VISIBLE);
                        holder.tvPayHint.setText("* 请在" + getRemain(dto.orderInfoVOs.get(0).payTimeRemain) + "内完成支付");
                    } else {
                        holder.tvPayHint.setVisibility(View.GONE);
                    }
                }
            }
            holder.btnPlay.setText("付款");
            holder.btnPlay.setVisibility(View.VISIBLE);
            holder.btnPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Payment uses the first item's doctor, goods and service fields together with
                    // the group's actualPayment as a float, its id and its serial number.
                    OrderInfoVO orderDetailVO = dto.orderInfoVOs.get(0);
                    PaymentActivity.startActivity(context, orderDetailVO.doctorName,
                            orderDetailVO.goodsName, orderDetailVO.businessDataId,
                            dto.actualPayment.floatValue(), dto.orderGroupId, orderDetailVO.doctorId,
                            orderDetailVO.doctorTeamId, orderDetailVO.serviceClass, null, true, null, dto.serialNumber);
                }
            });
        } else {
            holder.btnPlay.setVisibility(View.GONE);
            holder.tvPayHint.setVisibility(View.GONE);
        }
        holder.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDeleteItemClickListener != null) {
                    // The position is read at click time rather than captured at bind, so it
                    // reflects where the holder sits now.
                    onDeleteItemClickListener.onItemClick(v, holder.getLayoutPosition());
                }
            }
        });
        holder.btnIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the same chat screen for every row; no order data is passed.
                goToChatForSecAc();
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called without a null check, so setOnItemClickListener must be
                // called before any row can be clicked.
                onItemClickListener.onItemClick(holder.itemView, holder.getLayoutPosition());
            }
        });
    }

    @Override
    public ViewHolder createFooter(ViewGroup parent) {
        // Footer and no-data rows reuse ViewHolder. Any id missing from their layout leaves that
        // field null, which the tv_status check in the constructor allows for.
        return new OrderManagementAdapter2.ViewHolder(mInflater.inflate(R.layout.list_footer, parent, false));
    }

    @Override
    public OrderManagementAdapter2.ViewHolder createNormal(ViewGroup parent) {
        return new ViewHolder(mInflater.inflate(R.layout.item_order_management2, parent, false));
    }

    @Override
    public ViewHolder createNoDate(ViewGroup parent) {
        View view = mInflater.inflate(R.layout.list_nodata, parent, false);
        // Sizes the empty-state view to the parent's current width and height so it fills the list
        // area. If the parent has not been laid out yet, both are 0.
        view.setLayoutParams(new LinearLayout.LayoutParams(parent.getWidth(), parent.getHeight()));
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerArrayAdapter.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
            listView = (ScrollViewListView) itemView.findViewById(R.id.listView);
            tv_orderTime = (TextView) itemView.findViewById(R.id.tv_time);
            tv_status = (TextView) itemView.findViewById(R.id.tv_status);
            tv_price = (TextView) itemView.findViewById(R.id.tv_price);
            btnIm = (Button) itemView.findViewById(R.id.btnIm);
            btnDelete = (Button) itemView.findViewById(R.id.btnDelete);
            btnPlay = (Button) itemView.findViewById(R.id.btnPlay);
            tvPayHint = (TextView) itemView.findViewById(R.id.tv_pay_hint);
            // The layout's colours are taken before any bind changes them, so bindNormal can reset
            // rows whose status has no colour of its own.
            defaultStatusColors = tv_status != null ? tv_status.getTextColors() : null;
        }

        TextView tvPayHint;
        ColorStateList defaultStatusColors;
        ScrollViewListView listView;
        TextView tv_orderTime;
        TextView tv_status;
        TextView tv_price;
        Button btnIm;
        Button btnDelete;
        Button btnPlay;
    }

    /**
     * These listeners use the widget.iter interface. That is a different type from the
     * OnItemClickListener used for the refund listener.
     */
    com.obribex.commons.widget.iter.OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(com.obribex.commons.widget.iter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    com.obribex.commons.widget.iter.OnItemClickListener onDeleteItemClickListener;

    public void setOnDeleteItemClickListener(com.obribex.commons.widget.iter.OnItemClickListener onDeleteItemClickListener) {
        this.onDeleteItemClickListener = onDeleteItemClickListener;
    }


    /**
     * 去与专员聊天
     */
    private void goToChatForSecAc() {
        // No FLAG_ACTIVITY_NEW_TASK is added, so the adapter's context has to be an Activity for
        // startActivity to work.
        Intent intent = new Intent();
        intent.setClass(context, ChatForSecActivity.class);
        context.startActivity(intent);
    }

    /**
     * Inner, not static, so it can use the outer adapter's context for inflation and for opening
     * doctor pages.
     */
    class MyAdapter extends BaseAdapter {
        List<OrderInfoVO> list;

        public MyAdapter(List<OrderInfoVO> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public OrderInfoVO getItem(int i) {
            return list.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The id is simply the position in the list.
            return i;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            final OrderInfoVO item = getItem(position);
            View inflate = convertView;
            if (convertView == null) {
                inflate = LayoutInflater.from(context).inflate(R.layout.item_order_item_management, viewGroup, false);
            }
            // A reused convertView still gets a new ItemViewHolder, so every call repeats the id
            // lookups before the fields are filled.
            ItemViewHolder holder = new ItemViewHolder(inflate);
            if (!TextUtils.isEmpty(item.doctorTeamId)) {
                // A non-empty team id selects the team's image; otherwise the doctor's image is
                // shown.
                ImagePipelineConfigFactory.disPlay(holder.ivImg, item.doctorTeamHeadUrl);
            } else {
                ImagePipelineConfigFactory.disPlay(holder.ivImg, item.doctorHeadUrl);
            }
            double price = 0.00;
            // Items priced in coins show the coin count. Otherwise the cash price minus the
            // voucher is shown, never below zero. When actualPrice is null, the price text is
            // cleared and the item is logged.
            if (item.actualCoin != 0) {
                holder.tvDiscountPrice.setText(item.actualCoin + "金币");
            } else {
                if (item.actualPrice == null) {
                    Log.i("ORDER TAG", "getView: " + item.toString());
                    holder.tvDiscountPrice.setText("");
                } else {
                    // For example, actualPrice 80 with voucher 100 shows "¥ 0.00", and 99.9 with
                    // voucher 10 shows "¥ 89.90".
                    price = Math.max(0, item.actualPrice - item.actualVoucher);
                    holder.tvDiscountPrice.setText(String.format(Locale.getDefault(), "¥ %.2f", price));
                }
            }
            // The original price is shown unformatted and struck through.
            holder.tvOriginalPrice.setText("¥" + item.originalPrice);

            holder.tvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            // Both views are reset on every call because views are reused. INVISIBLE keeps their
            // space in the layout.
            holder.tvNum.setVisibility(View.INVISIBLE);
            holder.tvTime.setVisibility(View.INVISIBLE);
            if (!TextUtils.isEmpty(item.goodsName)) {
                holder.tvName.setText(Html.fromHtml(item.goodsName));
            } else {
                holder.tvName.setText("");
            }
            // The service time shows only when the unit is non-empty and serviceTime is set. The
            // %d format requires serviceTime to be an integral type. The count also needs orderNum
            // above 0; for example, 2 gives "x2".
            if (!TextUtils.isEmpty(item.serviceTimeUnit)) {
                if (item.serviceTime != null) {
                    holder.tvTime.setVisibility(View.VISIBLE);
                    holder.tvTime.setText(String.format(Locale.getDefault(), "服务时间: %d%s", item.serviceTime, item.serviceTimeUnit));
                    if (item.orderNum != null && item.orderNum > 0) {
                        holder.tvNum.setText("x" + item.orderNum);
                        holder.tvNum.setVisibility(View.VISIBLE);
                    }
                }
            }
            // Uses the same empty-team-id test as the image, so the picture and the text always
            // describe the same doctor or team.
            if (TextUtils.isEmpty(item.doctorTeamId)) {
                holder.tvDetail.setText("服务医生：" + item.doctorName + "医生");
            } else {
                holder.tvDetail.setText("服务团队：" + item.doctorTeamName);
            }
            // The image opens a page only when doctorId is non-empty, and even then a team id
            // sends it to the team page. The listener is cleared otherwise, or a reused view would
            // keep the previous item's target.
            if (!TextUtils.isEmpty(item.doctorId)) {
                holder.ivImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!TextUtils.isEmpty(item.doctorTeamId)) {
                            DoctorTeamDetailsActivity.open(context,item.doctorTeamId);
                        } else {
                            DoctorDetailsTestActivity.openDoctorDetail(context,item.doctorId);

                        }
                    }
                });
            } else {
                holder.ivImg.setOnClickListener(null);
            }

            return inflate;
        }

        /**
         * Its fields are filled by ButterKnife.bind through the matching binding class, which
         * fails if any of the eight ids is absent from the item layout.
         */
        public class ItemViewHolder {
            @BindView(R.id.iv_img)
            SimpleDraweeView ivImg;
            @BindView(R.id.tv_name)
            TextView tvName;
            @BindView(R.id.tv_detail)
            TextView tvDetail;
            @BindView(R.id.tv_time)
            TextView tvTime;
            @BindView(R.id.tv_discount_price)
            TextView tvDiscountPrice;
            @BindView(R.id.tv_originalPrice)
            TextView tvOriginalPrice;
            @BindView(R.id.tv_num)
            TextView tvNum;
            @BindView(R.id.layout_info)
            RelativeLayout layoutInfo;

            ItemViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

}
