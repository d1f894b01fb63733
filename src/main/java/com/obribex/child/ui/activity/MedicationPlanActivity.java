/*
 * Shows a list of medicine plans with a toggle for plan notices. initOthers loads the list and the
 * server date, and onNewIntent reloads the list. Turning the toggle sends the new notice state to
 * the server, except when code changed it to mirror the first plan's noticeFlag.
 * mAutoCheckedChanged carries that one-shot mark from the load callbacks to the toggle listener.
 * Tapping a row's delete button removes the plan on the server and then from the adapter.
 * MedicationPlanActivity_Thunder assigns the RPC fields, and MedicationPlanActivity_ViewBinding
 * assigns the view fields and listeners.
 */
package com.obribex.child.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.obribex.child.R;
import com.obribex.child.api.HomeApi;
import com.obribex.child.ui.adapter.MedicinePlanRVAdapter;
import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.child.wxapi.IndexConsultAdapter;
import com.obribex.commons.api.RpcMedicineApi;
import com.obribex.commons.common.IntentClass;
import com.obribex.commons.entity.MedicineArgBean;
import com.obribex.commons.entity.ServiceSystemDateBean;
import com.obribex.commons.entity.response.MedicineListResponseBean;
import com.obribex.commons.listener.OnItemClickListener;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.ActivityHelper;
import com.obribex.commons.util.LogUtil;

import java.util.List;

import thunder.annotations.RpcService;

