/*
 * Shows one order group: its serial number, status, total price and a list of its items, with
 * buttons to cancel or delete the order, pay for it, open ChatForSecActivity and refund single
 * items. startActivityForResult packs the order group and the caller's list position into the
 * intent, initExtraIntentData reads them back, and initOthers fills the views from them. Delete
 * and refund calls go through mOrderApi and, on success, end the screen with RESULT_OK. Only the
 * delete result also carries the original position back.
 */
package com.obribex.child.ui.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obribex.child.R;
import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.child.ui.fragment.OkCancelDialogFragment;
import com.obribex.children.ui.home.ChatForSecActivity;
import com.obribex.children.ui.hospitalize.doctor.DoctorDetailsTestActivity;
import com.obribex.commons.api.OrderApi;
import com.obribex.commons.common.IntentClass;
import com.obribex.commons.entity.OrderGroupInfoVO;
import com.obribex.commons.entity.OrderInfoVO;
import com.obribex.commons.entity.OrdersParam;
import com.obribex.commons.entity.RefundOrderCommand;
import com.obribex.commons.imagepipeline.ImagePipelineConfigFactory;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.ActivityHelper;
import com.obribex.commons.widget.BtnBack;
import com.obribex.commons.widget.ConfirmDialog;
import com.obribex.commons.widget.ScrollViewListView;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import thunder.annotations.RpcService;

