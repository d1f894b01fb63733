/*
 * Shows the user's vouchers in a paged, pull-to-refresh list and, when opened for a result, lets
 * the user pick one and returns it. initExtraIntentData reads the launch extras into fields that
 * decide selection mode. initViews then sets up the title bar and submit button and builds an
 * MVCCommonUltraHelper, whose callbacks inflate and bind each row and request pages through
 * loadVouchers. A row click either toggles the shared selectedVoucher field and rebinds the list
 * or, outside selection mode, sends a usable voucher through handleVoucherUse, jumpToDoctorDetail
 * and showServiceByVoucher to a doctor detail page or a service dialog.
 */
package com.obribex.children.ui.card;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obribex.child.ui.activity.IMecanTeacherDetailActivity;
import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.child.ui.dialog.CardDetailDialog;
import com.obribex.commons.api.DoctorApi;
import com.obribex.commons.api.VoucherApi;
import com.obribex.commons.common.IntentClass;
import com.obribex.commons.entity.FriendsCircleDetailModel;
import com.obribex.commons.entity.SimpleServiceVO;
import com.obribex.commons.entity.response.VoucherInfo;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.ActivityHelper;
import com.obribex.commons.widget.BtnBack;
import com.obribex.commons.widget.CommonShapeTextView;
import com.obribex.commons.widget.ExpandableLayout;
import com.obribex.commons.widget.zxshizhefei.mvc.MVCCommonAdapter;
import com.obribex.commons.widget.zxshizhefei.mvc.MVCCommonUltraHelper;
import com.mingle.headsUp.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;

import thunder.annotations.RpcService;

public class CardActivity extends EBBaseActivity {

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
    /**
     * sceneCode, serviceCode, voucherType and totalAmount come from the launch extras and are sent
     * unchanged with every voucher page request.
     */
    private String sceneCode;
    private String serviceCode;
    private Integer voucherType;
    double totalAmount;
    /**
     * Sent to queryUserVouchers as the query mode and also tested in bindItem; it is 0 by default
     * and set to 2 only when voucherType is not -1.
     */
    private int selectMode = 0;
    /**
     * True in the same case as selectMode 2; it shows the checkboxes and the submit button and
     * hides the history button.
     */
    private boolean isSelectMode = false;

    @RpcService
    VoucherApi voucherApi;
    @RpcService
    DoctorApi doctorApi;
    /**
     * Pixel size of base_dimen, used as the unit for row margins in onCreateViewHolder, so it is
     * read before initViews builds the list.
     */
    private int dimenUnit;
    @BindView(R.id.title_bar_right)
    Button titleBarRight;
    @BindView(R.id.submit_btn)
    Button submitBtn;

    /**
     * Handles paging, refresh and the empty state for the list; its loadDatas callback drives
     * loadVouchers, whose results come back through onReqSuccess or failed.
     */
    private MVCCommonUltraHelper<ArrayList<VoucherInfo>,VoucherInfo> ultraHelper;
    /**
     * The same page size is given to the helper and to every queryUserVouchers call, so both agree
     * on the page length.
     */
    int pageSize=20;


    /**
     * Opens the list for browsing: unlike launchForResult it adds no extras and does not expect a
     * result.
     */
    public static void launchCardPage(Context context) {
        IntentClass mIntentClass = new IntentClass();
        mIntentClass.bindIntent(context, CardActivity.class);
        ActivityHelper.startActivity(mIntentClass);
    }

