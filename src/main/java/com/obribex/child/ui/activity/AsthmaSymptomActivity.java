/*
 * Shows a form where an asthma patient confirms symptoms for one recovery plan form and date, then
 * submits the choices. The launch helpers put the plan form id, date and action id into the
 * intent, and initExtraIntentData reads them back. initOthers creates four grid adapters and loads
 * the option lists, and each non-null list fills its own grid with a running start index. Day and
 * night grids are set up non-mutex, while the defecation and digestion grids are mutex and are
 * hidden when the server sends none. On submit, the selected codes are read back from the same
 * adapters and sent in one request.
 */
package com.obribex.child.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obribex.child.R;
import com.obribex.child.ui.adapter.AsthmaSymptomRVAdapter;
import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.commons.api.AsthmaApi;
import com.obribex.commons.common.IntentClass;
import com.obribex.commons.entity.AsthmaOption;
import com.obribex.commons.entity.request.AsthmaSymptomRequestBean;
import com.obribex.commons.entity.response.AsthmaSymptomResponseBean;
import com.obribex.commons.manager.WrapGridLayoutManager;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.ActivityHelper;
import com.obribex.commons.util.DateUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import thunder.annotations.RpcService;

/**
 * 哮喘患者：症状确认
 */
public class AsthmaSymptomActivity extends EBBaseActivity {
    /**
     * Date sent with the load request; it comes from extra "STRING0" or, when that is empty, from
     * the device's current date formatted as yyyy-MM-dd.
     */
    private String mDate;
    /**
     * Required id from extra "STRING"; it keys both the load and the submit, and an empty value
     * shows a toast and finishes the activity.
     */
    private String mRecoveryPlanStreamFormId;
    /**
     * Optional id from extra "STRING1", copied into the submit request as userActionId.
     */
    private String mActionId;

    /**
     * Assigned by AsthmaSymptomActivity_Thunder.bind and set back to null by its unbind, so it can
     * only be used between those calls.
     */
    @RpcService
    AsthmaApi mAsthmaApi;

    @BindView(R.id.bottom_ll)
    LinearLayout mBottomLl;
    @BindView(R.id.day_recycler_view)
    RecyclerView mDayRecyclerView;
    @BindView(R.id.night_recycler_view)
    RecyclerView mNightRecyclerView;
    @BindView(R.id.defecation_ll)
    LinearLayout mDefecationLl;
    @BindView(R.id.excretion_recycler_view)
    RecyclerView mExcretionRecyclerView;
    @BindView(R.id.title_ll)
    LinearLayout mTitleLl;
    @BindView(R.id.digestive_recycler_view)
    RecyclerView mDigestiveRecyclerView;
    @BindView(R.id.digestive_ll)
    LinearLayout mDigestiveLl;
    @BindView(R.id.day_title_ll)
    LinearLayout mDayTitleLl;
    @BindView(R.id.night_title_ll)
    LinearLayout mNightTitleLl;

    /**
     * These adapters are created in initOthers and kept, because onClickSubmitBtn reads the user's
     * selections back out of them rather than out of the response.
     */
    private AsthmaSymptomRVAdapter mDayRVAdapter;
    private AsthmaSymptomRVAdapter mNightRVAdapter;
    private AsthmaSymptomRVAdapter mDefecationRVAdapter;
    private AsthmaSymptomRVAdapter mDigestiveRVAdapter;

    @BindView(R.id.header_left_iv)
    ImageView mHeaderLeftIv;
    @BindView(R.id.header_center_tv)
    TextView mHeaderCenterTv;
    @BindView(R.id.header_right_tv)
    TextView mHeaderRightTv;
    @BindView(R.id.header_right_iv)
    ImageView mHeaderRightIv;
    @BindView(R.id.submit_btn)
    Button mSubmitBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before initSteps because the top bar and list setup write into view
        // fields that need the inflated layout.
        setContentView(R.layout.activity_asthma_symptom);
        initSteps();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initExtraIntentData() {
        super.initExtraIntentData();
        // These keys must match the ones both launch helpers write: "STRING" is the plan form id,
        // "STRING0" the date and "STRING1" the action id.
        mDate = mIntentClass.getString("STRING0");
        mRecoveryPlanStreamFormId = mIntentClass.getString("STRING");
        mActionId = mIntentClass.getString("STRING1");

        if (TextUtils.isEmpty(mRecoveryPlanStreamFormId)) {
            showToast("暂无康复计划id");
            finish();
        }

        if (TextUtils.isEmpty(mDate)) {
            mDate = DateUtil.dateToString(Calendar.getInstance().getTime(), "yyyy-MM-dd");
        }
    }

    @Override
    protected View getBackView() {
        return mHeaderLeftIv;
    }