public class MedicationPlanActivity extends EBBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medication_plan);
        // Called after setContentView so the layout's views exist for the setup it runs.
        initSteps();
    }

    /**
     * Set to true just before code calls setChecked with a value that differs from the toggle's
     * state, so the listener that change fires skips the server call and resets the flag. It is
     * only set when the value differs because setChecked with an equal value fires no listener,
     * and a leftover true would swallow the user's next real toggle.
     */
    private boolean mAutoCheckedChanged = false;

    /**
     * Sends the toggle's new state for mRecoveryPlanStreamFormId to the server; the success
     * callback only logs the reply.
     */
    @OnCheckedChanged(R.id.medication_plan_notify_tgb)
    protected void onMedicinePlanNoticeCheckedChanged(ToggleButton button, final boolean isChecked) {
        if (!mAutoCheckedChanged) {
            mRpcMedicineApi.doPutMedicinePlanNotice(mRecoveryPlanStreamFormId, isChecked, new RpcServiceMassCallbackAdapter<String>(context) {
                @Override
                public void success(String s) {
                    LogUtil.i(TAG, "success: " + s);
                }
            });
        } else {
            // Code made this change, so consume the one-shot mark without calling the server.
            mAutoCheckedChanged = false;
        }
    }

    private MedicinePlanRVAdapter mMedicinePlanRVAdapter;
    /**
     * Plan stream id read from the "STRING" extra in initExtraIntentData; sent with notice updates
     * and used to build MedicineArgBean.
     */
    private String mRecoveryPlanStreamFormId;

    /**
     * Puts the same id under two extra keys, the IndexConsultAdapter key and "STRING"; only
     * "STRING" is read back in this activity.
     */
    public static void startActivity(Context context, String recoveryPlanStreamFormId) {
        IntentClass mIntentClass = new IntentClass();
        mIntentClass.addString(IndexConsultAdapter.recoveryPlanStreamFormId, recoveryPlanStreamFormId);
        mIntentClass.addString("STRING", recoveryPlanStreamFormId);
        mIntentClass.bindIntent(context, MedicationPlanActivity.class);
        ActivityHelper.startActivity(mIntentClass);
    }

    /**
     * Same extras as startActivity, but launches through ActivityHelper with the rotate in and
     * rotate out animations and an extra integer argument.
     */
    public static void startActivityRotate(Context context, String recoveryPlanStreamFormId) {
        IntentClass mIntentClass = new IntentClass();
        mIntentClass.addString(IndexConsultAdapter.recoveryPlanStreamFormId, recoveryPlanStreamFormId);
        mIntentClass.addString("STRING", recoveryPlanStreamFormId);
        mIntentClass.bindIntent(context, MedicationPlanActivity.class);
        ActivityHelper.startActivity(mIntentClass, -4728, R.anim.rotate_in, R.anim.rotate_out);
    }

    /**
     * Assigned by MedicationPlanActivity_Thunder.bind and nulled by its unbind, so calls through
     * these fields need that binding to be in place.
     */
    @RpcService
    HomeApi mHomeApi;
    @RpcService
    RpcMedicineApi mRpcMedicineApi;


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reloads the plan list with a null argument, as initOthers does; the toggle is synced
        // only when the list is non-empty and the first plan's noticeFlag is non-null.
        mRpcMedicineApi.doGetMedicinePlansRequest(null, new RpcServiceMassCallbackAdapter<List<MedicineListResponseBean>>(context) {
            @Override
            public void success(List<MedicineListResponseBean> medicineListResponseBeens) {
                mMedicinePlanRVAdapter.setObject(medicineListResponseBeens);
                if (medicineListResponseBeens != null && medicineListResponseBeens.size() > 0 && medicineListResponseBeens.get(0).noticeFlag != null) {
                    // Example: toggle on, noticeFlag false: the mark is raised, setChecked(false)
                    // fires the listener, and the listener clears the mark without a server call.
                    // If both are true, no mark is set and setChecked fires nothing.
                    if (mMedicationPlanNotifyTgb.isChecked() != medicineListResponseBeens.get(0).noticeFlag) {
                        mAutoCheckedChanged = true;
                    }
                    mMedicationPlanNotifyTgb.setChecked(medicineListResponseBeens.get(0).noticeFlag);
                }
            }
        });
    }

    @Override
    protected void initExtraIntentData() {
        super.initExtraIntentData();
        // Reads back the id from the "STRING" extra that both start methods set.
        mRecoveryPlanStreamFormId = mIntentClass.getString("STRING");
    }

    @Override
    protected void initTopBarViews() {
        super.initTopBarViews();
        // Titles the screen, hides the right header text and labels the submit button.
        mHeaderCenterTv.setText("用药设置");
        mHeaderRightTv.setVisibility(View.GONE);
        mSubmitBtn.setText("添加用药");
    }

    @BindView(R.id.empty_ll)
    LinearLayout mEmptyLl;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.header_left_iv)
    ImageView mHeaderLeftIv;
    @BindView(R.id.header_center_tv)
    TextView mHeaderCenterTv;
    @BindView(R.id.header_right_tv)
    TextView mHeaderRightTv;
    @BindView(R.id.header_right_iv)
    ImageView mHeaderRightIv;
    @BindView(R.id.submit_btn)
    TextView mSubmitBtn;
    @BindView(R.id.bottom_ll)
    LinearLayout mBottomLl;
    /**
     * Its checked-change listener, onMedicinePlanNoticeCheckedChanged, is attached by the
     * ViewBinding class.
     */
    @BindView(R.id.medication_plan_notify_tgb)
    ToggleButton mMedicationPlanNotifyTgb;

    @Override
    protected void initOthers() {
        super.initOthers();
        // The adapter must exist before the load callback below calls setObject on it.
        initRecyclerView();
        mRpcMedicineApi.doGetMedicinePlansRequest(null, new RpcServiceMassCallbackAdapter<List<MedicineListResponseBean>>(context) {
            @Override
            public void success(List<MedicineListResponseBean> medicineListResponseBeens) {
                mMedicinePlanRVAdapter.setObject(medicineListResponseBeens);
                if (medicineListResponseBeens != null && medicineListResponseBeens.size() > 0) {
                    MedicineListResponseBean medicineListResponseBean = medicineListResponseBeens.get(0);
                    // Only the first plan's noticeFlag drives the toggle; the flags on the other
                    // plans are not read.
                    if (medicineListResponseBean != null && medicineListResponseBean.noticeFlag != null) {
                        if (mMedicationPlanNotifyTgb.isChecked() != medicineListResponseBeens.get(0).noticeFlag) {
                            mAutoCheckedChanged = true;
                        }
                        mMedicationPlanNotifyTgb.setChecked(medicineListResponseBean.noticeFlag);
                    }
                }
            }
        });
        // Stores the server date only when it is non-empty, so an empty reply keeps the previous
        // value.
        mHomeApi.doGetSystemDateRequest(new RpcServiceMassCallbackAdapter<ServiceSystemDateBean>(context) {
            @Override
            public void success(ServiceSystemDateBean serviceSystemDateBean) {
                if (serviceSystemDateBean != null && !android.text.TextUtils.isEmpty(serviceSystemDateBean.date)) {
                    mSystemDate = serviceSystemDateBean.date;
                }
            }
        });
    }

    @Override
    protected View getBackView() {
        // Hands the header's left icon to the base class as its back view.
        return mHeaderLeftIv;
    }

    /**
     * Builds a vertical list. Taps on a row's child views arrive as a view plus a position, and
     * the code dispatches them by view id.
     */
    private void initRecyclerView() {
        mMedicinePlanRVAdapter = new MedicinePlanRVAdapter(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mMedicinePlanRVAdapter);
        mMedicinePlanRVAdapter.setOnItemClickListener(new OnItemClickListener<Integer>() {
            @Override
            public void onItemClick(View view, final Integer position) {
                // Rejects a stale position before any lookup. For example, a tap reported for
                // position 3 after the list shrank to 3 items fails the size check.
                if (mMedicinePlanRVAdapter != null && mMedicinePlanRVAdapter.getObject() != null && position >= 0 && position < mMedicinePlanRVAdapter.getObject().size()) {
                    switch (view.getId()) {
                        case R.id.delete_btn:
                            final MedicineListResponseBean medicineListResponseBean = mMedicinePlanRVAdapter.getObject().get(position);
                            showProgressDialog("正在删除");
                            if (medicineListResponseBean != null && !TextUtils.isEmpty(medicineListResponseBean.medicineInfoId)) {
                                // Deletes on the server by medicineInfoId. The row leaves the
                                // adapter only after success, using the position captured at tap
                                // time.
                                mRpcMedicineApi.doDeleteMedicinePlan(medicineListResponseBean.medicineInfoId, new RpcServiceMassCallbackAdapter<String>(context) {
                                    @Override
                                    public void success(String s) {
                                        dismissProgressDialog();
                                        Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
                                        mMedicinePlanRVAdapter.remove(position);
                                    }

                                    @Override
                                    public void failed(String errorCode, String errMsg) {
                                        super.failed(errorCode, errMsg);
                                        dismissProgressDialog();
                                    }
                                });
                            }
                            break;
                        case R.id.edit_btn:
                            final MedicineListResponseBean medicineListResponseBean1 = mMedicinePlanRVAdapter.getObject().get(position);
                            MedicineArgBean medicineArgBean = new MedicineArgBean(mRecoveryPlanStreamFormId, null, medicineListResponseBean1 != null ? medicineListResponseBean1.medicineInfoId : null);
                            break;
                    }
                }
            }
        });
    }

    /**
     * Latest non-empty date reported by the system date request; null until that reply arrives.
     */
    private String mSystemDate;

    @OnClick(R.id.submit_rl)
    protected void onClickSubmitBtn(View view) {
        MedicineArgBean medicineArgBean = new MedicineArgBean(mRecoveryPlanStreamFormId, null, null);
    }
}
