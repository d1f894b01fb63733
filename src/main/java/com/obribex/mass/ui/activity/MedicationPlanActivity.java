/*
 * Shows the user's medication plans in a list loaded through MedicineApi, with a reminder toggle,
 * per-row delete and edit buttons, an add button and a header link to today's medication. The plan
 * id arrives as the "STRING" intent extra and is sent with notice updates and passed to each
 * screen this one opens. The toggle listener and the plan loaders share mNoticeChangeEnabled: a
 * loader clears it before setting the toggle from server data, so that change is not echoed back
 * as a PUT, and then sets it again. The server date, fetched alongside the plans, is used when
 * opening the daily screen.
 */
package com.obribex.mass.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.RestService;

import com.obribex.commons.api.MedicineApi;
import com.obribex.commons.api.handler.ServiceCallbackWithToast;
import com.obribex.commons.entity.MedicineArgBean;
import com.obribex.commons.entity.ServiceSystemDateBean;
import com.obribex.commons.entity.response.MedicineListResponseBean;
import com.obribex.commons.litener.OnItemClickListener;
import com.obribex.commons.manager.ActivityHelper;
import com.obribex.commons.common.IntentClass;
import com.obribex.commons.tools.DateUtil;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.mass.R;
import com.obribex.mass.api.HomeApi;
import com.obribex.mass.ui.adapter.MedicinePlanRVAdapter;

import java.util.Calendar;
import java.util.List;

public class MedicationPlanActivity extends EBBaseActivity {
    /**
     * Created in resetResourcesConfiguration and null until then, which is why item clicks check
     * it.
     */
    private MedicinePlanRVAdapter mMedicinePlanAdapter;

