/*
 * Shows a pull-to-refresh list of service packages loaded from AsthmaMassApi for the doctor,
 * doctor team or service category group given in the launch intent. The startActivity overloads
 * pack their arguments into fixed IntentClass slots, and initExtraIntentData() reads them back
 * from the same slots. initOthers() builds an MVCCommonUltraHelper whose callbacks supply the row
 * layout, bind each row and fetch data. A fetch result or failure is handed back to the helper
 * through onReqSuccess, resultRefresh or resultloadMore. Tapping a row opens
 * HealthPolicyDetailActivityV2, with or without doctor details depending on the ids the screen was
 * opened with.
 */
package com.obribex.child.ui.activity.rehabilitation;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obribex.child.R;
import com.obribex.child.api.AsthmaMassApi;
import com.obribex.child.ui.activity.HealthPolicyDetailActivityV2;
import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.commons.common.IntentClass;
import com.obribex.commons.entity.response.DoctorDetail;
import com.obribex.commons.entity.response.DoctorDetail.DoctorServiceGroupItemOpenInfoForUserVO;
import com.obribex.commons.entity.response.VoucherInfo;
import com.obribex.commons.imagepipeline.ImagePipelineConfigFactory;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.ActivityHelper;
import com.obribex.commons.util.Statistic;
import com.obribex.commons.widget.BtnBack;
import com.obribex.commons.widget.zxshizhefei.mvc.MVCCommonAdapter;
import com.obribex.commons.widget.zxshizhefei.mvc.MVCCommonUltraHelper;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

import thunder.annotations.RpcService;

public class RehabilitationListActivity extends EBBaseActivity {

    /**
     * Handles pull-to-refresh, paging state and the adapter. The first type argument is the list
     * type handed to onReqSuccess and the second is one row item. It is assigned only in
     * initOthers().
     */
    private MVCCommonUltraHelper<ArrayList<DoctorServiceGroupItemOpenInfoForUserVO>, DoctorServiceGroupItemOpenInfoForUserVO> mCardVOMVCHelper;

