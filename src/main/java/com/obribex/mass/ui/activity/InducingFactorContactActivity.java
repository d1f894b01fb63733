/*
 * Edits one form's set of selected factor options and its smoking status. Once the views are
 * bound, bindBackButton builds the grid adapter, and resetResourcesConfiguration fetches the saved
 * smoking text, the smoking options and the factor options for recoveryPlanFormId and sourceId.
 * The smoking row opens a one-column wheel built from the fetched options, and the choice is kept
 * in selectedSmoking. Submit gathers the selected factor codes from the adapter plus
 * selectedSmoking, puts them to the server and finishes with RESULT_OK. The fetch callback, the
 * wheel and submit share incentiveInfo, selectedSmoking and factorAdapter, and onNewIntent reloads
 * all of them from the new extras.
 */
package com.obribex.mass.ui.activity;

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

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.RestService;

import com.obribex.commons.api.AsthmaApi;
import com.obribex.commons.api.handler.ServiceCallbackWithToast;
import com.obribex.commons.entity.OptionBean;
import com.obribex.commons.entity.request.IncentiveInfoRequestBean;
import com.obribex.commons.entity.response.IncentiveInfoResponseBean;
import com.obribex.commons.manager.ActivityHelper;
import com.obribex.commons.common.IntentClass;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.mass.HomeFragment;
import com.obribex.mass.R;
import com.obribex.mass.ui.adapter.CommonWheelAdapter;
import com.obribex.mass.ui.adapter.InducingFactorContactRVAdapter;
import com.obribex.mass.ui.adapter.WheelViewArg;
import com.obribex.mass.ui.fragment.CommonWheelFragment;
import com.obribex.mass.ui.listener.OnWheelViewClickListener;

import java.util.ArrayList;
import java.util.List;

public class InducingFactorContactActivity extends EBBaseActivity{

    @Bind(R.id.header_left_iv)
    ImageView        mHeaderLeftIv;
    @Bind(R.id.header_center_tv)
    TextView         mHeaderCenterTv;
    @Bind(R.id.header_right_tv)
    TextView         mHeaderRightTv;
    @Bind(R.id.header_right_iv)
    ImageView        mHeaderRightIv;
    @Bind(R.id.smoking_tv)
    TextView         mSmokingTv;
    @Bind(R.id.smoking_ll)
    LinearLayout     mSmokingLl;
    @Bind(R.id.contact_ll)
    LinearLayout     mContactLl;
    @Bind(R.id.recycler_view)
    RecyclerView     mRecyclerView;
    @Bind(R.id.submit_btn)
    Button           mSubmitBtn;
    @Bind(R.id.bottom_ll)
    LinearLayout     mBottomLl;
    /**
     * Last fetched response; it is null until the first fetch succeeds, and the wheel is not shown
     * while it or its smoking list is null or empty.
     */
    private IncentiveInfoResponseBean incentiveInfo;
    /**
     * The smoking option that submit sends. It is set from the fetch or the wheel and cleared on a
     * new intent.
     */
    private OptionBean selectedSmoking = null;

