/*
 * Shows a service order's details: doctor name and photo, service period, a day-progress bar,
 * remaining days and a two-column grid of per-service usage counts. onCreate styles the top bar,
 * then requests the order through mUserApi. The success callback fills the views and stores the
 * order in modle, which the pay button checks before opening the rehabilitation list. Date strings
 * are reformatted by shijianZhuanhuan, and grid counts go through format resources rendered as
 * HTML.
 */
package com.obribex.child.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obribex.child.R;
import com.obribex.child.api.UserApi;
import com.obribex.child.ui.activity.rehabilitation.RehabilitationListActivity;
import com.obribex.child.ui.adapter.CommonRecyclerArrayAdapter;
import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.child.ui.entity.OrderDetailVo;
import com.obribex.commons.common.IntentClass;
import com.obribex.commons.common.adapter.RVViewHolder;
import com.obribex.commons.imagepipeline.ImagePipelineConfigFactory;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.ActivityHelper;
import com.obribex.commons.util.DateUtil;
import com.obribex.commons.util.SystemStatusSwitcher;
import com.obribex.commons.widget.BtnBack;
import com.obribex.commons.widget.NumberSeekBar;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import thunder.annotations.RpcService;

public class XiaoNingServiceDetalActivity extends EBBaseActivity {

    @BindView(R.id.btn_back)
    BtnBack btnBack;
    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.fengexian)
    View fengexian;
    @BindView(R.id.btnPay)
    Button btnPay;
    @BindView(R.id.fengexian1)
    View fengexian1;
    @BindView(R.id.imagePhoto)
    SimpleDraweeView imagePhoto;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.txtTitleRight)
    RadioButton txtTitleRight;
    @BindView(R.id.shijian)
    TextView shijian;
    @BindView(R.id.totlejihuajindu_pross)
    NumberSeekBar totlejihuajinduPross;
    @BindView(R.id.xiangqing)
    TextView xiangqing;
    @BindView(R.id.cishu)
    TextView cishu;
    @BindView(R.id.doctor_assess_total_tv)
    TextView doctorAssessTotalTv;
    @BindView(R.id.doctor_assess_used_tv)
    TextView doctorAssessUsedTv;
    @BindView(R.id.online_total_tv)
    TextView onlineTotalTv;
    @BindView(R.id.online_used_tv)
    TextView onlineUsedTv;
    @BindView(R.id.recovery_total_tv)
    TextView recoveryTotalTv;
    @BindView(R.id.recovery_used_tv)
    TextView recoveryUsedTv;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * Stays null until the order request succeeds with a non-null body; until then the pay button
     * does nothing.
     */
    OrderDetailVo modle;

    /**
     * Filled by the matching _Thunder binder's bind; that must have run before onCreate makes the
     * request.
     */
    @RpcService
    UserApi mUserApi;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setColor(SystemStatusSwitcher.TopBarColor);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xiaoning_service);
        ButterKnife.bind(this);
        setTitle("服务详情");
        btnBack.setBackgroundResource(R.drawable.topbar_back_unpress_white);
        findViewById(R.id.top_view).setBackgroundColor(getResources().getColor(R.color.top_bar_color));
        findViewById(R.id.line).setVisibility(View.GONE);
        txtTitle.setTextColor(getResources().getColor(R.color.white));
        // Disabling stops user dragging. mOwnText supplies the label shown before the order
        // arrives.
        totlejihuajinduPross.setEnabled(false);
        totlejihuajinduPross.setEnabled(false);
        totlejihuajinduPross.mOwnText = "0天";
        // The order comes back through a callback, so until it succeeds the views keep their
        // layout values and the bar shows 0天.
        getUserOrderDetailRequest();
        initSteps();
    }

    private void getUserOrderDetailRequest() {
        mUserApi.doGetUserOrderDetailRequest(new RpcServiceMassCallbackAdapter<OrderDetailVo>(this) {
            @Override
            public void success(OrderDetailVo modle) {
                // A null order leaves every view unchanged and modle null.
                if (modle != null) {
                    XiaoNingServiceDetalActivity.this.modle=modle;
                    name.setText(nullIfEmpty(modle.doctorName));
                    ImagePipelineConfigFactory.disPlay(imagePhoto, modle.doctorHeadUrl);
                    // A start or end date that cannot be parsed becomes an empty string, leaving
                    // only the prefix and the dash around it.
                    shijian.setText("服务时长：" + shijianZhuanhuan(modle.startTime) + "-" + shijianZhuanhuan(modle.endTime));
                    // Progress is day out of totalDay. For example, day 10 of 30 fills a third of
                    // the bar and labels it 10天.
                    totlejihuajinduPross.mOwnText=modle.day+"天";
                    totlejihuajinduPross.setMax(modle.totalDay);
                    totlejihuajinduPross.setProgress(modle.day);
                    cishu.setText(String.format(Locale.getDefault(),"剩余：%d天",modle.restOrderDay));
                    initServiceDetailRecyclerView(modle.useDetails);
                }
            }
        });
        // The listener is attached right away, before the response arrives, so taps do nothing
        // until modle is set.
        btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(modle != null){
                    RehabilitationListActivity.startActivity(context);
                }
            }
        });
    }

    /**
     * Inserts number into the string resource's format and renders the result as HTML, so the
     * resource may carry markup. Its placeholders must accept a single int.
     */
    private Spanned format(int resId, int number) {
        return Html.fromHtml(String.format(Locale.getDefault(), getResources().getString(resId), number));
    }

    /**
     * Returns the empty string when DateUtil cannot parse the input. Calendar months start at 0,
     * so a stored month index of 2 prints as 3月, and the day is followed by 号.
     */
    private String shijianZhuanhuan(String shijian) {
        String time = "";
        Date date = DateUtil.getDate(shijian);
        if (date != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            time = calendar.get(Calendar.YEAR) + "年" + (calendar.get(Calendar.MONTH) + 1) + "月" + calendar.get(Calendar.DAY_OF_MONTH)+"号";
        }
        return time;
    }

    /**
     * Turns null or empty input into the empty string, so setText never receives null; any other
     * string is returned as is.
     */
    public String nullIfEmpty(@Nullable String string) {
        return TextUtils.isEmpty(string) ? "" : string;
    }

    /**
     * Each call builds a new two-column grid and adapter. A null list shows no items because
     * getItemCount returns 0.
     */
    private void initServiceDetailRecyclerView(List<OrderDetailVo.UseDetailsBean> list) {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(XiaoNingServiceDetalActivity.this, 2);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        ServiceDetailRecyclerAdapter adapter = new ServiceDetailRecyclerAdapter(list,this);
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Stores type as an integer extra with no key name.
     */
    public static void startActivity(Context context,int type) {
        IntentClass intent = new IntentClass();
        intent.addInteger(type);
        intent.bindIntent(context, XiaoNingServiceDetalActivity.class);
        ActivityHelper.startActivity(intent);
    }

    /**
     * Binds each usage entry to a title plus total and used counts, with each count rendered
     * through format.
     */
    private class ServiceDetailRecyclerAdapter extends CommonRecyclerArrayAdapter<OrderDetailVo.UseDetailsBean> {

        public ServiceDetailRecyclerAdapter(List<OrderDetailVo.UseDetailsBean> objects, Context context) {
            super(objects, context);
        }

        @Override
        protected OrderDetailVo.UseDetailsBean getItemObject(int viewType) {
            // checkObject receives the view type as its index.
            return checkObject(mObject, viewType);
        }

        @Override
        public int getItemCount() {
            return mObject != null ? mObject.size() : 0;
        }

        @Override
        protected int inflaterResource(int viewType) {
            return R.layout.item_service_detail_layout;
        }

        @Override
        protected void bindViewHolderToView(RVViewHolder viewHolder, OrderDetailVo.UseDetailsBean item, int position) {
            // A null entry is skipped, so its row keeps whatever text the holder last showed.
            if (item != null) {
                viewHolder.setTextViewText(R.id.service_title_tv, item.serviceName);
                viewHolder.setTextViewText(R.id.service_total_tv, format(R.string.recovery_service_total_str, item.totalTimes));
                viewHolder.setTextViewText(R.id.service_used_tv, format(R.string.recovery_service_used_str, item.usedTimes));
            }
        }
    }
}