    @BindView(R.id.btn_back)
    BtnBack btnBack;
    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.title_bar_right)
    Button titleBarRight;
    @BindView(R.id.title_bar_line)
    View titleBarLine;
    @BindView(R.id.title)
    RelativeLayout title;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ptrFrameLayout)
    PtrClassicFrameLayout ptrFrameLayout;

    /**
     * When doctorId and doctorTeamId are both empty, the price label gets a trailing " 起". When
     * both are null, a row tap opens the detail screen without doctor data. An empty but non-null
     * id therefore takes the suffix branch but the doctor branch on tap.
     */
    String doctorId;
    String doctorTeamId;
    String serviceCategoryGroupId;
    String doctorName;
    /**
     * Read from the intent's parcelable slot and passed unchanged to HealthPolicyDetailActivityV2
     * on every row tap.
     */
    VoucherInfo data;
    @RpcService
    AsthmaMassApi mAsthmaMassApi;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_acthistory);
        // Views must be bound before the init steps, because initExtraIntentData() writes to
        // txtTitle.
        ButterKnife.bind(this);
        initSteps();
        // The helper exists only once initOthers() has run, so this first load must come after
        // initSteps().
        mCardVOMVCHelper.refresh();
    }

    @Override
    protected void initExtraIntentData() {
        super.initExtraIntentData();
        // The slots match the seven-argument startActivity: parcelable holds the voucher, slots 0
        // to 4 hold doctorId, doctorTeamId, serviceCategoryGroupId, the section title and the
        // doctor name.
        data = (VoucherInfo) mIntentClass.getParcelable();
        doctorId = mIntentClass.getString0();
        doctorTeamId = mIntentClass.getString1();
        serviceCategoryGroupId = mIntentClass.getString2();
        String section = mIntentClass.getString3();
        // A null section falls back to a fixed default title. An empty string is shown as is.
        if (section != null) {
            txtTitle.setText(section);
        } else {
            txtTitle.setText("服务套餐");
        }
        doctorName = mIntentClass.getString4();
    }

    @Override
    protected void initOthers() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Passes the refresh layout, the value 1000, the row callbacks and the context. The
        // callbacks run as the list loads and scrolls, so they see the id fields as set from the
        // intent.
        mCardVOMVCHelper = new MVCCommonUltraHelper<>(ptrFrameLayout, 1000, new MVCCommonUltraHelper.IloadDatasAndView<DoctorDetail.DoctorServiceGroupItemOpenInfoForUserVO>() {
            @Override
            public int onCreatMyViewHolder() {
                return R.layout.item_rehabilitation;
            }

            @Override
            public void onBindMyViewHolder(MVCCommonAdapter.MyViewHolder holder, final DoctorServiceGroupItemOpenInfoForUserVO model, int position) {
                ImageView policy_bg_iv = (ImageView) holder.findTargetView(R.id.policy_bg_iv);
                ImagePipelineConfigFactory.disPlay(policy_bg_iv, model.servicePicDescUrl);
                holder.setTextViewText(R.id.title_tv, model.servicePackageName);
                if (TextUtils.isEmpty(doctorId) && TextUtils.isEmpty(doctorTeamId)) {
                    // Example: price 99 and servicePeriod "30天" give "¥ 99 /30天 起" when both ids
                    // are empty, and "¥ 99 /30天" otherwise.
                    holder.setTextViewText(R.id.price_tv, "¥ " + model.price + " /" +  model.servicePeriod + " 起");
                } else {
                    holder.setTextViewText(R.id.price_tv, "¥ " + model.price + " /" + model.servicePeriod);
                }
                // The tag image shows only when purchaseTimeLimit is exactly 1. Any other value
                // hides it.
                holder.setViewVisible(R.id.tag_iv, model.purchaseTimeLimit == 1 ? View.VISIBLE : View.GONE);
                holder.getItemView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // This is a null check, unlike the isEmpty check used for the price label
                        // above.
                        if (doctorId == null && doctorTeamId == null) {
                            HealthPolicyDetailActivityV2.startActivity(context, false, false, data, model);
                        } else {
                            HealthPolicyDetailActivityV2.startActivity(context, doctorId, doctorTeamId, doctorName, data, model);
                        }
                        // Logs a "packageItemClick" event carrying the package name.
                        Statistic.onEvent(context, "packageItemClick", model.servicePackageName);
                    }
                });
            }

            @Override
            public void loadDatas(int pageIndex, final boolean isRefreshing) {
                // pageIndex is not used. Each call, refresh or load-more, requests the whole list
                // for the same three ids and passes isRefreshing through to the result handlers.
                mAsthmaMassApi.getGroupOpenInfoForUser(doctorId, doctorTeamId, serviceCategoryGroupId, new RpcServiceMassCallbackAdapter<List<DoctorDetail.DoctorServiceGroupItemOpenInfoForUserVO>>(context) {
                    @Override
                    public void success(List<DoctorDetail.DoctorServiceGroupItemOpenInfoForUserVO> data) {
                        // A null list is reported as count 0 together with null data.
                        mCardVOMVCHelper.onReqSuccess(data == null ? 0 : data.size(), (ArrayList<DoctorServiceGroupItemOpenInfoForUserVO>) data, isRefreshing);
                    }

                    @Override
                    public void failed(String errorCode, String errorMsg) {
                        // After the base failure handling, the helper is told the refresh or
                        // load-more ended with no data, so its loading state finishes. The null
                        // check covers a callback arriving when the helper field is unset.
                        super.failed(errorCode, errorMsg);
                        if (mCardVOMVCHelper != null) {
                            if (isRefreshing) {
                                mCardVOMVCHelper.resultRefresh(null, null);
                            } else {
                                mCardVOMVCHelper.resultloadMore(null, null);
                            }
                        }
                    }
                });
            }
        }, context);
        // Turns off the helper's no-data view and sets the icon it uses for the empty state.
        mCardVOMVCHelper.setNeedShowNodata(false);
        mCardVOMVCHelper.setEmptyDrawableRes(R.drawable.empty_status_icon);
    }

    /**
     * With every argument null, rows show the " 起" price and taps open the detail screen without
     * doctor data.
     */
    public static void startActivity(Context context) {
        startActivity(context, null, null, null, null, null, null);
    }

    /**
     * Only the group id is set, so rows behave as in the no-argument case but the fetch is
     * narrowed to that group.
     */
    public static void startActivity(Context context, String serviceCategoryGroupId) {
        startActivity(context, null, null, serviceCategoryGroupId, null, null, null);
    }

    public static void startActivity(Context context, String doctorId, String doctorTeamId, VoucherInfo data) {
        startActivity(context, doctorId, doctorTeamId, null, null, null, data);
    }

    /**
     * The order of the add calls must stay in step with the slot reads in initExtraIntentData().
     */
    public static void startActivity(Context context, String doctorId, String doctorTeamId, String serviceCategoryGroupId, String section, String doctorName, VoucherInfo data) {
        IntentClass ic = new IntentClass();
        ic.addString0(doctorId);
        ic.addString1(doctorTeamId);
        ic.addString2(serviceCategoryGroupId);
        ic.addString3(section);
        ic.addString4(doctorName);
        ic.addParcelable(data);
        ic.bindIntent(context, RehabilitationListActivity.class);
        ActivityHelper.startActivity(ic);
    }
}