    private InducingFactorContactRVAdapter factorAdapter;
    private String recoveryPlanFormId;
    private String sourceId;
    private String settingId;
    /**
     * 0 shows the smoking row; any other value hides it.
     */
    private int smokingFlag;
    @RestService
    AsthmaApi mAsthmaApi;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inducing_factor_contact);
        ButterKnife.bind(this);
        initialize();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent comes first so later getIntent calls see the new extras, and the fresh
        // IntentClass lets initIntent re-read the ids and the flag.
        setIntent(intent);
        intentHelper = new IntentClass(intent);
        initIntent();
        // Cleared because the fetch below sets it again only if an option comes back marked
        // selected.
        selectedSmoking = null;
        mSmokingLl.setVisibility(smokingFlag==0 ? View.VISIBLE : View.GONE);
        // Reuses the adapter built in bindBackButton; only the data is fetched again.
        resetResourcesConfiguration();
    }

    @Override
    protected void initIntent() {
        super.initIntent();
        // Keys match the start methods: STRING holds the form id, STRING0 the source id and
        // INTEGER the smoking flag. settingId is read from the same key as sourceId, so both hold
        // the same value.
        recoveryPlanFormId = intentHelper.getString("STRING");
        sourceId = intentHelper.getString("STRING0");
        smokingFlag = intentHelper.getInteger("INTEGER");
        settingId = intentHelper.getString("STRING0");
    }

    @Override
    protected void initViews() {
        super.initViews();
        mHeaderCenterTv.setText("刺激性物质接触");
        mSubmitBtn.setText("完成");
        mHeaderRightTv.setVisibility(View.VISIBLE);
        mHeaderRightTv.setText("设置");
    }

    @Override
    protected void bindBackButton() {
        super.bindBackButton();
        if (smokingFlag==0){
            mSmokingLl.setVisibility(View.VISIBLE);
        }else{
            mSmokingLl.setVisibility(View.GONE);
        }
        // The adapter must exist before the fetch, because the success callback writes the factor
        // options into factorAdapter.
        onLayoutChanged();
        resetResourcesConfiguration();
    }

    @Override
    protected View getBackView() {
        return mHeaderLeftIv;
    }

    private void resetResourcesConfiguration() {
        // The dialog is dismissed in both the success and the failure callback.
        showProgressDialog("");
        mAsthmaApi.doGetIncentiveInfoRequest(recoveryPlanFormId,sourceId,new ServiceCallbackWithToast<IncentiveInfoResponseBean>(this) {
            @Override
            public void onSuccess(IncentiveInfoResponseBean incentiveInfoResponseBean) {
                dismissProgressDialog();
                incentiveInfo = incentiveInfoResponseBean;
                if (incentiveInfo !=null){
                    setTextIfNotNull(mSmokingTv,incentiveInfo.smoke);
                    // The saved smoking status is the option marked selected, as the wheel starts on.
                    if (incentiveInfo.smokeOptionList!=null){
                        // If several options are marked, the last one wins: for A(select false),
                        // B(true), C(true), selectedSmoking ends as C.
                        for (OptionBean tmp : incentiveInfo.smokeOptionList) {
                            if (Boolean.TRUE.equals(tmp.select)) {
                                selectedSmoking = tmp;
                            }
                        }
                    }
                    // Factor options are applied even when smokeOptionList is null, while a null
                    // response leaves both the adapter and selectedSmoking unchanged.
                    factorAdapter.setObject(incentiveInfoResponseBean.incentiveInfoOptionList);
                }
            }

            @Override
            public void failed(String errorCode, String errorMessage) {
                super.failed(errorCode, errorMessage);
                dismissProgressDialog();
            }
        });
    }



    private void onLayoutChanged() {
        // Four columns, with each factor option taking one cell.
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        mRecyclerView.setLayoutManager(manager);
        factorAdapter = new InducingFactorContactRVAdapter(this);
        mRecyclerView.setAdapter(factorAdapter);
    }
    @OnClick(R.id.submit_btn)
    protected void onClickSubmitView(View submitBtn){
        List<OptionBean> options = null;
        if (factorAdapter != null) {
            // The adapter returns its list as Object, so it is cast back; options stays null when
            // the adapter was never built or holds no list.
            options = (List<OptionBean>) factorAdapter.getObject();
        }
        List<String> incentiveInfoList = null;
        if (options!=null){
            incentiveInfoList = new ArrayList<>();
            for (OptionBean bean : options){
                // Keeps the codes of options that have select true and a non-empty code. For
                // a(select true), a blank code (true) and b(false), the list sent is [a]; when
                // options is null, the list stays null rather than empty.
                if (bean.select!=null&&bean.select&&!TextUtils.isEmpty(bean.code)){
                    incentiveInfoList.add(bean.code);
                }
            }
        }
        IncentiveInfoRequestBean incentiveInfoBean = new IncentiveInfoRequestBean();
        // Sent as an empty string while no smoking option is loaded as selected or chosen on the wheel.
        incentiveInfoBean.smoke = selectedSmoking == null ? "" : selectedSmoking.code;
        incentiveInfoBean.recoveryPlanStreamFormId = recoveryPlanFormId;
        incentiveInfoBean.incentiveInfoList = incentiveInfoList;
        showProgressDialog("正在提交...");
        mAsthmaApi.doPutAsthmaIncentiveInfo(incentiveInfoBean, new ServiceCallbackWithToast<String>(this) {
            @Override
            public void onSuccess(String susseccMsg) {
                dismissProgressDialog();
                showToast("提交成功.");
                // RESULT_OK lets a caller that used startForResultFromFragment see that the save
                // went through.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void failed(String errorCode, String errorMessage) {
                super.failed(errorCode, errorMessage);
                dismissProgressDialog();
            }
        });
    }

    @OnClick(R.id.header_right_tv)
    protected void onClickHeaderRightTv(View settingTv){
        // settingId carries the same value as sourceId, and the setting screen reads it as its
        // form id.
        InducingFactorSettingActivity.start(this,settingId);
    }
    @OnClick(R.id.smoking_ll)
    protected void onClickSmokingRl(View smokingRl){
        // Opens the smoking wheel, but only once smoking options have been fetched; before that a
        // tap does nothing.
        getVisibleHeight();
    }
    private void getVisibleHeight() {
        if (incentiveInfo!=null&&incentiveInfo.smokeOptionList!=null&&incentiveInfo.smokeOptionList.size()>0){

            CommonWheelFragment wheelFragment = new CommonWheelFragment();
            wheelFragment.setCancelStr("取消");
            wheelFragment.setConfirmStr("确定");
            wheelFragment.setTitleStr("选择吸烟情况");
            wheelFragment.setWheelArgs(buildSmokingWheelArgs());
            wheelFragment.setOnWheelViewClickListener(new OnWheelViewClickListener<OptionBean>() {
                @Override
                public void onWheelViewClick(List<OptionBean> objects) {
                    // The first picked item becomes the choice. An empty pick or an item without a
                    // name clears it, and the row then shows an empty string.
                    selectedSmoking = (objects == null || objects.size() == 0 || objects.get(0).name == null) ? null : objects.get(0);
                    setTextIfNotNull(mSmokingTv, selectedSmoking == null ? "" : selectedSmoking.name == null ? "" : selectedSmoking.name);
                }
            });
            // className, inherited from the base activity, serves as the fragment tag.
            wheelFragment.show(getSupportFragmentManager(),className);
        }
    }
    @NonNull
    private List<WheelViewArg> buildSmokingWheelArgs() {
        // Starts the wheel on the last option marked selected, or on index 0 when none is: for
        // [no, yes, no], currentItem is 1.
        int currentItem = 0;
        if (incentiveInfo!=null&&incentiveInfo.smokeOptionList!=null){
            int idx = 0;
            for (OptionBean tmp : incentiveInfo.smokeOptionList) {
                if (Boolean.TRUE.equals(tmp.select)) {
                    currentItem = idx;
                }
                idx++;
            }
        }
        List<WheelViewArg> wheelViewArgList = new ArrayList<>();
        WheelViewArg temp = new WheelViewArg();
        temp.mLabel = "";
        temp.mCurrentItem = currentItem;
        // A single wheel with no label, fed by the smoking adapter built below.
        temp.mWheel = 1;
        temp.mWheelAdapter = createSmokingWheelAdapter();
        wheelViewArgList.add(temp);
        return wheelViewArgList;
    }

    @NonNull
    private CommonWheelAdapter<OptionBean> createSmokingWheelAdapter() {
        CommonWheelAdapter<OptionBean> optionBeanCommonWheelAdapter = new CommonWheelAdapter<OptionBean>() {
            @Override
            public String getItemText(int index) {
                OptionBean item = getItemAt(index);
                // A null item or a null name shows as an empty string instead of failing.
                return item == null ? "" : item.name == null ? "" : item.name;
            }
        };
        optionBeanCommonWheelAdapter.setDoubleLength(true);
        optionBeanCommonWheelAdapter.setItems(incentiveInfo == null ? null : incentiveInfo.smokeOptionList);
        return optionBeanCommonWheelAdapter;
    }
    /**
     * Passes no smoking flag, so smokingFlag takes whatever intentHelper.getInteger returns for a
     * missing key.
     */
    public static void start(Context context,String formId,String sourceId) {
        IntentClass intentClass = new IntentClass();
        intentClass.addString("STRING", formId);
        intentClass.addString("STRING0", sourceId);
        intentClass.bindIntent(context, InducingFactorContactActivity.class);
        ActivityHelper.startActivity(intentClass);
    }
    /**
     * Adds the single-top flag so that an instance already on top gets these extras through
     * onNewIntent.
     */
    public static void startSingleTop(Context context,String formId,String sourceId,int smokingFlag) {
        IntentClass intentClass = new IntentClass();
        intentClass.addSingleTopFlag();
        intentClass.addInteger("INTEGER", smokingFlag);
        intentClass.addString("STRING", formId);
        intentClass.addString("STRING0", sourceId);
        intentClass.bindIntent(context, InducingFactorContactActivity.class);
        ActivityHelper.startActivity(intentClass);
    }
    /**
     * Started through the fragment so the result set on submit goes back to it; the given flags
     * are added on top of the extras.
     */
    public static void startForResultFromFragment(HomeFragment fragment, String formId,String sourceId, int flags,int smokingFlag) {
        IntentClass intentClass = new IntentClass();
        intentClass.addString("STRING", formId);
        intentClass.addString("STRING0", sourceId);
        intentClass.addInteger("INTEGER",smokingFlag);
        intentClass.addFlags(flags);
        intentClass.bindIntent(fragment, InducingFactorContactActivity.class);
        ActivityHelper.startActivityForResult(intentClass);
    }
}
