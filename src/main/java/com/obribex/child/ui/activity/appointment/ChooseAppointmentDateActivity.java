/*
 * Shows a doctor's or team's bookable days in a horizontal list and the selected day's time slots
 * in a vertical list, then submits an outpatient appointment. onCreate builds both adapters and
 * then loads the schedule over RPC. The load result fills days, selects the first day, and sets
 * the use type, the receive type and the submit button label. Binding the selected day swaps the
 * shared details list into the slot adapter, so the slot list follows the day list. Submitting
 * posts an apply command and then shows a success dialog or opens payment, and a login-success
 * event reloads the schedule.
 */
package com.obribex.child.ui.activity.appointment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oblaria.ring.Ring;
import com.oblaria.ring.RingSubscriber;
import com.obribex.child.R;
import com.obribex.child.api.OutpatientApi;
import com.obribex.child.tools.MsgUtils;
import com.obribex.child.ui.activity.PaymentActivity;
import com.obribex.child.ui.adapter.CommonRecyclerArrayAdapter;
import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.children.ui.home.ChatForSecActivity;
import com.obribex.children.ui.home.Main3Activity;
import com.obribex.commons.adapter.RecyclerViewDivider;
import com.obribex.commons.common.IntentClass;
import com.obribex.commons.common.adapter.RVViewHolder;
import com.obribex.commons.entity.BusinessDataBean;
import com.obribex.commons.entity.request.ApplyOutpatientCommand;
import com.obribex.commons.entity.response.CreateOutpatientOrderResponse;
import com.obribex.commons.entity.response.VoucherInfo;
import com.obribex.commons.listener.OnItemClickListener;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.ActivityHelper;
import com.obribex.commons.util.Statistic;
import com.obribex.commons.widget.ConfirmDialog;
import com.obribex.commons.widget.custom.CustomTitleBar;

import java.util.ArrayList;
import java.util.Locale;

import thunder.annotations.RpcService;

public class ChooseAppointmentDateActivity extends EBBaseActivity {
    @BindView(R.id.common_titlebar)
    CustomTitleBar commonTitlebar;
    /**
     * Read from the launch intent in initExtraIntentData. When non-empty, doctorTeamId is sent in
     * the apply command instead of doctorId, and it also decides the receive type when the
     * response names neither a doctor nor a team.
     */
    String doctorId;
    String doctorTeamId;
    String doctorName;
    @RpcService
    OutpatientApi mOutpatientApi;

    @BindView(R.id.horizontal_recycler)
    RecyclerView horizontalRecycler;

    CommonRecyclerArrayAdapter<ChooseAppointmentDateModel.OnlineAppointmentDaysBean> horizontalRecyclerAdapter;

    /**
     * Day list behind horizontalRecyclerAdapter; it stays null until a load returns at least one
     * day, and getItemCount treats null as empty.
     */
    ArrayList<ChooseAppointmentDateModel.OnlineAppointmentDaysBean> days;

    CommonRecyclerArrayAdapter<ChooseAppointmentDateModel.OnlineAppointmentDaysBean.DetailsBean> recyclerAdapter;


    /**
     * Slot list of the currently selected day; it is that day's own details list object, replaced
     * only when a selected day with a different list is bound.
     */
    ArrayList<ChooseAppointmentDateModel.OnlineAppointmentDaysBean.DetailsBean> details;

    @BindView(R.id.recycler)
    RecyclerView recycler;

    @BindView(R.id.non_people_layout)
    LinearLayout nonPeopleLayout;

    @BindView(R.id.submit_btn)
    Button submitBtn;