    /**
     * Voucher currently chosen in selection mode, starting as the one passed in by
     * launchForResult; rows compare ids against it to set their checkbox, and the submit button
     * returns it, which is null after the user unticks it.
     */
    VoucherInfo selectedVoucher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.obribex.mass.R.layout.activity_acthistory);
        // Binding must follow setContentView so the annotated views exist in the inflated layout.
        ButterKnife.bind(this);
        dimenUnit = getResources().getDimensionPixelSize(com.obribex.base.R.dimen.base_dimen);
        // Extras are read before initViews because isSelectMode, set there, controls which buttons
        // are visible and how rows bind.
        initExtraIntentData();
        initViews();
    }

    @Override
    protected void initExtraIntentData() {
        super.initExtraIntentData();
        // Reads the same slots launchForResult writes: string0 and string1 for the codes, the
        // integer for voucherType and the double for totalAmount.
        this.sceneCode = this.mIntentClass.getString0();
        this.serviceCode = this.mIntentClass.getString1();
        this.voucherType = this.mIntentClass.getInteger();
        this.totalAmount = this.mIntentClass.getDouble();
        // Any voucherType other than -1 switches to selection mode; for example, launchForResult
        // with voucherType 3 sets selectMode to 2 and preloads the parcelable voucher as the
        // current choice.
        if(voucherType!=-1) {
            selectMode = 2;
            selectedVoucher=(VoucherInfo) this.mIntentClass.getParcelable();
            isSelectMode=true;
        }
    }

    private void initViews() {
        txtTitle.setText("优惠券");
        submitBtn.setText("确定");
        submitBtn.setVisibility(isSelectMode?View.VISIBLE:View.GONE);
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns the chosen voucher under the PARCELABLE key with RESULT_OK; if the user
                // unticked the choice, the extra holds null.
                Intent intent=new Intent();
                intent.putExtra("PARCELABLE",selectedVoucher);
                setResult(Activity.RESULT_OK,intent );
                finish();
            }
        });
        titleBarRight.setVisibility(isSelectMode?View.GONE:View.VISIBLE);
        titleBarRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reachable only outside selection mode, because the button is hidden otherwise.
                turnToNextActivity(CardHistoryActivity.class);
            }
        });
        recyclerview.setLayoutManager(new LinearLayoutManager(context));

        // The helper is created with pageSize and calls back into this anonymous object for row
        // layout, holder setup, binding and page loading.
        ultraHelper=new MVCCommonUltraHelper<ArrayList<VoucherInfo>, VoucherInfo>(ptrFrameLayout, pageSize, new MVCCommonUltraHelper.IloadDatasAndALLView() {
            @Override
            public void onBindMyViewHolder(MVCCommonAdapter.MyViewHolder myViewHolder, Object voucherInfo, int position) {
                bindItem(myViewHolder,(VoucherInfo) voucherInfo,position);
            }

            // Every row uses the item_card layout.
            @Override
            public int onCreatMyViewHolder() {
                return com.obribex.mass.R.layout.item_card;
            }

            // Binds one voucher row. Holders are reused, so every listener and visibility is set
            // again here, including clearing listeners, which stops a row from keeping state from
            // the previous voucher it showed.
            public void bindItem(MVCCommonAdapter.MyViewHolder holder, final VoucherInfo itemBean, final int position) {
                /**
                 * 选中处理-区分是不是优惠券使用的情况
                 */
                final CheckBox selectBox = (CheckBox) holder.findTargetView(com.obribex.mass.R.id.card_cb);
                if (isSelectMode) {
                    selectBox.setVisibility(View.VISIBLE);
                    // Checked only when the selected voucher's id equals this row's id, so after
                    // notifyDataSetChanged only matching rows show a tick.
                    selectBox.setChecked(selectedVoucher != null && selectedVoucher.id.equals(itemBean.id));
                } else {
                    selectBox.setVisibility(View.GONE);
                }
                /**
                 * 设置相关的展示数据
                 */
                final RelativeLayout mainLayout = (RelativeLayout) holder.findTargetView(com.obribex.mass.R.id.item_card_layout);
                final CommonShapeTextView dueSoonTv = (CommonShapeTextView) holder.findTargetView(com.obribex.mass.R.id.card_status_tv);
                final LinearLayout moneyLayout = (LinearLayout) holder.findTargetView(com.obribex.mass.R.id.card_price_ll);
                final TextView money = (TextView) holder.findTargetView(com.obribex.mass.R.id.value);
                // The deduction amount is shown in its plain string form, without formatting.
                money.setText(String.valueOf(itemBean.deductionAmount));
                final TextView descriptionMoney = (TextView) holder.findTargetView(com.obribex.mass.R.id.description_tv);
                TextView vipTicket = (TextView) holder.findTargetView(com.obribex.mass.R.id.card_type);
                // An empty or null name clears the label instead of leaving a reused row's
                // previous text.
                if (!TextUtils.isEmpty(itemBean.voucherName)) {
                    vipTicket.setText(itemBean.voucherName);
                } else {
                    vipTicket.setText("");
                }
                final TextView timePeriod = (TextView) holder.findTargetView(R.id.tv_time);
                final TextView description = (TextView) holder.findTargetView(com.obribex.mass.R.id.description);
                final TextView canUsedView = (TextView) holder.findTargetView(com.obribex.mass.R.id.card_used_status_iv);
                description.setText(itemBean.useDesc);
                /**
                 * 初始化 描述信息的信息展开部分 初始化
                 */
                final ExpandableLayout expandable = (ExpandableLayout) holder.findTargetView(com.obribex.mass.R.id.expandable_card);
                // The header's own click is removed, so only the description toggle text opens and
                // closes the panel.
                expandable.getHeaderLayout().setOnClickListener(null);
                final TextView descriptionContent = (TextView) holder.findTargetView(R.id.desc_tv);
                descriptionContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (expandable.isOpened()) {
                            expandable.hide();
                        } else {
                            expandable.show();
                        }
                    }
                });
                // Keeps the toggle text's selected state in step with the panel, so its look shows
                // whether the description is open.
                expandable.setOnExpandableLayoutChangeListener(new ExpandableLayout.ExpandableLayoutChangeImp() {
                    @Override
                    public void expandableLayoutShow() {
                        descriptionContent.setSelected(true);
                    }

                    @Override
                    public void expandableLayoutHide() {
                        descriptionContent.setSelected(false);
                    }
                });


                // A null or non-positive minUsePrice gets the no-threshold label; a value such as
                // 100 builds the spend-threshold label around that number.
                if (itemBean.minUsePrice != null && itemBean.minUsePrice > 0) {
                    descriptionMoney.setText("满" + itemBean.minUsePrice + "元可用");
                } else {
                    descriptionMoney.setText("无门槛");

                }
                // Each statusForApp value sets the status tag, the marker view and the time text.
                // Codes 3, 4 and 6 show the marker with its own background and replace the date
                // range with a fixed label. Codes 1 and 5 show the tag, unselected for 1 and
                // selected for 5.
                switch (itemBean.statusForApp) {
                    case 1:

                        // The date range joins startEffectiveTime and endEffectiveTime with a
                        // spaced dash.
                        setStatusView(timePeriod, money, descriptionMoney, mainLayout, itemBean.startEffectiveTime
                                + " - " + itemBean.endEffectiveTime, R.color.white, R.color.white,
                                com.obribex.mass.R.drawable.icon_card_warn1);
                        dueSoonTv.setText("未生效");
                        dueSoonTv.setSelected(false);
                        dueSoonTv.setVisibility(View.VISIBLE);
                        canUsedView.setVisibility(View.GONE);

                        break;
                    // Code 2 hides both the tag and the marker and shows only the date range.
                    case 2:
                        canUsedView.setVisibility(View.GONE);
                        dueSoonTv.setVisibility(View.GONE);
                        setStatusView(timePeriod, money, descriptionMoney, mainLayout, itemBean.startEffectiveTime
                                + " - " + itemBean.endEffectiveTime, R.color.white, R.color.white,
                                com.obribex.mass.R.drawable.icon_card_nomal);
                        break;
                    case 3:
                        canUsedView.setVisibility(View.VISIBLE);
                        dueSoonTv.setVisibility(View.GONE);
                        canUsedView.setBackgroundResource(com.obribex.mass.R.drawable.card_used_status_iv_shiyong);
                        setStatusView(timePeriod, money, descriptionMoney, mainLayout, "已使用", R.color.white,
                                R.color.white, com.obribex.mass.R.drawable.icon_card_warn3);
                        break;
                    case 4:
                        canUsedView.setVisibility(View.VISIBLE);
                        dueSoonTv.setVisibility(View.GONE);
                        canUsedView.setBackgroundResource(com.obribex.mass.R.drawable.card_used_status_iv_guoqi);
                        setStatusView(timePeriod, money, descriptionMoney, mainLayout, "已过期", R.color.white,
                                R.color.white, com.obribex.mass.R.drawable.icon_card_warn3);
                        break;
                    case 5:
                        canUsedView.setVisibility(View.GONE);
                        dueSoonTv.setText("快过期");
                        dueSoonTv.setSelected(true);
                        dueSoonTv.setVisibility(View.VISIBLE);
                        setStatusView(timePeriod, money, descriptionMoney, mainLayout, itemBean.startEffectiveTime
                                        + " - " + itemBean.endEffectiveTime, R.color.white,
                                R.color.white, com.obribex.mass.R.drawable.icon_card_warn2);
                        break;
                    case 6:
                        canUsedView.setVisibility(View.VISIBLE);
                        canUsedView.setBackgroundResource(com.obribex.mass.R.drawable.card_used_status_iv_sixiao);
                        dueSoonTv.setVisibility(View.GONE);
                        setStatusView(timePeriod, money, descriptionMoney, mainLayout, "已失效", R.color.white,
                                R.color.white, com.obribex.mass.R.drawable.icon_card_warn3);
                        break;
                }
                /**
                 * 处理selectMode不同状态的时候
                 */
                if (selectMode == 2) {
                    moneyLayout.setEnabled(true);
                    moneyLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Unticking clears the choice and only this checkbox. Ticking stores
                            // the voucher and rebinds all rows, so the row ticked before loses its
                            // tick through the id check above.
                            if (selectBox.isChecked()) {
                                selectedVoucher = null;
                                selectBox.setChecked(false);
                            } else {
                                selectedVoucher = itemBean;
                                recyclerview.getAdapter().notifyDataSetChanged();
                            }
                        }
                    });
                    // Forwarding to moneyLayout makes a tap anywhere on the card toggle the choice
                    // in the same way.
                    mainLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            moneyLayout.performClick();
                        }
                    });
                } else {
                    if (itemBean.statusForApp == 2 || itemBean.statusForApp == 5) {
                        moneyLayout.setEnabled(true);
                        moneyLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                handleVoucherUse(doctorApi, CardActivity.this, itemBean);
                            }
                        });
                    } else {
                        // Other statuses are disabled and lose any listener a reused holder still
                        // had.
                        moneyLayout.setEnabled(false);
                        moneyLayout.setOnClickListener(null);
                    }
                }
            }


            // Sets fixed margins on the first child of the expandable header and content, in
            // multiples of dimenUnit; with a 2 px unit, for example, the header child gets 20 px
            // on the left, top and right and 10 px below.
            @Override
            public void onCreateViewHolder(MVCCommonAdapter.MyViewHolder myViewHolder) {
                final ExpandableLayout expandableLayout = (ExpandableLayout) myViewHolder.findTargetView(com.obribex.mass.R.id.expandable_card);

                FrameLayout.LayoutParams llp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                llp.setMargins(10 * dimenUnit, 10 * dimenUnit, 10 * dimenUnit, 5 * dimenUnit);
                expandableLayout.getHeaderLayout().getChildAt(0).setLayoutParams(llp);

                FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // The content child is indented 12 units on the left, 1 unit on top and 10 on the
                // right, with no bottom margin.
                flp.setMargins(12 * dimenUnit, dimenUnit, 10 * dimenUnit, 0);
                expandableLayout.getContentLayout().getChildAt(0).setLayoutParams(flp);

            }
            @Override
            public void loadDatas(int currentPage, final boolean isRefresh) {
                loadVouchers(currentPage,isRefresh);
            }
        },context);

        // The empty state uses the card_empty image and a no-vouchers message; refresh then starts
        // the first load.
        ultraHelper.setEmptyDrawableRes(com.obribex.mass.R.drawable.card_empty);
        ultraHelper.setEmptyTextString("没有任何可用优惠券");
        ultraHelper.setNeedShowNodata(false);
        ultraHelper.refresh();


    }

    /**
     * Looks up services matching the voucher's useScene and decides how to offer them. No services
     * shows a message dialog, exactly one goes straight to CardDetailDialog.doClick, and two or
     * more open a choice dialog with the whole list. The method is static, so callers pass in both
     * the activity and the DoctorApi.
     */
    public static void showServiceByVoucher(DoctorApi doctorApi,final EBBaseActivity activity,final VoucherInfo voucher){
        doctorApi.getDoctorServiceByServiceClasses(voucher.useScene, new RpcServiceMassCallbackAdapter(activity) {
            @Override
            public void success(Object o) {
                ArrayList<SimpleServiceVO> arrayList = (ArrayList<SimpleServiceVO>) o;
                handleServices(arrayList);
            }

            public void handleServices(ArrayList<SimpleServiceVO> simpleServiceVOs) {
                if(simpleServiceVOs == null || simpleServiceVOs.size() == 0) {
                    activity.showDialog("未查询到优惠券信息");
                } else {
                    if(simpleServiceVOs.size() == 1) {
                        SimpleServiceVO simpleService = simpleServiceVOs.get(0);
                        CardDetailDialog.doClick(activity,simpleService,voucher);
                    } else {
                        CardDetailDialog.showDialog(activity,voucher,simpleServiceVOs);
                    }
                }
            }
        });
    }

    /**
     * A useScene equal to the string 22 takes the doctor detail path; any other value, including
     * null, goes to the service lookup.
     */
    public void handleVoucherUse(DoctorApi doctorApi, final EBBaseActivity activity, final VoucherInfo voucher) {
        if("22".equals(voucher.useScene)) {
            jumpToDoctorDetail(voucher);
        } else {
            showServiceByVoucher(doctorApi,activity,voucher);
        }
    }

    public void jumpToDoctorDetail(final VoucherInfo voucher) {
        // Requests detail for the voucher's doctorIds with the fixed type 22 and a null third
        // argument; the result decides between the teacher detail page and the service lookup.
        doctorApi.getDoctorServiceDetail(22, voucher.doctorIds, null, new RpcServiceMassCallbackAdapter(this){
            @Override
            public void success(Object o) {
                handleDetail((FriendsCircleDetailModel) o);
            }

            public void handleDetail(FriendsCircleDetailModel friendsCircleDetailModel) {
                // doctorClass 1 opens IMecanTeacherDetailActivity with the voucher; every other
                // class falls back to showServiceByVoucher.
                if (friendsCircleDetailModel.doctorClass == 1) {
                    IMecanTeacherDetailActivity.startActivity(CardActivity.this.context, voucher.doctorIds, voucher);
                } else {
                    showServiceByVoucher(doctorApi,CardActivity.this, voucher);
                }
            }

            @Override
            public void onFailed(String rpcResultCode,String errorMsg) {
                // The adapter's own failure handling runs first, then a toast asks the user to
                // retry later.
                super.onFailed(rpcResultCode,errorMsg);
                showToast("网络可能存在问题，请稍后重试!");
            }
        });
    }


    /**
     * Sets the time text and the text colors of the time and amount from resource ids.
     */
    private void setStatusView(TextView timePeriod, TextView money, TextView description,
                               RelativeLayout mainLayout, String timePeriodContent,
                               @ColorRes int colorTimeClock, @ColorRes int colorMoney,
                               @DrawableRes int drawableId) {

        timePeriod.setText(timePeriodContent);
        timePeriod.setTextColor(getResources().getColor(colorTimeClock));
        money.setTextColor(getResources().getColor(colorMoney));

    }

    /**
     * Requests one page, with selectMode and every filter read from the launch extras.
     */
    private void loadVouchers(final int pageNo, final boolean isRefresh) {
        voucherApi.queryUserVouchers( selectMode,  sceneCode,
                serviceCode,  voucherType,
                totalAmount ,pageNo, pageSize,
                new RpcServiceMassCallbackAdapter(context) {
                    @Override
                    public void success(Object o) {
                        ArrayList<VoucherInfo> arrayList = (ArrayList<VoucherInfo>) o;
                        handleVouchers(arrayList);
                    }

                    public void handleVouchers(ArrayList<VoucherInfo> arrayList) {
                        // A null result is reported with a count of 0, which avoids calling size()
                        // on null.
                        ultraHelper.onReqSuccess(arrayList == null?0:arrayList.size(), arrayList, isRefresh);
                    }

                    @Override
                    public void failed(String rpcResultCode,String errorMsg) {
                        // A failure only notifies the helper, passing whether the failed request
                        // was a refresh.
                        ultraHelper.failed(isRefresh);
                    }
                }
        );
    }


    /**
     * Opens the list expecting a result. Each argument goes into the slot that initExtraIntentData
     * reads back, and a voucherType of -1 leaves the screen in browsing mode. The caller receives
     * the choice as the PARCELABLE extra.
     */
    public static void launchForResult(Context context, String sceneCode, String serviceCode, Integer voucherType, VoucherInfo voucherInfo, double totalAmount) {
        IntentClass mIntentClass = new IntentClass();
        mIntentClass.addString0(sceneCode);
        mIntentClass.addString1(serviceCode);
        mIntentClass.addInteger(voucherType);
        mIntentClass.addParcelable(voucherInfo);
        mIntentClass.addDouble(totalAmount);
        mIntentClass.bindIntent(context, CardActivity.class);
        ActivityHelper.startActivityForResult(mIntentClass);
    }
}