public class OrderDetailActivity extends EBBaseActivity {
    @BindView(R.id.btn_back)
    BtnBack btnBack;
    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.title_bar_line)
    View titleBarLine;
    @BindView(R.id.title)
    RelativeLayout title;
    @BindView(R.id.tv_orderId)
    TextView tvOrderId;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.listView)
    ScrollViewListView listView;
    @BindView(R.id.tv_carriage)
    TextView tvCarriage;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.textView52)
    TextView textView52;
    @BindView(R.id.right_submit_btn)
    Button rightSubmitBtn;
    @BindView(R.id.left_submit_btn)
    Button leftSubmitBtn;
    @BindView(R.id.bottom_ll)
    LinearLayout bottomLl;
    /**
     * RPC client that deleteOrder and the refund confirm listener call directly, so it must be set
     * before either runs.
     */
    @RpcService
    OrderApi mOrderApi;
    /**
     * Order group being shown. Every view and both server calls read it, so it has to be set
     * before initOthers runs.
     */
    OrderGroupInfoVO orderGroupInfoVO;
    /**
     * List position supplied by the caller, returned unchanged under the "position" extra after a
     * successful delete.
     */
    Integer position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        // Views are bound before initSteps because initOthers writes to them.
        ButterKnife.bind(this);
        initSteps();
    }

    @Override
    protected void initTopBarViews() {
        super.initTopBarViews();
    }

    @Override
    protected void initExtraIntentData() {
        super.initExtraIntentData();
        // Keys and order match startActivityForResult, which adds the serializable under
        // "SERIALIZABLE" and then the single integer.
        orderGroupInfoVO = (OrderGroupInfoVO) mIntentClass.getSerializable("SERIALIZABLE");
        position = mIntentClass.getInteger();
    }

    @Override
    protected void initOthers() {
        super.initOthers();
        setTitle("订单详情");
        // Item rows are built from the group's orderInfoVOs list, so an empty list shows no rows.
        listView.setAdapter(new MyAdapter(orderGroupInfoVO.orderInfoVOs));
        tvOrderId.setText("订单号:" + orderGroupInfoVO.serialNumber);
        // A nonzero coin amount takes priority: 120 coins shows "120金币" and the cash amount is
        // ignored.
        if (orderGroupInfoVO.actualCoin != 0){
            tvPrice.setText(orderGroupInfoVO.actualCoin+"金币");
        } else {
            // Cash total is payment minus voucher, floored at zero: 30.00 - 5 shows "¥ 25.00",
            // while 30.00 - 40 shows "¥ 0.00". The default locale picks the decimal separator.
            tvPrice.setText(String.format(Locale.getDefault(),"¥ %.2f", Math.max(orderGroupInfoVO.actualPayment.doubleValue() - orderGroupInfoVO.actualVoucher, 0.0)));
        }
        tvStatus.setText(orderGroupInfoVO.getStatusStr());
        // Status 0 labels the left button for cancelling and every other status for deleting. The
        // dialog text and the result toasts use the same test.
        leftSubmitBtn.setText(orderGroupInfoVO.status == 0 ? "取消订单" : "删除订单");
        // The pay button is shown only when canPay is nonzero.
        rightSubmitBtn.setVisibility(orderGroupInfoVO.canPay == 0 ? View.GONE : View.VISIBLE);
        int status = orderGroupInfoVO.status;
        // Statuses 4 and 2 hide the left button entirely, whatever label was chosen above.
        leftSubmitBtn.setVisibility((status == 4 || status == 2) ? View.GONE : View.VISIBLE);
    }


    @OnClick(R.id.im_layout)
    void onImClick(View view) {
        Intent intent = new Intent();
        intent.setClass(context, ChatForSecActivity.class);
        context.startActivity(intent);
    }

    @OnClick(R.id.left_submit_btn)
    void onDeleteBtnClick(View view) {
        // Nothing is sent until the user confirms in the dialog. Its confirm listener then runs
        // deleteOrder.
        OkCancelDialogFragment okCancelDialogFragment = new OkCancelDialogFragment(context, "提示", orderGroupInfoVO.status == 0 ? "确定取消订单？" : "确定删除订单？", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                deleteOrder();

            }
        });
        okCancelDialogFragment.show(getSupportFragmentManager(), "");
    }

    @OnClick(R.id.right_submit_btn)
    void onPayBtnClick(View view) {
        // Doctor, goods and service details come from the first item only, so the item list must
        // not be empty. The amount, group id and serial number come from the group.
        OrderInfoVO orderInfoVO = orderGroupInfoVO.orderInfoVOs.get(0);
        PaymentActivity.startActivity(context, orderInfoVO.doctorName, orderInfoVO.goodsName, orderInfoVO.businessDataId, orderGroupInfoVO.actualPayment.floatValue(), orderGroupInfoVO.orderGroupId, orderInfoVO.doctorId, orderInfoVO.doctorTeamId, orderInfoVO.serviceClass,
                null, false, null, orderGroupInfoVO.serialNumber);
    }

    private void deleteOrder() {
        OrdersParam ordersParam = new OrdersParam();
        // The request carries a single id, the group id, so the call targets the group rather than
        // its individual items.
        ordersParam.orderIds = new ArrayList<>();
        ordersParam.orderIds.add(orderGroupInfoVO.orderGroupId);
        mOrderApi.deleteOrderList(ordersParam, new RpcServiceMassCallbackAdapter<String>(context) {
            @Override
            public void success(String serverResponseEntity) {
                dismissProgressDialog();
                Toast.makeText(context, orderGroupInfoVO.status == 0 ? "取消成功" : "删除成功", Toast.LENGTH_SHORT).show();
                // The result intent returns the caller's position as "position" with RESULT_OK,
                // then the screen closes.
                Intent intent = new Intent();
                intent.putExtra("position", position);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void failed(String i, String throwable) {
                // The adapter's own failure handling runs first. Then the progress dialog is
                // closed and a cancel or delete failure toast is shown, chosen by the same status
                // test.
                super.failed(i, throwable);
                dismissProgressDialog();
                Toast.makeText(context, orderGroupInfoVO.status == 0 ? "取消失败" : "删除失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    class MyAdapter extends BaseAdapter {
        List<OrderInfoVO> list;

        /**
         * Keeps a reference to the given list, which getCount and getItem read directly.
         */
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
            return i;
        }

        @Override
        public View getView(int i, View convertView, final ViewGroup viewGroup) {
            final OrderInfoVO itemData = getItem(i);
            // A recycled row is reused and only a missing one is inflated. The list is passed as
            // parent for layout params, but the row is not attached to it.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_order_item_management, viewGroup, false);
            }
            final ItemViewHolder holder = new ItemViewHolder(convertView);

            // When doctorTeamId is set the team head URL is shown, otherwise the doctor's.
            if (!TextUtils.isEmpty(itemData.doctorTeamId)) {
                ImagePipelineConfigFactory.disPlay(holder.ivImg, itemData.doctorTeamHeadUrl);
            } else {
                ImagePipelineConfigFactory.disPlay(holder.ivImg, itemData.doctorHeadUrl);
            }
            holder.tvDetail.setText("服务医生：" + itemData.doctorName);
            // Same coin-or-cash rule as the group total: coins win when nonzero, else price minus
            // voucher floored at zero, so 12.5 - 2 shows "¥ 10.50".
            if (itemData.actualCoin != 0){
                holder.tvDiscountPrice.setText(itemData.actualCoin+"金币");
            } else {
                holder.tvDiscountPrice.setText(String.format(Locale.getDefault(),"¥ %.2f", Math.max(itemData.actualPrice.doubleValue() - itemData.actualVoucher, 0.0)));
            }
            holder.tvOriginalPrice.setText("¥ " + itemData.originalPrice);
            // setFlags replaces the paint's flags with strike-through, so the original price is
            // drawn crossed out and any other flags on that paint are dropped.
            holder.tvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            holder.tvNum.setText("x" + itemData.orderNum);
            // The refund button appears only when canRefund is nonzero. The listener below is
            // attached either way, replacing any listener from a previous use of the row.
            holder.btnChargeBack.setVisibility(itemData.canRefund != 0 ? View.VISIBLE : View.GONE);
            holder.btnChargeBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A refund needs two steps: the button opens a confirm dialog, and only its
                    // confirm listener sends the request.
                    final ConfirmDialog confirmDialog = new ConfirmDialog(context, "确定执行退单请求?");
                    confirmDialog.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showProgressDialog("正在处理退单请求");
                            // The refund targets one item, identified by its business data id and
                            // order id plus the enclosing group's id.
                            RefundOrderCommand command = new RefundOrderCommand();
                            command.businessDataId = itemData.businessDataId;
                            command.orderGroupId = orderGroupInfoVO.orderGroupId;
                            command.orderId = itemData.orderId;
                            mOrderApi.refundOrder(command, new RpcServiceMassCallbackAdapter<String>(context) {
                                @Override
                                public void success(String serverResponseEntity) {
                                    dismissProgressDialog();
                                    // Success closes the whole detail screen with RESULT_OK but no
                                    // position extra, unlike the delete result.
                                    setResult(RESULT_OK);
                                    finish();
                                    Toast.makeText(context, "退单成功", Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void failed(String i, String throwable) {
                                    dismissProgressDialog();
                                    // An empty server message falls back to a generic
                                    // refund-failed text.
                                    if (TextUtils.isEmpty(throwable)){
                                        throwable = "退单失败";
                                    }
                                    Toast.makeText(context, throwable, Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    });
                    confirmDialog.show();
                }
            });
            holder.tvName.setText(Html.fromHtml(itemData.goodsName));
            // Service class 22 shows the service time with its unit. Every other class hides the
            // line but keeps its space (INVISIBLE, not GONE).
            switch (itemData.serviceClass) {
                case 22:
                    holder.tvTime.setVisibility(View.VISIBLE);
                    holder.tvTime.setText("服务时间：" + itemData.serviceTime + itemData.serviceTimeUnit);
                    break;
                default:
                    holder.tvTime.setVisibility(View.INVISIBLE);
            }


            // The head image opens the doctor's details only when doctorId is set. Otherwise the
            // listener is removed and clicks disabled, which clears any listener left from a
            // recycled row.
            if (!TextUtils.isEmpty(itemData.doctorId)) {
                holder.ivImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DoctorDetailsTestActivity.openDoctorDetail(context, itemData.doctorId);
                    }
                });
            } else {
                holder.ivImg.setOnClickListener(null);
                holder.ivImg.setClickable(false);
            }

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rows of service class 22 ignore taps. Other rows open the goods description
                    // URL in HTML5WebViewVideoActivity.
                    if (itemData.serviceClass != 22) {
                        HTML5WebViewVideoActivity.startActivity(context, itemData.goodsDescriptionUrl);
                    }
                }
            });
            return convertView;
        }

        /**
         * Row view holder whose fields ButterKnife fills from the row's root view in the
         * constructor.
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
            @BindView(R.id.btn_chargeBack)
            Button btnChargeBack;

            ItemViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * Entry point from a fragment. The group and position are stored in the order that
     * initExtraIntentData reads them back.
     */
    public static void startActivityForResult(Fragment fragment, OrderGroupInfoVO orderGroupInfoVO, int position) {
        IntentClass intentClass = new IntentClass();
        intentClass.addSerializable("SERIALIZABLE", orderGroupInfoVO);
        intentClass.addInteger(position);
        intentClass.bindIntent(fragment, OrderDetailActivity.class);
        ActivityHelper.startActivityForResult(intentClass);
    }
}