    @Override
    protected void initTopBarViews() {
        super.initTopBarViews();
        mHeaderCenterTv.setText("症状确认");
        mSubmitBtn.setText("确认");
    }

    @Override
    protected void initOthers() {
        super.initOthers();
        mDayRVAdapter = new AsthmaSymptomRVAdapter(context);
        mNightRVAdapter = new AsthmaSymptomRVAdapter(context);
        mDefecationRVAdapter = new AsthmaSymptomRVAdapter(context);
        mDigestiveRVAdapter = new AsthmaSymptomRVAdapter(context);

        // The dialog stays up until the callback below hides it, on either success or failure.
        showProgressDialog();
        mAsthmaApi.doGetAsthmaSymptoms(mRecoveryPlanStreamFormId, mDate, new RpcServiceMassCallbackAdapter<AsthmaSymptomResponseBean>(context) {
            @Override
            public void success(AsthmaSymptomResponseBean bean) {
                hiddenProgressDialog();
                // The title row is shown only once data has arrived, and each section title then
                // depends on its own list being non-empty.
                mTitleLl.setVisibility(View.VISIBLE);

                // 白天/晚间 tips
                if (bean.dayTimeOptionList != null && bean.dayTimeOptionList.size() > 0) {
                    mDayTitleLl.setVisibility(View.VISIBLE);
                } else {
                    mDayTitleLl.setVisibility(View.GONE);
                }

                if (bean.nightOptionList != null && bean.nightOptionList.size() > 0) {
                    mNightTitleLl.setVisibility(View.VISIBLE);
                } else {
                    mNightTitleLl.setVisibility(View.GONE);
                }

                // 白天的症状
                initSymptomRecyclerView(mDayRecyclerView, mDayRVAdapter, bean.dayTimeOptionList, 0, false);
                // 晚间的症状
                int indexNight = bean.dayTimeOptionList == null ? 0 : bean.dayTimeOptionList.size();
                // Night options continue from where the day options end, so with 6 day options the
                // night grid starts at 6; a null day list counts as 0.
                initSymptomRecyclerView(mNightRecyclerView, mNightRVAdapter, bean.nightOptionList, indexNight, false);

                // 排便: 可能会没有
                int indexDefecation = indexNight + (bean.nightOptionList == null ? 0 : bean.nightOptionList.size());
                // indexDefecation starts after the day and night options, for example 6 + 4 = 10.
                // If the defecate list is shown, that list's size is added before the digestion
                // list uses it.
                if (bean.defecateOptionList != null && bean.defecateOptionList.size() > 0) {
                    // The defecation grid is set up only when there is at least one option;
                    // otherwise its whole section is hidden and its adapter never receives a list.
                    mDefecationLl.setVisibility(View.VISIBLE);
                    // 排便: 互斥
                    initSymptomRecyclerView(mExcretionRecyclerView, mDefecationRVAdapter, bean.defecateOptionList, indexDefecation, true);
                    // Advances the running index past the defecation options, so with 10 + 3 the
                    // digestion grid would start at 13; when this section is hidden, digestion
                    // starts at 10.
                    indexDefecation += bean.defecateOptionList == null ? 0 : bean.defecateOptionList.size();
                } else {
                    mDefecationLl.setVisibility(View.GONE);
                }

                // 消化: 可能会没有
                if (bean.digestionOptionList != null && bean.digestionOptionList.size() > 0) {
                    // Digestion uses the index left by the defecation step, and this visibility is
                    // what onClickSubmitBtn checks before it reads this grid.
                    mDigestiveLl.setVisibility(View.VISIBLE);
                    // 消化: 互斥
                    initSymptomRecyclerView(mDigestiveRecyclerView, mDigestiveRVAdapter, bean.digestionOptionList, indexDefecation, true);
                } else {
                    mDigestiveLl.setVisibility(View.GONE);
                }
            }

            @Override
            public void failed(String errorCode, String errorMessage) {
                // The shared failure handling runs first, then the dialog is hidden, and the grids
                // are left unfilled.
                super.failed(errorCode, errorMessage);
                hiddenProgressDialog();
            }
        });
    }

    /**
     * @param isMutex 是否互斥 true: 互斥
     */
    private void initSymptomRecyclerView(RecyclerView recyclerView, AsthmaSymptomRVAdapter adapter, List<AsthmaOption> listData, int startIndex, boolean isMutex) {
        // A null list leaves the grid with no layout manager or adapter, while an empty list still
        // gets both. Each grid uses 4 columns, and the mutex flag, data and start index are set on
        // the adapter before it is attached.
        if (listData != null) {
            recyclerView.setLayoutManager(new WrapGridLayoutManager(context, 4));
            adapter.setMutexVariable(isMutex);
            adapter.setObject(listData);
            adapter.setStartIndex(startIndex);
            recyclerView.setAdapter(adapter);
        }
    }

