/*
 * Screen for recording irritant contact. It loads the saved smoking status and irritant options
 * for a recovery-plan form, lets the user pick a smoking option in a wheel dialog and tick
 * irritants in a four-column grid, then submits both. Ids and the asthma type arrive as intent
 * extras, and data is loaded on creation and again on each new intent. The loaded response is kept
 * in one field, which the wheel dialog, its starting position and the initial smoking choice all
 * read. A successful submit returns RESULT_OK and closes the screen.
 */
package com.obribex.child.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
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
import com.obribex.child.ui.adapter.CommonWheelAdapter;
import com.obribex.child.ui.adapter.InducingFactorContactRVAdapter;
import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.child.ui.adapter.WheelViewArg;
import com.obribex.child.ui.fragment.CommonWheelFragment;
import com.obribex.child.ui.listener.OnWheelViewClickListener;
import com.obribex.commons.api.AsthmaApi;
import com.obribex.commons.common.IntentClass;
import com.obribex.commons.entity.OptionBean;
import com.obribex.commons.entity.request.IncentiveInfoRequestBean;
import com.obribex.commons.entity.response.IncentiveInfoResponseBean;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.ActivityHelper;

import java.util.ArrayList;
import java.util.List;

import thunder.annotations.RpcService;

public class InducingFactorContactActivity extends EBBaseActivity {

    @BindView(R.id.header_left_iv)
    ImageView mHeaderLeftIv;
    @BindView(R.id.header_center_tv)
    TextView mHeaderCenterTv;
    @BindView(R.id.header_right_tv)
    TextView mHeaderRightTv;
    @BindView(R.id.header_right_iv)
    ImageView mHeaderRightIv;

