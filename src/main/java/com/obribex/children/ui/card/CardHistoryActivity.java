/*
 * Shows a paged, pull-to-refresh list of the user's past vouchers. onCreate sets the layout, reads
 * a base pixel size and then calls setupListView. setupListView builds an MVCCommonUltraHelper
 * whose callbacks request a page through loadVouchers, size each new row and style each bound row.
 * loadVouchers sends voucherApi's results back to the same helper. The query filters and page size
 * live in fields that every request reads.
 */
package com.obribex.children.ui.card;

import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.commons.api.DoctorApi;
import com.obribex.commons.api.VoucherApi;
import com.obribex.commons.entity.response.VoucherInfo;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.widget.BtnBack;
import com.obribex.commons.widget.CommonShapeTextView;
import com.obribex.commons.widget.ExpandableLayout;
import com.obribex.commons.widget.zxshizhefei.mvc.MVCCommonAdapter;
import com.obribex.commons.widget.zxshizhefei.mvc.MVCCommonUltraHelper;
import com.mingle.headsUp.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;

import thunder.annotations.RpcService;

/**
 * CardHistoryActivity 历史优惠券界面
 */
public class CardHistoryActivity extends EBBaseActivity {
    @RpcService
    VoucherApi voucherApi;
    @BindView(R.id.btn_back)
    BtnBack btnBack;
    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.title_bar_line)
    View titleBarLine;
    @BindView(com.photoselector.R.id.title)
    RelativeLayout title;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerview;
    @BindView(R.id.ptrFrameLayout)
    PtrClassicFrameLayout ptrFrameLayout;
    @BindView(R.id.title_bar_right)
    Button titleBarRight;
    /**
     * The same value goes to the list helper and to every queryUserVouchers call, so both use one
     * page size.
     */
    int pageSize = 20;
    /**
     * Pixel size of base_dimen, read once in onCreate. Row margins are multiples of it: with a
     * base of 2 px, the header child gets 20, 20, 20 and 10 px.
     */
    int baseDimen;

    /**
     * These three filters go unchanged into every voucher query. voucherStatus is boxed, so it can
     * be null.
     */
    String startDate;
    String endDate;
    Integer voucherStatus;

    @RpcService
    DoctorApi doctorApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.obribex.mass.R.layout.activity_acthistory);
        // This must be read before setupListView, because onCreateViewHolder multiplies baseDimen
        // to build the row margins.
        baseDimen=getResources().getDimensionPixelSize(com.obribex.base.R.dimen.base_dimen);
        initExtraIntentData();
        // This runs after initExtraIntentData, so the first query made through the helper sees
        // whatever the filter fields hold at that point.
        setupListView();
    }

    /**
     * 加载优惠券信息
     */
    private MVCCommonUltraHelper<ArrayList<VoucherInfo>, VoucherInfo> listHelper;
    /**
     * Sets the title bar and the RecyclerView's layout manager. It then creates listHelper with
     * callbacks for loading, row layout, holder creation and binding. Finally it sets the
     * empty-state look and calls refresh.
     */
    private void setupListView() {
        txtTitle.setText("历史优惠券");
        titleBarRight.setVisibility(View.GONE);
        recyclerview.setLayoutManager(new LinearLayoutManager(context));
        // The helper gets the pull-to-refresh frame, the page size, the callback object and the
        // context. The anonymous class supplies all of these callbacks.
        listHelper=new MVCCommonUltraHelper<ArrayList<VoucherInfo>, VoucherInfo>(ptrFrameLayout, pageSize, new MVCCommonUltraHelper.IloadDatasAndALLView() {
            @Override
            public void loadDatas(int page,boolean requestcache) {
                // Forwards the page number and the cache flag to loadVouchers. The flag goes back
                // to the helper unchanged when the reply arrives.
                loadVouchers(page,requestcache);
            }

            @Override
            public int onCreatMyViewHolder() {
                return com.obribex.mass.R.layout.item_card;
            }

            @Override
            public void onBindMyViewHolder(MVCCommonAdapter.MyViewHolder holder, Object o, int p) {
                bindCardItem(holder,(VoucherInfo) o,p);
            }

            // Runs once when a holder is created, not on every bind, so the margins are set only
            // once per recycled row.
            @Override
            public void onCreateViewHolder(MVCCommonAdapter.MyViewHolder holder) {
                final ExpandableLayout expandableLayout =(ExpandableLayout)holder.findTargetView(com.obribex.mass.R.id.expandable_card);
                // Header child margins are 10× base on the left, top and right and 5× base on the
                // bottom.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(baseDimen*10,baseDimen*10,baseDimen*10,baseDimen*5);
                expandableLayout.getHeaderLayout().getChildAt(0).setLayoutParams(params);
                // A new params object is built because the header child now holds the first one.
                // Changing that object would also change the header's margins.
                params  = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                // Content child margins are 12× base on the left, 1× on the top, 10× on the right
                // and none on the bottom.
                params.setMargins(baseDimen*12,baseDimen,baseDimen*10,0);
                expandableLayout.getContentLayout().getChildAt(0).setLayoutParams(params);
            }

            // Runs for every bind. Holders are recycled, so each view touched here is set on every
            // path and none keeps the previous voucher's state.
            public void bindCardItem(MVCCommonAdapter.MyViewHolder holder,final VoucherInfo t,int p) {

                RelativeLayout rlItemCardLayout = (RelativeLayout)holder.findTargetView(com.obribex.mass.R.id.item_card_layout);
                CommonShapeTextView cardStatusTv = (CommonShapeTextView)holder.findTargetView(com.obribex.mass.R.id.card_status_tv);
                LinearLayout llCardPrice = (LinearLayout)holder.findTargetView(com.obribex.mass.R.id.card_price_ll);
                // The price area gets this background for every status. Only its enabled state and
                // click listener depend on the status.
                llCardPrice.setBackgroundResource(com.obribex.base.R.drawable.bg_valid_card_unable);
                TextView tvValue = (TextView)holder.findTargetView(com.obribex.mass.R.id.value);
                tvValue.setText(String.valueOf(t.deductionAmount));
                TextView descriptionTv = (TextView)holder.findTargetView(com.obribex.mass.R.id.description_tv);
                TextView tvCardType = (TextView)holder.findTargetView(com.obribex.mass.R.id.card_type);
                // An empty or null name writes an explicit empty string so that a recycled row
                // does not show the previous voucher's name.
                if(!TextUtils.isEmpty(t.voucherName)){
                    tvCardType.setText(t.voucherName);
                }else{
                    tvCardType.setText("");
                }
                TextView tvDate = (TextView)holder.findTargetView(R.id.tv_time);
                TextView tvCardDesc = (TextView)holder.findTargetView(com.obribex.mass.R.id.description);

                TextView cardUsdStatusIv = (TextView)holder.findTargetView(com.obribex.mass.R.id.card_used_status_iv);
                tvCardDesc.setText(t.useDesc);
                final ExpandableLayout expandableLayout =(ExpandableLayout)holder.findTargetView(com.obribex.mass.R.id.expandable_card);
                // Clearing the header's listener leaves the trigger text as the only way to open
                // or close the row.
                expandableLayout.getHeaderLayout().setOnClickListener(null);
                final TextView trigger=(TextView)holder.findTargetView(R.id.desc_tv);
                trigger.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The click toggles the row: it hides an open layout and shows a closed
                        // one.
                        if(expandableLayout.isOpened()){
                            expandableLayout.hide();
                        }else{
                            expandableLayout.show();
                        }
                    }
                });
                // Keeps the trigger's selected state equal to whether the row is expanded. The
                // trigger's look can then follow the open state.
                expandableLayout.setOnExpandableLayoutChangeListener(new ExpandableLayout.ExpandableLayoutChangeImp() {
                    @Override
                    public void expandableLayoutShow() {
                        trigger.setSelected(true);
                    }

                    @Override
                    public void expandableLayoutHide() {
                        trigger.setSelected(false);
                    }
                });
                // A null, zero or negative minimum shows the no-threshold text. A minimum of 100
                // shows "满100元可用".
                if(t.minUsePrice!=null&&t.minUsePrice>0) {
                    descriptionTv.setText("满" + t.minUsePrice + "元可用");
                }else{
                    descriptionTv.setText("无门槛");
                }
                // Each case from 1 to 6 sets the status label, the used-status badge and the date
                // range. Case 1 shows the label unselected, case 5 shows it selected, cases 3, 4
                // and 6 show the badge with different backgrounds, and case 2 hides both. No other
                // value has a case, so those views keep their earlier state.
                switch (t.statusForApp){
                    case 1:
                        // Every case passes white for both colors and formats the date as "start -
                        // end".
                        applyCardStyle(tvDate, tvValue, descriptionTv, rlItemCardLayout, t.startEffectiveTime + " - " + t.endEffectiveTime, R.color.white, R.color.white, com.obribex.mass.R.drawable.icon_card_warn1);
                        cardStatusTv.setText("未生效");
                        cardStatusTv.setSelected(false);
                        cardStatusTv.setVisibility(View.VISIBLE);
                        cardUsdStatusIv.setVisibility(View.GONE);
                        break;
                    case 2:
                        cardUsdStatusIv.setVisibility(View.GONE);
                        cardStatusTv.setVisibility(View.GONE);
                        applyCardStyle(tvDate, tvValue, descriptionTv, rlItemCardLayout, t.startEffectiveTime + " - " + t.endEffectiveTime, R.color.white,  R.color.white, com.obribex.mass.R.drawable.icon_card_nomal);
                        break;
                    case 3:
                        cardUsdStatusIv.setVisibility(View.VISIBLE);
                        cardStatusTv.setVisibility(View.GONE);
                        cardUsdStatusIv.setBackgroundResource(com.obribex.mass.R.drawable.card_used_status_iv_shiyong);
                        applyCardStyle(tvDate, tvValue, descriptionTv, rlItemCardLayout, t.startEffectiveTime + " - " + t.endEffectiveTime, R.color.white,  R.color.white, com.obribex.mass.R.drawable.icon_card_warn3);
                        break;
                    case 4:
                        cardUsdStatusIv.setVisibility(View.VISIBLE);
                        cardStatusTv.setVisibility(View.GONE);
                        cardUsdStatusIv.setBackgroundResource(com.obribex.mass.R.drawable.card_used_status_iv_guoqi);
                        applyCardStyle(tvDate, tvValue, descriptionTv, rlItemCardLayout, t.startEffectiveTime + " - " + t.endEffectiveTime, R.color.white,  R.color.white, com.obribex.mass.R.drawable.icon_card_warn3);
                        break;
                    case 5:
                        cardUsdStatusIv.setVisibility(View.GONE);
                        cardStatusTv.setText("快过期");
                        cardStatusTv.setSelected(true);
                        cardStatusTv.setVisibility(View.VISIBLE);
                        applyCardStyle(tvDate, tvValue,descriptionTv, rlItemCardLayout, t.startEffectiveTime + " - " + t.endEffectiveTime, R.color.white, R.color.white, com.obribex.mass.R.drawable.icon_card_warn2);
                        break;
                    case 6:
                        cardUsdStatusIv.setVisibility(View.VISIBLE);
                        cardUsdStatusIv.setBackgroundResource(com.obribex.mass.R.drawable.card_used_status_iv_sixiao);
                        cardStatusTv.setVisibility(View.GONE);
                        applyCardStyle(tvDate, tvValue,descriptionTv, rlItemCardLayout, t.startEffectiveTime + " - " + t.endEffectiveTime, R.color.white,  R.color.white, com.obribex.mass.R.drawable.icon_card_warn3);
                        break;
                }
                // Only statuses 2 and 5 make the price area clickable. Every other status disables
                // it.
                if(t.statusForApp == 2||t.statusForApp == 5) {
                    llCardPrice.setEnabled(true);
                    llCardPrice.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Passes doctorApi, this activity and the bound voucher to
                            // CardActivity.showServiceByVoucher. The voucher t is final so the
                            // listener can capture it.
                            CardActivity.showServiceByVoucher(doctorApi,CardHistoryActivity.this,t);
                        }
                    });
                }else{
                    // The listener is cleared as well as disabled, because a recycled row may
                    // still hold the click handler from a status 2 or 5 voucher.
                    llCardPrice.setEnabled(false);
                    llCardPrice.setOnClickListener(null);
                }
            }
        },context);
        listHelper.setEmptyDrawableRes(com.obribex.mass.R.drawable.card_history_empty);
        listHelper.setEmptyTextString("没有历史优惠券");
        // refresh is called only after listHelper is assigned, because loadVouchers' callbacks
        // read that field.
        listHelper.setNeedShowNodata(false);
        listHelper.refresh();

    }


    /**
     * 更新優惠券狀態
     *
     * @param tvDate          timeTextiew
     * @param tvValue         priceTextview
     * @param rlItemCardLayout 整个卡片的layout
     */

    private void applyCardStyle(TextView tvDate, TextView tvValue, TextView description, RelativeLayout rlItemCardLayout, String strDate,
                                final @ColorRes int priceTextColor,
                                final @ColorRes int descriptionTextColor,final @DrawableRes int bgId) {
        // Turns the color resource id into a color value before applying it. The date text is
        // replaced on every call.
        tvValue.setTextColor(getResources().getColor(priceTextColor));
        tvDate.setText(strDate);
    }


    /**
     * Asks voucherApi for one page, filtered by the activity's fields and sized by pageSize.
     * Success and failure both report back to listHelper with the same requestcache flag the
     * helper supplied.
     */
    private void loadVouchers(final int pageCurrent, final boolean requestcache) {
            voucherApi.queryUserVouchers(1,startDate,endDate,voucherStatus,0.0,pageCurrent,pageSize,new RpcServiceMassCallbackAdapter(context){
                @Override
                public void success(Object o) {
                    // The result arrives as Object and is cast to a raw ArrayList of vouchers.
                    handleVoucherList((ArrayList) o);
                }

                public void handleVoucherList(ArrayList<VoucherInfo> voucherInfoList) {
                    // A null list is reported as zero items, so the helper receives a valid count
                    // even when the reply has no list.
                    CardHistoryActivity.this.listHelper.onReqSuccess(voucherInfoList == null ? 0 : voucherInfoList.size(), voucherInfoList, requestcache);

                }

                @Override
                public void failed(String message, String title) {
                    // Only the cache flag reaches the helper. The message and title are not used
                    // here.
                    CardHistoryActivity.this.listHelper.failed(requestcache);
                }
            });
    }
}