    @OnClick(R.id.submit_btn)
    protected void onClickSubmitBtn(View view) {
        AsthmaSymptomRequestBean symptomBean = new AsthmaSymptomRequestBean();
        symptomBean.recoveryPlanStreamFormId = mRecoveryPlanStreamFormId;

        // 排便
        if (mDefecationLl.getVisibility() == View.VISIBLE && mDefecationRVAdapter != null) {
            // Reading only a visible section ties the submit to what the load showed. The first
            // selected option with a non-empty code becomes defecateOption, and any later ones are
            // ignored.
            List<AsthmaOption> defecationList = mDefecationRVAdapter.getObject();
            if (defecationList != null) {
                for (AsthmaOption item : defecationList) {
                    if (item.select && !TextUtils.isEmpty(item.code)) {
                        symptomBean.defecateOption = item.code;
                        // 数据实体类,只允许一个选项
                        break;
                    }
                }
            }
        }
        // 消化
        if (mDigestiveLl.getVisibility() == View.VISIBLE && mDigestiveRVAdapter != null) {
            // Same rule as for defecation: only a visible section is read, the first selected
            // coded option wins, and digestionOption stays unset when nothing is picked.
            List<AsthmaOption> digestiveList = mDigestiveRVAdapter.getObject();
            if (digestiveList != null) {
                for (AsthmaOption item : digestiveList) {
                    if (item.select && !TextUtils.isEmpty(item.code)) {
                        symptomBean.digestionOption = item.code;
                        // 数据实体类,只允许一个选项
                        break;
                    }
                }
            }
        }

        // 晚间
        if (mNightRVAdapter != null) {
            // Night and day collect every selected option with a non-empty code. If none is
            // selected an empty list is sent, while a null adapter list leaves the request field
            // untouched.
            List<AsthmaOption> nightList = mNightRVAdapter.getObject();
            if (nightList != null) {
                List<String> symptomList = new ArrayList<>();
                for (AsthmaOption item : nightList) {
                    if (item.select && !TextUtils.isEmpty(item.code)) {
                        symptomList.add(item.code);
                    }
                }
                symptomBean.nightOptionList = symptomList;
            }
        }

        // 白天
        if (mDayRVAdapter != null) {
            List<AsthmaOption> dayList = mDayRVAdapter.getObject();
            if (dayList != null) {
                List<String> symptomList = new ArrayList<>();
                for (AsthmaOption item : dayList) {
                    if (item.select && !TextUtils.isEmpty(item.code)) {
                        symptomList.add(item.code);
                    }
                }
                symptomBean.dayTimeOptionList = symptomList;
            }
        }

        // It is set last, and it can be null when the caller passed no action id.
        symptomBean.userActionId = mActionId;
        showProgressDialog("正在提交...");
        // On success, RESULT_OK tells a caller that used startActivityForResult that the symptoms
        // were saved, and then this screen closes.
        mAsthmaApi.doPutAsthmaSymptomRequest(symptomBean, new RpcServiceMassCallbackAdapter<String>(context) {
            @Override
            public void success(String result) {
                showToast("提交成功");
                dismissProgressDialog();
                setResult(Activity.RESULT_OK);
                // 提交完之后, 结束当前页面
                finish();
            }

            @Override
            public void failed(String errorCode, String errorMessage) {
                // On failure the activity stays open and the adapters keep the user's selections,
                // so the user can submit again.
                super.failed(errorCode, errorMessage);
                dismissProgressDialog();
            }
        });
    }

    /**
     * Launches through IntentClass and ActivityHelper with the same three extras, taking
     * parameters in the order plan form id, date, action id.
     */
    public static void startActivity(Context context, String recoveryPlanStreamFormId, String date, String actionId) {
        IntentClass intentClass = new IntentClass();
        intentClass.addString("STRING", recoveryPlanStreamFormId);
        intentClass.addString("STRING0", date);
        intentClass.addString("STRING1", actionId);
        intentClass.bindIntent(context, AsthmaSymptomActivity.class);
        ActivityHelper.startActivity(intentClass);
    }

    /**
     * Here requestCode comes before actionId, unlike in startActivity; the caller receives that
     * requestCode back with RESULT_OK after a successful submit.
     */
    public static void startActivityForResult(Activity context, String recoveryPlanStreamFormId, String date, int requestCode, String actionId) {
        Intent intent = new Intent(context, AsthmaSymptomActivity.class);
        intent.putExtra("STRING", recoveryPlanStreamFormId);
        intent.putExtra("STRING0", date);
        intent.putExtra("STRING1", actionId);
        context.startActivityForResult(intent, requestCode);
    }
}