    @BindView(R.id.non_people_tips)
    TextView nonPeopleTips;
    /**
     * Voucher passed in through startActivity and forwarded to PaymentActivity; it may be null.
     */
    private VoucherInfo parcelable;
    /**
     * Last non-null schedule response; submit does nothing while it is null, and its
     * outpatientType decides whether a confirmation dialog appears.
     */
    private ChooseAppointmentDateModel mChooseAppointmentDateModel;
    /**
     * Use and receive types sent with the apply command; each successful load sets both, so
     * mReceiveType stays null until one arrives.
     */
    private Integer mUseType = 2;
    private Integer mReceiveType;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_appointment_date);

        // Views must be bound before the init methods run, since those configure the bound title
        // bar, recyclers and tips text.
        ButterKnife.bind(this);
        // Registers the generated Ring binder so LOGIN_SUCCESS events reach
        // onReceiveLoginSuccessNotify; onDestroy undoes this.
        RingSubscriber.register(this);

        initHorizontalRecycler();
        initRecycler();
        initSteps();
        // Both adapters are created above before this load, because its callback notifies the day
        // adapter, and binding the selected day touches recyclerAdapter.
        getOutpatientApplyData();


    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        RingSubscriber.unregister(this);
    }

    @Override
    protected void initExtraIntentData() {
        super.initExtraIntentData();
        // Slots 0 to 2 follow the order startActivity writes them in: doctor id, team id, doctor
        // name; slot 0 is written only when the team id is null.
        doctorId = mIntentClass.getString0();
        doctorTeamId = mIntentClass.getString1();
        doctorName = mIntentClass.getString2();
        parcelable = (VoucherInfo) mIntentClass.getParcelable();
    }

    @Ring(filter = "LOGIN_SUCCESS")
    protected void onReceiveLoginSuccessNotify(Boolean isSuccess) {
        // Null or false is ignored; only true triggers a fresh schedule load.
        if (isSuccess == null || !isSuccess.booleanValue())
            return;
        getOutpatientApplyData();

    }


    private void initHorizontalRecycler() {
        // The title bar's right button opens the customer-service chat, the same screen the
        // success dialog can open.
        commonTitlebar.getB_right().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent1 = new Intent(context, ChatForSecActivity.class);
                intent1.putExtra("name", "客服");
                startActivity(intent1);
            }
        });

        // The tips string resource is parsed as HTML, so any markup in it is rendered.
        nonPeopleTips.setText(Html.fromHtml(getResourceString(R.string.choose_appointment_date_info)));
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        horizontalRecycler.setLayoutManager(layoutManager);
        horizontalRecyclerAdapter = new CommonRecyclerArrayAdapter<ChooseAppointmentDateModel.OnlineAppointmentDaysBean>(context) {
            // Marks the last day so inflaterResource picks the end-item layout; every other day
            // keeps the base adapter's view type.
            private int viewTypeEnd = 10011;

            @Override
            protected ChooseAppointmentDateModel.OnlineAppointmentDaysBean getItemObject(int position) {
                return days.get(position);
            }

            @Override
            protected int inflaterResource(int viewType) {
                if (viewType == viewTypeEnd) {
                    return R.layout.item_appoint_date_end;
                } else {
                    return R.layout.item_appoint_date;
                }

            }

            @Override
            public int getItemViewType(int position) {
                // With three days, position 2 gets viewTypeEnd; with a single day, that one item
                // uses the end layout.
                if (position == getItemCount() - 1) {
                    return viewTypeEnd;
                }
                return super.getItemViewType(position);
            }

            @Override
            protected void bindViewHolderToView(RVViewHolder holder, ChooseAppointmentDateModel.OnlineAppointmentDaysBean objectItem, int index) {
                TextView title = (TextView) holder.findTargetView(R.id.date_info);
                title.setText(objectItem.schedulerDate + "  " + objectItem.dayOfWeek);
                //设置尺寸
                String values = objectItem.remains + "";
                // Builds "剩 N 名" with the number larger: for remains 5, s1 = 2 and s2 = 1 in a
                // 5-char text, so 16sp covers [2,3) and 12sp covers [0,2) and [3,5).
                int s1 = "剩 ".length();
                int s2 = values.length();
                final SpannableString s = new SpannableString("剩 " + values + " 名");
                s.setSpan(new AbsoluteSizeSpan(16, true), s1, (s1 + s2), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                s.setSpan(new AbsoluteSizeSpan(12, true), 0, s1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                s.setSpan(new AbsoluteSizeSpan(12, true), (s1 + s2), (s1 + s2) + " 名".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                holder.setTextViewText(R.id.number_info, s);


                // Selecting a new day switches the detail list and clears its selection
                if (mSelectedItem == index) {
                    title.setSelected(true);
                    // This is a reference comparison, so rebinding the same selected day keeps the
                    // current slot choice. Because details is set only here, the slot list changes
                    // only when the selected day is bound, which the notifyDataSetChanged calls on
                    // click and on load cause.
                    if (details != objectItem.details) {
                        details = objectItem.details;
                        recyclerAdapter.setmSelectedItem(-1);
                        recyclerAdapter.notifyDataSetChanged();
                    }
                } else {
                    title.setSelected(false);
                }


            }

            @Override
            public int getItemCount() {
                return days == null ? 0 : days.size();
            }
        };
        horizontalRecyclerAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object objectIndex) {
                // Redraws every day so the highlight moves and the selected day is bound again,
                // which swaps in its slot list.
                horizontalRecyclerAdapter.notifyDataSetChanged();
            }
        });
        horizontalRecycler.setAdapter(horizontalRecyclerAdapter);
    }


    private void initRecycler() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(linearLayoutManager);
        // Adds a divider between slot rows in the common line colour.
        recycler.addItemDecoration(new RecyclerViewDivider(context, LinearLayoutManager.HORIZONTAL, 1, getResources().getColor(R.color.common_line_bg)));
        recyclerAdapter = new CommonRecyclerArrayAdapter<ChooseAppointmentDateModel.OnlineAppointmentDaysBean.DetailsBean>(context) {


            @Override
            protected ChooseAppointmentDateModel.OnlineAppointmentDaysBean.DetailsBean getItemObject(int position) {
                return details.get(position);
            }

            @Override
            protected int inflaterResource(int viewType) {
                return R.layout.item_appoint_address;
            }

            @Override
            protected void bindViewHolderToView(RVViewHolder holder, ChooseAppointmentDateModel.OnlineAppointmentDaysBean.DetailsBean objectItem, int index) {


                // Shows the count above the word 剩余: for remains 12, s1 = 2 and s2 = 3, so 20sp
                // covers [0,2) and 12sp covers [2,5).
                String values = objectItem.remains + "";
                int s1 = values.length();
                int s2 = "\n剩余".length();
                final SpannableString s = new SpannableString(values + "\n剩余");
                s.setSpan(new AbsoluteSizeSpan(12, true), s1, s1 + s2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                s.setSpan(new AbsoluteSizeSpan(20, true), 0, s1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.setTextViewText(R.id.number_tv, s);

                holder.setTextViewText(R.id.time_tv, objectItem.timePeriodFrom + "-" + objectItem.timePeriodTo);

                holder.setTextViewText(R.id.address_tv, objectItem.appointmentAddress);

                // The base adapter's mSelectedItem holds the chosen slot index, with -1 meaning
                // none; it is reset to -1 whenever a different day is bound as selected.
                boolean isSelected = mSelectedItem == index;
                if (!isSelected) {
                    holder.findTargetView(R.id.bank_rb).setBackgroundResource(R.drawable.checkbox_un_selected_bg);
                } else {
                    holder.findTargetView(R.id.bank_rb).setBackgroundResource(R.drawable.checkbox_selected_bg);
                }


            }

            @Override
            public int getItemCount() {
                return details == null ? 0 : details.size();
            }
        };
        recyclerAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object objectIndex) {
                // Redraws all slots so only the selected one shows the checked background.
                recyclerAdapter.notifyDataSetChanged();

            }
        });
        recycler.setAdapter(recyclerAdapter);

    }


    private void getOutpatientApplyData() {

        mOutpatientApi.getOutpatientApplyData(doctorId, doctorTeamId, new RpcServiceMassCallbackAdapter<ChooseAppointmentDateModel>(context) {
            @Override
            public void success(ChooseAppointmentDateModel chooseAppointmentDateModel) {
                // A null body leaves all earlier state untouched, including
                // mChooseAppointmentDateModel.
                if (chooseAppointmentDateModel == null)
                    return;
                mChooseAppointmentDateModel = chooseAppointmentDateModel;
                String tempText;
                // With at least one day, the list shows and day 0 is selected, and binding it
                // loads that day's slots. With no days, the empty layout shows and submit skips
                // slot selection.
                if(chooseAppointmentDateModel.onlineAppointmentDays!=null&&chooseAppointmentDateModel.onlineAppointmentDays.size()>0){
                    days = chooseAppointmentDateModel.onlineAppointmentDays;
                    nonPeopleLayout.setVisibility(View.GONE);
                    horizontalRecyclerAdapter.setmSelectedItem(0);
                    horizontalRecyclerAdapter.notifyDataSetChanged();
                }else{
                    nonPeopleLayout.setVisibility(View.VISIBLE);
                }
                // The response's own ids pick the types. A doctor id gives use type 1 and receive
                // type 1, and a team id gives 1 and 2, both labelled with the remaining count; for
                // example, doctorRemainingNum 3 gives "立即预约(剩余3次)".
                if (!TextUtils.isEmpty(chooseAppointmentDateModel.doctorId)) {
                    mUseType = 1;
                    mReceiveType = 1;
                    tempText = String.format(Locale.getDefault(), "立即预约(剩余%d次)", chooseAppointmentDateModel.doctorRemainingNum);
                } else if (!TextUtils.isEmpty(chooseAppointmentDateModel.doctorTeamId)) {
                    mUseType = 1;
                    mReceiveType = 2;
                    tempText = String.format(Locale.getDefault(), "立即预约(剩余%d次)", chooseAppointmentDateModel.doctorTeamRemainingNum);
                } else {
                    // With neither id in the response, the use type is 2 and the receive type
                    // depends on whether this screen was opened for a team. A positive
                    // discountPrice goes into the label (199 gives "立即预约(199元)"), and zero or less
                    // leaves the bare label.
                    mUseType = 2;
                    if (!TextUtils.isEmpty(doctorTeamId)) {
                        mReceiveType = 2;
                    } else {
                        mReceiveType = 1;
                    }
                    if (chooseAppointmentDateModel.discountPrice > 0) {
                        tempText = String.format(Locale.getDefault(), "立即预约(%d元)", chooseAppointmentDateModel.discountPrice);
                    } else {
                        tempText = "立即预约";
                    }
                }
                submitBtn.setText(tempText);


            }
        });
    }

    @OnClick(R.id.submit_btn)
    public void submitButtonClickHandler(View view) {
        // Whether a slot is required comes from the empty layout's visibility, which the last load
        // set, not from days itself.
        boolean hasList = nonPeopleLayout.getVisibility() != View.VISIBLE;
        String detailsId = null;
        if (hasList) {
            int position = recyclerAdapter.getSelectedItem();
            // -1 means no slot has been picked; the click ends here with a toast.
            if (position == -1) {
                showToast("请选择预约日期");
                return;
            }
            // details is the selected day's list, so this position indexes the slot shown as
            // checked.
            detailsId = details.get(position).id;
        }


        // Until a load succeeds, a click does nothing.
        if (mChooseAppointmentDateModel != null) {
            // Type 2 asks for confirmation first, and apply runs only from the confirm button.
            if (mChooseAppointmentDateModel.outpatientType == 2) {
                // detailsId is reassigned above, so the anonymous listener needs a final copy to
                // capture it.
                String finalDetailsId = detailsId;
                boolean finalHasList = hasList;
                ConfirmDialog.showDialog(context, "提示",
                        "您已经和该医生正在进行优质就医，确定要再购买一次优质就医吗？", "确定", "取消", false, true, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                apply(finalDetailsId, finalHasList);
                            }
                        });
            } else {
                apply(detailsId, hasList);
            }
        }
    }

    public void apply(String detailsId, final boolean hasList) {

        // The button stays unclickable until success or failed runs, so a second tap cannot post a
        // duplicate apply.
        showProgressDialog("正在预约");
        submitBtn.setClickable(false);
        // The target is the team id when non-empty, otherwise the doctor id. It is sent with the
        // receive and use types from the last load and the slot id, which is null when there is no
        // list.
        mOutpatientApi.postOutpatientApply(new ApplyOutpatientCommand(TextUtils.isEmpty(doctorTeamId) ? doctorId : doctorTeamId, mReceiveType, mUseType, detailsId), new RpcServiceMassCallbackAdapter<CreateOutpatientOrderResponse>(context) {
            @Override
            public void success(CreateOutpatientOrderResponse response) {
                Statistic.onEvent(context, "appointmentOrderClick", true);
                submitBtn.setClickable(true);
                // A null response, a null order or any needPay other than 1 counts as booked
                // without payment. The home task data is refreshed and a broadcast is sent before
                // the success dialog shows.
                if (response == null || response.createOrder == null || response.createOrder.needPay != 1) {
                    MsgUtils.updateHomeFragmentTask(context);
                    sendBroadcast(new Intent("REFRESH_HOMETASKACTIVITY_ACTION"));
                    // With a slot list, the main button opens the customer-service chat; without
                    // one, it goes to the main screen. The second listener also goes to the main
                    // screen, and each path finishes this activity.
                    ConfirmDialog.showDialog(context, "预约成功", "您已经成功预约医生，为您面对面定制详细的治疗与康复方案，在服务过程中，有任何总是，通过APP随时联系客服。", hasList ? "客服" : "确定", null, true, false, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {


                            if (hasList) {
                                Intent intent1 = new Intent(context, ChatForSecActivity.class);
                                intent1.putExtra("name", "客服");
                                startActivity(intent1);
                            } else {
                                Main3Activity.startActivity(mContext);
                            }
                            finish();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Main3Activity.startActivity(mContext);
                            finish();
                        }
                    });
                }else{
                    // Payment is needed: the order's price, group id and number, the form id and
                    // the confirm-payment order id go to PaymentActivity with the voucher, and
                    // this activity is not finished.
                    PaymentActivity.startActivity(context, doctorName, "优质就医", response.createOrder.price, response.createOrder.orderGroupId,doctorId,doctorTeamId,
                            11, true, false, new BusinessDataBean(response.outpatientStreamFormId,null,null,response.createOrder.confirmPayment.orderId), null,parcelable, response.createOrder.orderGroupNo,response.baseOpenInfos);
                }


            }

            @Override
            public void failed(String errorCode, String errorMessage) {
                // Re-enables the button and records a failed event before the adapter's default
                // failure handling runs.
                submitBtn.setClickable(true);
                Statistic.onEvent(context, "appointmentOrderClick", false);
                super.failed(errorCode, errorMessage);

            }
        });
    }

    /**
     * Launches without a voucher.
     */
    public static void startActivity(Context context, String doctorId, String doctorTeamId, String doctorName) {
        startActivity(context, doctorId, doctorTeamId, doctorName, null);
    }

    public static void startActivity(Context context, String doctorId, String doctorTeamId, String doctorName, VoucherInfo parcelable) {
        IntentClass intentClass = new IntentClass();
        // doctorId is written only when doctorTeamId is null; the other slots are always written,
        // null values included.
        if (null == doctorTeamId) {
            intentClass.addString0(doctorId);
        }
        intentClass.addString1(doctorTeamId);
        intentClass.addString2(doctorName);
        intentClass.addParcelable(parcelable);
        intentClass.bindIntent(context, ChooseAppointmentDateActivity.class);
        ActivityHelper.startActivity(intentClass);
    }
}