    @BindView(R.id.smoking_tv)
    TextView mSmokingTv;
    @BindView(R.id.smoking_ll)
    LinearLayout mSmokingLl;
    @BindView(R.id.contact_ll)
    LinearLayout mContactLl;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.submit_btn)
    Button mSubmitBtn;
    @BindView(R.id.bottom_ll)
    LinearLayout mBottomLl;

    /**
     * Smoking option loaded as selected or confirmed in the wheel dialog; null while there is none.
     */
    private OptionBean mOptionBean = null;
    /**
     * Form id sent with both the load request and the submit request.
     */
    private String mRecoveryPlanStreamFormId;
    /**
     * Sent only with the load request; the submit request does not include it.
     */
    private String mAsthmaPlanDailyDataId;
    /**
     * Last loaded response, null until a load succeeds; the smoking wheel and its start index read
     * its smokeOptionList.
     */
    private IncentiveInfoResponseBean mIncentiveInfoResponseBeans;
    /**
     * Created in initRecyclerView; the load callback fills it, and submit reads the ticked options
     * back from it.
     */
    private InducingFactorContactRVAdapter mInducingFactorRVAdapter;
    /**
     * Passed to the settings screen; it is read from the same STRING0 extra as
     * mAsthmaPlanDailyDataId, so both hold the same value.
     */
    private String mActionId;
    /**
     * Set by InducingFactorContactActivity_Thunder.bind and cleared by its unbind.
     */
    @RpcService
    AsthmaApi mAsthmaApi;
    /**
     * A value of 0 shows the smoking row; any other value hides it.
     */
    private int mAsthmaType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inducing_factor_contact);
        initSteps();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Reached when the screen is launched again while an instance is on top, as with the
     * single-top starter below. It swaps in the new intent, re-reads the extras and forgets the
     * smoking choice, so a choice made for the previous form cannot be submitted. It then
     * re-applies the smoking-row rule and reloads; the existing adapter is reused.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        mIntentClass = new IntentClass(intent);
        initExtraIntentData();
        mOptionBean = null;
        mSmokingLl.setVisibility(mAsthmaType == 0 ? View.VISIBLE : View.GONE);
        doGetIncentiveInfoRequest();
    }

    /**
     * The keys here must match those written by the static starters: STRING for the form id,
     * STRING0 for the daily-data id and INTEGER for the asthma type.
     */
    @Override
    protected void initExtraIntentData() {
        super.initExtraIntentData();
        mRecoveryPlanStreamFormId = mIntentClass.getString("STRING");
        mAsthmaPlanDailyDataId = mIntentClass.getString("STRING0");
        mAsthmaType = mIntentClass.getInteger("INTEGER");
        mActionId = mIntentClass.getString("STRING0");
    }

    /**
     * The right-hand header text is made visible because tapping it opens the settings screen.
     */
    @Override
    protected void initTopBarViews() {
        super.initTopBarViews();
        mHeaderCenterTv.setText("刺激性物质接触");
        mSubmitBtn.setText("完成");
        mHeaderRightTv.setVisibility(View.VISIBLE);
        mHeaderRightTv.setText("设置");
    }

    /**
     * initRecyclerView must run before the load request, because the success callback calls
     * setObject on the adapter it creates.
     */
    @Override
    protected void initOthers() {
        super.initOthers();
        if (mAsthmaType == 0) {
            mSmokingLl.setVisibility(View.VISIBLE);
        } else {
            mSmokingLl.setVisibility(View.GONE);
        }
        initRecyclerView();
        doGetIncentiveInfoRequest();
    }

    @Override
    protected View getBackView() {
        return mHeaderLeftIv;
    }

    /**
     * Shows a progress dialog and loads the form's saved data; both callbacks dismiss the dialog.
     */
    private void doGetIncentiveInfoRequest() {
        showProgressDialog("");
        mAsthmaApi.doGetIncentiveInfoRequest(mRecoveryPlanStreamFormId, mAsthmaPlanDailyDataId, new RpcServiceMassCallbackAdapter<IncentiveInfoResponseBean>(this) {
            @Override
            public void success(IncentiveInfoResponseBean result) {
                dismissProgressDialog();
                mIncentiveInfoResponseBeans = result;
                // A null result leaves the smoking text, the smoking choice and the grid as they
                // were.
                if (result != null) {
                    setTextViewText(mSmokingTv, mIncentiveInfoResponseBeans.smoke);
                    // The saved smoking status is the option marked selected, as the wheel starts on.
                    if (result.smokeOptionList != null) {
                        // The loop does not stop at a match, so when several options are marked
                        // the last one wins: for A (false), B (true), C (true), mOptionBean
                        // becomes C. When none is marked, mOptionBean keeps its earlier value,
                        // which is null on a first load and after onNewIntent.
                        for (OptionBean option : result.smokeOptionList) {
                            if (option.select != null && option.select) {
                                mOptionBean = option;
                            }
                        }
                    }
                    mInducingFactorRVAdapter.setObject(result.incentiveInfoOptionList);
                }
            }

            @Override
            public void failed(String errorCode, String errorDesc) {
                super.failed(errorCode, errorDesc);
                dismissProgressDialog();
            }
        });
    }

    private void initRecyclerView() {
        // Four irritant options per row.
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        mRecyclerView.setLayoutManager(manager);
        mInducingFactorRVAdapter = new InducingFactorContactRVAdapter(this);
        mRecyclerView.setAdapter(mInducingFactorRVAdapter);
    }

    @OnClick(R.id.submit_btn)
    protected void onClickSubmitView(View v) {
        List<OptionBean> dataList = null;
        if (mInducingFactorRVAdapter != null) {
            dataList = (List<OptionBean>) mInducingFactorRVAdapter.getObject();
        }
        List<String> incentiveInfoList = null;
        // If the adapter holds no list, incentiveInfoList stays null and is sent as null rather
        // than as an empty list.
        if (dataList != null) {
            incentiveInfoList = new ArrayList<>();
            for (OptionBean chooseResponseBean : dataList) {
                // Only options ticked true with a non-empty code are sent. From {select true, code
                // a}, {select null} and {select true, code empty}, only a is kept.
                if (chooseResponseBean.select != null && chooseResponseBean.select) {
                    if (!TextUtils.isEmpty(chooseResponseBean.code)) {
                        incentiveInfoList.add(chooseResponseBean.code);
                    }
                }
            }
        }
        IncentiveInfoRequestBean incentiveInfoRequestBean = new IncentiveInfoRequestBean();
        // Without a loaded or confirmed smoking option, smoke is sent as an empty string.
        incentiveInfoRequestBean.smoke = mOptionBean == null ? "" : mOptionBean.code;
        incentiveInfoRequestBean.recoveryPlanStreamFormId = mRecoveryPlanStreamFormId;
        incentiveInfoRequestBean.incentiveInfoList = incentiveInfoList;
        showProgressDialog("正在提交...");
        // On success the caller gets RESULT_OK and the screen finishes; on failure the screen
        // stays open with the same state.
        mAsthmaApi.doPutAsthmaIncentiveInfo(incentiveInfoRequestBean, new RpcServiceMassCallbackAdapter<String>(this) {
            @Override
            public void success(String result) {
                dismissProgressDialog();
                showToast("提交成功.");
                setResult(RESULT_OK);
                InducingFactorContactActivity.this.finish();
            }

            @Override
            public void failed(String errorCode, String errorDesc) {
                super.failed(errorCode, errorDesc);
                dismissProgressDialog();
            }
        });
    }

    @OnClick(R.id.header_right_tv)
    protected void onClickHeaderRightTv(View v) {
        // 跳转到设置页面
        InducingFactorSettingActivity.startActivity(this, mActionId);
    }

    @OnClick(R.id.smoking_ll)
    protected void onClickSmokingRl(View v) {
        showSmokingOptionsFragment();
    }

    /**
     * Does nothing until a load has returned at least one smoking option, so taps before the data
     * arrives are ignored.
     */
    private void showSmokingOptionsFragment() {
        if (null == mIncentiveInfoResponseBeans || null == mIncentiveInfoResponseBeans.smokeOptionList || mIncentiveInfoResponseBeans.smokeOptionList.size() <= 0) {
            return;
        }
        CommonWheelFragment fragment = new CommonWheelFragment();
        fragment.setCancelStr("取消");
        fragment.setConfirmStr("确定");
        fragment.setTitleStr("选择吸烟情况");
        fragment.setWheelArgs(buildWheelViewArgs());
        fragment.setOnWheelViewClickListener(new OnWheelViewClickListener<OptionBean>() {
            @Override
            public void onClickConfirm(List<OptionBean> obj) {
                // Only the first item of the single wheel is used. An empty selection, or an item
                // with no name, clears mOptionBean and blanks the label.
                mOptionBean = obj == null || obj.size() == 0 || null == obj.get(0).name ? null : obj.get(0);
                setTextViewText(mSmokingTv, mOptionBean == null ? "" : (mOptionBean.name == null ? "" : mOptionBean.name));
            }
        });
        fragment.show(getSupportFragmentManager(), TAG);
    }

    @NonNull
    private List<WheelViewArg> buildWheelViewArgs() {
        int index = 0;
        if (null != mIncentiveInfoResponseBeans && null != mIncentiveInfoResponseBeans.smokeOptionList) {
            int i = 0;
            for (OptionBean chooseResponseBean : mIncentiveInfoResponseBeans.smokeOptionList) {
                if (chooseResponseBean.select != null && chooseResponseBean.select) {
                    index = i;
                }
                i++;
            }
        }
        List<WheelViewArg> wheelViewArgs = new ArrayList<>();
        WheelViewArg wheelViewArg = new WheelViewArg();
        wheelViewArg.mLabel = "";
        wheelViewArg.mCurrentItem = index;
        wheelViewArg.mWheel = 1;
        wheelViewArg.mWheelAdapter = buildWheelAdapter();
        wheelViewArgs.add(wheelViewArg);
        return wheelViewArgs;
    }

    @NonNull
    private CommonWheelAdapter<OptionBean> buildWheelAdapter() {
        CommonWheelAdapter<OptionBean> commonWheelAdapter = new CommonWheelAdapter<OptionBean>() {
            @Override
            public String getDisplayStr(int position) {
                OptionBean obj = getObj(position);
                return obj == null ? "" : (obj.name == null ? "" : obj.name);
            }
        };
        commonWheelAdapter.setChineseType(true);
        commonWheelAdapter.setAdapterObj(mIncentiveInfoResponseBeans == null ? null : mIncentiveInfoResponseBeans.smokeOptionList);
        return commonWheelAdapter;
    }

    /**
     * Unlike the other two starters, this one passes no asthma-type extra and sets no single-top
     * flag.
     */
    public static void startActivity(Context activity, String recoveryPlanStreamFormId, String asthmaPlanDailyDataId) {
        IntentClass intentObj = new IntentClass();
        intentObj.addString("STRING", recoveryPlanStreamFormId);
        intentObj.addString("STRING0", asthmaPlanDailyDataId);
        intentObj.bindIntent(activity, InducingFactorContactActivity.class);
        ActivityHelper.startActivity(intentObj);
    }

    /**
     * The single-top flag makes a relaunch onto an existing top instance arrive in onNewIntent,
     * which reloads the data for the new ids.
     */
    public static void startActivity(Context activity, String recoveryPlanStreamFormId, String asthmaPlanDailyDataId, int asthmaType) {
        IntentClass intentObj = new IntentClass();
        intentObj.addSingleTopFlag();
        intentObj.addInteger("INTEGER", asthmaType);
        intentObj.addString("STRING", recoveryPlanStreamFormId);
        intentObj.addString("STRING0", asthmaPlanDailyDataId);
        intentObj.bindIntent(activity, InducingFactorContactActivity.class);
        ActivityHelper.startActivity(intentObj);
    }

    /**
     * The only result this screen sets is RESULT_OK, after a successful submit.
     */
    public static void startActivityForResult(Context activity, String recoveryPlanStreamFormId, String asthmaPlanDailyDataId, int requestCode, int asthmaType) {
        IntentClass intentObj = new IntentClass();
        intentObj.addString("STRING", recoveryPlanStreamFormId);
        intentObj.addString("STRING0", asthmaPlanDailyDataId);
        intentObj.addInteger("INTEGER", asthmaType);
        intentObj.addFlags(requestCode);
        intentObj.bindIntent(activity, InducingFactorContactActivity.class);
        ActivityHelper.startActivityForResult(intentObj);
    }
}