    @Bind(R.id.bottom_ll)
    LinearLayout mBottomLl;
    @Bind(R.id.empty_ll)
    LinearLayout mEmptyLl;
    @Bind(R.id.header_center_tv)
    TextView mHeaderCenterTv;
    @Bind(R.id.header_left_iv)
    ImageView mHeaderLeftIv;
    @Bind(R.id.header_right_iv)
    ImageView mHeaderRightIv;
    @Bind(R.id.header_right_tv)
    TextView mHeaderRightTv;
    @RestService
    HomeApi mHomeApi;
    @Bind(R.id.medication_plan_notify_tgb)
    ToggleButton mMedicationPlanNotifyTgb;
    @RestService
    MedicineApi mMedicineApi;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.submit_btn)
    Button mSubmitBtn;
    // When false, the next checked change of the notice toggle is not sent to the server
    private boolean mNoticeChangeEnabled;
    /**
     * Plan id read from the "STRING" extra in initIntent; reused for the notice PUT, new and
     * edited medicines, and the daily screen.
     */
    private String mPlanId;
    /**
     * Kept only when the server response carries a non-empty date; while null, the header link
     * falls back to the device clock.
     */
    private String mServerDate;


    public MedicationPlanActivity() {
        // Starts enabled so that the first toggle made by the user is sent.
        this.mNoticeChangeEnabled = true;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_medication_plan);
        // Binding before initialize() means the bound fields are already set when any later setup
        // code in this class uses them.
        ButterKnife.bind(this);
        initialize();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields once the activity is destroyed.
        ButterKnife.unbind(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Disabled before the request so that a toggle change made while applying the reloaded
        // data is not sent; the success path enables it again.
        this.mNoticeChangeEnabled = false;
        this.mMedicineApi.doGetMedicinePlansRequest(null, new ServiceCallbackWithToast<List<MedicineListResponseBean>>(this.context) {
            @Override
            public void onSuccess(List<MedicineListResponseBean> medicinePlanResponseBeanList) {
                onPlansLoaded(medicinePlanResponseBeanList);
            }

            public void onPlansLoaded(List<MedicineListResponseBean> list) {
                MedicationPlanActivity.this.mMedicinePlanAdapter.setObject(list);
                // Only the first plan's noticeFlag drives the toggle; an empty list or a null flag
                // leaves it as it is.
                if (!(list == null || list.size() <= 0 || list.get(0).noticeFlag == null)) {
                    MedicationPlanActivity.this.mMedicationPlanNotifyTgb.setChecked(((MedicineListResponseBean) list.get(0)).noticeFlag.booleanValue());
                }
                MedicationPlanActivity.this.mNoticeChangeEnabled = true;
            }
        });
    }

    @Override
    protected void initIntent() {
        super.initIntent();
        mPlanId = this.intentHelper.getString("STRING");
    }

    @Override
    protected void initViews() {
        super.initViews();
        this.mHeaderCenterTv.setText("用药计划");
        this.mHeaderRightTv.setText("今日用药");
        this.mHeaderRightTv.setVisibility(View.VISIBLE);
        this.mSubmitBtn.setText("添加药品");
    }

    @Override
    protected void bindBackButton() {
        super.bindBackButton();
        // Builds the adapter before the request below, because that request's callback writes into
        // it.
        resetResourcesConfiguration();
        this.mMedicineApi.doGetMedicinePlansRequest(null, new ServiceCallbackWithToast<List<MedicineListResponseBean>>(this.context) {
            @Override
            public void onSuccess(List<MedicineListResponseBean> medicinePlanResponseBeanList) {
                onPlansLoaded(medicinePlanResponseBeanList);
            }

            public void onPlansLoaded(List<MedicineListResponseBean> list) {
                MedicationPlanActivity.this.mMedicinePlanAdapter.setObject(list);
                if (list != null && list.size() > 0) {
                    MedicineListResponseBean medicineListResponseBean = (MedicineListResponseBean) list.get(0);
                    if (!(medicineListResponseBean == null || medicineListResponseBean.noticeFlag == null)) {
                        // Example: the toggle shows off and the server returns true.
                        // setChecked(true) fires the listener at once, which sees the flag false,
                        // skips the PUT and re-enables it. If the state already matches, no
                        // listener runs, and the reset after this block restores the flag.
                        MedicationPlanActivity.this.mNoticeChangeEnabled = false;
                        MedicationPlanActivity.this.mMedicationPlanNotifyTgb.setChecked(medicineListResponseBean.noticeFlag.booleanValue());
                    }
                }
                MedicationPlanActivity.this.mNoticeChangeEnabled = true;
            }
        });
        // Runs alongside the plans request; until it succeeds, mServerDate stays null and the
        // header link uses the device date.
        this.mHomeApi.loadSystemDate(new ServiceCallbackWithToast<ServiceSystemDateBean>(this.context) {
            @Override
            public void onSuccess(ServiceSystemDateBean result) {
                onServerDateLoaded(result);
            }

            public void onServerDateLoaded(ServiceSystemDateBean result) {
                if (result != null && !TextUtils.isEmpty(result.date)) {
                    MedicationPlanActivity.this.mServerDate = result.date;
                }
            }
        });
    }

    @Override
    protected View getBackView() {
        return this.mHeaderLeftIv;
    }

    /**
     * Creates a fresh adapter and attaches it with a vertical LinearLayoutManager. Row button
     * clicks are routed to delete or edit by the id of the clicked view.
     */
    private void resetResourcesConfiguration() {
        this.mMedicinePlanAdapter = new MedicinePlanRVAdapter(this);
        this.mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.mRecyclerView.setAdapter(this.mMedicinePlanAdapter);
        this.mMedicinePlanAdapter.setOnItemClickListener(new OnItemClickListener<Integer>() {
            @Override
            public void onItemClick(View itemView, Integer position) {
                handleItemClick(itemView, position);
            }

            public void handleItemClick(View itemView, Integer position) {
                // Ignores a position outside the current list; for example, position 3 is rejected
                // when the list has 3 items.
                if (MedicationPlanActivity.this.mMedicinePlanAdapter != null && MedicationPlanActivity.this.mMedicinePlanAdapter.getObject() != null && position.intValue() >= 0 && position.intValue() < ((List) MedicationPlanActivity.this.mMedicinePlanAdapter.getObject()).size()) {
                    switch (itemView.getId()) {
                        case R.id.delete_btn:
                            MedicineListResponseBean medicineListResponseBean = (MedicineListResponseBean) ((List) MedicationPlanActivity.this.mMedicinePlanAdapter.getObject()).get(position.intValue());
                            // The server delete is sent only when the row has a medicineInfoId,
                            // but the row is removed from the local list in every case, right
                            // away, without waiting for the reply.
                            if (!(medicineListResponseBean == null || TextUtils.isEmpty(medicineListResponseBean.medicineInfoId))) {
                                MedicationPlanActivity.this.mMedicineApi.doDeleteMedicinePlan(medicineListResponseBean.medicineInfoId, new ServiceCallbackWithToast<String>(MedicationPlanActivity.this.context) {
                                    @Override
                                    public void onSuccess(String result) {
                                        onDeleteSuccess(result);
                                    }

                                    public void onDeleteSuccess(String result) {
                                        Toast.makeText(MedicationPlanActivity.this.context, "删除成功", Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }
                            ((List) MedicationPlanActivity.this.mMedicinePlanAdapter.getObject()).remove(position.intValue());
                            // Rebinds all rows, so the rows after the removed one take their new
                            // positions.
                            MedicationPlanActivity.this.mMedicinePlanAdapter.notifyDataSetChanged();
                            return;
                        case R.id.edit_btn:
                            MedicineListResponseBean medicineListResponseBean2 = (MedicineListResponseBean) ((List) MedicationPlanActivity.this.mMedicinePlanAdapter.getObject()).get(position.intValue());
                            // Editing passes the row's medicineInfoId as the third argument, where
                            // the add button passes null.
                            MedicineArgBean medicineArgBean = new MedicineArgBean(MedicationPlanActivity.this.mPlanId, null, medicineListResponseBean2 != null ? medicineListResponseBean2.medicineInfoId : null);
                            MedicationRAActivity.launch(MedicationPlanActivity.this.context, medicineArgBean);
                            return;
                        default:
                            return;
                    }
                }
            }
        });
    }

    @OnClick({R.id.header_right_tv})
    protected void onClickHeaderRightTv(View view) {
        String datestr;
        // Prefers the server's date; otherwise it formats the device clock's current date as
        // yyyy-MM-dd.
        if (TextUtils.isEmpty(mServerDate)) {
            datestr = DateUtil.dateToString(Calendar.getInstance().getTime(), "yyyy-MM-dd");
        } else {
            datestr = mServerDate;
        }
        MedicineDailyActivity.launchForDate(context, mPlanId, datestr, null);
        // Closes this screen after starting the daily one, so it is not left beneath it.
        this.finish();
    }

    @OnCheckedChanged({R.id.medication_plan_notify_tgb})
    protected void onMedicinePlanNoticeCheckedChanged(ToggleButton buttonView, boolean isChecked) {
        // A cleared flag swallows exactly one change: it skips the PUT and re-enables itself, so
        // the next user toggle is sent with its checked state.
        if (this.mNoticeChangeEnabled) {
            this.mMedicineApi.doPutMedicinePlanNotice(this.mPlanId, isChecked, new ServiceCallbackWithToast<String>(this.context) {
                @Override
                public void onSuccess(String result) {
                    onNoticeSaved(result);
                }

                public void onNoticeSaved(String result) {
                    Log.i(className, "onSuccess: " + result);
                }
            });
            return;
        }
        this.mNoticeChangeEnabled = true;
    }

    @OnClick({R.id.submit_btn})
    protected void onClickSubmitBtn(View view) {
        // Same plan id as the edit path, but with no medicineInfoId.
        MedicineArgBean medicineArgBean = new MedicineArgBean(this.mPlanId, null, null);
        MedicationRAActivity.launch(this.context, medicineArgBean);
    }

    /**
     * Stores the plan id under the "STRING" key that initIntent reads back.
     */
    public static void launch(Context context, String str) {
        IntentClass intentClass = new IntentClass();
        intentClass.addString("STRING", str);
        intentClass.bindIntent(context, MedicationPlanActivity.class);
        ActivityHelper.startActivity(intentClass);
    }

    public static void launchWithRotateAnimation(Context context, String str) {
        IntentClass intentClass = new IntentClass();
        intentClass.addString("STRING", str);
        intentClass.bindIntent(context, MedicationPlanActivity.class);
        // Same as launch, but starts the activity with the rotate-in and rotate-out animations.
        ActivityHelper.startActivity(intentClass, -4728, R.anim.rotate_in, R.anim.rotate_out);
    }
}
